/*
 * Binds each VIP price plan as a card whose width depends on layoutType. A card shows the title,
 * the price, an optional struck-through original price, an optional sub-text tag and a button
 * text. Its background follows the bean's isChecked flag. For vip_type "6" the shown price depends
 * on buyType. Taps report the row position to the listener set through
 * setOnVipRechargeClickListener. setLayoutType and setBuyType only affect rows bound afterwards,
 * because convert reads them on every bind.
 */
package com.selsanex.toushi.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarttop.library.utils.Logger;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.VipRechargeBean;

import java.util.List;

import cn.melvirio.aframework.response.ToastUtils;

public class VipRechargeAdapter extends BaseQuickAdapter<VipRechargeBean.PricesBean, BaseViewHolder> {
    private int[] iconIds = new int[]{R.drawable.vip_recharge_tiem_baonian_iv, R.drawable.vip_recharge_tiem_baoyue_iv, R.drawable.vip_recharge_tiem_chaozhi_iv};
    private int layoutType;
    public VipRechargeAdapter(int layoutResId, List<VipRechargeBean.PricesBean> data) {
        super(R.layout.vip_recharge_item, data);
    }

    /**
     * Read in convert only for vip_type "6"; the default 0 selects first_buy_price.
     */
    public int buyType;

    @Override
    protected void convert(BaseViewHolder holder, VipRechargeBean.PricesBean bean) {
        final RelativeLayout relativeLayout = holder.getView(R.id.vip_recharge_item_rl);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)relativeLayout.getLayoutParams();
        // The card width is the screen width divided by 3.3 when layoutType is 1 and by 3.7
        // otherwise, truncated to an int. For example, 1080px gives 327 or 291.
        layoutParams.width = (int) (ToastUtils.getScreenWidth(mContext) / (layoutType == 1? 3.3 : 3.7));
        relativeLayout.setLayoutParams(layoutParams);

        final TextView tvName = holder.getView(R.id.vip_pay_item_name);
        final TextView tvPrice = holder.getView(R.id.vip_pay_item_price);
        final TextView tvOldPriceTag = holder.getView(R.id.vip_pay_item_oldprice_fuhao);
        final TextView tvOldPrice = holder.getView(R.id.vip_pay_item_oldprice);
        final TextView tvSavePrice = holder.getView(R.id.vip_pay_item_saveprice);
        final LinearLayout llVipPay = holder.getView(R.id.ll_vip_pay);
        final ImageView imgFirst = holder.getView(R.id.vip_baoyue_first_iv);
        final ImageView ivExplain = holder.getView(R.id.vip_recharge_item_explain_iv);
        final RelativeLayout priceContainer = holder.getView(R.id.item_price_plan_ll);
        final TextView vipType = holder.getView(R.id.item_price_plan_tv);

        // A null or empty sub_text hides the whole tag container.
        if (TextUtils.isEmpty(bean.sub_text)) {
            priceContainer.setVisibility(View.GONE);
        } else {
            vipType.setText(bean.sub_text);
            priceContainer.setVisibility(View.VISIBLE);
        }

        // Flags are cleared first because a recycled view may still carry the strike-through from
        // an earlier bind. original_line "0" leaves the old price unstruck, and any other value
        // strikes it through. original_line must be non-null.
        tvOldPrice.getPaint().setFlags(0);
        Logger.log("ssss", bean.original_line);
        if (bean.original_line.equals("0")) {
            tvOldPrice.getPaint().setAntiAlias(false);
        } else {
            tvOldPrice.getPaint().setAntiAlias(true);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // An empty original_view hides the old price with INVISIBLE, which keeps its space. The
        // tag view beside it is hidden on every bind.
        tvOldPrice.setVisibility(TextUtils.isEmpty(bean.original_view) ? View.INVISIBLE : View.VISIBLE);
        tvOldPriceTag.setVisibility(View.INVISIBLE);
        tvOldPrice.setText(bean.original_view);
        tvName.setText(bean.title);
        tvPrice.setText(bean.market_price);
        tvSavePrice.setVisibility(TextUtils.isEmpty(bean.button_text) ? View.INVISIBLE : View.VISIBLE);
        tvSavePrice.setText(bean.button_text);

        // vip_type "1" and "4" keep market_price. "6" shows first_buy_price while buyType is 0 and
        // market_price otherwise. Other values also keep market_price from the line above.
        // vip_type must be non-null.
        if (bean.vip_type.equals("4") || bean.vip_type.equals("1")) {
            // 价格保持市场价
        } else if (bean.vip_type.equals("6")) {
            tvPrice.setText(buyType == 0? bean.first_buy_price : bean.market_price);
        }

        // The background is set on every bind so recycled cards do not keep another plan's
        // highlight. The adapter only reads isChecked and never changes it.
        if (bean.isChecked) {
            llVipPay.setBackground(mContext.getResources().getDrawable(R.drawable.vip_checked_item_bg));
        } else {
            llVipPay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_white_5dp));
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipRechargeClickListener.onPriceItemClick(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Null until setOnVipRechargeClickListener runs; card clicks call it directly.
     */
    public VipRechargeAdapter.VipPriceClickListener vipRechargeClickListener;
    public interface VipPriceClickListener{
        void onPriceItemClick(int position);

    }
    public void setOnVipRechargeClickListener(VipPriceClickListener listener){
        this.vipRechargeClickListener = listener;
    }
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
    public void setBuyType(int type) {
        this.buyType = type;
    }
}
