/*
 * Left category list that keeps a single selected row by moving the isSelected flag between items.
 */
package com.selsanex.toushi.adapter.toolsadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SortBean;

public class LeftAdapter extends SimpleRecyclerAdapter<SortBean> {

    private int selectedPosition;

    @Override
    public SimpleViewHolder<SortBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_search_sort_left, parent, false);
        return new LeftViewHolder(view, this);
    }

    /**
     * selectedPosition starts at 0, so a first call such as selectItem(3) clears item 0, marks
     * item 3, and rebinds rows 0 and 3.
     */
    public void selectItem(int position) {
        items.get(selectedPosition).isSelected = false;
        notifyItemChanged(selectedPosition);

        items.get(position).isSelected = true;
        notifyItemChanged(position);

        selectedPosition = position;
    }
}
