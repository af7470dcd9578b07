/*
 * Drives a grid of subscription items stored as maps, each supplying its label under the key
 * "item_text". Mode 0 hides each item's add/remove icon, and any other mode shows it. updateData
 * replaces both the list and the mode, then redraws.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsanex.toushi.R;

import java.util.HashMap;
import java.util.List;

public class MySubscribeGridAdapter extends BaseAdapter {

    private List<HashMap<String, Object>> items;// 类型数据
    private int mode;// 0查看模式，1编辑模式
    private LayoutInflater inflater;
    /**
     * The view at this position is drawn INVISIBLE and keeps its grid slot. The starting value of
     * -1 matches no position.
     */
    private int selectedPosition = -1;

    public MySubscribeGridAdapter(Context context, List<HashMap<String, Object>> items, int mode) {
        this.items = items;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    public void updateData(List<HashMap<String, Object>> items, int mode) {
        this.items = items;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh view is inflated on each call with a null parent, and the passed-in view is not
        // reused, so no visibility or text carries over between positions.
        View itemView = inflater.inflate(R.layout.my_subscribe_item, null);
        ImageView addOrReduce = itemView.findViewById(R.id.my_subscribe_addorreduce_iv);
        TextView text = itemView.findViewById(R.id.my_subscribe_tv_name);

        // The value under "item_text" is cast to CharSequence, so a value of any other type throws
        // ClassCastException.
        CharSequence itemString = (CharSequence) items.get(position).get("item_text");
        text.setText(itemString);

        if (mode == 0) {
            addOrReduce.setVisibility(View.GONE);
        } else {
            addOrReduce.setVisibility(View.VISIBLE);
        }

        // INVISIBLE, not GONE, keeps the cell's space so the other grid items do not shift.
        if (position == selectedPosition) {
            itemView.setVisibility(View.INVISIBLE);
        }

        return itemView;
    }

}
