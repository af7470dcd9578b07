/*
 * Base row holder that wires click handling to its adapter and splits binding into a full hook and
 * a partial hook. Given a non-null adapter, it installs one click listener and one long-click
 * listener on the row. Each bind stores the item in them, and a tap passes that item plus the
 * row's current adapter position to the adapter. Without an adapter, no listeners are set.
 */
package com.selsanex.toushi.adapter.toolsadapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleViewHolder<T> extends RecyclerView.ViewHolder {
    private SimpleViewHolder<T>.LongClickListener longClickHandler;
    private SimpleViewHolder<T>.ClickListener    clickHandler;
    private View rootView;
    public SimpleRecyclerAdapter<T> adapter;

    /**
     * Subclasses override this hook instead of bindItem, which is final and first refreshes the
     * listeners' item.
     */
    protected void onBind(final T item) {
    }

    /**
     * The default does nothing, so a partial bind on a holder that does not override this leaves
     * the row unchanged.
     */
    protected void onPartialBind(final T item, List<Object> payloads) {
    }

    public SimpleViewHolder(View itemView) {
        this(itemView, null);
    }

    protected Context getContext() {
        return rootView.getContext();
    }

    public SimpleViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<T> adapter) {
        super(itemView);
        this.rootView = itemView;
        if (adapter != null) {
            clickHandler = new ClickListener();
            itemView.setOnClickListener(clickHandler);
            longClickHandler = new LongClickListener();
            itemView.setOnLongClickListener(longClickHandler);
            this.adapter = adapter;
        }
    }

    public final void bindItem(final T item, int position) {
        // The listeners exist only when an adapter was given, hence the null checks.
        if (clickHandler != null) {
            clickHandler.data = item;
            clickHandler.position = position;
        }
        if (longClickHandler != null) {
            longClickHandler.data = item;
            longClickHandler.position = position;
        }
        onBind(item);
    }

    public final void bindItemPayload(final T item, int position, List<Object> payloads) {
        if (clickHandler != null) {
            clickHandler.data = item;
            clickHandler.position = position;
        }
        if (longClickHandler != null) {
            longClickHandler.data = item;
            longClickHandler.position = position;
        }
        onPartialBind(item, payloads);
    }

    private class ClickListener implements View.OnClickListener {
        T data;
        int position;

        @Override
        public void onClick(View v) {
            // Uses the position looked up at click time, not the one captured at the last bind.
            int current = getAdapterPosition();
            // A row no longer tied to an adapter position reports NO_POSITION, and the tap is
            // ignored.
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.dispatchItemClick(data, current);
        }
    }

    private class LongClickListener implements View.OnLongClickListener {
        T data;
        int position;

        @Override
        public boolean onLongClick(View v) {
            int current = getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                adapter.dispatchItemLongClick(data, current);
            }
            // Returns true even when nothing was dispatched, so the long press is always consumed.
            return true;
        }
    }
}
