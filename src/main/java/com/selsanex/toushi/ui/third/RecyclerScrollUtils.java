/*
 * Scrolls a RecyclerView with a LinearLayoutManager so that a given adapter position moves toward
 * the middle of the visible range. It jumps directly when the target is far away, and scrolls by a
 * child's offset when it is near.
 */
package com.selsanex.toushi.ui.third;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollUtils {
    public static void scrollToCenter(RecyclerView rv, int position) {

        // The middle of the visible range uses integer division, so first 10 and last 20 give 15.
        // The cast throws if the layout manager is not a LinearLayoutManager.
        int center = (((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition()
                + ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition())
                / 2;
        int move = position - center;
        if (move < 0) {
            move = -move;
        }
        // If the distance reaches the attached child count, the view jumps with scrollToPosition.
        // Otherwise it scrolls by the top offset of the child at index equal to the distance:
        // upward when the target is above the middle, downward when below. For example, center 15
        // and position 18 use child 3.
        if (move >= rv.getChildCount()) {
            rv.scrollToPosition(position);
        }
        else {
            if (position < center) {
                rv.scrollBy(0, -rv.getChildAt(move).getTop());
            }
            else {
                rv.scrollBy(0, rv.getChildAt(move).getTop());
            }
        }
    }

}
