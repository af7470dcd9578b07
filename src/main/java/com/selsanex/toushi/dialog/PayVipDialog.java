/*
 * Bottom-sheet checkout for a membership order: shows the price, offers two payment rows and an
 * invoice checkbox, and returns the choice through callbackListener. Checking the box opens
 * MakeInvoiceActivity. The filled invoice comes back as an InvoiceCommitModel to the @Subscribe
 * handler, which stores it as JSON in invoiceJson. A payment tap dispatches event 0 with the pay
 * type, orderId and that JSON. createDialog must run before the show, update and status setters
 * touch the views.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.alibaba.fastjson.JSON;
import com.selsanex.toushi.R;
import com.selsanex.toushi.modle.InvoiceCommitModel;
import com.selsanex.toushi.ui.WebViewActivity;
import com.selsanex.toushi.ui.fouth.activity.MakeInvoiceActivity;

import app.event.bus.Subscribe;

public class PayVipDialog extends BaseDialog {

    private TextView priceTv;
    private String orderId;
    private String money;
    private ImageView closeIv;
    private LinearLayout wxLayout;
    private LinearLayout aliLayout;
    private CheckBox invoiceCheck;

    /**
     * An empty string means no invoice is requested; it is sent unchanged with the payment event.
     */
    private String invoiceJson = "";
    public PayVipDialog(Context context, EventCallback callback) {
        super(context, callback);
    }
    private TextView xieyiTv;
    @Override
    public Dialog createDialog(final Context context) {

        rootView = View.inflate(context, R.layout.dialog_pay_vip,null);
        priceTv = (TextView) rootView.findViewById(R.id.pay_price_tv);
        closeIv = (ImageView)rootView.findViewById(R.id.diss);
        wxLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay_type_wx);
        aliLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay_type_ali);
        xieyiTv = (TextView) rootView.findViewById(R.id.pay_xieyi);
        invoiceCheck =(CheckBox) rootView.findViewById(R.id.invoice_radio);



        closeIv.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        xieyiTv.setOnClickListener(this);
        // Unchecking restores the unselected drawable and drops the invoice. Checking only opens
        // the invoice form with the amount, and the box stays checked until the form's result
        // arrives.
        invoiceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if(!isChecked){
                   Drawable textViewLeftDrawable = context.getResources().getDrawable(R.drawable.invoice_nomarl);
                   // setCompoundDrawables draws nothing without bounds, so they are taken from the
                   // drawable's intrinsic size.
                   textViewLeftDrawable.setBounds(0, 0, textViewLeftDrawable.getIntrinsicWidth(), textViewLeftDrawable.getIntrinsicHeight());
                   invoiceCheck.setCompoundDrawables(textViewLeftDrawable,null,null,null);
                   invoiceJson="";
               }else{
                   context.startActivity(new Intent(context, MakeInvoiceActivity.class).putExtra("dialog","1").putExtra("money",money));
               }
            }
        });
        return createMatchWidthDialog(rootView, context, Gravity.BOTTOM,
                android.R.style.Animation_InputMethod);
    }



    @Subscribe
    public void getMakeInvoiceInfo(InvoiceCommitModel model){
        if(TextUtils.isEmpty(model.address)){
            invoiceCheck.setChecked(false);
            return;
        }
        Drawable textViewLeftDrawable = context.getResources().getDrawable(R.drawable.invoice_selected);
        textViewLeftDrawable.setBounds(0, 0, textViewLeftDrawable.getIntrinsicWidth(), textViewLeftDrawable.getIntrinsicHeight());
        invoiceCheck.setCompoundDrawables(textViewLeftDrawable,null,null,null);
        invoiceJson = JSON.toJSONString(model);
    }

    View rootView;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.ll_pay_type_wx:
                callbackListener.dispatch(0,1,orderId,invoiceJson);
                break;
            case R.id.ll_pay_type_ali:
                callbackListener.dispatch(0,2,orderId,invoiceJson);
                break;
            case R.id.pay_xieyi:
                //会员支付协议pay_xieyi
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type","pay_xieyi"));
                break;

        }
        dismissDialog();
    }
    public View getRootView(){return rootView;}
    /**
     * Shows or hides the first payment row from wxPayStatus, then sets the price with a yuan sign;
     * for example, money "30" displays as ￥30.
     */
    public void showPayInfo(String money, String orderId) {

        if (wxPayStatus.equals("0")) {
            wxLayout.setVisibility(View.GONE);
        } else {
            wxLayout.setVisibility(View.VISIBLE);
        }
        this.money = money;
        priceTv.setText("￥"+money);
        this.orderId = orderId;
        showDialog();
    }

    public void updatePayInfo(String money, String orderId) {

        // Unlike showPayInfo, this only hides the row for status "0" and never shows it again, so
        // a row hidden earlier stays hidden.
        if (wxPayStatus.equals("0")) {
            wxLayout.setVisibility(View.GONE);
        }
        this.money = money;
        priceTv.setText("￥"+money);
        this.orderId = orderId;
        showDialog();
    }
    /**
     * Starts empty, which does not equal "0", so the first payment row stays visible until a
     * status of "0" is set.
     */
    public String wxPayStatus = "";
    public void setWxPayStatus(String wxPayStatus) {
        this.wxPayStatus = wxPayStatus;
        if (wxPayStatus.equals("0")) {
            wxLayout.setVisibility(View.GONE);
        } else {
            wxLayout.setVisibility(View.VISIBLE);
        }
    }

}
