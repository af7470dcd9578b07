/*
 * Backs a ViewPager with a fixed list of fragments and a parallel array of titles.
 * FragmentPagerAdapter asks getItem for each position's fragment and getPageTitle for its label.
 */
package com.study.fileselectlibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.study.fileselectlibrary.fragment.BaseFragment;

import java.util.List;

/**
 * The tabs of LocalFileActivity: one fragment a page, titled from titles in the same order.
 */
public class VpAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;
    /**
     * Must hold at least as many entries as fragments, because getCount comes only from the list
     * and a shorter array throws on a later page's title.
     */
    private final String[] titles;

    /**
     * Both collections are kept by reference, so changing them afterwards changes what the pager
     * reports.
     */
    public VpAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
