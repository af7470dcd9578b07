/*
 * Shows a web page in a TBSWebView under a title bar, with the page type, address and ad title
 * taken from the launching intent's type, url and ad_title extras. initView must run after
 * handleIntent has filled these fields, because a string switch on a null pageType throws
 * NullPointerException. initView sets the title and, for the agreement types, replaces the
 * address. It then defers loading by 500 ms through the handler's message 1001, which calls
 * loadPage. Tapping the refresh text posts the same message again, and the lifecycle callbacks
 * pass pause and resume to the web view and tear it down on destroy.
 */
package com.selsanex.toushi.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import app.net.NetworkManager;
import com.selsanex.toushi.widget.TBSWebView;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.refresh_text)
    TextView refresh_text;
    @BindView(R.id.network_wrong_rl)
    RelativeLayout network_wrong_rl;
    @BindView(R.id.tbs_webview)
    TBSWebView webview;

    /**
     * All three hold null when the matching extra is absent, since getStringExtra returns null for
     * a missing key.
     */
    private String pageType, pageUrl, adTitle;//pageType为页面类型,pageUrl为要加载的地址,adTitle为广告标题

    /**
     * 初始化webview的一些配置
     */
    private void initWebSettings() {
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(false);
        webview.getSettings().setDatabaseEnabled(false);
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setSavePassword(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(true);
        webview.getSettings().setAllowFileAccess(false);
        webview.getSettings().setAllowContentAccess(false);
    }

    private void loadPage() {
        // Connectivity is checked on every call, so a refresh after the network comes back hides
        // the error panel and loads the page.
        if (!NetworkManager.isNetworkAvailable(activity)) {   //提示网络的不可用
            network_wrong_rl.setVisibility(View.VISIBLE);
        } else {
            network_wrong_rl.setVisibility(View.GONE);
            try {
                // For the ad and live types pageUrl is the raw url extra and may be null. Any
                // exception from resolving or loading is printed and swallowed, which leaves the
                // error panel hidden and no page shown.
                webview.loadUrl(NetworkManager.resolveUrl(pageUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                loadPage();
            }
        }
    };

    @Override
    public void initView() {
        // An unknown type leaves both the title and pageUrl unchanged. The ad type falls back to a
        // fixed title when ad_title is null or empty.
        switch (pageType) {
            case "register":
                head_title.setText("星桥用户协议");
                pageUrl = "https://www.app-portal.example/portal/details/userAgreement.html";
                break;
            case "aboutus":
                head_title.setText("隐私政策");
                pageUrl = "https://www.app-portal.example/portal/details/privacyAgreement.html";
                break;
            case "all_xieyi":
                head_title.setText("用户协议和隐私协议");
                pageUrl = "https://www.app-portal.example/portal/details/privacyAgreement.html";
                break;
            case "ad":
                head_title.setText(TextUtils.isEmpty(adTitle) ? "广告" : adTitle);
                break;
            case "live":
                head_title.setText("直播");
                break;
            case "pay_xieyi":
                head_title.setText("付费用户协议");
                pageUrl = "https://www.app-portal.example/portal/details/paymentAgreement.html";
                break;
            case "baoyue":
                head_title.setText("自动续费服务协议");
                pageUrl = "https://www.app-portal.example/portal/details/alipayAgreement.html";
                break;
        }
        // Loading waits 500 ms instead of running now. Each refresh tap queues its own message, so
        // taps spaced wider than the click debounce each trigger a load.
        handler.sendEmptyMessageDelayed(1001, 500);
    }

    @Override
    @OnClick({R.id.back_iv, R.id.refresh_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.refresh_text://刷新
                handler.sendEmptyMessageDelayed(1001, 500);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending load messages are removed before the handler is dropped, so a delayed loadPage
        // cannot reach the web view after destroy.
        handler.removeMessages(1001);
        handler = null;
        webview.reload();
        webview.clearCache(true);
        webview.clearFormData();
        // destroy is the last web view call; the view must not be used after it.
        webview.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the web view suspend and resume its own work together
        // with the activity.
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The layout must contain every id that the view binder looks up, or binding fails.
        setContentLayout(R.layout.activity_webview);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Reads getIntent() rather than the intent parameter, so the values always come from the
        // activity's current intent.
        pageType = getIntent().getStringExtra("type");
        pageUrl = getIntent().getStringExtra("url");
        adTitle = getIntent().getStringExtra("ad_title");
    }
}
