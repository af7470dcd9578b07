/*
 * Shows a list of hot keyword strings. The first three rows get one flag icon and all later rows
 * another, and the tapped row's position is passed to the KeywordClickListener set by the caller.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;

import java.util.List;

public class MonitorHotKeyworsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index 1 is used for rows at positions 0 to 2, and index 0 for every later row.
     */
    private int iconIds[] = new int[]{R.drawable.main_search_hot_mid_iv, R.drawable.mian_search_hot_top_iv};
    public KeywordClickListener clickListener;

    public MonitorHotKeyworsAdapter(int layoutResId, @Nullable List<String> data) {
        super(R.layout.item_search_monitor, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String text) {
        ImageView ivFlag = (ImageView) holder.getView(R.id.search_monitor_index);
        // Visibility is set on every bind, because the flag view may come from a recycled row.
        ivFlag.setVisibility(View.VISIBLE);
        // Layout positions count from 0, so positions 0, 1 and 2 get the index 1 icon and position
        // 3 onward gets index 0.
        if (holder.getLayoutPosition() <= 2)
            ivFlag.setImageResource(iconIds[1]);
        else
            ivFlag.setImageResource(iconIds[0]);
        TextView tv = (TextView) holder.getView(R.id.search_monitor_text);
        tv.setText(text);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnKeywordClickListener must
                // run before rows can be tapped.
                clickListener.onMonitorClick(holder.getLayoutPosition());
            }
        });
    }

    public interface KeywordClickListener {
        void onMonitorClick(int position);
    }

    public void setOnKeywordClickListener(KeywordClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
