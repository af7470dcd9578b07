/*
 * Shows each coupon from the coupon list result as a row with its deduction amount, minimum spend,
 * expiry and name. The pick button opens ShopFantaikeH5Activity with the coupon's link as the
 * "url" extra. No listener is involved; the adapter starts the activity itself from mContext.
 */
package com.selsanex.toushi.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.FantaikeCouponListBean;
import com.selsanex.toushi.ui.ShopFantaikeH5Activity;

import java.util.List;

public class CouponShopAdapter extends BaseQuickAdapter<FantaikeCouponListBean.ResultBean, BaseViewHolder> {

    public CouponShopAdapter(int layoutResId, @Nullable List<FantaikeCouponListBean.ResultBean> data) {
        super(R.layout.item_vip_coupon_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final FantaikeCouponListBean.ResultBean item) {
        TextView item_vip_coupon_price = holder.getView(R.id.item_vip_coupon_price);
        TextView item_vip_coupon_title = holder.getView(R.id.item_vip_coupon_title);
        TextView item_vip_coupon_time = holder.getView(R.id.item_vip_coupon_time);
        TextView item_vip_coupon_man_price = holder.getView(R.id.item_vip_coupon_man_price);
        TextView item_vip_coupon_pick_tv = holder.getView(R.id.item_vip_coupon_pick_tv);

        // Concatenating with "" turns the amount into a String, so the CharSequence overload of
        // setText is used rather than one taking a resource id.
        item_vip_coupon_price.setText(item.deductionAmount + "");
        // For example, a threshold of 50 gives "满50可用".
        item_vip_coupon_man_price.setText("满" + item.thresholdAmount + "可用");
        item_vip_coupon_time.setText("到期时间：" + item.termofvalidityEnd);
        item_vip_coupon_title.setText(item.name);

        item_vip_coupon_pick_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link captured at bind time is the one passed, so each row opens its own
                // coupon's page.
                mContext.startActivity(new Intent(mContext, ShopFantaikeH5Activity.class).putExtra("url",item.link));
            }
        });
    }
}
