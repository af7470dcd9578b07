/*
 * Opens this app's detail page in the app store package named in the code, if that package is
 * installed. It does so by sending an ACTION_VIEW market URI carrying the app's package id
 * explicitly to that store's link activity; otherwise it shows a toast asking for the store to be
 * installed.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import cn.melvirio.aframework.response.ToastUtils;

import java.util.List;

public class QqMarketLauncher {

    public Context context;

    public QqMarketLauncher(Context context) {
        this.context = context;
    }

    // 通过应用宝打开本应用的详情页
    public void goToMarket() {
        if (isQqDownloaderInstalled()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = null;
            uri = Uri.parse("market://details?id=" + context.getPackageName());
            try {
                // Any failure to start the activity, such as the target activity not existing, is
                // caught and only printed.
                intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");//com.tencent.android.qqdownloader 市场的包名
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ToastUtils.showToast(context,"请安装应用宝",false);
        }
    }

    public boolean isQqDownloaderInstalled() {
        // Scans every installed package and compares names ignoring case.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageName.equalsIgnoreCase("com.tencent.android.qqdownloader")) {
                return true;
            }
        }
        return false;
    }
}
