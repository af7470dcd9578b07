/*
 * Binds each card entry to an item_card_bag row showing its title, an expiry line and one of two
 * status labels that are never visible together. A row tap passes its layout position to the
 * single CardBagItemClickListener. The click handler calls the listener directly, so
 * setOnCardBagItemClickListener has to be called before any row can be tapped.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.CardBagBean;

import java.util.List;

public class CardBagAdapter extends BaseQuickAdapter<CardBagBean.CardListBean, BaseViewHolder> {
    /**
     * Public and also written by setOnCardBagItemClickListener; both paths set the same field,
     * which is read only when a row is clicked.
     */
    public CardBagItemClickListener itemClickListener;

    public CardBagAdapter(int layoutResId, @Nullable List<CardBagBean.CardListBean> data) {
        super(R.layout.item_card_bag, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CardBagBean.CardListBean item) {
        TextView item_card_title = holder.getView(R.id.item_card_title);
        TextView item_card_state = holder.getView(R.id.item_card_state);
        TextView item_card_can_pick = holder.getView(R.id.item_card_can_pick);
        TextView item_card_time = holder.getView(R.id.item_card_time);

        item_card_title.setText(item.getTitle());
        item_card_time.setText("到期时间：" + item.getEnd_time());
        // Status 1 shows item_card_state and hides item_card_can_pick; every other value does the
        // opposite. INVISIBLE keeps the hidden label's space, so the row layout doesn't shift.
        // Both branches set both views because holders are recycled and must overwrite what the
        // previous item left.
        if (item.getStatus() == 1) {
            item_card_state.setVisibility(View.VISIBLE);
            item_card_can_pick.setVisibility(View.INVISIBLE);
        }else {
            item_card_state.setVisibility(View.INVISIBLE);
            item_card_can_pick.setVisibility(View.VISIBLE);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read when the click happens, not when the row was bound, so
                // the index matches the row's current place in the list.
                itemClickListener.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    public void setOnCardBagItemClickListener(CardBagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CardBagItemClickListener {
        void onItemClick(int position);
    }
}
