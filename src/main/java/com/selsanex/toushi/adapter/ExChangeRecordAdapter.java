/*
 * Shows exchange records in item_exchange_record rows with the title, time, the price shown as a
 * deduction and a state label. A row tap passes the row's layout position to the
 * ExChangeRecordClickListener set through setOnExChangeRecordClickListener.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ExChangeRecordBean;

import java.util.List;

public class ExChangeRecordAdapter extends BaseQuickAdapter<ExChangeRecordBean, BaseViewHolder> {
    /**
     * Public and also written by setOnExChangeRecordClickListener; both paths set the field that
     * the row click reads.
     */
    public ExChangeRecordClickListener itemClickListener;

    public ExChangeRecordAdapter(int layoutResId, @Nullable List<ExChangeRecordBean> data) {
        super(R.layout.item_exchange_record, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ExChangeRecordBean item) {
        TextView tv_reward_nick_name = holder.getView(R.id.tv_reward_nick_name);
        TextView tv_reward_time = holder.getView(R.id.tv_reward_time);
        TextView tv_reward_price = holder.getView(R.id.tv_reward_price);
        TextView invoice_stata = holder.getView(R.id.invoice_stata);

        tv_reward_nick_name.setText(item.title);
        tv_reward_time.setText(item.time);
        // The price is prefixed with "-"; for example, price "30" shows "-30".
        tv_reward_price.setText("-" + item.price);

        // Only states "1" (fill in address) and "2" (pending review) set the label and colour. Any
        // other value clears the label.
        switch (item.state) {
            case "1":
                invoice_stata.setText("填写地址");
                invoice_stata.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));
                break;
            case "2":
                invoice_stata.setText("待审核");
                invoice_stata.setTextColor(mContext.getResources().getColor(R.color.colorTextLighterGray));
                break;
            // This case clears only the text and sets no colour, so the view keeps whatever colour
            // it last had.
            default:
                invoice_stata.setText("");
                break;
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time.
                itemClickListener.onRecordClick(holder.getLayoutPosition());
            }
        });
    }

    public void setOnExChangeRecordClickListener(ExChangeRecordClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ExChangeRecordClickListener {
        void onRecordClick(int position);
    }
}
