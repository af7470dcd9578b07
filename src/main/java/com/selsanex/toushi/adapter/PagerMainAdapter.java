/*
 * Shows a list of ArticleFragment pages with titles in a ViewPager, built so that the page list
 * can be swapped and refreshed. getItemPosition always answers POSITION_NONE and getItemId comes
 * from each fragment's identity, so a refresh makes the pager re-place every page. destroyItem
 * detaches only fragments that have left the list, and restoreState ignores any saved pager state.
 * The adapter registers itself on the default EventBus when it is built.
 */
package com.selsanex.toushi.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.selsanex.toushi.ui.first.fragment.ArticleFragment;

import app.event.bus.EventBus;

import java.util.List;

public class PagerMainAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    protected List<ArticleFragment> fragments;
    protected List<Boolean> flags;
    protected List<String> titles;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public PagerMainAdapter(FragmentManager fm, List<ArticleFragment> fragments, List<String> titles, List<Boolean> flags) {
        super(fm);
        mCurTransaction = null;
        mCurrentPrimaryItem = null;
        fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
        this.flags = flags;
        // Registration happens in the constructor, so the adapter joins the bus as soon as it is
        // built.
        EventBus.getDefault().register(this);
    }

    /**
     * Combined with POSITION_NONE, every call makes the pager drop and rebuild all current pages
     * from the list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
     * Empty on purpose in effect: saved pager state is never applied, so after a rebuild the pages
     * come only from the list passed in.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as moved or gone, so notifyDataSetChanged always re-instantiates
        // pages instead of keeping the old ones in place.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // The base class names each fragment in the manager by this id, so the same fragment
        // object keeps its id even after it moves to another position, and a new object gets a new
        // one.
        return fragments.get(position).hashCode();
    }

    /**
     * Only detaches fragments that are no longer in the list, so pages that scroll out of range keep their fragments attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // contains compares against the list's current fragments; when the list is null, every
        // page goes to the base class and is detached.
        if (fragments == null || !fragments.contains(object))
            super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null)
            return "";
        else
            return titles.get(position);
    }


}
