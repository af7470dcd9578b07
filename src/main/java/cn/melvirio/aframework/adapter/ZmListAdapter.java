/*
 * Adapts a list to a ListView or GridView with the view-holder pattern: getView inflates a row
 * from getItemLayoutId only when no recycled view is offered, keeps a ZmViewHolder in the row's
 * tag, and hands it with the item to convert, which a subclass implements to fill the row.
 */
package cn.melvirio.aframework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list or grid adapter: each row is inflated from getItemLayoutId and filled by convert.
 */
public abstract class ZmListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public ZmListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and refreshes the views; null shows an empty list.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is not reached for it through getView.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZmViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching keeps the layout's own layout params.
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = new ZmViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row must still carry the holder set here; a subclass that replaces the
            // row's tag breaks this cast.
            holder = (ZmViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    public abstract int getItemLayoutId();

    public abstract void convert(ZmViewHolder holder, T item, int position);
}
