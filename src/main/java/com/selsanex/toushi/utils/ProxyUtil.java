/*
 * Reports whether an HTTP proxy is set, requiring a non-empty host and a port other than -1.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

public class ProxyUtil {
    public static boolean isProxyEnabled(Context context) {
        String proxyHost;
        int proxyPort;

        boolean isIcsOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        if (isIcsOrLater) {
            proxyHost = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1; a non-numeric value makes parseInt throw
            // NumberFormatException.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyHost = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return (!TextUtils.isEmpty(proxyHost)) && (proxyPort != -1);
    }
}
