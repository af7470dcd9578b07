/*
 * Screen with two entries that each open WebViewActivity and a back button that closes it. All
 * three clicks reach onClick through the binding, which picks the action by view id.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.ui.WebViewActivity;

/**
 * 用户条款页面
 */
public class HelpFeekActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.settings_usersafe_xieyi)
    RelativeLayout settings_usersafe_xieyi;
    @BindView(R.id.settings_usersafe_aboutus)
    RelativeLayout settings_usersafe_aboutus;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    @Override
    public void initView() {
        head_title.setText("用户条款");
    }

    @OnClick({R.id.settings_usersafe_xieyi, R.id.settings_usersafe_aboutus, R.id.back_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_usersafe_aboutus://关于我们
                // Both web entries start the same WebViewActivity and differ only in the value
                // passed under the "type" extra.
                startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("type", "aboutus")
                        .putExtra("url", ""));
                break;
            case R.id.settings_usersafe_xieyi://注册协议
                startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("type", "register")
                        .putExtra("url", ""));
                break;
            case R.id.back_iv:
                finish();
                break;
            // Any other id is ignored, so a view routed here without its own case does nothing.
            default:
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // head_title, which initView uses, comes from this layout, so the layout must be set
        // before views are bound.
        setContentLayout(R.layout.activity_help_feek);
    }
}
