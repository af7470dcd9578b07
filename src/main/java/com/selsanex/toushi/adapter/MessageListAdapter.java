/*
 * Shows notification beans and lets the host run a multi-select delete mode. The host changes
 * editMode with setEditMode and toggles each bean's delete_state_item. Neither change reaches the
 * screen until the host notifies the adapter, because convert reads both only on bind. A tap
 * reports only the position, so the host decides whether it opens the message or toggles its
 * selection.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MessageListBean;

import java.util.List;

/**
 * Notification rows: title, text, time and a dot while unread. In edit mode (1) each row shows a
 * check mark that follows delete_state_item; a tap goes to the listener either way.
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.ListBean, BaseViewHolder> {

    /**
     * 1 turns on edit mode. 0 or any other value hides the check marks.
     */
    private int editMode;
    private MessageItemClickListener itemClickListener;

    public MessageListAdapter(int layoutResId, @Nullable List<MessageListBean.ListBean> data) {
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MessageListBean.ListBean item) {
        holder.setText(R.id.message_item_title, item.title).setText(R.id.message_item_content, item.content)
                .setText(R.id.message_item_time, item.create_time);
        // is_read is text and only "0" shows the dot, so a null or any other value counts as read.
        holder.getView(R.id.message_item_red).setVisibility("0".equals(item.is_read) ? View.VISIBLE : View.GONE);
        ImageView check = holder.getView(R.id.message_item_check);
        check.setVisibility(editMode == 1 ? View.VISIBLE : View.GONE);
        // The image is set even while the check is hidden, so a row already has the right state
        // when edit mode is turned on and the list refreshed.
        check.setImageResource(item.delete_state_item ? R.drawable.message_delete_selected : R.drawable.message_delete_normal);
        holder.getConvertView().setOnClickListener(v -> itemClickListener.onItemClick(holder.getLayoutPosition()));
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public void setOnMessageItemClickListener(MessageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface MessageItemClickListener {
        void onItemClick(int position);
    }
}
