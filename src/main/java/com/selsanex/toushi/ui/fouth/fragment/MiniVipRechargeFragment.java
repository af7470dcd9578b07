/*
 * Hosts a web payment page in an embedded WebView and bridges it to native actions. initView loads
 * the URL stored in preferences under mini_weburl, installs PaymentWebViewClient and exposes
 * JsBridge to page scripts as App. When a page on the fixed base origin or on the start URL's
 * origin finishes loading, the client hands the user token to the page script. Navigations to
 * phone, payment-app, bill and pay-gateway URLs are intercepted and turned into intents or a
 * reload with extra headers. A payment-app launch that fails with a SecurityException shows a
 * dialog that opens this app's settings page.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.dialog.ConfirmDialog;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.fouth.activity.BillActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.widget.TBSWebView;

import java.util.HashMap;
import java.util.Map;

public class MiniVipRechargeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.webView)
    TBSWebView webView;
    /**
     * Fixed origin used in origin checks and sent as the Referer on gateway reloads.
     */
    private String baseUrl = "https://m.mobile-site.example";
    /**
     * Set only when a non-empty stored URL is loaded. While it is null, isAppOrigin matches
     * baseUrl alone.
     */
    private String startUrl;
    /**
     * Holds the latest confirm dialog so its own callback can dismiss it; each permission dialog
     * replaces the previous one.
     */
    ConfirmDialog dialog;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mini_vip_recharge, null);
    }

    @Override
    public void initView(View view) {
        String mini_weburl = (String) SpUtils.get(AppHolder.appContext, "mini_weburl", "");
        // With no stored URL, the page, client and bridge are all left unset.
        if (mini_weburl == null || mini_weburl.equals("")) return;
        startUrl = mini_weburl;
        webView.loadUrl(mini_weburl);
        webView.setWebViewClient(new PaymentWebViewClient());
        // Page scripts reach JsBridge under the name App.
        webView.addJavascriptInterface(new JsBridge(), "App");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * For example, the base host written in different letter case matches, while the same host
     * over http, or a subdomain of it, does not.
     */
    private boolean isAppOrigin(String url) {
        if (url == null) return false;
        Uri target = Uri.parse(url);
        return sameOrigin(target, Uri.parse(baseUrl))
                || (startUrl != null && sameOrigin(target, Uri.parse(startUrl)));
    }

    /**
     * Scheme and host are compared case-insensitively and ports exactly. Uri.getPort returns -1
     * when no port is written, so a URL with an explicit :443 does not match one that omits the
     * port.
     */
    public static boolean sameOrigin(Uri a, Uri b) {
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    /**
     * jumpToType ignores its argument, opens MainActivity with first_enter set to 4, and then
     * finishes the host activity.
     */
    private class JsBridge {
        @JavascriptInterface
        public void jumpToType(Object type) {
            startActivity(new Intent(mActivity, MainActivity.class).putExtra("first_enter", 4));
            requireActivity().finish();
        }
    }

    private class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            com.smarttop.library.utils.Logger.log("--====--", url);
            // The page HTML is read back only for logging; the result arrives asynchronously and
            // does not affect the token step below.
            view.evaluateJavascript("document.getElementsByTagName('html')[0].innerHTML;", s -> {
                com.smarttop.library.utils.Logger.log("网页了的内容", s);
            });
            // The token is passed to gApp.giveToken only on the two known origins, so pages loaded
            // from other origins do not receive it.
            if (isAppOrigin(url)) {
                view.loadUrl("javascript:gApp.giveToken('" + UserPrefs.getUserToken() + "')");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            com.smarttop.library.utils.Logger.log("----", url);
            // Branches are checked in order and the first match wins; each handled case returns
            // true so the WebView does not navigate itself.
            if (url.startsWith("tel:")) {
                // 处理tel协议的URL
                ToastUtils.callPhone((VipRechargeActivity) requireActivity(), url);
                return true; // 表示已处理该URL，不再进行默认处理
            } else if (url.startsWith("weixin://wap/pay?")) {
                openWeChat(url);
                return true;
            } else if (url.startsWith("alipays://platformapi/startApp")) {
                openAlipay(url);
                return true;
            } else if (url.contains("details/bill")) {
                startActivity(new Intent(mActivity, BillActivity.class));
                return true;
            } else if (url.contains("https://wx.tenpay.com")) {
                // 使用自定义请求头重新加载URL（设置 Referer）
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", baseUrl);
                view.loadUrl(url, extraHeaders);
                return true;
            }
            // Every other URL gets the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * On VANILLA_ICE_CREAM and later, the intent is limited to the payment app's package; on
     * earlier levels the system picks any handler. A missing app gives a toast, a
     * SecurityException gives the permission dialog, and any other failure is only printed.
     */
    private void openWeChat(String weChatUrl) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(weChatUrl));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                i.setPackage("com.tencent.mm");
            }
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(mActivity, "您没有安装微信，请先安装", true);
        } catch (SecurityException e) {
            showWeChatPermissionDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as openWeChat, except that an unexpected failure retries the URL through
     * openBrowserFallback.
     */
    private void openAlipay(String alipayUrl) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                i.setPackage("com.eg.android.AlipayGphone");
            }
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(mActivity, "您没有安装支付宝，请先安装", true);
        } catch (SecurityException e) {
            showPaymentPermissionDialog("支付宝");
        } catch (Exception e) {
            e.printStackTrace();
            openBrowserFallback(alipayUrl);
        }
    }

    /**
     * Plain VIEW intent with no category, flags or package, so any handler may take the URL; any
     * failure is only printed.
     */
    private void openBrowserFallback(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message gains one sentence on newer platform levels and another for one specific
     * manufacturer. When the dialog's callback fires, it dismisses itself and opens this app's
     * details settings.
     */
    private void showWeChatPermissionDialog() {
        String message = "无法调起微信支付。";
        // 判断是否需要授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            message += "Android 15 需要授权「查看已安装应用」权限。";
        }
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            message += "小米手机请在「设置」-「应用管理」中开启「应用列表权限」。";
        }
        dialog = new ConfirmDialog(mActivity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... object) {
                dialog.dismissDialog();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getContext().getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        dialog.setContent(message);
        dialog.showDialog();
    }

    /**
     * Same as showWeChatPermissionDialog, but the app name comes from type; type 支付宝 gives a
     * message that starts with 无法调起支付宝支付。
     */
    private void showPaymentPermissionDialog(String type) {
        String message = "无法调起" + type + "支付。";
        // 判断是否需要授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            message += "Android 15 需要授权「查看已安装应用」权限。";
        }
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            message += "小米手机请在「设置」-「应用管理」中开启「应用列表权限」。";
        }
        dialog = new ConfirmDialog(mActivity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... object) {
                dialog.dismissDialog();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getContext().getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        dialog.setContent(message);
        dialog.showDialog();
    }
}
