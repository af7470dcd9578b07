/*
 * Binds a list of plain strings into rows of the all_search_item layout. The base ZmListAdapter
 * supplies the items and the view holder, and each row's text view shows its string unchanged.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;

import java.util.List;

public class AllSearchAdapter extends ZmListAdapter<String> {

    public Context context2;


    public AllSearchAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.all_search_item;
    }

    @Override
    public void convert(ZmViewHolder holder, String bean, int position) {
        TextView textView = holder.findView(R.id.all_search_text);
        textView.setText(bean);
    }


}
