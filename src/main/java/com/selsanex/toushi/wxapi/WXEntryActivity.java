/*
 * Runs as a short-lived screen that WeChat opens with its result: onCreate hands the intent to the
 * SDK, which calls onReq or onResp on this handler. Only a successful auth response leads
 * anywhere; it sends one request, and every path (success, server failure or network error) ends
 * by finishing the activity.
 */
package com.selsanex.toushi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.event.bus.EventBus;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;
import cn.melvirio.aframework.response.ToastUtils;

/**
 * WeChat's answer to the login request LoginActivity sends (SendAuth). The code is exchanged on the
 * server's WeChat login: an account with a phone is logged in and the main screen opens; one without
 * is handed to the login screen, which has it bind a phone (RegisterActivity type "3").
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent is not a WeChat callback; no callback would
        // ever arrive, so the screen closes at once.
        if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied logins, and responses of any other type, close quietly with no
        // message.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        // The one-time code is sent along with the position params that AppConfig builds; it is
        // not retried here.
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("code", ((SendAuth.Resp) resp).code);
        NetworkManager.addRequest(new StringParamRequest(AppConfig.wechatUrl, params, AppConfig.getAuthHeaders(this),
                new ApiResponseHandler(null, "微信登录", 2, this) {
                    @Override
                    public void onSuccess(String response) {
                        // Only the first entry of the parsed data list is used.
                        UserInfoBean info = ResponseParser.parseDataList(response, UserInfoBean.class).get(0);
                        // With no phone number the account is posted on the EventBus instead of
                        // being saved, so no user info is stored yet.
                        if (TextUtils.isEmpty(info.user.mobile)) {
                            EventBus.getDefault().post(info);
                        } else {
                            info.saveUserInfo(WXEntryActivity.this);
                            // The account is saved first, and then MainActivity opens with
                            // first_enter set to 1.
                            startActivity(new Intent(WXEntryActivity.this, MainActivity.class).putExtra("first_enter", 1));
                        }
                        // Finishes on both branches, so this callback screen never stays in the
                        // back stack.
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        finish();
                    }
                }, (Response.ErrorListener) error -> {
            // Network errors get a toast; server-side failures go through onFailure above and
            // close without a toast from this class.
            ToastUtils.showToast(this, "网络异常，请稍后再试", true);
            finish();
        }));
    }
}
