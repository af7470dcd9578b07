/*
 * Shows a centred, full-width dialog with the fixed coupon usage rules and closes it when the
 * acknowledge text is tapped. VipCouponDialog creates one instance and shows it from its rules
 * link.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.R;

public class VipCouponNeedKnowDialog extends BaseDialog implements View.OnClickListener {

    TextView tvKnow;
    TextView tvContent;

    public VipCouponNeedKnowDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog createDialog(Context context) {


        View view= View.inflate(context,R.layout.dialog_vip_coupon_need_know,null);
        tvKnow=view.findViewById(R.id.dialog_group_buy_know);
        tvContent=view.findViewById(R.id.dialog_vip_cpuon_needknow_tv);

        // Six numbered rules, separated by newline characters, replace whatever text the layout
        // holds.
        tvContent.setText("用户可以在购买VIP等服务时，选择使用优惠券，优惠券使用注意事项：\n" +
                "1. 优惠券不可叠加使用\n" +
                "2. 优惠券不可兑换现金\n" +
                "3. 优惠券仅对指定产品可用\n" +
                "4. 优惠券使用后无法撤销\n" +
                "5. 发生退款时，按实际支付金额退款，优惠券不计算在内\n" +
                "6. 发票的金额为实际支付的金额,优惠券不计算在内。");

        tvKnow.setOnClickListener(this);

        return createMatchWidthDialog(view,context, Gravity.CENTER, android.R.style.Animation_InputMethod);
    }

    /**
     * The acknowledge text reaches this both through the listener set in createDialog and through
     * the binding class; either way it just dismisses.
     */
    @OnClick({R.id.dialog_group_buy_know})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_group_buy_know:
                dismissDialog();
                break;
        }
    }
}
