/*
 * Lists search history strings. When type is 1, each entry is a space-separated pair, and its
 * first part is dropped from display if it equals the nationwide label.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;

import java.util.List;

public class SearchHistoryAdapter extends ZmListAdapter<String> {

    private int type;
    public Context context6;

    public SearchHistoryAdapter(Context context, List<String> items,int type) {
        super(context, items);
        this.type = type;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.search_history_list_item;
    }

    /**
     * Replaces the items in the base adapter and then redraws every row.
     */
    @Override
    public void setItems(List<String> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    @Override
    public void convert(ZmViewHolder holder, String bean, int position) {
        TextView textView = holder.findView(R.id.tv_search_text);

        if (type==1){
            // Type 1 entries must contain a space, or split[1] throws. Only the first two parts
            // are shown: "A B" shows "A B", "A B C" also shows "A B", and "全国 B" shows just "B".
            String[] split = bean.split(" ");
            textView.setText(split[0] + " " + split[1]);

            if (!TextUtils.isEmpty(split[0]) && split[0].equals("全国")){
                textView.setText(split[1]);
            }
        }else {
            textView.setText(bean);
        }

    }
}
