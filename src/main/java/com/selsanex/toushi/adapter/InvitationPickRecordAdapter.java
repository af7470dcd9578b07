/*
 * Binds each picked-up reward into item_invitation_history, the same row layout the invitation
 * record list uses, with title, pick time and reward text.
 */
package com.selsanex.toushi.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.InvitationPickRecordBean;

import java.util.List;

/**
 * 奖励记录 rows: the reward, when it was picked up and what it gave.
 */
public class InvitationPickRecordAdapter extends BaseQuickAdapter<InvitationPickRecordBean.ListBean, BaseViewHolder> {
    public InvitationPickRecordAdapter(int layoutResId, @Nullable List<InvitationPickRecordBean.ListBean> data) {
        super(R.layout.item_invitation_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvitationPickRecordBean.ListBean item) {
        holder.setText(R.id.tv_reward_nick_name, item.title);
        holder.setText(R.id.tv_reward_time, item.create_time);
        // Every record in this list has already been picked up, so the state column is a fixed
        // label and not a bean field.
        holder.setText(R.id.invoice_state, "已领取");
        holder.setText(R.id.invoice_explain, item.content);
    }
}
