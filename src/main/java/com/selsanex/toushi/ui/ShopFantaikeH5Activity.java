/*
 * Shows a shop web page in a TBSWebView and hands payment links off to external apps. The page
 * address comes from the "url" extra read in handleIntent. When that extra is missing or empty,
 * loadShopLink fetches the address from the server instead. In both cases, message 1001 on the
 * handler calls loadWebPage 500 ms later, and the WebViewClient and the "native" JavaScript bridge
 * are installed by then. UrlInterceptClient sends WeChat and Alipay pay URLs to openWeChatPay and
 * openAlipay. checkVipStatus runs alongside the page load and shows a VIP dialog when the lock
 * endpoint reports status 1.
 */
package com.selsanex.toushi.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.dialog.ConfirmDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.TBSWebView;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ShopFantaikeH5Activity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tbs_webview)
    TBSWebView webview;
    @BindView(R.id.refresh_text)
    TextView refresh_text;
    @BindView(R.id.network_wrong_rl)
    RelativeLayout network_wrong_rl;
    /**
     * shopUrl starts as the "url" extra and is replaced by result.link after a successful fetch.
     * entry is sent as "3" when it is null or empty.
     */
    private String shopUrl,entry;
    /**
     * Both permission-tip methods assign this field, and their callbacks dismiss whatever dialog
     * the field holds at click time.
     */
    ConfirmDialog permissionDialog;
    private ReadLimitDialog2 vipDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    loadWebPage();
                    break;
            }
        }
    };




    /**
     * POSTs the position params plus phone, an empty type and entry. On code 1 it hides the error
     * layout, stores result.link and schedules the page load. On any other code, a network error
     * or bad JSON, it shows the error layout; a non-1 code also toasts the server "msg".
     */
    private void loadShopLink() {
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("phone", (String) SpUtils.get(activity, "user_phone", ""));
        params.put("type", "");
        params.put("entry", TextUtils.isEmpty(entry)?"3":entry);

        showLoading("");
        OkHttpUtils.post().url("https://www.shop-api.example/api/fantac/integral/get_lnk")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtils.show(activity, "网络异常，请稍后再试", true);
                        network_wrong_rl.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        ToastUtils.log("泛钛客跳转链接",response);

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 1) {
                                network_wrong_rl.setVisibility(View.GONE);
                                JSONObject object = obj.getJSONObject("result");
                                String wechatShortUrl = object.getString("link");
                                shopUrl = wechatShortUrl;
                                // The response can arrive after onDestroy has set handler to null,
                                // so the post is skipped in that case.
                                if (handler != null) {
                                    handler.sendEmptyMessageDelayed(1001, 500);
                                }

                            }else {
                                network_wrong_rl.setVisibility(View.VISIBLE);
                                ToastUtils.show(activity,obj.getString("msg"),true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            network_wrong_rl.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The catch blocks are checked in order. A missing app gives a toast, a SecurityException
     * opens the permission tip, and any other exception retries with a plain VIEW intent that has
     * no category, flags or package.
     */
    private void openAlipay(String url) {
        try {
            // 尝试打开支付宝 App
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // setFlags replaces all flags; NEW_TASK is needed here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Android 15 及以上指定目标应用包名
            if (Build.VERSION.SDK_INT >= 35) {
                // On API 35 and above the intent resolves only to this package, so a missing
                // Alipay ends in ActivityNotFoundException.
                intent.setPackage("com.eg.android.AlipayGphone");
            }

            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity,"您没有安装支付宝，请先安装", true);
        } catch (SecurityException e) {
            showAlipayPermissionTip("支付宝");
        } catch (Exception e) {
            e.printStackTrace();
            // 失败兜底（使用普通方式）
            openUrlFallback(url);
        }
    }

    /**
     * Errors are only printed, so a failed fallback leaves the user on the page with no message.
     */
    private void openUrlFallback(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like openAlipay, but an unexpected exception is only printed; there is no fallback
     * intent.
     */
    private void openWeChatPay(String url) {
        try {
            // 使用 ACTION_VIEW 尝试唤起微信处理 weixin:// 协议
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // 添加 CATEGORY_BROWSABLE 确保 Intent 可以被浏览器或其他可处理 URL 的应用接收
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Android 15 及以上指定目标应用包名
            if (Build.VERSION.SDK_INT >= 35) {
                intent.setPackage("com.tencent.mm");
            }

            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // 未安装微信
            ToastUtils.show(activity,"您没有安装微信，请先安装", true);

        } catch (SecurityException e) {
            showWeChatPermissionTip();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The tip text grows with the device. For example, a Xiaomi phone on API 35 gets the base
     * sentence plus both extra sentences. Confirming, with any dispatch code, opens this app's
     * system details screen so the user can grant the permission.
     */
    private void showWeChatPermissionTip() {
        String tip = "无法调起微信支付。";

        if (Build.VERSION.SDK_INT >= 35) {
            tip += "Android 15 需要授权「查看已安装应用」权限。";
        }

        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            tip += "小米手机请在「设置」-「应用管理」中开启「应用列表权限」。";
        }

        permissionDialog = new ConfirmDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int code, Object... obj) {
                permissionDialog.dismissDialog();

                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.parse("package:" + getPackageName()));
                startActivity(i);
            }
        });
        permissionDialog.setContent(tip);
        permissionDialog.showDialog();


    }

    /**
     * Same as showWeChatPermissionTip, except that appName is inserted into the first sentence.
     */
    private void showAlipayPermissionTip(String appName) {
        String tip = "无法调起"+appName+"支付。";

        if (Build.VERSION.SDK_INT >= 35) {
            tip += "Android 15 需要授权「查看已安装应用」权限。";
        }

        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            tip += "小米手机请在「设置」-「应用管理」中开启「应用列表权限」。";
        }

        permissionDialog = new ConfirmDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int code, Object... obj) {
                permissionDialog.dismissDialog();

                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.parse("package:" + getPackageName()));
                startActivity(i);
            }
        });
        permissionDialog.setContent(tip);
        permissionDialog.showDialog();
    }

    /**
     * Without network it only shows the error layout. Nothing is retried until refresh_text is
     * tapped, and that tap fetches a new link.
     */
    private void loadWebPage(){
        if (!NetworkManager.isNetworkAvailable(activity)) {
            network_wrong_rl.setVisibility(View.VISIBLE);
        }else {
            try {
                webview.loadUrl(shopUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {

    }

    /**
     * Starts the page load and the VIP check back to back; the two network calls are not ordered.
     */
    @Override
    public void handlePendingIntent(Intent intent) {
        super.handlePendingIntent(intent);
        initListeners();
        checkVipStatus();
    }

    /**
     * 999 is the request code used when opening VipRechargeActivity from the VIP dialog. A result
     * of 102 from there closes the dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 102) {
            vipDialog.dismissDialog();
        }
    }

    @OnClick({R.id.refresh_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_text:
                loadShopLink();
                break;
        }
    }

    /**
     * Pending 1001 messages are removed before handler is nulled, so no queued load reaches the
     * WebView after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        webview.removeJavascriptInterface("native");
        handler.removeMessages(1001);
        handler=null;
        webview.reload();
        webview.clearCache(true);
        webview.clearFormData();
        webview.destroy();
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPushMessage){
                startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause to the WebView so the page stops its work while the activity is hidden.
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the resume back to the WebView.
        webview.onResume();
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_shop_fantaike_h5);

    }

    @Override
    public void initListeners() {
        super.initListeners();

        // The page load always runs from a later callback or message, so the client and bridge set
        // below are in place before loadUrl.
        if(TextUtils.isEmpty(shopUrl)) {
            loadShopLink();
        } else {
            handler.sendEmptyMessageDelayed(1001, 500);
        }

        webview.setWebViewClient(new UrlInterceptClient());
        webview.addJavascriptInterface(new NativeBridge(), "native");
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing "url" extra leaves shopUrl null, which makes initListeners fetch the link.
        shopUrl = getIntent().getStringExtra("url");
        entry = getIntent().getStringExtra("entry");
    }

    /**
     * vipDialog is built before the request so the response handler can fill it. Clicking the
     * dialog sends a logged-out user to login, and a logged-in user to VipRechargeActivity with
     * request code 999. The dialog shows only when the response is a success and status equals 1.
     */
    public void checkVipStatus() {
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int code, Object... obj) {
                if (!UserPrefs.isLoggedIn()){
                    toLoginActivity();
                }else {
                    Intent intent = new Intent(activity, VipRechargeActivity.class);
                    startActivityForResult(intent, 999);
                }
            }
        });
        Map<String, String> params = AppConfig.getPositionParams();
        NetworkManager.addRequest(new StringParamRequest("https://www.shop-api.example/api/app_lock_toast", params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "app锁定接口", 0, activity) {

                    @Override
                    public void onSuccess(String responseString) {
                        if (JsonResponse.isSuccess(responseString)) {
                            AppLockToastBean appLockToastBean = ResponseParser.parseData(responseString, AppLockToastBean.class);
                            if(appLockToastBean!=null && appLockToastBean.status==1){
                                vipDialog.setCancelableWithMessage(false, appLockToastBean.msg);
                                // For example, a VIP user whose membership is no longer valid gets
                                // the renew text with 0. Every other case, including a valid VIP,
                                // gets the open-membership text with 1.
                                if(UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                                    vipDialog.updateContent("您的VIP已过期",
                                            "立即续费",
                                            0);
                                } else {
                                    vipDialog.updateContent("您还不是VIP用户",
                                            "立即开通",
                                            1);
                                }
                                vipDialog.showDialog();
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String jsonString) {
                        super.handleLoginRequired(jsonString);
                    }
                }, new Response.ErrorListener() {
            // Request errors are ignored, so no dialog is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }


    /**
     * Returning true stops the WebView from loading the two payment schemes and hands them to the
     * intent helpers instead.
     */
    private class UrlInterceptClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // （1） shouldOverrideUrlLoading方法返回true时，WebView不处理该url,也就不会进行网页的加载

            if (url.startsWith("weixin://wap/pay?")) {
                openWeChatPay(url);
                return true;
            } else if (url.startsWith("alipays://platformapi/startApp")) {
                openAlipay(url);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, shopUrl);
        }
    }

    /**
     * Exposed to page scripts as "native". nativeFinish closes the screen the same way the back
     * key does.
     */
    public class NativeBridge {
        @JavascriptInterface
        public void nativeFinish() {
            if (isPushMessage){
                startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
            }
            finish();
        }
    }
}
