/*
 * Shows each history entry in the shared bill_item row with its name, time and status text. The
 * row's price view is hidden and the name is reset to a normal typeface, which fits the row to an
 * entry that has no amount.
 */
package com.selsanex.toushi.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.CommitHistoryListBean;

import java.util.List;

public class CommitHistoryAdapter extends BaseQuickAdapter<CommitHistoryListBean.ListBean, BaseViewHolder> {

    public CommitHistoryAdapter(int layoutResId, @Nullable List<CommitHistoryListBean.ListBean> data) {
        super(R.layout.bill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommitHistoryListBean.ListBean item) {
        TextView tv_reward_nick_name = holder.getView(R.id.tv_reward_nick_name);
        TextView tv_reward_time = holder.getView(R.id.tv_reward_time);
        TextView tv_reward_price = holder.getView(R.id.tv_reward_price);
        TextView invoice_stata = holder.getView(R.id.invoice_stata);

        tv_reward_nick_name.setText(item.getName());
        tv_reward_time.setText(item.getTime());
        invoice_stata.setText(item.getStatus());

        // Typeface and visibility are set on every bind, so a recycled row always ends in the same
        // state whatever it showed before.
        tv_reward_nick_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_reward_price.setVisibility(View.INVISIBLE);
    }
}
