/*
 * Fills each give/receive record into the shared bill_item row with its title and pay time, and
 * hides the price field. A colored status label appears only for the two status strings it
 * recognizes.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.TakeGiveRecordListBean;

import java.util.List;

public class TakeGiveRecordAdapter extends BaseQuickAdapter<TakeGiveRecordListBean.ListBean, BaseViewHolder> {
    public TakeGiveRecordAdapter(int layoutResId, @Nullable List<TakeGiveRecordListBean.ListBean> data) {
        super(R.layout.bill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TakeGiveRecordListBean.ListBean bean) {
        TextView tvName = holder.getView(R.id.tv_reward_nick_name);
        TextView tvTime = holder.getView(R.id.tv_reward_time);
        TextView tvPrice = holder.getView(R.id.tv_reward_price);
        // GONE removes the price view's space entirely, unlike ResumeHistoryAdapter, which keeps
        // the space with INVISIBLE.
        tvPrice.setVisibility(View.GONE);
        TextView tvState = holder.getView(R.id.invoice_stata);

        tvName.setText(bean.getTitle());
        tvTime.setText(bean.getPay_time());

        // Status strings are matched exactly, and getStatus_str() must be non-null. The two
        // recognized values set both text and color. Any other value clears the text but keeps
        // whatever text color the recycled view last had.
        if (bean.getStatus_str().equals("已接收")) {
            tvState.setText("已接收");
            tvState.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));
        } else if (bean.getStatus_str().equals("未接收")){
            tvState.setText("未接收");
            tvState.setTextColor(mContext.getResources().getColor(R.color.colorTextLighterGray));
        } else {
            tvState.setText("");
        }
    }
}
