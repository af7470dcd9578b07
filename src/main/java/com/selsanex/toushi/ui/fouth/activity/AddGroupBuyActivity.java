/*
 * Collects a phone number and an optional remark, checks the number locally, then posts it with
 * the order id to the group order add endpoint and closes on success. The base activity's hooks
 * split the work: initFragment sets the layout, handleIntent reads the two extras, and initView
 * fills the tips line from deleteCount and wires the back and commit buttons. Only the commit
 * button reaches the network. The activity keeps no list of its own, so the caller learns of the
 * new sub-account only through the result code.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;
import cn.melvirio.aframework.response.ToastUtils;

/**
 * 添加子账号: adds a phone as a sub-account of the group purchase order given as "id"; the
 * "delete_count" extra is the number of deletions still allowed. Success returns 202 to
 * GroupBuyActivity, which reloads its list.
 */
public class AddGroupBuyActivity extends BaseActivity {
    private String orderId;
    private int deleteCount;
    private EditText phoneEdit;
    private EditText remarkEdit;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_add_group_buy);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        orderId = intent.getStringExtra("id");
        // A missing extra gives 0, so the tips line then reads 剩余0次.
        deleteCount = intent.getIntExtra("delete_count", 0);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title)).setText("添加子账号");
        ((TextView) findViewById(R.id.add_group_buy_tips)).setText("删除次数有限，请谨慎（剩余" + deleteCount + "次）");
        phoneEdit = findViewById(R.id.add_group_buy_phone);
        remarkEdit = findViewById(R.id.add_group_buy_remark);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.add_group_buy_commit).setOnClickListener(v -> addSubAccount());
    }

    @Override
    public void initListeners() {
    }

    /**
     * Stops at the first failed check with a toast, so an empty field shows 请输入手机号 and only a
     * non-empty value reaches PhoneUtils.isPhoneNumber. The remark is not checked and is sent as
     * read.
     */
    private void addSubAccount() {
        String phone = ToastUtils.getInputText(phoneEdit);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(activity, "请输入手机号", true);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(activity, "请输入正确手机号", true);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("phone", phone);
        params.put("remark", ToastUtils.getInputText(remarkEdit));
        // The network error listener below dismisses this loading view before it shows its toast.
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/order_group/add", params,
                AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "添加子账号", 3, activity) {
            @Override
            public void onSuccess(String response) {
                // The result code is set before finish() so it reaches the caller's
                // onActivityResult with the activity's exit.
                setResult(202);
                finish();
            }

            @Override
            public void handleLoginRequired(String response) {
                // The base handling runs first, then handleErrorCode receives the same response
                // body.
                super.handleLoginRequired(response);
                handleErrorCode(response, 2);
            }
        }, (Response.ErrorListener) error -> {
            dismissLoading();
            ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
        }));
    }
}
