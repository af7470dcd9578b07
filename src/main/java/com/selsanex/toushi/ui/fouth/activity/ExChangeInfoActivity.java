/*
 * Shows one points-shop item in detail and opens the confirm-exchange screen for it. handleIntent
 * reads the item from the Intent. initListeners builds a two-page tabbed pager and fills the name
 * and price from that item, and the exchange button passes the same item on. Any
 * InsufficientStockModel event delivered through the event bus closes the screen.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ExChangeInfoBean;
import com.selsanex.toushi.modle.InsufficientStockModel;
import com.selsanex.toushi.ui.fouth.fragment.ExChangeInfoFragment;
import com.selsanex.toushi.utils.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class ExChangeInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.exchange_right_now)
    TextView exchange_right_now;
    @BindView(R.id.exchange_info_name)
    TextView exchange_info_name;
    @BindView(R.id.exchange_price)
    TextView exchange_price;
    @BindView(R.id.exchange_company)
    TextView exchange_company;
    @BindView(R.id.exchange_info_iv)
    ImageView exchange_info_iv;
    
    @BindView(R.id.first_tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager__whole_callcard)
    ViewPager viewPager;

    private ZmPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    /**
     * Stays null unless handleIntent finds the extra; initListeners reads its title and price
     * directly, so it must be set by then.
     */
    private ExChangeInfoBean exchangeInfo=null;
    
    /**
     * The item, from the points shop in the "change_bean" extra.
     */
    @Override
    public void handleIntent(Intent intent) {
        // getSerializableExtra returns null when the key is absent, and a value of another class
        // makes this cast throw ClassCastException.
        exchangeInfo = (ExChangeInfoBean) intent.getSerializableExtra("change_bean");
    }

    @Subscribe
    public void getNoGoods(InsufficientStockModel insufficientStockModel){
        finish();
    }

    @Override
    public void initView() {
        head_title.setText("兑换详情");
    }

    @Override
    @OnClick({R.id.back_iv, R.id.exchange_right_now})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.exchange_right_now:
                // The confirm screen gets the same item under the same key it arrived with.
                Intent intent = new Intent(activity, ConfirmExchangeActivity.class);
                // The bean travels inside the Intent, so ExChangeInfoBean must stay Serializable or
                // Parcelable for this to compile.
                intent.putExtra("change_bean",exchangeInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_exchange_info);
    }

    @Override
    public void initListeners() {
        // Titles and fragments are paired by index, so both lists must keep the same length and
        // order.
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        tabTitles.add("商品介绍");
        tabTitles.add("兑换须知");
        // Both pages are created with the same empty argument.
        tabFragments.add(ExChangeInfoFragment.newInstance(""));
        tabFragments.add(ExChangeInfoFragment.newInstance(""));
        TabLayoutUtil.reflex(tabLayout);
        pagerAdapter = new ZmPagerAdapter(fragmentManager, tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // After this the tab row follows the pager, one tab per fragment.
        tabLayout.setupWithViewPager(viewPager);
        // currentType chooses which of the two pages is shown first.
        viewPager.setCurrentItem(currentType);

        // Both values come straight from the bean read in handleIntent.
        exchange_info_name.setText(exchangeInfo.title);
        exchange_price.setText(exchangeInfo.price);
        
    }
}
