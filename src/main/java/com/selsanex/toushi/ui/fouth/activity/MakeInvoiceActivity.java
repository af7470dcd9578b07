/*
 * Runs the invoice request form for an order. It either edits an invoice passed in the intent or
 * creates a new one, prefilled from the user's saved invoice details fetched from the server. The
 * user picks company or personal type, a region from a bottom address dialog, and extra bank and
 * contact details on a separate screen. The prefill code writes those extra details, the region
 * codes and the region names to SpUtils, and the commit callback reads the extra details back from
 * there. Submitting validates the form and hands a summary to the confirm dialog. The dialog's
 * callback builds an InvoiceCommitModel and does one of three things: posts it on EventBus in
 * dialog mode, sends an update in edit mode, or sends an add request.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.InvoiceInfoBean;
import com.selsanex.toushi.dialog.InvoiceDialog;
import com.selsanex.toushi.dialog.InvoiceNoticeDialog;
import com.selsanex.toushi.modle.BillInvoiceModel;
import com.selsanex.toushi.modle.InvoiceCommitModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.MakeInvoiceSuccessActivity;
import com.selsanex.toushi.utils.ResponseParser;

import app.event.bus.EventBus;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeInvoiceActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener{
    /**
     * Region codes from the last selector pick. applyRegion resolves them to names, and
     * onAddressSelected saves them to SpUtils.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String streetCode;

    /**
     * When not null, the screen is in edit mode: the form is prefilled from it and submitting
     * sends an update instead of an add.
     */
    private InvoiceInfoBean.InvoiceBean invoiceBean;
    private InvoiceNoticeDialog shareDialog;
    private InvoiceDialog confirmDialog;
    private BottomDialog addressDialog;
    private com.smarttop.library.db.manager.AddressDictManager addressData;
    /**
     * Non-empty when the screen is launched with a dialog extra. Then submit and back return a
     * model over EventBus instead of calling the server.
     */
    private String fromDialog;
    private String money;
    private String orderSn;
    /**
     * Names sent in the commit model. They are filled from the bean, the server copy or
     * applyRegion, and stay empty until one of those runs.
     */
    private String provinceName = "",cityName = "",areaName = "",streetName = "";
    /**
     * The first record returned by the saved-info fetch, used only to prefill the form.
     */
    private InvoiceCommitModel savedInvoice;

    @BindView(R.id.invocie_et_remarks)
    TextView invocie_et_remarks;
    @BindView(R.id.invoice_et_more_text)
    TextView invoice_et_more_text;
    @BindView(R.id.iv_share)
    TextView iv_share;// 查看发票须知
    @BindView(R.id.invoice_et_duty_paragraph)
    EditText invoice_et_duty_paragraph;//税号
    @BindView(R.id.invoice_et_name)
    EditText invoice_et_name;//收票人姓名
    @BindView(R.id.invoice_et_region)
    TextView invoice_et_region;//收票人地区
    @BindView(R.id.invoice_et_address)
    EditText invoice_et_address;//收票人地址
    @BindView(R.id.invoice_et_rise)
    EditText invoice_et_rise;//发票抬头
    @BindView(R.id.invoice_et_phone)
    EditText invoice_et_phone;//收票人电话
    @BindView(R.id.invoice_tv_total_price)
    TextView invoice_tv_total_price;//合计金额
    @BindView(R.id.invoice_commit)
    TextView invoice_commit;//提交
    @BindView(R.id.invoice_company)
    LinearLayout invoice_company;//单位
    @BindView(R.id.invocie_radio_company)
    RadioButton invocie_radio_company;//单位按钮
    @BindView(R.id.invoice_personself)
    LinearLayout invoice_personself;//个人
    @BindView(R.id.invoice_radio_personself)
    RadioButton invoice_radio_personself;//个人按钮
    @BindView(R.id.invoice_iv_choosemessage_company)
    TextView  invoice_iv_choosemessage_company;//选择更多信息
    @BindView(R.id.invoice_iv_choosemessage_personself)
    TextView  invoice_iv_choosemessage_personself;
    @BindView(R.id.head_title)TextView head_title;
    @BindView(R.id.back_iv)ImageView back_iv;
    /**
     * Set to "1" when the saved-info fetch hits a login requirement; any non-empty value makes
     * toLoginSuccess retry the fetch.
     */
    private String pendingLoginRetry;



    @Override
    public void handleIntent(Intent intent) {
        // All four extras are optional. Without invoiceInfoBean the screen creates a new invoice,
        // and without sn the add request sends a null order id.
        invoiceBean = (InvoiceInfoBean.InvoiceBean) intent
                .getSerializableExtra("invoiceInfoBean");
        orderSn = intent.getStringExtra("sn");
        money = intent.getStringExtra("money");
        fromDialog = intent.getStringExtra("dialog");
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // Only the saved-info fetch is retried after login; the add and update handlers never set
        // the flag, so those requests are not resent.
        if (!TextUtils.isEmpty(pendingLoginRetry)) {
            loadInvoiceInfo();
        }
    }

    private void loadInvoiceInfo() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty parameter map with the auth headers. The error listener does nothing, so
        // after a network failure the form stays as it was.
        NetworkManager.addRequest(new StringParamRequest("https://www.invoice-portal.example/api/portal/invoice/getinvoice", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "获取开票记录信息", 0, activity) {
                    @Override
                    public void onSuccess(String result) {
                        if (JsonResponse.hasDataObject(result)) {
                            // Only the first element of the parsed list is used to fill the form.
                            savedInvoice = ResponseParser.parseDataList(result, InvoiceCommitModel.class).get(0);
                            fillInvoiceFields();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        // Marks the fetch so toLoginSuccess reruns it once login completes.
                        pendingLoginRetry = "1";
                        // The loading indicator is hidden before the base login handling and the
                        // activity's error-code handling run.
                        MakeInvoiceActivity.this.dismissLoading();
                        super.handleLoginRequired(result);
                        MakeInvoiceActivity.this.handleErrorCode(result, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {}
                }));
    }

    @Override
    public void selectorAreaPosition(int arg0, int arg1, int arg2, int arg3) {
        // The selector's four indices are stored under the province, city, county and street
        // position keys.
        SpUtils.put(activity, "provincePosition", arg0);
        SpUtils.put(activity, "cityPosition", arg1);
        SpUtils.put(activity, "countyPosition", arg2);
        SpUtils.put(activity, "streetPosition", arg3);
    }

    @Override
    public void onAddressSelected(com.smarttop.library.bean.Province province, com.smarttop.library.bean.City city, com.smarttop.library.bean.County county, com.smarttop.library.bean.Street street) {
        // Missing levels become empty strings, so a pick that stops at city gives an empty county
        // code and name.
        provinceCode = province == null ? "" : province.code;
        cityCode = city == null ? "" : city.code;
        countyCode = county == null ? "" : county.code;
        // The street is cleared whatever the selector returned, so applyRegion takes its branch
        // without a street.
        streetCode = "";
        String proName = province == null ? "" : province.name;
        String cityName = city == null ? "" : city.name;
        String countyName = county == null ? "" : county.name;
        // Names are joined with no separator, e.g. A + B + C shows "ABC". applyRegion then
        // replaces this label with names looked up by code.
        String totalPrice = proName + cityName + countyName;
        invoice_et_region.setText(totalPrice);
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
        SpUtils.put(activity, "provinceCode", provinceCode);
        SpUtils.put(activity, "cityCode", cityCode);
        SpUtils.put(activity, "countyCode", countyCode);
        SpUtils.put(activity, "streetCode", "");
        applyRegion();
    }

    private void applyRegion() {
        // Maps the stored codes to names through the address dictionary that initView creates, so
        // this must not run before initView. The names feed the commit model and are saved to
        // SpUtils.
        provinceName = addressData.getProvince(provinceCode);
        cityName = addressData.getCity(cityCode);
        areaName = addressData.getCounty(countyCode);
        // A street name is appended and saved only when a street code is set; otherwise the saved
        // street is reset to empty.
        if (!TextUtils.isEmpty(streetCode)) {
            streetName = addressData.getStreet(streetCode);
            SpUtils.put(activity, "street", streetName);
            invoice_et_region.setText(provinceName + cityName + areaName + streetName);
        } else {
            invoice_et_region.setText(provinceName + cityName + areaName);
            SpUtils.put(activity, "street", "");
        }
        SpUtils.put(activity, "province", provinceName);
        SpUtils.put(activity, "city", cityName);
        SpUtils.put(activity, "county", areaName);
    }

    @Override
    public void dialogclose() {
        // The dialog is only dismissed, not nulled, so the next region tap reuses the same
        // instance.
        Dialog dialog = addressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void e() {
        Dialog dialog = addressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void initView() {
        head_title.setText("开具发票");
        invoice_tv_total_price.setText(money);
        invocie_radio_company.setChecked(true);
        // The AddressSelector is built only to get its address dictionary, which applyRegion uses
        // to map codes to names.
        addressData = new AddressSelector(this).getAddressDictManager();
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_make_invoice);
    }

    @Override
    public void initListeners() {
        // Both dialogs are created before the prefill choice below, because the create branch
        // shows the notice dialog straight away.
        shareDialog = new InvoiceNoticeDialog(activity);
        //一进入就填入用户电话号码
        invoice_et_phone.setText((String) SpUtils.get(activity, "user_phone", ""));
        // The confirm dialog's callback does the actual submission. It ignores the arguments it
        // receives and rebuilds the model from the current fields.
        confirmDialog = new InvoiceDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int i, Object... object) {
                // Type is "0" for company and "1" for personal. Bank, account, contact phone and
                // extra address are read from SpUtils under the keys the prefill code writes.
                InvoiceCommitModel model = new InvoiceCommitModel(
                        invocie_radio_company.isChecked() ? "0" : "1",
                        ToastUtils.getText(invoice_et_rise),
                        ToastUtils.getText(invoice_et_duty_paragraph),
                        ToastUtils.getText(invoice_et_name),
                        ToastUtils.getText(invoice_et_phone), provinceName, cityName, areaName, ToastUtils.getText(invoice_et_address),
                        (String) SpUtils.get(activity, "open_bank", ""),
                        (String) SpUtils.get(activity, "bank_code", ""),
                        (String) SpUtils.get(activity, "message_phone", ""),
                        (String) SpUtils.get(activity, "message_area", ""));
                // With a dialog extra, the model goes back over EventBus and nothing is sent.
                // Otherwise an existing bean means update, and no bean means add.
                if (!TextUtils.isEmpty(fromDialog)) {
                    EventBus.getDefault().post(model);
                    finish();
                } else {
                    if (invoiceBean != null) {
                        updateInvoice(model);
                    } else {
                        addInvoice(model);
                    }
                }
            }
        });
        // Prefill from the passed bean. Here type 1 selects personal.
        if (invoiceBean != null) {
            if (invoiceBean.type == 1) {
                invoice_radio_personself.setChecked(true);
            } else {
                invocie_radio_company.setChecked(true);
            }
            invoice_et_rise.setText(invoiceBean.title);
            invoice_et_duty_paragraph.setText(invoiceBean.tax_number);
            invoice_et_name.setText(invoiceBean.name);
            invoice_et_phone.setText(invoiceBean.phone);
            // The names are also copied into the name fields, so a submit that never reopens the
            // selector still sends the bean's region.
            invoice_et_region.setText(invoiceBean.province + invoiceBean.city + invoiceBean.area);
            invoice_et_address.setText(invoiceBean.address);
            provinceName = invoiceBean.province;
            cityName = invoiceBean.city;
            areaName = invoiceBean.area;
            // Extra details are written to SpUtils so the commit callback reads them back when
            // building the model.
            SpUtils.put(activity, "open_bank", invoiceBean.bank);
            SpUtils.put(activity, "bank_code", invoiceBean.card_no);
            SpUtils.put(activity, "message_phone", invoiceBean.tel);
            SpUtils.put(activity, "message_area", invoiceBean.address_more);
            // Counts how many of the four extra details are non-empty. For example, bank and tel
            // set with card and address blank gives 2, shown as "2 of 4 filled".
            List<String> list = new ArrayList<>();
            list.add(invoiceBean.bank);
            list.add(invoiceBean.card_no);
            list.add(invoiceBean.tel);
            list.add(invoiceBean.address_more);
            int coutn = 0;
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i))) {
                    coutn++;
                }
            }
            // At zero, the two summary labels and hint texts keep their layout values.
            if (coutn != 0) {
                invoice_iv_choosemessage_company.setText("共4项已填写" + coutn + "项");
                invoice_iv_choosemessage_personself.setText("共4项已填写" + coutn + "项");
                // Once any extra detail is filled, the two hint texts are blanked to a single
                // space.
                invoice_et_more_text.setText(" ");
                invocie_et_remarks.setText(" ");
            }
        } else {
            // Create mode: the notice dialog is shown first, then the saved details are requested
            // to prefill the form.
            shareDialog.showDialog();
            loadInvoiceInfo();
        }
    }

    private void fillInvoiceFields() {
        // Same prefill as the bean branch in initListeners, but type arrives as a string compared
        // to "1". The phone field is left alone, so it keeps the stored user phone set earlier.
        if (savedInvoice.type.equals("1")) {
            invoice_radio_personself.setChecked(true);
        } else {
            invocie_radio_company.setChecked(true);
        }
        invoice_et_rise.setText(savedInvoice.title);
        invoice_et_duty_paragraph.setText(savedInvoice.tax_number);
        invoice_et_name.setText(savedInvoice.name);
        // Region text and the name fields come from the server copy; the codes are not touched, so
        // applyRegion is not involved.
        invoice_et_region.setText(savedInvoice.province + savedInvoice.city + savedInvoice.area);
        invoice_et_address.setText(savedInvoice.address);
        provinceName = savedInvoice.province;
        cityName = savedInvoice.city;
        areaName = savedInvoice.area;
        SpUtils.put(activity, "open_bank", savedInvoice.bank);
        SpUtils.put(activity, "bank_code", savedInvoice.card_no);
        SpUtils.put(activity, "message_phone", savedInvoice.tel);
        SpUtils.put(activity, "message_area", savedInvoice.address_more);
        List<String> list = new ArrayList<>();
        list.add(savedInvoice.bank);
        list.add(savedInvoice.card_no);
        list.add(savedInvoice.tel);
        list.add(savedInvoice.address_more);
        // Same count as in initListeners, over the server copy's four extra details.
        int coutn = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i))) {
                coutn++;
            }
        }
        if (coutn != 0) {
            invoice_iv_choosemessage_company.setText("共4项已填写" + coutn + "项");
            invoice_iv_choosemessage_personself.setText("共4项已填写" + coutn + "项");
            invoice_et_more_text.setText(" ");
            invocie_et_remarks.setText(" ");
        }
    }

    private void addInvoice(InvoiceCommitModel model) {
        Map<String, String> params = new HashMap<>();
        // The order is keyed by the sn extra, and the whole model is sent as one JSON string under
        // "invoice".
        params.put("order_id", orderSn);
        params.put("invoice", JSON.toJSONString(model));
        // Each handler below dismisses this loading indicator.
        showLoading("...");
        NetworkManager.addRequest(new StringParamRequest("https://www.invoice-portal.example/api/portal/invoice/addinvoice", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "提交发票申请", 3, activity) {
                    @Override
                    public void onSuccess(String result) {
                        MakeInvoiceActivity.this.dismissLoading();
                        // Only a success reply moves on: a BillInvoiceModel event is posted, the
                        // success screen opens with the order id, and this screen closes. Any
                        // other reply just hides the loading indicator.
                        if (JsonResponse.isSuccess(result)) {
                            EventBus.getDefault().post(new BillInvoiceModel());
                            startActivity(new Intent(MakeInvoiceActivity.this.activity, MakeInvoiceSuccessActivity.class)
                                    .putExtra("order_id", orderSn));
                            finish();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        MakeInvoiceActivity.this.dismissLoading();
                        super.handleLoginRequired(result);
                        MakeInvoiceActivity.this.handleErrorCode(result, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }));
    }

    @OnClick({R.id.back_iv, R.id.iv_share, R.id.invoice_commit,  R.id.invoice_et_region,
            R.id.invoice_iv_choosemessage_company, R.id.invoice_iv_choosemessage_personself})
    @Override
    public void onClick(View view) {
        // ButterKnife binds all six ids here; the switch on the view id picks the action.
        switch (view.getId()) {
            case R.id.back_iv:
                // In dialog mode, back posts a default-constructed model, so the caller listening
                // on EventBus still receives a model before this screen closes.
                if (!TextUtils.isEmpty(fromDialog)) {
                    EventBus.getDefault().post(new InvoiceCommitModel());
                }
                finish();
                break;
            case R.id.invoice_iv_choosemessage_company://公司
                /**
                 *这个可以直接进行跳转到其他页面
                 */
                startActivityForResult(new Intent(activity, InvoiceMoreMessageActivity.class), 100);
                break;
            case R.id.invoice_iv_choosemessage_personself://个人

                // Both summary labels open the same more-info screen with request code 100;
                // onActivityResult reads its answer.
                startActivityForResult(new Intent(activity, InvoiceMoreMessageActivity.class), 100);

                break;
            case R.id.iv_share:
                shareDialog.showDialog();
                break;
            case R.id.invoice_commit:
                validateAndSubmit();
                break;
            case R.id.invoice_et_region:
                // The bottom dialog is built on the first tap and reused afterwards.
                if (addressDialog != null) {
                    addressDialog.show();
                } else {
                    addressDialog = new BottomDialog(this);
                    addressDialog.setOnAddressSelectedListener(this);
                    // This activity is the address, close and position listener for the dialog.
                    addressDialog.setDialogDismisListener(this);
                    addressDialog.setTextSize(14.0F);
                    addressDialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);
                    addressDialog.setTextSelectedColor(android.R.color.holo_orange_light);
                    addressDialog.setTextUnSelectedColor(android.R.color.holo_blue_light);
                    addressDialog.setSelectorAreaPositionListener(this);
                    addressDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void validateAndSubmit() {
        // The title is always required and the tax number only for company type. The first missing
        // field gets a toast and nothing else happens.
        if (TextUtils.isEmpty(ToastUtils.getText(invoice_et_rise))) {
            ToastUtils.showToast(activity, "请填写发票抬头", true);
        } else if (invocie_radio_company.isChecked() && TextUtils.isEmpty(ToastUtils.getText(invoice_et_duty_paragraph))) {
            ToastUtils.showToast(activity, "请填写税号", true);
        } else {
            // Personal invoices show an empty tax number in the summary, even though the model
            // built on confirm still reads the tax field.
            confirmDialog.setInvoiceInfo(
                    invocie_radio_company.isChecked() ? "电子发票-企业单位" : "电子发票-个人/非企业单位",
                    ToastUtils.getText(invoice_et_rise),
                    invocie_radio_company.isChecked() ? ToastUtils.getText(invoice_et_duty_paragraph) : "",
                    ToastUtils.getText(invoice_et_name),
                    ToastUtils.getText(invoice_et_phone));
        }
    }

    private void updateInvoice(InvoiceCommitModel model) {
        Map<String, String> params = new HashMap<>();
        // Mirrors addInvoice, but the order id comes from the edited bean instead of the sn extra.
        params.put("order_id", invoiceBean.order_id);
        params.put("invoice", JSON.toJSONString(model));
        showLoading("...");
        NetworkManager.addRequest(new StringParamRequest("https://www.invoice-portal.example/api/portal/invoice/updateinvoice", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "修改提交发票申请", 3, activity) {
                    @Override
                    public void onSuccess(String result) {
                        MakeInvoiceActivity.this.dismissLoading();
                        if (JsonResponse.isSuccess(result)) {
                            EventBus.getDefault().post(new BillInvoiceModel());
                            startActivity(new Intent(MakeInvoiceActivity.this.activity, MakeInvoiceSuccessActivity.class)
                                    .putExtra("order_id", invoiceBean.order_id));
                            // Result code 106 tells the launching screen that the edit was
                            // submitted, set just before finishing.
                            setResult(106);
                            finish();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        MakeInvoiceActivity.this.dismissLoading();
                        super.handleLoginRequired(result);
                        MakeInvoiceActivity.this.handleErrorCode(result, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }));
    }

    @Override
    @OnCheckedChanged({R.id.invocie_radio_company, R.id.invoice_radio_personself})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks are ignored, so only the newly checked button drives the layout. Unchecking the
        // other button below fires this again with false and returns at once.
        if (!isChecked) return;
        switch (buttonView.getId()) {
            case R.id.invocie_radio_company:
                // The buttons are set by hand to keep exactly one of the two checked and to show
                // the matching detail block.
                invocie_radio_company.setChecked(true);
                invoice_radio_personself.setChecked(false);
                invoice_company.setVisibility(View.VISIBLE);//单位
                invoice_personself.setVisibility(View.GONE);//个人
                break;
            case R.id.invoice_radio_personself:
                invoice_radio_personself.setChecked(true);
                invocie_radio_company.setChecked(false);
                invoice_company.setVisibility(View.GONE);//单位
                invoice_personself.setVisibility(View.VISIBLE);//个人
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 answered with result 101 is handled. "size" is the count of filled
        // extra details and defaults to 0 when absent.
        if (requestCode == 100 && resultCode == 101) {
            int awefwa = data.getIntExtra("size", 0);
            invoice_iv_choosemessage_company.setText("共4项已填写" + awefwa + "项");
            invoice_iv_choosemessage_personself.setText("共4项已填写" + awefwa + "项");
            // The hint texts are blanked here even when the returned count is 0, unlike the
            // prefill code.
            invoice_et_more_text.setText(" ");
            invocie_et_remarks.setText(" ");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back mirrors the back icon: in dialog mode it first posts a default model, then
        // finishes and consumes the key. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(fromDialog)) {
                EventBus.getDefault().post(new InvoiceCommitModel());
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
