/*
 * Lists coupons in dialog rows showing the discount amount, minimum spend, description, expiry and
 * title. Each row and its action button are then styled for the night-mode setting read from
 * UserPrefs. A status of "0" marks a coupon as claimable ("可领取"); any other status marks it ready
 * to use ("去使用"). When the button is tapped, the same test chooses onReceiveClick or onUseClick on
 * the registered CouponItemClickListener.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.CouponCategoryListBean;
import com.selsanex.toushi.net.UserPrefs;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponCategoryListBean.ListBean, BaseViewHolder> {
    /**
     * Public and also settable through setOnCouponItemClickListener; it is read only when the
     * action button is clicked.
     */
    public CouponItemClickListener itemClickListener;

    public CouponAdapter(int layoutResId, @Nullable List<CouponCategoryListBean.ListBean> data) {
        super(R.layout.item_vip_coupon_dialog, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CouponCategoryListBean.ListBean item) {
        LinearLayout item_vip_coupon_bg = holder.getView(R.id.item_vip_coupon_bg);
        TextView item_vip_coupon_price = holder.getView(R.id.item_vip_coupon_price);
        TextView money_fuhao = holder.getView(R.id.money_fuhao);
        TextView item_vip_coupon_title = holder.getView(R.id.item_vip_coupon_title);
        TextView item_vip_coupon_message = holder.getView(R.id.item_vip_coupon_message);
        TextView item_vip_coupon_time = holder.getView(R.id.item_vip_coupon_time);
        TextView item_vip_coupon_man_price = holder.getView(R.id.item_vip_coupon_man_price);
        TextView item_vip_coupon_pick_tv = holder.getView(R.id.item_vip_coupon_pick_tv);

        // The currency sign sits in money_fuhao, a separate view that is coloured together with
        // the price in both themes.
        item_vip_coupon_price.setText(item.minus_money);
        // Minimum-spend line; for example, full_money "100" gives "满100可用".
        item_vip_coupon_man_price.setText("满" + item.full_money + "可用");
        item_vip_coupon_message.setText(item.content);
        item_vip_coupon_time.setText("到期时间：" + item.end_time);
        item_vip_coupon_title.setText(item.title);

        // Every colour and background is set in both branches, so a recycled row that changes
        // theme keeps nothing from the other one. The dark theme uses gold shapes on a dark
        // background; the light theme uses red shapes.
        if (UserPrefs.isNightMode()) { // 深色样式
            // In each theme, a claimable coupon gets a solid shape with white text and a usable
            // one gets an outlined shape with coloured text.
            if (item.status.equals("0")) {
                item_vip_coupon_pick_tv.setText("可领取");
                item_vip_coupon_pick_tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_gold_20dp));
                item_vip_coupon_pick_tv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
                item_vip_coupon_pick_tv.setText("去使用");
                item_vip_coupon_pick_tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stoke_gold_20dp));
                item_vip_coupon_pick_tv.setTextColor(mContext.getResources().getColor(R.color.color_978C6B));
            }
            item_vip_coupon_bg.setBackgroundResource(R.drawable.coupon_item_bg_dark);
            item_vip_coupon_title.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            item_vip_coupon_price.setTextColor(mContext.getResources().getColor(R.color.color_98854D));
            item_vip_coupon_man_price.setTextColor(mContext.getResources().getColor(R.color.color_98854D));
            item_vip_coupon_time.setTextColor(mContext.getResources().getColor(R.color.color_81858A));
            item_vip_coupon_message.setTextColor(mContext.getResources().getColor(R.color.color_81858A));
            money_fuhao.setTextColor(mContext.getResources().getColor(R.color.color_98854D));
        } else {
            // Same status test as the dark branch, so the label text matches across themes and
            // only the shapes and colours differ.
            if (item.status.equals("0")) {
                item_vip_coupon_pick_tv.setText("可领取");
                item_vip_coupon_pick_tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_red_20dp));
                item_vip_coupon_pick_tv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
                item_vip_coupon_pick_tv.setText("去使用");
                item_vip_coupon_pick_tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stoke_red_20dp));
                item_vip_coupon_pick_tv.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            money_fuhao.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));
            item_vip_coupon_title.setTextColor(mContext.getResources().getColor(R.color.colorText));
            item_vip_coupon_bg.setBackgroundResource(R.drawable.coupon_item_bg);
            item_vip_coupon_price.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));
            item_vip_coupon_man_price.setTextColor(mContext.getResources().getColor(R.color.main_tab_select_color));
            item_vip_coupon_time.setTextColor(mContext.getResources().getColor(R.color.colorText));
            item_vip_coupon_message.setTextColor(mContext.getResources().getColor(R.color.colorText));
        }

        // The listener is attached to the button only, not the whole row. Status is read again at
        // click time from the item captured when the row was bound.
        item_vip_coupon_pick_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.status.equals("0")) {
                    // The position passed is the holder's layout position at click time.
                    itemClickListener.onReceiveClick(holder.getLayoutPosition());
                } else {
                    itemClickListener.onUseClick(holder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnCouponItemClickListener(CouponItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CouponItemClickListener {
        void onReceiveClick(int position);

        void onUseClick(int position);
    }
}
