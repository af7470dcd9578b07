/*
 * Fills each history entry into the shared bill_item row, setting the name, time and state texts
 * from the bean and hiding the price field.
 */
package com.selsanex.toushi.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ResumeHistoryBean;

import java.util.List;

public class ResumeHistoryAdapter extends BaseQuickAdapter<ResumeHistoryBean.ListBean, BaseViewHolder> {
    public ResumeHistoryAdapter(int layoutResId, @Nullable List<ResumeHistoryBean.ListBean> data) {
        // Rows always use bill_item, the same row layout that TakeGiveRecordAdapter fills.
        super(R.layout.bill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResumeHistoryBean.ListBean bean) {
        TextView tvName = holder.getView(R.id.tv_reward_nick_name);
        TextView tvTime = holder.getView(R.id.tv_reward_time);
        TextView tvPrice = holder.getView(R.id.tv_reward_price);
        TextView tvState = holder.getView(R.id.invoice_stata);
        tvName.setText(bean.getTitle());
        tvTime.setText(bean.getCreate_time());
        tvState.setText(bean.getLay_status());
        tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // INVISIBLE keeps the price view's space in the row, so the other fields keep their
        // positions; TakeGiveRecordAdapter uses GONE instead.
        tvPrice.setVisibility(View.INVISIBLE);
    }
}
