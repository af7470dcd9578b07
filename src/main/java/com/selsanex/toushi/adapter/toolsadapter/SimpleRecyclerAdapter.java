/*
 * Generic RecyclerView adapter base that holds the item list, routes binds to SimpleViewHolder,
 * and forwards row clicks to optional listeners. Subclasses supply onCreateViewHolder, and the
 * holders call back into the two dispatch methods.
 */
package com.selsanex.toushi.adapter.toolsadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 1.创建一个布局文件
 * 2.自定义ViewHolder继承自SimpleViewHolder
 * 3.自定义Adapter继承自SimpleRecyclerAdapter
 * 4.构造SimpleRecyclerAdapter时注意重写getItemViewType方法，否则无论如何都只会执行onCreateViewHolder(parent, 0)
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder<T>> {
    private OnItemClickListener<T> clickListener;

    private OnItemLongClickListener<T> longClickListener;

    /**
     * Holds the caller's list itself, not a copy, so outside changes show only after a notify call
     * such as the one in setItems.
     */
    protected List<T> items;

    @Override
    public void onBindViewHolder(SimpleViewHolder<T> holder, int position) {
        holder.bindItem(items.get(position), position);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder<T> holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through onBind; otherwise only onPartialBind
        // runs, with the payloads.
        if (payloads.isEmpty()) {
            holder.bindItem(items.get(position), position);
        } else {
            holder.bindItemPayload(items.get(position), position, payloads);
        }
    }

    /**
     * A click arriving while no listener is set is dropped silently.
     */
    void dispatchItemClick(T item, int position) {
        if (clickListener != null) {
            clickListener.onItemClick(item, position);
        }
    }

    void dispatchItemLongClick(T item, int position) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(item, position);
        }
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> l) {
        this.clickListener = l;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> l) {
        this.longClickListener = l;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(T item, int position);
    }
}
