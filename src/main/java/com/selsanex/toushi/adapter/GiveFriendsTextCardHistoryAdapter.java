/*
 * Fills the shared bill_item layout with one received-card record per row, putting nickname,
 * receive time and status text in the name, time and status columns.
 */
package com.selsanex.toushi.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.GiveFriendsTextCardHistoryListBean;

import java.util.List;

/**
 * 赠送历史 rows in bill_item: who received the card, when, and its state; no price.
 */
public class GiveFriendsTextCardHistoryAdapter extends BaseQuickAdapter<GiveFriendsTextCardHistoryListBean.ListBean, BaseViewHolder> {
    public GiveFriendsTextCardHistoryAdapter(int layoutResId, @Nullable List<GiveFriendsTextCardHistoryListBean.ListBean> data) {
        super(R.layout.bill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiveFriendsTextCardHistoryListBean.ListBean item) {
        holder.setText(R.id.tv_reward_nick_name, item.nickname);
        holder.setText(R.id.tv_reward_time, item.receive_time);
        // bill_item carries a price column for other lists. Every row hides it here because a
        // given card has no amount.
        holder.getView(R.id.tv_reward_price).setVisibility(View.GONE);
        holder.setText(R.id.invoice_stata, item.status_str);
    }
}
