/*
 * Shows one web page in a TBS WebView, taking its address from the intent's "url" extra or, when
 * that is empty, from a push JSON payload. handleIntent fills url and the push flag; initView
 * wires the chrome client, the page client and the "App" JavaScript bridge, then loads the page
 * through reloadPage. The chrome client keeps the page's file-chooser callback in a field,
 * onImageSelected completes it, and onDestroy cancels any that are still pending. initListeners
 * may fetch advertisement settings into AppConfig and preferences, and it builds the share and
 * progress dialogs that the share button and shareListener use. Back navigation finishes the
 * screen, first opening MainActivity when the page came from a Getui push.
 */
package com.selsanex.toushi.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.activity.AfImageActivity;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseImageActivity;
import com.selsanex.toushi.dialog.ConfirmDialog;
import com.selsanex.toushi.dialog.ShareDialog2;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.fouth.activity.BillActivity;
import com.selsanex.toushi.ui.fouth.fragment.MiniVipRechargeFragment;
import com.selsanex.toushi.utils.DeviceUtils;
import com.selsanex.toushi.widget.TBSWebView;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import com.smarttop.library.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ADWebViewActivity extends BaseImageActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.network_wrong_rl)
    RelativeLayout network_wrong_rl;
    @BindView(R.id.refresh_text)
    TextView refresh_text;
    @BindView(R.id.tbs_webview)
    TBSWebView webview;

    /**
     * url is set by handleIntent or parseJPushMessage. reloadPage loads it, the share button sends
     * it, and onPageFinished uses it as the origin check for token injection.
     */
    private String url, adTitle;

    private ShareDialog2 shareDialog;
    /**
     * Set when the share button is clicked. The next onResume closes the progress dialog and
     * resets the flag.
     */
    private boolean shareStarted;
    private ProgressDialog progressDialog;

    private String type;

    /**
     * Set only when the push payload has is_push_getui == 1. Back navigation then opens
     * MainActivity with first_enter=1 before finishing.
     */
    private boolean isPushGetui = false;// 是否为个推格式
    private boolean isUpdateVip = false;

    /**
     * uploadCallback holds the Uri[] callback from onShowFileChooser, and legacyUploadCallback
     * holds the single-Uri callback from the openFileChooser variants. onImageSelected fills one
     * of them and then clears it.
     */
    private ValueCallback uploadCallback;
    private ValueCallback legacyUploadCallback;

    /**
     * Passes null to each pending callback so the page's file input gets a cancel result instead
     * of waiting forever, then drops the reference. It is called from onDestroy.
     */
    private void clearUploadCallbacks() {
        // 取消未完成的文件选择回调
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
        if (legacyUploadCallback != null) {
            legacyUploadCallback.onReceiveValue(null);
            legacyUploadCallback = null;
        }
    }

    private String jMessageExtra = null;// 极光下发参数

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    reloadPage();
                    break;
            }
        }

    };

    /**
     * 支付宝scheme
     */
    private void openAlipay(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 35) {
                // Android 15 及以上指定由支付宝处理
                intent.setPackage("com.eg.android.AlipayGphone");
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, "您没有安装支付宝，请先安装", true);
        } catch (SecurityException e) {
            showAlipayPermissionTip("支付宝");
        } catch (Exception e) {
            e.printStackTrace();
            // 降级到系统浏览器打开原链接
            openInBrowser(url);
        }
    }

    /**
     * Plain VIEW intent with no category, flags or package. Any failure is only logged.
     */
    private void openInBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWeChat(String url) {
        // Works like openAlipay but targets the WeChat package on SDK 35 and above. Unexpected
        // errors are only logged, with no browser fallback.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 35) {
                // Android 15 及以上指定由微信处理
                intent.setPackage("com.tencent.mm");
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, "您没有安装微信，请先安装", true);
        } catch (SecurityException e) {
            showWeChatPermissionTip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showWeChatPermissionTip() {
        // The tip grows by appending. On a Xiaomi device with SDK 35, both extra sentences follow
        // the base text.
        String tip = "无法调起微信支付。";
        if (Build.VERSION.SDK_INT >= 35) {
            tip += "Android 15 需要授权「查看已安装应用」权限。";
        }
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            tip += "小米手机请在「设置」-「应用管理」中开启「应用列表权限」。";
        }
        // The callback dismisses the dialog through the field, so it acts on whichever dialog was
        // created last. Confirming opens this app's system details settings page.
        permissionDialog = new ConfirmDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int index, Object... params) {
                permissionDialog.dismissDialog();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        permissionDialog.setContent(tip);
        permissionDialog.showDialog();
    }

    ConfirmDialog permissionDialog;

    private void showAlipayPermissionTip(String appName) {
        // appName is placed into the base sentence. For example, "支付宝" gives "无法调起支付宝支付。".
        String tip = "无法调起" + appName + "支付。";
        if (Build.VERSION.SDK_INT >= 35) {
            tip += "Android 15 需要授权「查看已安装应用」权限。";
        }
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            tip += "小米手机请在「设置」-「应用管理」中开启「应用列表权限」。";
        }
        permissionDialog = new ConfirmDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int index, Object... params) {
                permissionDialog.dismissDialog();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        permissionDialog.setContent(tip);
        permissionDialog.showDialog();
    }

    private void reloadPage() {
        // With no network, only the error overlay is shown and nothing loads. Otherwise the
        // overlay is hidden and the URL is loaded after NetworkManager.resolveUrl, and load
        // exceptions are only logged.
        if (!NetworkManager.isNetworkAvailable(activity)) {
            network_wrong_rl.setVisibility(View.VISIBLE);
        } else {
            network_wrong_rl.setVisibility(View.GONE);
            try {
                webview.loadUrl(NetworkManager.resolveUrl(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取广告接口
     */
    public void loadAdvertisement() {
        // A null brand, model or system version is sent as an empty string. The request also
        // carries multipart=1 and the auth headers from AppConfig.
        Map<String, String> params = new HashMap<>();
        params.put("phone_brand", DeviceUtils.getBrand() == null ? "" : DeviceUtils.getBrand());
        params.put("phone_model", DeviceUtils.getModel() == null ? "" : DeviceUtils.getModel());
        params.put("phone_system", DeviceUtils.getSystemVersion() == null ? "" : DeviceUtils.getSystemVersion());
        params.put("multipart", "1");
        NetworkManager.addRequest(new StringParamRequest("https://www.adserver.example/api/portal/advertisement/index", params, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "广告图", 0) {
            @Override
            public void onSuccess(String json) {
                // Every field is read before anything is written, so a missing key throws
                // JSONException and leaves both AppConfig and the preferences unchanged.
                // retryCount comes from recruit, while pageSize and pageIndex both come from
                // review.
                if (JsonResponse.isSuccess(json)) {

                    try {
                        JSONObject data = new JSONObject(json).getJSONObject("data");
                        JSONObject user = data.getJSONObject("user");
                        int user_type = user.getInt("user_type");
                        String end_time = user.getString("end_time");

                        int recruit = data.getInt("recruit");
                        int review = data.getInt("review");
                        int review1 = data.getInt("review");
                        AppConfig.retryCount = recruit;
                        AppConfig.pageSize = review;
                        AppConfig.pageIndex = review1;


                        SpUtils.put(activity, "user_type", user_type);
                        SpUtils.put(activity, "end_time", end_time);


                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so earlier AppConfig and preference values stay in
            // place.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The extras are read from getIntent(), while the intent argument is what
        // parseJPushMessage parses.
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        adTitle = getIntent().getStringExtra("ad_title");
        isUpdateVip = getIntent().getBooleanExtra("isUpdateVip", false);
        if (TextUtils.isEmpty(url)) {// 极光推送
            parseJPushMessage(intent);
        }
    }

    /**
     * 处理极光推送
     *
     * @param intent
     */
    public void parseJPushMessage(Intent intent) {
        // An empty JMessageExtra returns early and leaves url empty. A missing "url" key throws
        // before the flag is read, and a missing is_push_getui leaves url updated but the flag
        // unchanged.
        try {
            jMessageExtra = intent.getStringExtra("JMessageExtra");
            ToastUtils.log("下发参数", jMessageExtra);
            if (TextUtils.isEmpty(jMessageExtra)) return;

            JSONObject jsonObject = new JSONObject(jMessageExtra);
            url = jsonObject.getString("url");
            int isPushGetuiInt = jsonObject.getInt("is_push_getui");
            // Any value other than 1 clears the flag.
            if (isPushGetuiInt == 1) {
                isPushGetui = true;
            } else {
                isPushGetui = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after every file-chooser request, once the chooser has been shown.
     */
    public void onFileChooserRequested() {

    }

    public class FileChooserChromeClient extends WebChromeClient {


        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // An empty page title falls back to "广告".
            head_title.setText(TextUtils.isEmpty(title) ? "广告" : title);
        }

        // Android 5.0+ 文件选择入口，交给 uploader 展示选择弹窗。
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true means the page waits for this callback, which onImageSelected or
            // clearUploadCallbacks completes.
            uploadCallback = filePathCallback;
            uploader.show();
            onFileChooserRequested();
            return true;
        }

        // 旧版 WebView 无参数版文件选择入口。
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            legacyUploadCallback = uploadMsg;
            uploader.show();
            onFileChooserRequested();
        }

        // 带 accept 类型的旧版入口，使用同一套选择逻辑。
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            legacyUploadCallback = uploadMsg;
            uploader.show();
            onFileChooserRequested();
        }

        // 多参数旧版入口，capture 参数未使用。
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            legacyUploadCallback = uploadMsg;
            uploader.show();
            onFileChooserRequested();
        }
    }

    @Override
    public void onLoginReturned(Intent returnData) {
        super.onLoginReturned(returnData);

        reloadPage();
    }

    @Override
    public void onImageSelected(Uri uri, String imagePath, Bitmap bitmap) {
        // The callback is chosen by SDK version, not by which field is set: Lollipop and above use
        // only uploadCallback, older releases use only legacyUploadCallback. A null uri returns
        // without completing the callback.
        try {
            // checking for activity and uri null or not and checking if uploadCallback is null or not and returning
            if (uri == null || activity == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadCallback == null) {
                    return;
                }
                if (uri == null) {
                    return;
                }
                // The callback is cleared after delivery so a later image selection cannot reuse a
                // callback the page has already consumed.
                uploadCallback.onReceiveValue(new Uri[]{uri});
                uploadCallback = null;
            } else {
                if (legacyUploadCallback == null) {
                    return;
                }
                if (uri == null) {
                    return;
                }
                legacyUploadCallback.onReceiveValue(uri);
                legacyUploadCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203 is the request code checked for the cropper result. The cropped image is decoded
        // from its Uri and passed to onBitmapResult.
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (result != null && result.getUri() != null) {
                Bitmap resultBitmap = AfImageActivity.decodeBitmapFromUri(activity, result.getUri());
                onBitmapResult(resultBitmap);
            }
        }
    }

    @Override
    public void onBitmapResult(Bitmap bitmap) {

    }

    @Override
    public void initView() {

        if (!TextUtils.isEmpty(type)) {
            if (type.equals("activity_two")) {

            }
        }
        // The title stays blank until onReceivedTitle supplies the page title.
        head_title.setText("");
        webview.setWebChromeClient(new FileChooserChromeClient());
        webview.setWebViewClient(new PageLoadClient());
        // The bridge is exposed to page scripts as "App". reloadPage runs last so both clients are
        // installed before the first load.
        webview.addJavascriptInterface(new JsBridge(), "App");
        reloadPage();
    }

    private class JsBridge {
        /**
         * "1" sets result code 102 for the caller. Any other value, including null, opens
         * MainActivity with first_enter=4. The screen finishes in both cases.
         */
        @JavascriptInterface
        public void jumpToType(String type) {
            if ("1".equals(type)) {
                setResult(102);
            } else {
                startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 4));
            }
            finish();
        }
    }

    private class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            // The token is passed to gApp.giveToken only when the finished page has the same
            // scheme, host and port as the resolved start URL. A redirect to another host
            // therefore gets no token.
            super.onPageFinished(webView, url);
            Logger.log("--====--", url);
            // 给h5页面加入 token, only on the scheme, host and port of the page this screen opened
            if (MiniVipRechargeFragment.sameOrigin(Uri.parse(url), Uri.parse(NetworkManager.resolveUrl(ADWebViewActivity.this.url)))) {
                webview.loadUrl("javascript:gApp.giveToken('" + UserPrefs.getUserToken() + "')");
            }
        }

        /**
         * Sent as the Referer header when wx.tenpay.com pages are loaded.
         */
        private String referer = "https://m.mobilesite.example";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.log("----", url);
            if (url.startsWith("tel:")) {// 拨打电话
                ToastUtils.callPhone(ADWebViewActivity.this, url);
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {// 微信支付
                openWeChat(url);
                return true;
            } else if (url.startsWith("alipays://platformapi/startApp")) {
                openAlipay(url);
                return true;
            } else if (url.contains("details/bill")) {// 账单
                startActivity(new Intent(activity, BillActivity.class));
                finish();

                return true;
            } else if (url.contains("https://wx.tenpay.com")) {// 微信 H5 支付，需带 Referer
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", referer);
                view.loadUrl(url, extraHeaders);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

    }

    @OnClick({R.id.back_iv, R.id.iv_share, R.id.refresh_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:// 返回
                // Same push handling as onKeyDown, so the toolbar back button and hardware keys
                // both lead to MainActivity for Getui pages.
                if (isPushGetui) {
                    // 个推
                    startActivity(new Intent(activity, MainActivity.class).
                            putExtra("first_enter", 1));
                }
                finish();
                break;
            case R.id.iv_share:// 分享
                // The flag is set before the dialog opens so the next onResume can close a
                // progress dialog left showing by the share.
                shareStarted = true;
                shareDialog.setShareContent("", url, "示例VIP机构账号", "首次限量发售", "");
                break;
            case R.id.refresh_text:
                // The reload goes through handler message 1001, so onDestroy can cancel it if the
                // screen closes within the 500 ms delay.
                handler.sendEmptyMessageDelayed(1001, 500);
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Inflates the layout that holds the views bound to the fields above.
        setContentLayout(R.layout.activity_webview);
    }

    /**
     * 友盟分享状态回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // progressDialog is created in initListeners. It is shown when a share starts and
            // closed on result, error or cancel.
            SocializeUtils.safeShowDialog(progressDialog);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };


    @Override
    public void initListeners() {
        // Advertisement settings are fetched only when AppConfig.pendingCount is 0.
        if (AppConfig.pendingCount == 0) {
            loadAdvertisement();
        }

        // shareDialog and progressDialog must exist before the share button or shareListener is
        // used, so both are created here.
        shareDialog = new ShareDialog2(activity, shareListener);
        progressDialog = new ProgressDialog(this);
    }


    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key that reaches this method, not only back, finishes the activity, opening
        // MainActivity first for Getui pushes.
        if (isPushGetui) {
            // 个推
            startActivity(new Intent(activity, MainActivity.class).
                    putExtra("first_enter", 1));
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pending reload messages are removed before the handler is nulled, so a delayed 1001
        // cannot reach a destroyed WebView. Pending file callbacks are then cancelled before
        // super.onDestroy.
        handler.removeMessages(1001);
        handler = null;
        webview.reload();
        webview.clearCache(true);
        webview.clearFormData();
        webview.destroy();
        clearUploadCallbacks();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the progress dialog only on the first resume after a share click, then resets the
        // flag.
        if (shareStarted) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        shareStarted = false;
        webview.onResume();
    }
}
