/*
 * Shows the project screen: initFragment sets the activity_project layout, initView titles its
 * header, and onClick handles a single control, the back button, which closes the activity.
 */
package com.selsanex.toushi.ui.third.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;

/*******************************************************
 * 功能模块：项目
 *******************************************************/
public class ProjectActivity extends BaseActivity {
    @BindView(R.id.head_title) TextView head_title;

    @Override
    public void initView() {
        head_title.setText("项目");
    }

    @OnClick({R.id.back_iv, })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv: //返回
                finish();
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_project);
    }
}
