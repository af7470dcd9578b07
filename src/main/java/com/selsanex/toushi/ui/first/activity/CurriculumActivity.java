/*
 * Shows a course list screen with one tab per course category. initFragment sets the layout,
 * initView sets the header title, and initListeners seeds a single category and calls setupTabs.
 * setupTabs builds one CurriculumFragment per category and links the pager to the tab strip. The
 * back button closes the activity.
 */
package com.selsanex.toushi.ui.first.activity;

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
import com.selsanex.toushi.bean.CurriculumCategoryListBean;
import com.selsanex.toushi.ui.first.fragment.CurriculumFragment;
import com.selsanex.toushi.utils.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class CurriculumActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.first_tab)
    TabLayout first_tab;
    @BindView(R.id.viewpager__whole_callcard)
    ViewPager viewpager__whole_callcard;

    /**
     * Drives the tabs. setupTabs rebuilds tabTitles and fragments from it in index order, so
     * position i in each list refers to the same category.
     */
    private List<CurriculumCategoryListBean> categories;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private ZmPagerAdapter pagerAdapter;

    @Override
    public void initView() {
        head_title.setText("投实课程");
    }

    @Override
    @OnClick({R.id.back_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_curriculum);
    }

    @Override
    public void initListeners() {
        categories = new ArrayList<>();
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        CurriculumCategoryListBean bean = new CurriculumCategoryListBean("0", "精选好课");
        categories.add(bean);
        // Scrollable mode lets tabs that don't fit the screen width scroll sideways instead of
        // being squeezed together.
        first_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        setupTabs();

    }

    private void setupTabs() {
        // Both lists are cleared first so that calling setupTabs again replaces the tabs rather
        // than appending duplicates.
        fragments.clear();
        tabTitles.clear();
        for (int i = 0; i < categories.size(); i++) {
            tabTitles.add(categories.get(i).title);
            fragments.add(CurriculumFragment.newInstance(categories.get(i).category_id));
        }
        TabLayoutUtil.reflex(first_tab);
        pagerAdapter = new ZmPagerAdapter(fragmentManager, fragments, tabTitles);
        viewpager__whole_callcard.setAdapter(pagerAdapter);
        // The tab strip is filled from the pager's adapter, so this call must come after
        // setAdapter; called before it, no tabs would appear.
        first_tab.setupWithViewPager(viewpager__whole_callcard);
        viewpager__whole_callcard.setCurrentItem(0);
    }
}
