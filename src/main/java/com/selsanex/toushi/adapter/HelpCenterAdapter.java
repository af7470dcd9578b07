/*
 * Binds help center entries into rows of the item_help_center layout, with each row's single text
 * view showing the entry's title. The base ZmListAdapter supplies the items and the view holder;
 * this class adds no state or click handling.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.HelpCenterBean;

import java.util.List;

public class HelpCenterAdapter extends ZmListAdapter<HelpCenterBean.ListBean> {
    public HelpCenterAdapter(Context context, List<HelpCenterBean.ListBean> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_help_center;
    }

    @Override
    public void convert(ZmViewHolder holder, HelpCenterBean.ListBean bean, int position) {
        TextView textView = holder.findView(R.id.item_tv_help_center);
        textView.setText(bean.title);
    }
}
