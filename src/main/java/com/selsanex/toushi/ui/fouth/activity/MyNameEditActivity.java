/*
 * Lets the user change their nickname. The field is prefilled from the stored user_nick_name. The
 * confirm button requires a non-empty name of at most six characters, and submitName then posts it
 * to the user-update endpoint. On a successful response the name is stored locally, returned to
 * the caller with result code 102 under the extra name, and the activity closes. Back-icon clicks
 * arrive through the annotated onClick, while the confirm button gets its own listener in
 * initListeners.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;
import java.util.Map;

public class MyNameEditActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back_iv)
    ImageView back_iv;

    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.name_edit_et)
    EditText name_edit_et;

    @BindView(R.id.tv_enter)
    TextView tv_enter;

    @Override
    public void initView() {
        head_title.setText("我的昵称");
        name_edit_et.setText(SpUtils.getString(activity, "user_nick_name", ""));
        // With a stored name, the hint repeats it and appears only once the text is cleared. With
        // none, a prompt hint appears instead.
        if (TextUtils.isEmpty(SpUtils.getString(activity, "user_nick_name", ""))) {
            name_edit_et.setHint("输入昵称");
        } else {
            name_edit_et.setHint(SpUtils.getString(activity, "user_nick_name", ""));
        }
        // Puts the cursor after the prefilled text.
        name_edit_et.setSelection(name_edit_et.length());
    }

    @OnClick({R.id.back_iv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.myname_edit_activity);

    }


    @Override
    public void initListeners() {
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ToastUtils.isEmpty(name_edit_et)) {
                    ToastUtils.showToast(activity, "请输入昵称", true);
                    return;
                }
                // Length counts UTF-16 units, so six letters pass and seven fail, and a character
                // outside the Basic Multilingual Plane counts as two.
                if (ToastUtils.getText(name_edit_et).length() > 6) {
                    ToastUtils.showToast(activity, "最多输入6个字符", true);
                    return;
                }
                submitName();
            }
        });
    }

    private void submitName() {
        Map<String, String> params = new HashMap<>();
        // Only the nickname is filled in; avatar, mobile and code are sent as empty strings.
        params.put("nickname", ToastUtils.getText(name_edit_et));
        params.put("avatar", "");
        params.put("mobile", "");
        params.put("code", "");
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/base_user/update",
                params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "修改用户昵称", 3, activity) {

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // A non-success response only closes the loading indicator; the screen
                        // stays open with the typed name.
                        if (JsonResponse.isSuccess(response)) {
                            // The name is read from the field again at response time, so the value
                            // stored and returned is whatever the field holds when the response
                            // arrives.
                            SpUtils.put(activity, "user_nick_name", ToastUtils.getText(name_edit_et));
                            Intent intent = new Intent();
                            intent.putExtra("name", ToastUtils.getText(name_edit_et));
                            // The caller reads result code 102 and the name extra.
                            setResult(102, intent);
                            finish();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        dismissLoading();
                        super.handleLoginRequired(response);
                        handleErrorCode(response, 2);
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
}
