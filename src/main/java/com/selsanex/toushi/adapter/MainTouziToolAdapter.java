/*
 * Binds each topic bean into a grid cell and passes taps to MainTouziItemClickListener as adapter
 * positions. The host sets the listener with setOnTouziItemClickListener before any cell is
 * tapped, because the lambda reads the field when it fires. The host decides what each position
 * means, including the more/collapse cell.
 */
package com.selsanex.toushi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.BannerList;
import com.selsanex.toushi.utils.ImageLoader2;

import java.util.List;

/**
 * The home investment-tool grid: each cell shows a topic's logo and name and reports its position
 * when tapped. The trailing "更多"/"收起" cell has no logo.
 */
public class MainTouziToolAdapter extends BaseQuickAdapter<BannerList.TopicsBean, BaseViewHolder> {
    private MainTouziItemClickListener listener;

    public MainTouziToolAdapter(int layoutResId, @Nullable List<BannerList.TopicsBean> data) {
        super(R.layout.item_main_touzi_tool, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BannerList.TopicsBean item) {
        TextView name = holder.getView(R.id.item_touzi_tool_tv);
        ImageView logo = holder.getView(R.id.item_touzi_tool_iv);
        name.setText(item.name);
        // special_list_default_iv is passed to ImageLoader2 as the default image for the cell.
        ImageLoader2.getInstance().loadImage(mContext, item.logo, logo, R.drawable.special_list_default_iv);
        // The position is read at tap time, so it stays right when the grid expands or collapses
        // and cells shift.
        holder.getConvertView().setOnClickListener(v -> listener.ItemClick(holder.getLayoutPosition()));
    }

    public void setOnTouziItemClickListener(MainTouziItemClickListener listener) {
        this.listener = listener;
    }

    public interface MainTouziItemClickListener {
        void ItemClick(int position);
    }
}
