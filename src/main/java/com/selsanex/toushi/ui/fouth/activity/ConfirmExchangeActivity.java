/*
 * Shows an order confirmation screen for the exchange item passed in the launching Intent as a
 * serializable bean, and lets the user pick points or money as the payment mode. initFragment sets
 * the layout and initView sets the title and registers this activity for Alipay results. initData
 * then reads the bean through handleIntent and fills the item, price and mode labels. The two
 * radio buttons are kept mutually exclusive by onCheckedChanged, which rewrites the payment type,
 * amount, unit and total from the bean. Tapping the address field opens the address manager with
 * request code 100, and onActivityResult copies its four returned fields back.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ExChangeInfoBean;
import com.selsanex.toushi.dialog.PayVipDialog;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.pay.AliPayHelper;
import com.selsanex.toushi.wxapi.WxPayApi;

/**
 * 确认订单页面
 */
public class ConfirmExchangeActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, WxPayApi.WxPayResultListener, AliPayHelper.AliPayResultListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.exchange_right_now)
    TextView exchange_right_now;

    @BindView(R.id.exchange_info_name)
    TextView exchange_info_name;

    @BindView(R.id.exchange_price)
    TextView exchange_price;
    @BindView(R.id.exchange_info_iv)
    ImageView exchange_info_iv;

    @BindView(R.id.tv_pay_tyep)
    TextView tv_pay_tyep;
    @BindView(R.id.exchange_pay_price)
    TextView exchange_pay_price;
    @BindView(R.id.exchange_pay_company)
    TextView exchange_pay_company;
    @BindView(R.id.exchange_integral)
    TextView exchange_integral;
    @BindView(R.id.exchange_integral_company)
    TextView exchange_integral_company;
    @BindView(R.id.confirm_radio_integral)
    RadioButton confirm_radio_integral;
    @BindView(R.id.confirm_radio_pay_money)
    RadioButton confirm_radio_pay_money;
    @BindView(R.id.confirm_tv_integral)
    TextView confirm_tv_integral;
    @BindView(R.id.confirm_tv_pay_money)
    TextView confirm_tv_pay_money;
    @BindView(R.id.confirm_tv_pay_total_money)
    TextView confirm_tv_pay_total_money;
    @BindView(R.id.exchange_company)
    TextView exchange_company;
    @BindView(R.id.update_address)
    TextView update_address;
    @BindView(R.id.address_et_name)
    TextView address_et_name;
    @BindView(R.id.address_et_phone)
    TextView address_et_phone;
    @BindView(R.id.address_et_region)
    TextView address_et_region;
    @BindView(R.id.address_et_address)
    TextView address_et_address;

    /**
     * Set by handleIntent from the "change_bean" extra and null when that extra is absent;
     * onCheckedChanged reads it without a null check, so it must be set before either radio button
     * becomes checked.
     */
    private ExChangeInfoBean exchangeInfo;
    protected WxPayApi wxPayApi;// 微信支付API
    protected AliPayHelper aliPayHelper;
    private PayVipDialog payDialog;
    private String orderTime;
    public int payMode;
    private String payType;
    private String orderNo;

    @Override
    public void initView() {
        head_title.setText("\u786e\u8ba4\u8ba2\u5355");
        // The helper is built with this activity's context and this activity as its result
        // listener, so Alipay outcomes arrive in onAliPaySuccess, onAliPayFailed and
        // onAliPayCancel.
        aliPayHelper = new AliPayHelper(activity);
        aliPayHelper.setOnAliPayV2ResultListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result changes the shown address only when it answers the request started from
        // update_address (code 100), carries result code 101 and has data; a cancelled or
        // different result leaves the four fields as they were.
        if (requestCode == 100
                && resultCode == 101
                && data != null) {
            address_et_name.setText(data.getStringExtra("name"));
            address_et_phone.setText(data.getStringExtra("phone"));
            address_et_region.setText(data.getStringExtra("region"));
            address_et_address.setText(data.getStringExtra("address"));
        }
    }

    /**
     * 支付方式的选择
     */
    @OnCheckedChanged({R.id.confirm_radio_integral, R.id.confirm_radio_pay_money})
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the button that became checked is handled; the setChecked(false) on the other
        // button below raises a second callback with isChecked false, which returns here, so each
        // switch is processed once.
        if (!isChecked) return;
        switch (compoundButton.getId()) {
            case R.id.confirm_radio_integral:
                // Exclusion is kept by hand: each branch checks its own button and unchecks the
                // other, so exactly one mode stays selected.
                confirm_radio_integral.setChecked(true);
                confirm_radio_pay_money.setChecked(false);
                tv_pay_tyep.setText("\u6d88\u8017\u79ef\u5206\uff1a");
                // Example: with integral "500" and price "20", points mode shows 500 and a total
                // of "500" plus the points unit, while money mode shows 20 and "20" plus the money
                // unit; the bean's strings are shown unchanged.
                exchange_pay_price.setText(exchangeInfo.integral);
                exchange_pay_company.setText("\u79ef\u5206");
                confirm_tv_pay_total_money.setText(exchangeInfo.integral + "\u79ef\u5206");
                break;
            case R.id.confirm_radio_pay_money:
                confirm_radio_pay_money.setChecked(true);
                confirm_radio_integral.setChecked(false);
                tv_pay_tyep.setText("\u652f\u4ed8\u91d1\u989d\uff1a");
                exchange_pay_price.setText(exchangeInfo.price);
                exchange_pay_company.setText("\u5143");
                confirm_tv_pay_total_money.setText(exchangeInfo.price + "\u5143");
                break;
        }
    }

    @OnClick({R.id.back_iv, R.id.exchange_right_now, R.id.update_address})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.exchange_right_now:
                // The same bean is handed on under the same extra key it arrived with.
                startActivity(new Intent(activity, GoodsStatusActivity.class).putExtra("change_bean", exchangeInfo));
                break;
            case R.id.update_address:
                // Request code 100 is the value onActivityResult checks for before it copies the
                // returned address.
                startActivityForResult(new Intent(activity, ManageAddressActivity.class).putExtra("type", "1"), 100);
                break;
        }
    }

    @Override
    public void onWxPaySuccess() {

    }

    @Override
    public void onWxPayFailed() {

    }

    @Override
    public void onWxPayCancel() {

    }

    @Override
    public void initFragment(Bundle bundle) {
        setContentLayout(R.layout.activity_confirm_exchange);
    }

    @Override
    public void initData() {
        super.initData();
        // AfActivity.onCreate calls initData before handleIntent, and the bean is read below.
        handleIntent(getIntent());
        // Checking the points option runs onCheckedChanged, which fills the payment labels from
        // exchangeInfo's integral: the points shop's goods are exchanged for points.
        confirm_radio_integral.setChecked(true);
        // The item labels are filled only when the bean arrived; without it they keep their layout
        // defaults.
        if (exchangeInfo != null) {
            exchange_info_name.setText(exchangeInfo.title);
            exchange_price.setText(exchangeInfo.price);
            exchange_company.setText("\u5143/");
            exchange_integral.setText(exchangeInfo.integral);
            exchange_integral_company.setText("\u79ef\u5206");
            //设置积分左侧的图标
            Drawable drawableImage = getResources().getDrawable(R.drawable.exchange_integral_no_enough);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size first.
            drawableImage.setBounds(0, 0, drawableImage.getIntrinsicWidth(), drawableImage.getIntrinsicHeight());
            confirm_radio_integral.setCompoundDrawables(drawableImage, null, null, null);
            // Text colours follow the night-mode preference: white at night, the lighter grey
            // otherwise.
            if (UserPrefs.isNightMode()) {
                confirm_radio_integral.setTextColor(getResources().getColor(R.color.colorWhite));
                confirm_tv_integral.setTextColor(getResources().getColor(R.color.colorWhite));
            } else {
                confirm_radio_integral.setTextColor(getResources().getColor(R.color.colorTextLighterGray));
                confirm_tv_integral.setTextColor(getResources().getColor(R.color.colorTextLighterGray));
            }
            confirm_tv_integral.setText("\u79ef\u5206\u4e0d\u8db3");
            // No payment in money is made here, so points stay the only selectable mode.
            confirm_radio_pay_money.setEnabled(false);
            // This replaces the text set just above, so the label ends up showing the item's
            // points followed by the points unit.
            confirm_tv_integral.setText(exchangeInfo.integral + "\u79ef\u5206");
            // The price is shown with a currency sign before it and the money unit after it.
            confirm_tv_pay_money.setText("\u00A5" + exchangeInfo.price + "\u5143");
        }
        // The dialog callback expects obj[0] to be an Integer and obj[1] a String; a payload of
        // another shape throws ClassCastException on unpacking.
        payDialog = new PayVipDialog(activity, (result, obj) -> {
            int mode = (int) obj[0];
            String code = (String) obj[1];
        });
    }

    @Override
    public void handleIntent(Intent intent) {
        // getSerializableExtra returns null when the key is absent, and the cast throws
        // ClassCastException if a different type is stored under it.
        exchangeInfo = (ExChangeInfoBean) intent.getSerializableExtra("change_bean");
    }

    @Override
    public void onAliPaySuccess() {

    }

    @Override
    public void onAliPayFailed() {

    }

    @Override
    public void onAliPayCancel() {

    }
}
