/*
 * Lists experience cards that can no longer be picked. The constructor's state argument sets one
 * label for every row of this adapter, so the used list and the expired list each need their own
 * instance.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.InvalidVolumnListBean;

import java.util.List;

/**
 * Used (state 1) or expired (state 0) experience cards in item_card_bag; the state label replaces
 * the pick label.
 */
public class InvalidVolumeAdapter extends BaseQuickAdapter<InvalidVolumnListBean.ListBean, BaseViewHolder> {
    private final int state;

    public InvalidVolumeAdapter(int layoutResId, @Nullable List<InvalidVolumnListBean.ListBean> data, int state) {
        super(R.layout.item_card_bag, data);
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder holder, InvalidVolumnListBean.ListBean item) {
        holder.setText(R.id.item_card_title, item.title);
        holder.setText(R.id.item_card_time, "到期时间：" + item.end_time);
        TextView stateView = holder.getView(R.id.item_card_state);
        stateView.setVisibility(View.VISIBLE);
        // Only state 1 reads 已使用. A state of 0 or any other value reads 已失效.
        stateView.setText(state == 1 ? "已使用" : "已失效");
        // INVISIBLE, unlike GONE, keeps the pick label's space in the row.
        holder.getView(R.id.item_card_can_pick).setVisibility(View.INVISIBLE);
    }
}
