/*
 * Shows the shipping form for an exchanged item and submits it to the server. handleIntent stores
 * the exchange bean, and initView relies on it to decide whether the form can be unlocked. The
 * form stays disabled until the open button is tapped. The region field opens a bottom address
 * dialog; its callbacks save the chosen codes and positions through SpUtils and resolve the codes
 * to names with the helper built in initListeners. submitAddress validates the form, posts the
 * item id, recipient and those resolved names, and on success broadcasts the remaining points
 * total over EventBus.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import app.event.bus.EventBus;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ExChangeInfoBean;
import com.selsanex.toushi.modle.IntegralChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.PhoneUtils;

import java.util.Map;

//商品状态

public class GoodsStatusActivity extends BaseActivity implements View.OnClickListener, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.tv_open_invoice)
    TextView tv_open_invoice;
    @BindView(R.id.goods_tv_time)
    TextView goods_tv_time;
    @BindView(R.id.goods_tv_name)
    EditText goods_tv_name;
    @BindView(R.id.goods_tv_phone)
    EditText goods_tv_phone;
    @BindView(R.id.goodstv_address)
    EditText goodstv_address;
    @BindView(R.id.goodstv_region)
    TextView goodstv_region;
    @BindView(R.id.goods_tv_submit)
    TextView goods_tv_submit;
    @BindView(R.id.goods_tv_state)
    TextView goods_tv_state;
    @BindView(R.id.goods_tv_order_num)
    TextView goods_tv_order_num;
    @BindView(R.id.goods_tv_reason)
    TextView goods_tv_reason;
    @BindView(R.id.goods_ll_order_num)
    LinearLayout goods_ll_order_num;
    @BindView(R.id.goods_ll_reason)
    LinearLayout goods_ll_reason;
    @BindView(R.id.goods_ll_invoice)
    LinearLayout goods_ll_invoice;

    /**
     * Created on the first region tap and reused after that, so a reopened dialog keeps its state
     * and listeners.
     */
    private BottomDialog addressDialog;
    /**
     * Resolves region codes to display names in applyRegionNames; it is set in initListeners,
     * which must run before any address is selected.
     */
    private com.smarttop.library.db.manager.AddressDictManager regionHelper;
    /**
     * These positions are passed with the codes to setDisplaySelectorArea when the dialog is first
     * built, to preselect a region.
     */
    private int provincePosition;
    private int cityPosition;
    private int countyPosition;
    private int streetPosition;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String streetCode;

    /**
     * Resolved names that submitAddress sends as the province, city and area params; each stays ""
     * until applyRegionNames runs.
     */
    private String province = "";
    private String city = "";
    private String county = "";
    private String street = "";
    /**
     * The exchanged item, from ConfirmExchangeActivity's "change_bean" extra.
     */
    private ExChangeInfoBean exchangeInfo;

    @Override
    public void handleIntent(Intent intent) {
        // Null when no "change_bean" extra was passed; initView then hides the open button, so the
        // form can't be unlocked.
        exchangeInfo = (ExChangeInfoBean) intent.getSerializableExtra("change_bean");
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_goods_status);
    }


    @Override
    public void initListeners() {
        // The selector is built only to get its dictionary manager; the selector itself is not
        // kept.
        AddressSelector addressSelector = new AddressSelector(this);
        regionHelper = addressSelector.getAddressDictManager();
    }

    @Override
    public void initView() {
        head_title.setText("商品状态");
        // Opened from a record row there is no item to exchange, so the form stays read-only.
        tv_open_invoice.setVisibility(exchangeInfo != null ? View.VISIBLE : View.GONE);
        // All four inputs start disabled; only the open button in onClick enables them.
        setFormEnabled(false);
    }

    /**
     * Dismisses the address dialog if it has been created; it is a no-op before the first region
     * tap.
     */
    public void e() {
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }

    /**
     * Each level may be null, and a null level becomes "" both in its code and in its name.
     */
    @Override
    public void onAddressSelected(com.smarttop.library.bean.Province province, com.smarttop.library.bean.City city, com.smarttop.library.bean.County county, com.smarttop.library.bean.Street street) {
        this.provinceCode = province != null ? province.code : "";
        this.cityCode = city != null ? city.code : "";
        this.countyCode = county != null ? county.code : "";
        // The street level is always cleared here, so a street picked in the dialog is dropped and
        // applyRegionNames takes its no-street branch.
        this.streetCode = "";

        // Names are joined with no separator, e.g. province "A", city "B", county null gives "AB".
        String fullText = (province != null ? province.name : "")
                + (city != null ? city.name : "")
                + (county != null ? county.name : "");
        goodstv_region.setText(fullText);

        if (addressDialog != null) {
            addressDialog.dismiss();
        }

        // The codes are saved so they outlast this screen; the street code is always stored empty.
        SpUtils.putData(activity, "provinceCode", provinceCode);
        SpUtils.putData(activity, "cityCode", cityCode);
        SpUtils.putData(activity, "countyCode", countyCode);
        SpUtils.putData(activity, "streetCode", "");
        // Runs last, so the region text set above is replaced by the names resolved from the
        // codes.
        applyRegionNames();
    }

    @Override
    public void dialogclose() {
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }

    /**
     * The dialog reports the four picked indices in province, city, county, street order, and each
     * is saved under its own key.
     */
    @Override
    public void selectorAreaPosition(int i, int i1, int i2, int i3) {
        SpUtils.putData(activity, "provincePosition", i);
        SpUtils.putData(activity, "cityPosition", i1);
        SpUtils.putData(activity, "countyPosition", i2);
        SpUtils.putData(activity, "streetPosition", i3);
    }


    /**
     * One handler serves the four bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.back_iv, R.id.tv_open_invoice,R.id.goodstv_region,R.id.goods_tv_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_open_invoice:
                // Unlocks the form and shows the submit button; submitAddress hides both again.
                setFormEnabled(true);
                goods_tv_submit.setVisibility(View.VISIBLE);
                break;
            case R.id.goods_tv_submit:
                submitAddress();
                break;
            case R.id.goodstv_region:
                if (addressDialog != null) {
                    addressDialog.show();
                } else {
                    addressDialog = new BottomDialog(this);
                    addressDialog.setOnAddressSelectedListener(this);
                    addressDialog.setDialogDismisListener(this);
                    addressDialog.setTextSize(14.0F);
                    addressDialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);
                    addressDialog.setTextSelectedColor(android.R.color.holo_orange_light);
                    addressDialog.setTextUnSelectedColor(android.R.color.holo_blue_light);
                    // Codes and positions are applied only when the dialog is first created, so
                    // later changes to these fields don't reach an existing dialog.
                    addressDialog.setDisplaySelectorArea(this.provinceCode, this.provincePosition, this.cityCode, this.cityPosition, this.countyCode, this.countyPosition, this.streetCode, this.streetPosition);
                    addressDialog.setSelectorAreaPositionListener(this);
                    addressDialog.show();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order; the first failing check shows its toast and returns before any
     * request is sent.
     */
    private void submitAddress() {
        if (TextUtils.isEmpty(ToastUtils.getText(goods_tv_name))) {
            ToastUtils.showToast(activity, "请填写收货人名称", true);
            return;
        }
        if (TextUtils.isEmpty(ToastUtils.getText(goods_tv_phone))) {
            ToastUtils.showToast(activity, "请填写收货人手机号", true);
            return;
        }
        // The phone is checked as non-empty first, then against PhoneUtils' format rule.
        if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(goods_tv_phone))) {
            ToastUtils.showToast(activity, "请输入正确的手机号", true);
            return;
        }
        // The region check looks at the displayed text, which is filled only after a selection in
        // the dialog.
        if (TextUtils.isEmpty(ToastUtils.getText(goodstv_region))) {
            ToastUtils.showToast(activity, "请选择收货地址", true);
            return;
        }
        if (TextUtils.isEmpty(ToastUtils.getText(goodstv_address))) {
            ToastUtils.showToast(activity, "请填写详细地址", true);
            return;
        }
        // The form is locked and the button hidden before the request, so another submit can't
        // start while it is in flight.
        setFormEnabled(false);
        goods_tv_submit.setVisibility(View.GONE);
        // The server records the exchange of the item, to be shipped to the validated form's address.
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("goods_id", exchangeInfo.id);
        params.put("name", ToastUtils.getText(goods_tv_name));
        params.put("phone", ToastUtils.getText(goods_tv_phone));
        // These come from the resolved name fields, not from the region text, which can show the
        // same names.
        params.put("province", province);
        params.put("city", city);
        params.put("area", county);
        params.put("address", ToastUtils.getText(goodstv_address));
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.shop.example/api/portal/integral/exchange_goods", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "商品状态修改提交地址", 3, activity) {
                    @Override
                    public void onSuccess(String response) {
                        GoodsStatusActivity.this.dismissLoading();
                        // The points shop shows the total left.
                        EventBus.getDefault().post(new IntegralChangeModel(JSON.parseObject(response).getJSONObject("data").getString("total_integral")));
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        // The loading view is dismissed before the base handling runs, and then
                        // the response goes to handleErrorCode with code 2.
                        GoodsStatusActivity.this.dismissLoading();
                        super.handleLoginRequired(response);
                        GoodsStatusActivity.this.handleErrorCode(response, 2);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures only show a toast.
                        dismissLoading();
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
    }

    // Resolves the selected region codes to names, shows them and stores them
    private void applyRegionNames() {
        province = regionHelper.getProvince(provinceCode);
        city = regionHelper.getCity(cityCode);
        county = regionHelper.getCounty(countyCode);

        // A non-empty street code adds the street name to the text and saves it; otherwise the
        // saved street is reset to "".
        if (!TextUtils.isEmpty(streetCode)) {
            street = regionHelper.getStreet(streetCode);
            SpUtils.putData(activity, "street", street);
            goodstv_region.setText(province + city + county + street);
        } else {
            goodstv_region.setText(province + city + county);
            SpUtils.putData(activity, "street", "");
        }


        // The three names are saved after the text update in both branches.
        SpUtils.putData(activity, "province", province);
        SpUtils.putData(activity, "city", city);
        SpUtils.putData(activity, "county", county);
    }

    /**
     * The region field is a TextView, so disabling it also blocks taps that would open the address
     * dialog.
     */
    private void setFormEnabled(boolean enabled) {
        goods_tv_name.setEnabled(enabled);
        goods_tv_phone.setEnabled(enabled);
        goodstv_address.setEnabled(enabled);
        goodstv_region.setEnabled(enabled);
    }
}
