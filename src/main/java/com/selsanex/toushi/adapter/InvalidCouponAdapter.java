/*
 * Binds each used or expired coupon bean into the same row layout as the pickable coupon list.
 * Every bind overrides the background and the pick controls, which apply only to a usable coupon.
 */
package com.selsanex.toushi.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.InvalidCouponListBean;

import java.util.List;

/**
 * Used or expired coupons, drawn like the usable ones (item_vip_coupon_dialog) on the grey
 * background and without the pick button.
 */
public class InvalidCouponAdapter extends BaseQuickAdapter<InvalidCouponListBean.ListBean, BaseViewHolder> {
    public InvalidCouponAdapter(int layoutResId, @Nullable List<InvalidCouponListBean.ListBean> data) {
        super(R.layout.item_vip_coupon_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvalidCouponListBean.ListBean item) {
        // The not-use drawable is set on every bind, so each row gets it whatever background the
        // shared layout defines.
        holder.getView(R.id.item_vip_coupon_bg).setBackgroundResource(R.drawable.coupon_item_not_use_bg);
        holder.setText(R.id.item_vip_coupon_price, item.minus_money);
        // full_money is the threshold and minus_money the amount shown in the price column. For
        // example, full_money "100" reads 满100可用.
        holder.setText(R.id.item_vip_coupon_man_price, "满" + item.full_money + "可用");
        holder.setText(R.id.item_vip_coupon_message, item.content);
        holder.setText(R.id.item_vip_coupon_time, "到期时间：" + item.end_time);
        holder.setText(R.id.item_vip_coupon_title, item.title);
        // Both pick views are hidden because these coupons cannot be chosen.
        holder.getView(R.id.item_vip_coupon_pick_tv).setVisibility(View.GONE);
        holder.getView(R.id.coupon_choose_ll).setVisibility(View.GONE);
    }
}
