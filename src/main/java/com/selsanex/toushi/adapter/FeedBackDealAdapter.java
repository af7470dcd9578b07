/*
 * Lists the user's feedback entries. Each row shows the content, update time and status text from
 * a FeedBackDealBean.ListBean. Any status other than the exact unreplied text is drawn in the main
 * tab selection colour.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.FeedBackDealBean;

import java.util.List;

public class FeedBackDealAdapter extends ZmListAdapter<FeedBackDealBean.ListBean> {
    public FeedBackDealAdapter(Context context, List<FeedBackDealBean.ListBean> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feed_back_deal;
    }

    @Override
    public void convert(ZmViewHolder holder, FeedBackDealBean.ListBean bean, int position) {
        TextView feeckTitle = holder.findView(R.id.feeck_title);
        TextView feeckTime  = holder.findView(R.id.feeck_time);
        TextView feeckState  = holder.findView(R.id.feeck_state);

        feeckTitle.setText(bean.content);
        feeckTime.setText(bean.update_time);
        feeckState.setText(bean.status_str);

        // This is exact string equality, and status_str must not be null. The unreplied case sets
        // no colour, so the view keeps whatever colour it already has.
        if(!bean.status_str.equals("未回复")){
            feeckState.setTextColor(ContextCompat.getColor(context,R.color.main_tab_select_color));
        }


    }
}
