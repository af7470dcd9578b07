/*
 * Row holder for a big-sort header, created by RightAdapter when an item's viewType is 0. It only
 * writes the item's name into its title view.
 */
package com.selsanex.toushi.adapter.toolsadapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SortItem;

public class RightBigSortViewHolder extends SimpleViewHolder<SortItem> {
    TextView titleView;

    public RightBigSortViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
        super(itemView, adapter);
        // Looked up once, so each bind only has to set the text.
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    protected void onBind(SortItem item) {
        titleView.setText(item.name);
    }
}
