/*
 * Caches findViewById results per id for one row, so a recycled row looks up each view once.
 * findView casts to whatever type the caller assigns, so a wrong type fails with
 * ClassCastException at the call site, and an id not found is looked up again on every call.
 */
package cn.melvirio.aframework.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one list row and the views found in it.
 */
public class ZmViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ZmViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
