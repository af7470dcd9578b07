/*
 * Shows each exchange-code record in the shared item_invitation_history row with its title,
 * exchange time and status text. The row's explanation view is hidden and the title is drawn in
 * fake bold, which fits the row to this list. No click handling is attached.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ExchangeCodeRecordListBean;

import java.util.List;

public class ExchangeCodeRecordAdapter extends BaseQuickAdapter<ExchangeCodeRecordListBean.ListBean, BaseViewHolder> {

    public ExchangeCodeRecordAdapter(int layoutResId, @Nullable List<ExchangeCodeRecordListBean.ListBean> data) {
        super(R.layout.item_invitation_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeCodeRecordListBean.ListBean item) {
        TextView tv_reward_nick_name = holder.getView(R.id.tv_reward_nick_name);
        TextView tv_reward_time = holder.getView(R.id.tv_reward_time);
        TextView invoice_state = holder.getView(R.id.invoice_state);
        TextView invoice_explain = holder.getView(R.id.invoice_explain);

        invoice_state.setText(item.status_str);// 状态描述
        tv_reward_nick_name.setText(item.title);
        tv_reward_time.setText(item.exchange_time);

        invoice_explain.setVisibility(View.INVISIBLE);
        // Fake bold thickens the stroke through the view's Paint instead of switching to a bold
        // typeface, and it is set on every bind.
        tv_reward_nick_name.getPaint().setFakeBoldText(true); //字体变粗
    }

}
