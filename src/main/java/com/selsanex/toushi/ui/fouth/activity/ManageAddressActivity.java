/*
 * Lets the user enter a delivery address for an order and posts it to the server. On setup it
 * requests the default address to prefill the form and restores region codes saved by an earlier
 * selection. Tapping the region field opens a BottomDialog; its selection callback stores the
 * codes, resolves them to names through the address dictionary and keeps those names in province,
 * city and area, which are the values submitAddress sends. After a successful submit it either
 * shows a confirmation dialog or returns the entered data to the caller, depending on whether the
 * intent carried a type.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.MyAddressBean;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.PhoneUtils;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.Map;

/**
 * The activity itself is registered as the region dialog's selection, close and position listener,
 * besides handling clicks on the bound views.
 */
public class ManageAddressActivity extends BaseActivity implements View.OnClickListener,OnAddressSelectedListener,AddressSelector.OnDialogCloseListener,AddressSelector.onSelectorAreaPositionListener{



    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.address_submit)
    TextView address_submit;
    @BindView(R.id.set_address_later)
    TextView set_address_later;
    @BindView(R.id.address_et_name)
    EditText address_et_name;
    @BindView(R.id.address_et_phone)
    EditText address_et_phone;
    @BindView(R.id.address_et_region)
    TextView address_et_region;
    @BindView(R.id.address_et_address)
    EditText address_et_address;

    /**
     * Created on the first tap on the region field and reused on later taps.
     */
    private BottomDialog addressDialog;

    /**
     * Dictionary taken from the address selector widget; applySavedRegion uses it to turn stored
     * codes back into names.
     */
    private com.smarttop.library.db.manager.AddressDictManager addressPicker;
    /**
     * These names, not the codes, are sent by submitAddress; they start empty and are filled
     * either by loadDefaultAddress or by applySavedRegion.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Codes of the latest region selection, also persisted in SpUtils under the same key names.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;

    private String orderId;

    /**
     * An empty or missing type selects the standalone flow with the set-later link and a
     * confirmation dialog; any other value makes a successful submit return the address to the
     * caller.
     */
    private String addressType;


    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_manage_address);
    }

    @Override
    public void initListeners() {
        // An AddressSelector is built here only to obtain its dictionary manager.
        addressPicker = new AddressSelector(ManageAddressActivity.this).getAddressDictManager();
        // Only starts the request; the form is filled later, when the response arrives.
        loadDefaultAddress();
        // Restores codes saved by onAddressSelected; each is an empty string when nothing was
        // saved.
        provinceCode = (String) SpUtils.getData(activity, "provinceCode", "");
        cityCode = (String) SpUtils.getData(activity, "cityCode", "");
        countyCode = (String) SpUtils.getData(activity, "countyCode", "");
    }

    @Override
    public void handleIntent(Intent intent) {
        addressType = intent.getStringExtra("type");
        orderId = intent.getStringExtra("order_id");
    }

    @Override
    public void initView() {
        head_title.setText("我的收货地址");
        // The set-later link is shown, with underlined text, only when no type was passed;
        // otherwise its visibility is left as the layout sets it.
        if (TextUtils.isEmpty(addressType)){
            set_address_later.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            set_address_later.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.back_iv,R.id.set_address_later,R.id.address_submit,R.id.address_et_region})
    public void onClick(View v){
        switch (v.getId()){
            // Back and set-later both just close the screen without sending anything.
            case R.id.back_iv:
                finish();
            break;
            case R.id.set_address_later:
                finish();
            break;
            case R.id.address_submit:
                submitAddress();
            break;
            case R.id.address_et_region:
                // The region dialog is created on first use and reused afterwards
                if (addressDialog != null) {
                    addressDialog.show();
                } else {
                    addressDialog = new BottomDialog(ManageAddressActivity.this);
                    addressDialog.setOnAddressSelectedListener(this);
                    addressDialog.setDialogDismisListener(this);
                    addressDialog.setTextSize(14.0F);
                    addressDialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);
                    addressDialog.setTextSelectedColor(android.R.color.holo_orange_light);
                    addressDialog.setTextUnSelectedColor(android.R.color.holo_blue_light);
                    // The position callback lets this activity persist the list indices of the
                    // selection.
                    addressDialog.setSelectorAreaPositionListener(ManageAddressActivity.this);
                    addressDialog.show();
                }
            break;
            default:
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a toast, so only one
     * message appears; for example an empty name is reported even when the phone is also invalid.
     */
    private void submitAddress() {
        if (TextUtils.isEmpty(ToastUtils.getText(address_et_name))) {
            ToastUtils.showToast(activity, "请填写收货人名称", true);
            return;
        }
        if (TextUtils.isEmpty(ToastUtils.getText(address_et_phone))) {
            ToastUtils.showToast(activity, "请填写收货人手机号", true);
            return;
        }
        // Runs only after the emptiness check above, so PhoneUtils always receives non-empty text.
        if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(address_et_phone))) {
            ToastUtils.showToast(activity, "请输入正确的手机号", true);
            return;
        }
        // This checks the displayed region text, while the request below sends the separate
        // province, city and area fields.
        if (TextUtils.isEmpty(ToastUtils.getText(address_et_region))) {
            ToastUtils.showToast(activity, "请选择收货地址", true);
            return;
        }
        if (TextUtils.isEmpty(ToastUtils.getText(address_et_address))) {
            ToastUtils.showToast(activity, "请填写详细地址", true);
            return;
        }
        // Starts from the shared position parameters and adds the order id and the address fields
        // on top.
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("order_id", orderId);
        params.put("name", ToastUtils.getText(address_et_name));
        params.put("phone", ToastUtils.getText(address_et_phone));
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", ToastUtils.getText(address_et_address));
        // The loading indicator shown here is dismissed in each of the three response callbacks
        // below.
        showLoading("");
        // The handler receives 2 when no type was passed and 3 otherwise, together with a label
        // for the operation.
        StringParamRequest request = new StringParamRequest("https://www.shop-service.example/api/dec_choose_address", params,
                AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this,
                "地址操作",TextUtils.isEmpty(addressType)?2:3, activity) {

            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // A response that is not a success only dismisses the loading indicator in this
                // method.
                if (JsonResponse.isSuccess(result)) {
                    if (TextUtils.isEmpty(addressType)){
                        // One callback just finishes this screen; the other first opens
                        // BillActivity and then finishes.
                        new HintDialog(activity).showNonCancelable("返回", "查看订单", "", "添加成功！", new ResultCallback(){

                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                startActivity(new Intent(activity,BillActivity.class));
                                finish();
                            }
                        });
                    }else {
                        // Returns the entered values to the calling activity under result code 101
                        // and closes; region here is the displayed text rather than the separate
                        // names.
                        Intent intent = new Intent();
                        intent.putExtra("name",ToastUtils.getText(address_et_name));
                        intent.putExtra("phone",ToastUtils.getText(address_et_phone));
                        intent.putExtra("region",ToastUtils.getText(address_et_region));
                        intent.putExtra("address",ToastUtils.getText(address_et_address));
                        setResult(101,intent);
                        finish();
                    }

                }
            }

            @Override
            public void handleLoginRequired(String result) {
                dismissLoading();
                // After the base class's handling, handleErrorCode is also applied to the same
                // result with 2.
                super.handleLoginRequired(result);
                handleErrorCode(result, 2);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the form keeps its contents, so the user can tap submit
                // again.
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }


    /**
     * Requests the stored default address with only the position parameters and, when the response
     * has a data object, prefills the form from the first parsed entry.
     */
    private void loadDefaultAddress() {
        Map<String, String> params = AppConfig.getPositionParams();
        showLoading("");
        StringParamRequest request = new StringParamRequest("https://www.shop-service.example/api/dec_default_address", params,
                AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this,
                "获取默认收货地址",2, activity) {

            @Override
            public void onSuccess(String result) {
                dismissLoading();
                if (JsonResponse.hasDataObject(result)) {
                    MyAddressBean bean = ResponseParser.parseDataList(result, MyAddressBean.class).get(0);
                    if (bean != null && bean.address != null){
                        address_et_name.setText(bean.address.name);
                        address_et_phone.setText(bean.address.phone);
                        // The region text is the plain concatenation of the three names, and the
                        // names are also copied to the fields so a submit without reselecting
                        // still sends them.
                        address_et_region.setText(bean.address.province+bean.address.city+bean.address.area);
                        province = bean.address.province;
                        city = bean.address.city;
                        area = bean.address.area;
                        address_et_address.setText(bean.address.address);

                    }

                }
            }

            @Override
            public void handleLoginRequired(String result) {
                dismissLoading();
                super.handleLoginRequired(result);
                handleErrorCode(result, 2);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Dismisses the region dialog if one has been created; does the same as dialogclose.
     */
    public void e() {
        if (addressDialog!=null) {
            addressDialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        if (addressDialog!=null) {
            addressDialog.dismiss();
        }
    }

    @Override
    public void onAddressSelected(com.smarttop.library.bean.Province province, com.smarttop.library.bean.City city, com.smarttop.library.bean.County county, com.smarttop.library.bean.Street street) {

            // Each missing level becomes an empty code and name, so a selection of only a province
            // and a city shows just those two names.
            provinceCode = province == null ? "" : province.code;
            cityCode = city == null ? "" : city.code;
            countyCode = county == null ? "" : county.code;
        String provinceName = province == null ? "" : province.name;
        String cityName = city == null ? "" : city.name;
        String countyName = county == null ? "" : county.name;

        // This text is replaced before the method returns, when applySavedRegion sets the names
        // looked up from the dictionary.
        address_et_region.setText(provinceName + cityName + countyName);
        if (addressDialog!=null){
            addressDialog.dismiss();
        }

        // Codes are persisted so initListeners can restore them next time; streetCode is reset to
        // empty because this screen ignores the street level.
        SpUtils.putData(activity, "provinceCode", provinceCode);
        SpUtils.putData(activity, "cityCode", cityCode);
        SpUtils.putData(activity, "countyCode", countyCode);
        SpUtils.putData(activity, "streetCode", "");

        // Must run after the code fields are assigned above, since it looks the names up from
        // them.
        applySavedRegion();
    }

    // Resolves the region names from the selected codes and stores them
    private void applySavedRegion() {

        // Overwrites any names that loadDefaultAddress set with dictionary names for the current
        // codes.
        province = addressPicker.getProvince(provinceCode);
        city = addressPicker.getCity(cityCode);
        area = addressPicker.getCounty(countyCode);
        address_et_region.setText(province + city + area);
            // The area name is stored under the key county.
            SpUtils.putData(activity, "province", province);
            SpUtils.putData(activity, "city", city);
            SpUtils.putData(activity, "county", area);
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition) {
        // Only three of the four positions are persisted; streetPosition is not stored.
        SpUtils.putData(activity, "provincePosition", provincePosition);
        SpUtils.putData(activity, "cityPosition", cityPosition);
        SpUtils.putData(activity, "countyPosition", countyPosition);
    }
}
