/*
 * Shows a two-tab pager of used and expired cards, choosing the fragment type and the title from
 * the tab_position extra. handleIntent stores the extra, then initListeners creates the lists and
 * calls initTabs, which relies on tabPosition already being set. Positions 2 and 3 add no
 * fragments and show the no-data layout instead.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.ui.fouth.fragment.InvalidCouponFragment;
import com.selsanex.toushi.ui.fouth.fragment.InvalidVolumeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：失效卡券
 */
public class InvalidVolumeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.first_tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager__whole_callcard)
    ViewPager viewPager;

    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    /**
     * initTabs fills this in tab order, so each fragment lines up with the title at the same
     * index.
     */
    private List<Fragment> fragments;

    private ZmPagerAdapter pagerAdapter;
    private List<String> titles;

    private int tabPosition;

    private void initTabs() {
        titles.clear();
        titles.add("已使用");
        titles.add("已失效");
        // Each card type gets the same pair: the fragment created with 1 backs the first title and
        // the one created with 0 backs the second. A value outside 0 to 3 sets no title, adds no
        // fragments and leaves no_data_rl as it was.
        switch (tabPosition){
            //体验卡
            case 0:
                head_title.setText("体验卡");
                fragments.add(InvalidVolumeFragment.newInstance(1));
                fragments.add(InvalidVolumeFragment.newInstance(0));
                break;
            //优惠券
            case 1:
                head_title.setText("优惠券");
                fragments.add(InvalidCouponFragment.newInstance(1));
                fragments.add(InvalidCouponFragment.newInstance(0));
                break;
            //兑换码
            case 2:
                head_title.setText("兑换码");
                no_data_rl.setVisibility(View.VISIBLE);
                break;
            //邀请卡
            case 3:
                head_title.setText("邀请卡");
                no_data_rl.setVisibility(View.VISIBLE);
                break;
        }
        viewPager.setCurrentItem(0);
        pagerAdapter = new ZmPagerAdapter(fragmentManager,fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    @OnClick({R.id.back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;

        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_invalid_volume);
    }

    @Override
    public void initListeners() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        initTabs();
    }

    @Override
    public void handleIntent(Intent intent) {
        // A missing extra gives 0, which selects the experience-card case in initTabs.
        tabPosition = intent.getIntExtra("tab_position",0);
    }
}
