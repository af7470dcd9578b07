/*
 * Right-hand list that mixes big-sort headers and small-sort entries, chosen per item by
 * SortItem.viewType.
 */
package com.selsanex.toushi.adapter.toolsadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SortItem;

public class RightAdapter extends SimpleRecyclerAdapter<SortItem> {

    @Override
    public SimpleViewHolder<SortItem> onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType below passes each item's viewType in here. A value of 0 builds a
        // big-sort holder, and any other value builds a small-sort one.
        if (viewType==0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_right_big_sort, parent, false);
            // Passing this adapter lets both holder kinds forward clicks to its listeners.
            return new RightBigSortViewHolder(view, this);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_right_small_sort, parent, false);
            return new RightSmallSortViewHolder(view, this);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }
}
