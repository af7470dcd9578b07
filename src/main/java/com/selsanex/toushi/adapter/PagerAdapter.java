/*
 * Serves a fixed list of fragments and their titles to a ViewPager by position. getCount, getItem
 * and getPageTitle fall back to 0, null or an empty title when the matching list is null. Because
 * destroyItem does nothing, pages that scroll out of range keep their fragments. The adapter
 * registers itself on the default EventBus when it is built.
 */
package com.selsanex.toushi.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.event.bus.EventBus;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    protected List<Fragment> fragments;
    protected List<String> titles;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mCurTransaction = null;
        mCurrentPrimaryItem = null;
        fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
        // Registration happens in the constructor, so each new adapter instance joins the bus as
        // soon as it is built.
        EventBus.getDefault().register(this);
    }

    /**
     * Only re-reads getCount and the current pages; the lists themselves are changed by the caller
     * through the protected fields.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // getCount guards against a null list, but getItem and getPageTitle below still index the
        // lists directly, so both lists must cover every position up to getCount.
        if (fragments == null)
            return 0;
        else
            return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null)
            return null;
        else
            return fragments.get(position);
    }

    /**
     * Left empty, so the base class never detaches a page that scrolls out of range and every
     * fragment stays in the manager once it has been added.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null)
            return "";
        else
            return titles.get(position);
    }
}
