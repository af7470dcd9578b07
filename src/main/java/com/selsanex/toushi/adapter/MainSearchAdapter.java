/*
 * Lists search terms in either history mode or ranked mode, chosen by the mode passed to the
 * constructor. Mode 1 shows a history icon and hides the index. Any other mode shows a 1-based
 * rank number, with the first three ranks in the accent colour.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;

import java.util.List;

public class MainSearchAdapter extends ZmListAdapter<String> {

    public int mode;
    public Context context5;

    public MainSearchAdapter(Context context, List<String> items, int mode) {
        super(context, items);
        this.mode = mode;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_main_search;
    }

    @Override
    public void convert(ZmViewHolder holder, String bean, int position) {

        /**
         *   1代表历史记录
         */
        ImageView historyIcon = holder.findView(R.id.item_search_history_iv);
        TextView textView = holder.findView(R.id.search_monitor_text);
        TextView search_index = holder.findView(R.id.search_index);
        historyIcon.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        search_index.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);

        // Position is zero-based, so position 0 shows "1". The empty-string prefix turns the int
        // into text. The index is filled even in history mode, where it is hidden.
        search_index.setText("" + (position+1));

        // Positions 0, 1 and 2 get the accent colour; position 3, for example, shows "4" in the
        // normal title colour. The colour is set in both branches so a reused row does not keep
        // the accent.
        if (position <= 2) {
            search_index.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
        }else {
            search_index.setTextColor(context.getResources().getColor(R.color.main_search_item_title_color));
        }

        textView.setText(bean);
        textView.setBackground(null);
    }


}
