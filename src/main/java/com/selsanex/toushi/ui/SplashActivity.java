/*
 * Holds startup until a consent marker is stored, then makes one ad request. Every outcome of that
 * request ends in openAd: success, a failure code or a network error. openAd starts AdActivity,
 * puts PermissionActivity over it when a push permission is missing, and finishes the splash.
 */
package com.selsanex.toushi.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseStartActivity;
import com.selsanex.toushi.bean.AdInfoBean;
import com.selsanex.toushi.dialog.AgreementDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;
import cn.melvirio.aframework.response.SpUtils;

/**
 * The launcher. It asks for consent to the user agreement until it is given, then loads the user
 * state and the splash ad and hands the ad to AdActivity; over the ad, PermissionActivity asks for
 * what push needs while any of it is missing.
 */
public class SplashActivity extends BaseStartActivity {

    /** GeTui push reads the phone state and keeps its data on the storage. */
    private static final String[] PUSH_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.splash_activity);
    }

    @Override
    public void initView() {
        // Any stored value other than "xieyi2" shows the dialog again, so changing that marker
        // asks every user for consent once more.
        if ("xieyi2".equals(SpUtils.getString(activity, "dialog_xieyi", ""))) {
            start();
            return;
        }
        new AgreementDialog(activity, (what, args) -> {
            // what 1 means acceptance and stores the marker. Any other answer finishes the splash
            // without starting anything.
            if (what == 1) {
                SpUtils.put(activity, "dialog_xieyi", "xieyi2");
                start();
            } else {
                finish();
            }
        }).showDialog();
    }

    private void start() {
        requestAdvertisement();
        NetworkManager.addRequest(new StringParamRequest("https://www.app-service.example/api/portal/advertisement/index",
                AppConfig.getPositionParams(), AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "开屏广告", 0, activity) {
            @Override
            public void onSuccess(String response) {
                // When there is no ad object, both arguments become null and openAd runs as if
                // there were no ad.
                JSONObject ad = JSON.parseObject(response).getJSONObject("data").getJSONObject("ad");
                openAd(ad == null ? null : ad.getString("image"), ad == null ? null : ad.toJavaObject(AdInfoBean.class));
            }

            @Override
            public void onFailure() {
                // Server failure codes still move on, just without an ad.
                openAd(null, null);
            }
        }, (Response.ErrorListener) error -> openAd(null, null)));
    }

    private void openAd(String url, AdInfoBean adInfo) {
        // An empty image URL is passed as null, so AdActivity only ever sees one form of "no
        // image".
        startActivity(new Intent(activity, AdActivity.class).putExtra("url", TextUtils.isEmpty(url) ? null : url)
                .putExtra("adInfoBean", adInfo));
        // One missing permission is enough to open PermissionActivity, which receives the whole
        // list. The loop stops at the first miss, so the activity opens only once.
        for (String permission : PUSH_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(activity, PermissionActivity.class).putExtra("permissions", PUSH_PERMISSIONS));
                break;
            }
        }
        // The splash finishes in every path, after the activities above have been started.
        finish();
    }
}
