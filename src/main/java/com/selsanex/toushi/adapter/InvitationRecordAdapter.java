/*
 * Binds each invited user into item_invitation_history, with the phone in the name column, the
 * registration time, and the server's status text as received.
 */
package com.selsanex.toushi.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.InvitationHistoryListBean;

import java.util.List;

/**
 * 邀请记录 rows: the invited phone, when it registered and whether it has paid.
 */
public class InvitationRecordAdapter extends BaseQuickAdapter<InvitationHistoryListBean.ListBean, BaseViewHolder> {
    public InvitationRecordAdapter(int layoutResId, @Nullable List<InvitationHistoryListBean.ListBean> data) {
        super(R.layout.item_invitation_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvitationHistoryListBean.ListBean item) {
        holder.setText(R.id.tv_reward_nick_name, item.phone);
        holder.setText(R.id.tv_reward_time, item.create_time);
        holder.setText(R.id.invoice_state, item.status_str);
        // The explain line is used only by the reward list. INVISIBLE keeps its space in the row.
        holder.getView(R.id.invoice_explain).setVisibility(View.INVISIBLE);
    }
}
