/*
 * Promotion screen. On start it requests the user's promotion data with auth headers and shows the
 * invite count, paying-member count, earnings and QR code image. When the response reports
 * success, it also downloads the QR code on a separate thread into a bitmap that the save button
 * writes out. The share URL from the same response is what both copy buttons put on the clipboard.
 * Other buttons open the history and share screens.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.utils.ImageSaveUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * 我的推广
 */

public class MyExtensionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.extension_qrcode)
    ImageView extension_qrcode;
    @BindView(R.id.save_qrcode)
    TextView save_qrcode;
    @BindView(R.id.extension_copy_iv)
    ImageView extension_copy_iv;
    @BindView(R.id.extension_share_iv)
    ImageView extension_share_iv;
    @BindView(R.id.extension_people)
    TextView extension_people;
    @BindView(R.id.extension_vip_people)
    TextView extension_vip_people;
    @BindView(R.id.extension_money)
    TextView extension_money;
    @BindView(R.id.extension_history)
    TextView extension_history;
    @BindView(R.id.copy_extension_url)
    TextView copy_extension_url;

    /**
     * Stays null until a response has been parsed, and the copy actions pass it on as is.
     */
    private String shareUrl;
    /**
     * Written by the download thread and read on the main thread when save is tapped. It stays
     * null until the download finishes or if decoding fails.
     */
    private Bitmap qrcodeBitmap;

    private void requestExtensionInfo() {
        // The loading indicator is dismissed in both the success and error callbacks.
        showLoading("");
        StringParamRequest request = new StringParamRequest(
                "https://www.app.example/api/portal/company_spread/myspread", null,
                AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dismissLoading();
                try {
                    JSONObject js = new JSONObject(s);
                    ToastUtils.log("获取我的推广", s);
                    // Any missing key throws before any view is updated, which goes to the catch
                    // block and its network-error toast.
                    JSONObject data = js.getJSONObject("data");
                    String qrcode = data.getString("qrcode");
                    shareUrl = data.getString("url");
                    String invite_num = data.getString("invite_num");
                    String pay_num = data.getString("pay_num");
                    String pay_money = data.getString("pay_money");
                    // The background download runs only when the response reports success, but the
                    // counts and the displayed image are set either way.
                    if (JsonResponse.isSuccess(s)) {
                        loadQrcode(qrcode);
                    }
                    extension_people.setText(invite_num + "");
                    extension_vip_people.setText(pay_num + "");
                    extension_money.setText(pay_money + "");
                    // The visible QR image is loaded separately through ImageLoader2 with a
                    // placeholder and does not depend on qrcodeBitmap.
                    ImageLoader2.getInstance().loadImage(activity, qrcode, extension_qrcode, R.drawable.recurit_default);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Request errors only close the loading indicator, and no message is shown.
                dismissLoading();
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Returns at once for a null or empty path. Otherwise it fetches and decodes the image off the
     * main thread.
     */
    public void loadQrcode(final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(path);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // A malformed URL has already been logged, and the thread ends with qrcodeBitmap
                // unchanged.
                if (myFileUrl == null) {
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, so the field can end up
                    // null even after a completed request.
                    qrcodeBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    @OnClick({R.id.back_iv, R.id.extension_copy_iv, R.id.extension_share_iv, R.id.save_qrcode, R.id.extension_history,
            R.id.copy_extension_url})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.extension_history:
                startActivity(new Intent(activity, ExtensionHistoryActivity.class));
                break;
            case R.id.extension_copy_iv:
                // Both copy controls copy the same share URL.
                ToastUtils.copyText(activity, shareUrl);
                break;
            case R.id.copy_extension_url:
                ToastUtils.copyText(activity, shareUrl);
                break;
            case R.id.extension_share_iv:
                startActivity(new Intent(activity, MyExtensionShareActivity.class));
                break;
            case R.id.save_qrcode:
                // Saving does nothing until the background download has produced a bitmap.
                if (qrcodeBitmap != null) {
                    ImageSaveUtils.saveImage(activity, qrcodeBitmap);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_my_extension);
    }

    @Override
    public void initView() {
        // Sets BaseActivity's screenshotDisabled flag for this screen.
        screenshotDisabled = true;
    }

    @Override
    public void initListeners() {
        // The base setup runs first, then the data request starts.
        super.initListeners();
        requestExtensionInfo();
    }
}
