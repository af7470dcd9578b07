/*
 * Base activity for buying through WeChat Pay or Alipay. A choice in the pay dialog starts
 * `startPurchase`, which re-fetches the user and, if the user is valid, creates an order on the
 * server. The order response stores `orderSn` and launches the SDK named by its pay type. Each SDK
 * result, success, failure or cancel, calls `queryOrder` with that stored `orderSn`, then
 * refreshes the user and calls the `onPayFinished` hook. `initView` must run first so the Alipay
 * helper and the dialog exist.
 */
package com.selsanex.toushi.base;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.dialog.PayVipDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.pay.AliPayHelper;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.wxapi.WxPayApi;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the result listener for both payment SDKs, so all six callbacks funnel into
 * `queryOrder`.
 */
public abstract class BasePayActivity extends BaseActivity implements WxPayApi.WxPayResultListener, AliPayHelper.AliPayResultListener{
    public PayVipDialog payDialog;
    /**
     * Written by `handleOrderResponse` before an SDK is launched, and read later by `queryOrder`;
     * a second order overwrites it.
     */
    public String orderSn;
    protected WxPayApi wxPayApi;
    // 支付宝相关
    protected AliPayHelper aliPayApi;

    @Override
    public void initView() {
        // 支付宝相关
        aliPayApi = new AliPayHelper(activity);
        // The Alipay helper is built once here and reused for every order, while the WeChat helper
        // is created per order once its app id is known.
        aliPayApi.setOnAliPayV2ResultListener(this);

        payDialog = new PayVipDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int tag, Object... objects) {
                // The dialog must dispatch an int pay type at index 0 and a String post id at
                // index 1, or these casts throw.
                int payType = (int) objects[0];
                String postId = (String) objects[1];
                startPurchase(payType,postId,"");
            }
        });
    }
    private void queryOrder() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sn", orderSn);
        // Dismisses the loading indicator on every outcome; on success it reads the numeric
        // "order_id" from "data" and passes its string form to `refreshUserAfterPay`.
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/portal/order/orderquery", params, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "查询订单信息", 3, activity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.isSuccess(response)) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(response);
                        JSONObject jsonObject = obj.getJSONObject("data");
                        String order_id = String.valueOf(jsonObject.getInt("order_id"));
                        refreshUserAfterPay(order_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                handleErrorCode(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }
    /**
     * Re-fetches the user profile after payment, and `onPayFinished` runs only when that fetch
     * reports success.
     */
    public void refreshUserAfterPay(String sn) {
        HashMap<String, String> headers = new HashMap<>();
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/portal/base_user/index", headers, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(BasePayActivity.this, "获取用户信息", 2, activity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.isSuccess(response)) {
                    onPayFinished();
                }
            }
            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                handleErrorCode(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }
    /**
     * Reached only through `refreshUserAfterPay`, so it fires after the server has been queried
     * and the user profile has been fetched.
     */
    public void onPayFinished() {
        // 子类重写, 支付完成后回调
    }
    /**
     * Every WeChat result, including cancel, goes to queryOrder. The server's order
     * state decides the outcome, not the SDK callback.
     */
    @Override
    public void onWxPaySuccess() {
        queryOrder();
    }
    @Override
    public void onWxPayFailed() {
        queryOrder();
    }
    @Override
    public void onWxPayCancel() {
        queryOrder();
    }
    @Override
    public void onAliPayCancel() {
        queryOrder();
    }
    /**
     * Alipay success, failure and cancel are handled the same way and all re-query the order.
     */
    @Override
    public void onAliPaySuccess() {
        queryOrder();
    }
    @Override
    public void onAliPayFailed() {
        queryOrder();
    }

    public void startPurchase(int payType, String postId, String phone){
        HashMap<String, String> headers = new HashMap<>();
        // Checks the session before any order is made, so a logged-out user never reaches
        // `createOrder`.
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/portal/base_user/index", headers, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(BasePayActivity.this, "获取用户信息", 0, activity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.hasDataObject(response)) {
                    UserInfoBean infoBean = ResponseParser.parseDataList(response, UserInfoBean.class).get(0);
                    infoBean.saveMineUserInfo(activity);
                    // A cached user id of 0 clears the login and opens the login screen instead of
                    // creating an order.
                    if (infoBean.user.id == 0){
                        AppConfig.logout(activity);
                        toLoginActivity();
                    } else {
                        // The phone value is passed through, but `createOrder` sends an empty
                        // "phone" field.
                        createOrder(payType,postId,phone);
                    }
                }
            }
            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                handleErrorCode(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }
    private void createOrder(int payType, String postId, String phone) {
        Map<String, String> headers = new HashMap<String, String>();
        // These order fields go in the request's parameter map; `order_type` is always 3, and the
        // phone and coupon fields are always sent empty.
        headers.put("pay_type",payType+"");
        headers.put("order_type",3+"");
        headers.put("post_id",postId);
        headers.put("phone","");
        headers.put("coupon_id","");
        // 创建订单
        showLoading("生成订单...");
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/portal/order/create", headers, AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissLoading();
                handleOrderResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    private void handleOrderResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            ToastUtils.log("订单详情", response);
            if (JsonResponse.isSuccess(response)) {
                JSONObject data = obj.getJSONObject("data");
                // Stored before either SDK starts so that any later result callback queries this
                // order.
                orderSn = data.getString("sn");
                // A pay type of "1" means WeChat, where "pay_sign" is an object of signed fields;
                // any other value is treated as Alipay, where "pay_sign" is a single order string.
                if (data.getString("pay_type").equals("1")) {
                    // 发起微信支付
                    JSONObject wxObj = data.getJSONObject("pay_sign");
                    String appId = wxObj.getString("appid");
                    String partnerId = wxObj.getString("partnerid");
                    String prepayId = wxObj.getString("prepayid");
                    String nonceStr = wxObj.getString("noncestr");
                    String timeStamp = wxObj.getString("timestamp");
                    String wxPackage = wxObj.getString("package");
                    String sign = wxObj.getString("sign");

                    // Built per order with the server's app id, and the activity is set as
                    // listener before `pay` so no result is missed.
                    wxPayApi = new WxPayApi(activity, appId); // 初始化微信支付
                    wxPayApi.setOnWxPayResultListener(this);
                    wxPayApi.pay(appId, partnerId, prepayId, wxPackage, nonceStr, timeStamp, sign);
                } else {
                    // 发起支付宝支付
                    String alipayInfo = data.getString("pay_sign");
                    aliPayApi.pay(alipayInfo);
                }
            } else {
                // On failure the code field picks the action: 1001 logs out and opens the login
                // screen, 1002 logs out and passes error type 2 to `handleErrorCode`, and 0 shows
                // the server message. Any other code is ignored.
                int code = obj.getInt("code");
                if (code == 1001) {
                    AppConfig.logout(activity);
                    toLoginActivity();
                } else if (code == 1002) {
                    AppConfig.logout(activity);
                    handleErrorCode(response, 2);
                } else if (code == 0) {
                    ToastUtils.showToast(activity, obj.getString("msg"), true);
                }
            }
        } catch (JSONException e) {
            // A missing or mistyped field stops the flow here; only the stack trace is printed,
            // and no payment or toast follows.
            e.printStackTrace();
        }
    }
}
