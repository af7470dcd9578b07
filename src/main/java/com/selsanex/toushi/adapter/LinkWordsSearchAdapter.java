/*
 * Binds suggested search words into rows of item_link_words_search, setting each row's text view
 * to its string.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;

import java.util.List;

public class LinkWordsSearchAdapter extends ZmListAdapter<String> {

    public Context context4;

    public LinkWordsSearchAdapter(Context context, List<String> items) {
        super(context, items);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_link_words_search;
    }

    @Override
    public void convert(ZmViewHolder holder, String bean, int position) {
        TextView textView = holder.findView(R.id.search_monitor_text);
        textView.setText(bean);
        // The background is cleared to null on every bind, so the text view draws with no
        // background whatever the layout declares.
        textView.setBackground(null);
    }


}
