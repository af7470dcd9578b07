/*
 * Binds poster background URLs into cards and lays the shared QR image over each one. The host
 * must call attachTo with the cover flow that shows this adapter before calling getItemView,
 * because that method finds holders through the stored RecyclerView. convert reads the QR URL on
 * every bind, so cards already bound keep the old image until they are bound again. A long press
 * passes the card's whole view to the listener.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.widget.RecyclerCoverFlow;

import java.util.List;

/**
 * Poster cards for the cover flow: each background image with the user's QR code on it. A long
 * press hands the card's view to the listener (to save it as a picture).
 */
public class InvitationBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnInvitationLongClickListener listener;
    private String scoreImageUrl;
    /**
     * Set only by attachTo and null until then.
     */
    private RecyclerView recyclerView;

    public InvitationBannerAdapter(int layoutResId, @Nullable List<String> data) {
        super(R.layout.item_invitation_banner, data);
    }

    public void setOnInvitationLongClickListener(OnInvitationLongClickListener listener) {
        this.listener = listener;
    }

    /** The QR code drawn on every card. */
    public void setScoreImageUrl(String scoreImageUrl) {
        this.scoreImageUrl = scoreImageUrl;
    }

    public void attachTo(RecyclerCoverFlow coverFlow) {
        this.recyclerView = coverFlow;
    }

    /** The view with the given id in the card at the position, null while that card is not laid out. */
    public View getItemView(int position, int viewId) {
        // A holder exists only for a card that is currently laid out, so an off-screen position
        // gives null.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, String item) {
        ImageLoader2.getInstance().loadImage(mContext, item, (ImageView) holder.getView(R.id.invitation_share_bg));
        ImageLoader2.getInstance().loadImage(mContext, scoreImageUrl, (ImageView) holder.getView(R.id.invitation_share_scrone));
        // Returning true consumes the long press even when no listener is set.
        holder.getConvertView().setOnLongClickListener(v -> {
            if (listener != null) {
                // The position is read at press time. v is the card's root view.
                listener.onItemLongClick(holder.getLayoutPosition(), v);
            }
            return true;
        });
    }

    public interface OnInvitationLongClickListener {
        void onItemLongClick(int position, View view);
    }
}
