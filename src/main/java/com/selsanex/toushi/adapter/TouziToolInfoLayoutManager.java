/*
 * A vertical linear layout manager whose vertical scrolling can be switched off.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class TouziToolInfoLayoutManager extends LinearLayoutManager {
    public TouziToolInfoLayoutManager(Context context) {
        super(context);
    }


    private boolean scrollEnabled = true;

    @Override
    public boolean canScrollVertically() {
        // When the flag is off, vertical scrolling is refused whatever the parent says; when it is
        // on, the parent decides.
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }
}
