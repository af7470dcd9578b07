/*
 * Puts each point record into the shared bill_item layout, with the title, time and signed change
 * in the name, time and price columns.
 */
package com.selsanex.toushi.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.IntegralInfoBean;

import java.util.List;

/**
 * 积分明细 rows in bill_item: what earned or spent the points, when, and the signed change.
 */
public class IntegralInfoAdapter extends BaseQuickAdapter<IntegralInfoBean.ListBean, BaseViewHolder> {
    public IntegralInfoAdapter(int layoutResId, @Nullable List<IntegralInfoBean.ListBean> data) {
        super(R.layout.bill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralInfoBean.ListBean item) {
        holder.setText(R.id.tv_reward_nick_name, item.title);
        holder.setText(R.id.tv_reward_time, item.create_time);
        holder.setText(R.id.tv_reward_price, item.integral);
        // The status column has no meaning for point records, so every bind sets it to empty text
        // instead of hiding it.
        holder.setText(R.id.invoice_stata, "");
    }
}
