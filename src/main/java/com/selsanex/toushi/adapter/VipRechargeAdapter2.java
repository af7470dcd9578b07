/*
 * Renders VIP price options for gifting. Each row shows a title, a market price, a struck-through
 * original price and the saving. A selected or normal state comes from the bean's isChecked flag.
 * Each price is shown without its decimal part.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.VipRechargeBean;

import java.util.List;

public class VipRechargeAdapter2 extends ZmListAdapter<VipRechargeBean.PricesBean> {

    public VipRechargeAdapter2(Context context, List<VipRechargeBean.PricesBean> items) {
        super(context, items);
    }


    /**
     * Index 0 is the unselected pay icon and index 1 is the selected one.
     */
    private int[] stateDrawableIds = new int[]{R.drawable.pay_normal, R.drawable.pay_selected};


    @Override
    public int getItemLayoutId() {
        return R.layout.item_give_other_vip;
    }

    @Override
    public void convert(ZmViewHolder holder, VipRechargeBean.PricesBean bean, int position) {

        TextView title = holder.findView(R.id.vip_pay_item_name);
        TextView marketPrice = holder.findView(R.id.vip_pay_item_price);
        TextView originalPrice = holder.findView(R.id.vip_pay_item_oldprice);
        TextView discountPrice = holder.findView(R.id.vip_pay_item_saveprice);
        RelativeLayout rlVipPay = holder.findView(R.id.ll_vip_pay);

        ImageView ivPayState = holder.findView(R.id.pay_state);

        originalPrice.getPaint().setAntiAlias(true);//抗锯齿
        // The original price is drawn struck through, to set it against the market price.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        title.setText(bean.title);
        // Splitting on a literal dot keeps the integer part, so "199.00" shows "¥199". A value
        // without a dot is shown whole. The price fields must not be null.
        marketPrice.setText("\u00A5"+bean.market_price.split("\\.")[0]);
        originalPrice.setText("\u00A5"+bean.price.split("\\.")[0]);
        discountPrice.setText("立省"+bean.discount_price.split("\\.")[0]);

       // Both the icon and the background are set in each branch, so a reused row does not keep
       // the other state.
       if (bean.isChecked){
           ivPayState.setImageResource(stateDrawableIds[1]);
           rlVipPay.setBackground(context.getResources().getDrawable(R.drawable.vip_checked_item_bg));
       }else {
           ivPayState.setImageResource(stateDrawableIds[0]);
           rlVipPay.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_white_5dp));
       }

    }

}
