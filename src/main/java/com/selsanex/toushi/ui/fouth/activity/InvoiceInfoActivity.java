/*
 * Shows one order's invoice. It sends the order_id extra with auth headers to the invoice endpoint
 * when initListeners runs, and fills the screen from the first parsed InvoiceInfoBean's invoice.
 * The loaded invoiceBean is shared state: showInvoiceInfo renders it, and openMakeInvoice passes
 * it to MakeInvoiceActivity so the invoice can be requested again. A result code of 106 from that
 * screen closes this one, and toLoginSuccess reloads the details after the user logs in.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.InvoiceInfoBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 发票详情
 */
public class InvoiceInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.iv_invoice)
    ImageView iv_invoice;
    @BindView(R.id.invoice_commit)
    TextView invoice_commit;
    @BindView(R.id.invoice_tv_money)
    TextView invoice_tv_money;
    @BindView(R.id.invoice_tv_rise)
    TextView invoice_tv_rise;
    @BindView(R.id.invoice_tv_duty_paragraph)
    TextView invoice_tv_duty_paragraph;
    @BindView(R.id.invoice_tv_time)
    TextView invoice_tv_time;
    @BindView(R.id.dialog_invoice_tv_name)
    TextView dialog_invoice_tv_name;
    @BindView(R.id.dialog_invoice_tv_phone)
    TextView dialog_invoice_tv_phone;
    @BindView(R.id.invoice_tv_address)
    TextView invoice_tv_address;
    @BindView(R.id.invoice_tv_state)
    TextView invoice_tv_state;
    @BindView(R.id.dialog_invoice_ll_order_num)
    LinearLayout dialog_invoice_ll_order_num;
    @BindView(R.id.invoice_tv_order_num)
    TextView invoice_tv_order_num;
    @BindView(R.id.dialog_invoice_ll_reason)
    LinearLayout dialog_invoice_ll_reason;
    @BindView(R.id.invoice_tv_reason)
    TextView invoice_tv_reason;
    @BindView(R.id.invoice_restart_make)
    TextView invoice_restart_make;
    @BindView(R.id.invoice_bad)
    TextView invoice_bad;
    @BindView(R.id.invoice_ll_name)
    LinearLayout invoice_ll_name;
    @BindView(R.id.invoice_ll_phone)
    LinearLayout invoice_ll_phone;
    @BindView(R.id.invoice_ll_address)
    LinearLayout invoice_ll_address;

    private String orderId;
    /**
     * Null until a load succeeds; openMakeInvoice checks for null, while showInvoiceInfo assumes
     * it is set.
     */
    private InvoiceInfoBean.InvoiceBean invoiceBean;

    @Override
    public void initView() {
        head_title.setText("发票详情");
    }

    /**
     * 获取发票详情
     */
    private void loadInvoiceInfo() {
        // A missing order_id extra sends a null value for this key.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // Each shown outcome dismisses this indicator: success, login required, and network error.
        showLoading("...");
        NetworkManager.addRequest(new StringParamRequest("https://www.invest-app.example/api/portal/invoice/orderinvoice", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "获取发票详情", 2, activity) {
                    @Override
                    public void onSuccess(String response) {
                        InvoiceInfoActivity.this.dismissLoading();
                        // Only a response with a data object is parsed, and only the first element
                        // of the parsed list is used. Otherwise the screen keeps its layout
                        // defaults.
                        if (JsonResponse.hasDataObject(response)) {
                            InvoiceInfoBean invoiceInfoBean = (InvoiceInfoBean) ResponseParser.parseDataList(response, InvoiceInfoBean.class).get(0);
                            invoiceBean = invoiceInfoBean.invoice;
                            showInvoiceInfo();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String msg) {
                        InvoiceInfoActivity.this.dismissLoading();
                        // After the base login handling, handleErrorCode gets the same message and
                        // the same code 2 that the handler was built with.
                        super.handleLoginRequired(msg);
                        InvoiceInfoActivity.this.handleErrorCode(msg, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));

    }

    private void openMakeInvoice() {
        // A logged-out user is sent to login instead; toLoginSuccess then reloads the details
        // rather than opening the form.
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        // Clicks before the details have loaded do nothing.
        if (invoiceBean != null) {
            // Request code 101 links the result back to onActivityResult; the money is sent both
            // inside the bean and as its own extra.
            startActivityForResult(new Intent(activity, MakeInvoiceActivity.class)
                    .putExtra("invoiceInfoBean", invoiceBean)
                    .putExtra("money", invoiceBean.money), 101);
        }
    }

    private void showInvoiceInfo() {
        //开票金额
        invoice_tv_money.setText(invoiceBean.money);
        //抬头
        invoice_tv_rise.setText(invoiceBean.title);
        //税号
        invoice_tv_duty_paragraph.setText(invoiceBean.tax_number);
        //发票申请时间
        invoice_tv_time.setText(invoiceBean.create_time);
        //寄送地址
        if (TextUtils.isEmpty(invoiceBean.name)) {
            invoice_ll_name.setVisibility(View.GONE);
        } else {
            dialog_invoice_tv_name.setText(invoiceBean.name);
        }
        if (TextUtils.isEmpty(invoiceBean.phone)) {
            invoice_ll_phone.setVisibility(View.GONE);
        } else {
            dialog_invoice_tv_phone.setText(invoiceBean.phone);
        }
        if (TextUtils.isEmpty(invoiceBean.province)) {
            invoice_ll_address.setVisibility(View.GONE);
        } else {
            // The parts are joined with no separators, so province "A", city "B", area "C" and
            // address "D" display as "ABCD".
            invoice_tv_address.setText(invoiceBean.province + invoiceBean.city + invoiceBean.area + invoiceBean.address);
        }
        // Status picks which rows appear, and any status other than 1, 2 or 3 leaves the state
        // text and rows as the layout set them.
        if (invoiceBean.status == 1) {//待开票
            invoice_tv_state.setText("待开票");
            dialog_invoice_ll_order_num.setVisibility(View.GONE);
            dialog_invoice_ll_reason.setVisibility(View.GONE);
        } else if (invoiceBean.status == 2) {//已开票
            invoice_tv_state.setText("已开票");
            invoice_bad.setVisibility(View.GONE);
            dialog_invoice_ll_order_num.setVisibility(View.VISIBLE);
            invoice_tv_order_num.setText(invoiceBean.express_no);
            dialog_invoice_ll_reason.setVisibility(View.GONE);
            invoice_bad.setVisibility(View.GONE);
        } else if (invoiceBean.status == 3) {//开票失败
            invoice_tv_state.setText("开票失败");
            invoice_bad.setVisibility(View.GONE);
            dialog_invoice_ll_order_num.setVisibility(View.GONE);
            dialog_invoice_ll_reason.setVisibility(View.VISIBLE);
            invoice_restart_make.setVisibility(View.VISIBLE);
            invoice_tv_order_num.setText(invoiceBean.express_no);
            invoice_tv_reason.setText(invoiceBean.remark);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 106 for request 101 closes this screen. Any other result, including a
        // cancel, keeps the current details without a reload.
        if (requestCode == 101 && resultCode == 106) {
            finish();
        }
    }

    @Override
    @OnClick({R.id.back_iv, R.id.invoice_restart_make, R.id.invoice_bad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.invoice_restart_make:
            // Both buttons fall through to the same action.
            case R.id.invoice_bad:
                openMakeInvoice();
                break;
        }
      }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_invoice_info);
    }

    @Override
    public void initListeners() {
        // Loading starts here, so it runs once per creation and again only through toLoginSuccess.
        loadInvoiceInfo();
    }

    @Override
    public void handleIntent(Intent intent) {
        orderId = intent.getStringExtra("order_id");
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        loadInvoiceInfo();
    }
}
