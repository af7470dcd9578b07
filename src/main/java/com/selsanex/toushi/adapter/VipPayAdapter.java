/*
 * Renders each recharge price option as a row with a title, a price, a struck-through second price
 * and a savings line, and highlights the option whose isChecked flag is set. The selection lives
 * in the beans themselves, so changing it means updating isChecked and then rebinding the rows.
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

public class VipPayAdapter extends ZmListAdapter<VipRechargeBean.PricesBean> {
    /**
     * Index 0 is the unselected pay icon and index 1 the selected one, matching the two isChecked
     * branches in convert.
     */
    private int[] payIcons=new int[]{R.drawable.pay_normal,R.drawable.pay_selected};

    public VipPayAdapter(Context context, List<VipRechargeBean.PricesBean> list) {
        super(context, list);
    }

    @Override
    public void convert(ZmViewHolder holder, VipRechargeBean.PricesBean bean, int position) {
        TextView nameTv = (TextView) holder.findView(R.id.vip_pay_item_name);
        TextView priceTV = (TextView) holder.findView(R.id.vip_pay_item_price);
        TextView oldPriceTv = (TextView) holder.findView(R.id.vip_pay_item_oldprice);
        TextView savePricetTv = (TextView) holder.findView(R.id.vip_pay_item_saveprice);
        RelativeLayout vipRl=(RelativeLayout) holder.findView(R.id.ll_vip_pay);
        ImageView vipImage=(ImageView) holder.findView(R.id.pay_state);
        oldPriceTv.getPaint().setAntiAlias(true);
        // The strike-through goes on the view that shows bean.price, while the main price view
        // shows market_price.
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        nameTv.setText(bean.title);
        priceTV.setText("¥"+bean.market_price);
        oldPriceTv.setText("¥"+bean.price);
        savePricetTv.setText("立省"+bean.discount_price);
        // Both branches set the icon and the background, so a recycled row never keeps the
        // previous option's checked look.
        if (bean.isChecked){
            vipImage.setImageResource(payIcons[1]);
            vipRl.setBackground(context.getResources().getDrawable(R.drawable.vip_checked_item_bg));
        }else{
            vipImage.setImageResource(payIcons[0]);
            vipRl.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_white_5dp));
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_give_other_vip;
    }
}
