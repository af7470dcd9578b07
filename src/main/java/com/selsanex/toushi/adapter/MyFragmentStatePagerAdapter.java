/*
 * Drives a ViewPager whose pages are fragments made by the subclass's getItem, and keeps the saved
 * state of pages that leave the pager so they can come back as they were. instantiateItem and
 * destroyItem add and remove fragments through one shared transaction, which finishUpdate commits
 * and runs at once. Two lists indexed by page position hold the live fragment and the last saved
 * state for each page. When a page is destroyed, its state is saved into its slot, and it is given
 * back through setInitialSavedState when that position is created again. saveState and
 * restoreState carry both lists across a rebuild in a Bundle.
 */
package com.selsanex.toushi.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 按位置保存与恢复 Fragment 状态的 PagerAdapter
 */
public abstract class MyFragmentStatePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private static final String TAG = "FragmentStatePagerAdapter";
    private static final boolean DEBUG = false;
    
    private final FragmentManager mFragmentManager;
    /**
     * Opened lazily by instantiateItem or destroyItem, shared by every add and remove in one pager
     * update, and reset to null after finishUpdate commits it.
     */
    private FragmentTransaction mCurTransaction = null;
    
    /**
     * Indexed by page position and padded with nulls; a slot is filled when its page is destroyed
     * and read back when that page is created again.
     */
    private ArrayList<Fragment.SavedState> mSavedState = new ArrayList<Fragment.SavedState>();
    /**
     * Holds the live fragment for each position, or null for a page that was never created or has
     * been destroyed.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * The page currently shown; setPrimaryItem compares against it so the menu and visibility
     * flags change only when the page changes.
     */
    private Fragment mCurrentPrimaryItem = null;
    
    public MyFragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }
    
    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);
    
    @Override
    public void startUpdate(ViewGroup container) {
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // If we already have this item instantiated, there is nothing
        // to do. This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.
        if (mFragments.size() > position) {
            Fragment f = mFragments.get(position);
            if (f != null) {
                return f;
            }
        }
        
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        
        Fragment fragment = getItem(position);
        // Saved state must be set before the fragment is added, so the fragment is built from it
        // rather than from scratch.
        if (mSavedState.size() > position) {
            Fragment.SavedState fss = mSavedState.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        // Pads the list so set(position) is in range; for example size 1 and position 3 adds nulls
        // at indexes 1, 2 and 3.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);// 是否对用户可见
        mFragments.set(position, fragment);
        mCurTransaction.add(container.getId(), fragment);
        
        return fragment;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        while (mSavedState.size() <= position) {
            mSavedState.add(null);
        }
        // The state is captured here while the fragment is still in the manager, because the
        // remove below is only queued and takes effect in finishUpdate.
        mSavedState.set(position, mFragmentManager.saveFragmentInstanceState(fragment));
        // Assumes this position was created by instantiateItem first, so the slot exists in
        // mFragments.
        mFragments.set(position, null);
        
        mCurTransaction.remove(fragment);
    }
    
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The same fragment reported again changes nothing, so repeated calls during a scroll do
        // no work.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }
    
    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Commits every queued add and remove in one step; executePendingTransactions then
            // runs them right away, so the fragments' views exist before the pager checks them
            // with isViewFromObject.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
    
    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // The bundle is created only when there is something to store, so with no saved states and
        // no added fragments this method returns null.
        if (mSavedState.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[mSavedState.size()];
            mSavedState.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // The key is "f" plus the position, for example "f2" for page 2; restoreState
                // reads the number back from the key.
                String key = "f" + i;
                mFragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }
    
    @SuppressLint("LongLogTag")
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            // The class loader must be set before the parcelable array and fragment entries are
            // read out of the bundle.
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt only from the bundle, so anything held before the restore is
            // dropped.
            mSavedState.clear();
            mFragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    mSavedState.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every key starting with "f" is treated as a page index; for example "f12" gives
                // index 12 through substring(1).
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (mFragments.size() <= index) {
                            mFragments.add(null);
                        }
                        // Restored fragments start with their menu hidden; setPrimaryItem turns it
                        // on again for whichever page becomes current.
                        f.setMenuVisibility(false);
                        mFragments.set(index, f);
                    }
                }
            }
        }
    }
}
