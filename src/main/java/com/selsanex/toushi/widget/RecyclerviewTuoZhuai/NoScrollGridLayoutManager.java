/*
 * Lets a page switch off the grid's own vertical scrolling, leaving layout, spans and the parent's
 * scrolling untouched.
 */
package com.selsanex.toushi.widget.RecyclerviewTuoZhuai;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid layout whose vertical scrolling can be turned off, for grids inside a scrolling page.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // With scrolling off, RecyclerView sees no vertical scroll and vertical drags go to the
        // parent; with it on, the base class decides.
        return scrollEnabled && super.canScrollVertically();
    }
}
