/*
 * Overrides both loadUrl overloads to rewrite the address before the X5 WebView loads it, so pages
 * opened with or without extra headers are treated alike; everything else is the base class's.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import app.net.NetworkManager;

/**
 * The app's web view, on the TBS (X5) web view. Pages follow the server setting like every request
 * (NetworkManager.resolveUrl).
 */
public class TBSWebView extends WebView {

    public TBSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(NetworkManager.resolveUrl(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        // The headers are passed on unchanged; only the address is rewritten.
        super.loadUrl(NetworkManager.resolveUrl(url), headers);
    }
}
