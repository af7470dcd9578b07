/*
 * Shows recruitment posts for the keyword passed in the "content" extra. handleIntent stores the
 * keyword, and initListeners echoes it into the search box, then places a ThirdFragment into
 * fl_fragments with the keyword given through setShow_type. Both back_iv and tv_cancle simply
 * close the screen.
 */
package com.selsanex.toushi.ui.third.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.ui.third.ThirdFragment;

/**
 * Display recruitment posts matching a query.
 */
public class SearchRecuritResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edittext_search)
    TextView edittext_search;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.fl_fragments)
    FrameLayout fl_fragments;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    /**
     * Keyword from the launching screen; getStringExtra yields null if the extra was not supplied.
     */
    private String content;
    private ThirdFragment fragment;

    @Override
    public void handleIntent(Intent intent) {
        content = intent.getStringExtra("content");
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.search_recruit_result_activity);
    }

    @Override
    public void initView() {
        head_title.setText("招聘搜索结果");
    }

    @Override
    public void initListeners() {
        // Needs content to be set beforehand by handleIntent, or both the box and the fragment get
        // null.
        edittext_search.setText(content);

        // Reuse the recruitment fragment to render search results.
        fragment = new ThirdFragment();
        // The keyword is handed to the fragment before the transaction commits, so it is in place
        // when the fragment is attached.
        fragment.setShow_type(content);
        // replace removes any fragment already in fl_fragments, so only one result list is hosted
        // at a time.
        fragmentManager.beginTransaction().replace(R.id.fl_fragments, fragment).commit();
    }

    @OnClick({R.id.back_iv, R.id.tv_cancle})
    @Override
    public void onClick(View v) {
        // Both ids fall through to the same finish call.
        switch (v.getId()) {
            case R.id.back_iv:
            case R.id.tv_cancle:
                finish();
                break;
        }
    }
}
