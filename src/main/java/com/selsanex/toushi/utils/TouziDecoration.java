/*
 * Spaces the items of a grid with spanCount columns and puts topSpacing above every item,
 * including those in the first row. The horizontal spacing is split between neighbouring columns
 * so every column loses the same total width. includeEdge decides whether the outer left and right
 * edges also get a full spacing.
 */
package com.selsanex.toushi.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TouziDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int topSpacing;

    public TouziDecoration(int spanCount, int spacing, int topSpacing,boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing=topSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The column is derived from the adapter position, which assumes every item fills exactly
        // one span.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // For example, with 3 columns and spacing 30, columns get left/right insets of 30/10,
            // 20/20 and 10/30. Each column loses 40, and every gap and outer edge is 30. The
            // divisions are integer divisions, so they round down.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            outRect.top=topSpacing;
        } else {
            // With the same numbers, insets are 0/20, 10/10 and 20/0. Each column loses 20, the
            // gaps are 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            outRect.top=topSpacing;
        }
    }
}
