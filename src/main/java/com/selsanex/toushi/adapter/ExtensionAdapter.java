/*
 * Binds promotion-record beans to rows and sends the two row taps back to the host as adapter
 * positions through ExtensionActionListener. The host registers the listener with
 * setOnExtensionTryUseVipClickListener before any row is tapped, because the click lambdas read
 * the field when they fire. The paid mark, the remark text and the button label are chosen again
 * on every bind, so a changed bean shows its new state after the host notifies the adapter.
 */
package com.selsanex.toushi.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ExtensionHistoryListBean;

import java.util.List;

/**
 * 推广记录 rows: the promoted phone, when it joined, the remark (tap to edit) and the trial-VIP
 * button, which turns into "已试用" once is_use is 1.
 */
public class ExtensionAdapter extends BaseQuickAdapter<ExtensionHistoryListBean, BaseViewHolder> {
    private ExtensionActionListener listener;

    public ExtensionAdapter(int layoutResId, @Nullable List<ExtensionHistoryListBean> data) {
        super(R.layout.item_extension_history, data);
    }

    public void setOnExtensionTryUseVipClickListener(ExtensionActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ExtensionHistoryListBean item) {
        // is_pay is compared as the string "1", so a null or any other value shows the phone
        // alone.
        holder.setText(R.id.item_extension_phone, item.phone + ("1".equals(item.is_pay) ? "（已付费）" : ""));
        holder.setText(R.id.item_extension_time, item.create_time);
        holder.setText(R.id.item_extension_marker, TextUtils.isEmpty(item.beizhu) ? "添加备注" : "备注：" + item.beizhu);
        holder.setText(R.id.item_extension_try_vip, item.is_use == 1 ? "已试用" : "试用VIP");
        // The position is read from the holder when the tap happens, not when the row is bound, so
        // it stays right after rows above are inserted or removed.
        holder.getView(R.id.item_extension_marker).setOnClickListener(v -> listener.onMarkerClick(holder.getLayoutPosition()));
        // Setting null on a used card removes any click listener a recycled holder kept from an
        // unused card, so the 已试用 button does nothing.
        holder.getView(R.id.item_extension_try_vip).setOnClickListener(item.is_use == 1 ? null
                : v -> listener.onTryUseVipClick(holder.getLayoutPosition()));
    }

    public interface ExtensionActionListener {
        void onMarkerClick(int position);

        void onTryUseVipClick(int position);
    }
}
