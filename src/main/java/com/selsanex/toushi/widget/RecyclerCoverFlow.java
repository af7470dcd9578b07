/*
 * Installs a horizontal LinearLayoutManager and a LinearSnapHelper in the constructor, so callers
 * only supply an adapter. The snap helper both centres a card when a fling ends and answers
 * getSelectedPos, while onScrolled fades cards by their distance from the middle when alpha items
 * are on.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row of cards that snaps the nearest card to the centre. With alpha items on, cards
 * fade the further they are from the centre.
 */
public class RecyclerCoverFlow extends RecyclerView {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private boolean alphaItem;

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A RecyclerView accepts only one fling listener, so attaching a second snap helper would
        // throw.
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * Takes effect from the next scroll; cards already on screen keep their alpha until then.
     */
    public void setAlphaItem(boolean alphaItem) {
        this.alphaItem = alphaItem;
    }

    /** The adapter position of the card nearest the centre, 0 before any is laid out. */
    public int getSelectedPos() {
        View center = snapHelper.findSnapView(getLayoutManager());
        return center == null ? 0 : getChildAdapterPosition(center);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!alphaItem || getWidth() == 0) {
            return;
        }
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The horizontal distance in pixels from the card's centre to this view's centre.
            float distance = Math.abs(child.getLeft() + child.getWidth() / 2f - middle);
            // Alpha drops by the distance as a share of the width, with a floor of 0.4: at width
            // 1000, a card 300 px off centre gets 0.7 and one 700 px off gets 0.4.
            child.setAlpha(Math.max(0.4f, 1 - distance / getWidth()));
        }
    }
}
