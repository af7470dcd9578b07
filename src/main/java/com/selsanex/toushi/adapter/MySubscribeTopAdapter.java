/*
 * Binds strings into my_subscribe_top_item rows, each showing its string in the name view. What a
 * row shows depends only on that string.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;

import java.util.List;

public class MySubscribeTopAdapter extends ZmListAdapter<String> {

    private int type;


    public MySubscribeTopAdapter(Context context, List<String> items,int type) {
        super(context, items);
        this.type = type;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.my_subscribe_top_item;
    }

    @Override
    public void convert(ZmViewHolder holder, String bean, int position) {
        TextView text = holder.findView(R.id.my_subscribe_tv_name);
        text.setText(bean);
    }
}
