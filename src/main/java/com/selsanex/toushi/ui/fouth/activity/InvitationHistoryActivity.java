/*
 * Shows a screen with two tabs, one for each record fragment, inside a ViewPager. initView sets
 * the header title and creates empty title and fragment lists. initListeners must run after it: it
 * fills both lists in matching order, hands them to a pager adapter and lets the TabLayout mirror
 * the pages. The back button closes the screen.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.ui.fouth.fragment.InvitationPickRecordFragment;
import com.selsanex.toushi.ui.fouth.fragment.InvitationRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请有礼
 */
public class InvitationHistoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.first_tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_whole_callcard)
    ViewPager viewPager;
    /**
     * Tab labels: index i labels the fragment at index i in tabFragments.
     */
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    private ZmPagerAdapter pagerAdapter;


    @Override
    public void initView() {
        head_title.setText("邀请奖励");
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
    }

    @OnClick({R.id.back_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_invitation_history);
    }

    @Override
    public void initListeners() {

        // Titles and fragments are paired by position, so the two title adds must stay in the same
        // order as the two fragment adds.
        tabTitles.clear();
        tabTitles.add("邀请记录");
        tabTitles.add("奖励记录");
        tabFragments.add(new InvitationRecordFragment());
        tabFragments.add(new InvitationPickRecordFragment());



        pagerAdapter = new ZmPagerAdapter(fragmentManager, tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // currentType comes from the base class and picks the starting page: 0 opens the first
        // tab, 1 the second.
        viewPager.setCurrentItem(currentType); // 要显示的标签页
    }

}
