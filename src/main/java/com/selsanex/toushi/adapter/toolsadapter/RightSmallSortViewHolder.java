/*
 * Row holder for a small-sort entry, created by RightAdapter for any non-zero viewType. It shows
 * the item's name in a ColorTextView.
 */
package com.selsanex.toushi.adapter.toolsadapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SortItem;
import com.selsanex.toushi.widget.ColorTextView;

public class RightSmallSortViewHolder extends SimpleViewHolder<SortItem> {
    private ColorTextView smallTextView;

    public RightSmallSortViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
        super(itemView, adapter);
        smallTextView = (ColorTextView) itemView.findViewById(R.id.tv_small);
    }

    @Override
    protected void onBind(SortItem item) {
        // Only the text changes per bind, so no other state carries over between recycled rows.
        smallTextView.setText(item.name);
    }
}
