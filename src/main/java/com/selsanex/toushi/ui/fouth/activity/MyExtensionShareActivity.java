/*
 * Shows a swipeable carousel of invitation posters loaded from the server and lets the user send
 * the selected poster to a WeChat chat or to Moments, save it to storage, or copy the share text.
 * initView creates shareImages and the progress dialog. initListeners then builds the adapter over
 * that list and calls loadShareImages, whose success path refills the same list through
 * showShareContent. A tap goes through onClick to shareImage, which captures the selected carousel
 * item as a bitmap and passes it to the share helper or the save path. The share SDK callbacks
 * open and close the progress dialog, and onResume closes it again after a share has left the app.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsResultAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.InvitationBannerAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.dialog.InvitationRulesDialog;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ImageSaveUtils;
import com.selsanex.toushi.utils.ViewCaptureUtils;
import com.selsanex.toushi.widget.RecyclerCoverFlow;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExtensionShareActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.tv_share_wx)
    TextView tv_share_wx;
    @BindView(R.id.tv_share_wzone)
    TextView tv_share_wzone;
    @BindView(R.id.tv_save_local)
    TextView tv_save_local;
    @BindView(R.id.invitation_share_copy)
    TextView invitation_share_copy;//复制
    @BindView(R.id.share_content)
    TextView share_content;
    @BindView(R.id.invitation_rl)
    RecyclerCoverFlow invitation_rl;

    /**
     * Opened and closed by shareListener, and closed again by onResume. Since it is created in
     * initView, no share may start before initView has run.
     */
    private ProgressDialog progressDialog;
    private InvitationRulesDialog rulesDialog;
    /**
     * Holds the poster image URLs the carousel adapter was built with. showShareContent clears and
     * refills this instance in place instead of assigning a new list, so the adapter's list is the
     * one that changes.
     */
    private List<String> shareImages;
    /**
     * Raised by shareImage once a capture succeeds. onResume closes the progress dialog when the
     * flag is set and then lowers it, so the dialog does not stay up after the user returns from
     * the share target.
     */
    private boolean sharing;

    private InvitationBannerAdapter bannerAdapter;
    /**
     * Shows the progress dialog when a share starts and closes it on cancel, error or result, so
     * each outcome the SDK reports closes it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA arg0) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA arg0) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish the share it started in another
        // app and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 邀请好友的轮播图
     */
    private void loadShareImages() {
        showLoading("");
        // Expects a JSON body with a data object holding a background array of image URLs, a
        // share_text string and a qrcode string. The getters require all three keys, so a missing
        // one throws JSONException, which is only logged, and the carousel stays as it was.
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/company_spread/spreadImg",
                null,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "获取企业推广分享图", 2, activity) {

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        if (JsonResponse.isSuccess(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                JSONArray jsonArray = jsonObject1.getJSONArray("background");
                                // Turns the org.json array into a List<String> with fastjson by
                                // passing it through its JSON text form.
                                List<String> data = JSON.parseArray(jsonArray.toString(), String.class);
                                String share_text = jsonObject1.getString("share_text");
                                String qrcode = jsonObject1.getString("qrcode");
                                showShareContent(data, share_text, qrcode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        // Closes the loading indicator on this path as well, before the base
                        // handler and handleErrorCode run.
                        dismissLoading();
                        super.handleLoginRequired(response);
                        handleErrorCode(response, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }));
    }


    /**
     * 预览图的路径
     */
    private void showShareContent(List<String> imageUrls, String shareText, String qrcode) {
        // Clearing first makes a repeated load replace the carousel contents instead of appending
        // to them.
        shareImages.clear();
        // A null or empty share text falls back to a built-in invitation sentence, and that
        // sentence is then what the copy button copies.
        share_content.setText(TextUtils.isEmpty(shareText) ? "Hi，分享给你投实App，投融资专业人士都在用" : shareText);
        // With a null or empty URL list, only the text above is updated.
        if (imageUrls != null && imageUrls.size() > 0) {
            invitation_rl.setVisibility(View.VISIBLE);
            shareImages.addAll(imageUrls);
            // With two or more posters the carousel opens at index 1 instead of 0; with exactly
            // one it stays at index 0.
            if (shareImages.size() >= 2) {
                invitation_rl.scrollToPosition(1);
            }
            // The QR code URL reaches the adapter before notifyDataSetChanged, so the redraw uses
            // it.
            bannerAdapter.setScoreImageUrl(qrcode);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        shareImages = new ArrayList<>();
        progressDialog = new ProgressDialog(activity);
        screenshotDisabled = true;
    }

    @Override
    @OnClick({R.id.back_iv, R.id.tv_share_wx, R.id.tv_share_wzone, R.id.tv_save_local, R.id.invitation_share_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.tv_share_wx://分享到微信
                // shareImage types: 1 is a WeChat chat, 2 is Moments, 3 saves to storage. The copy
                // button skips shareImage and copies the text shown in share_content.
                shareImage(1);
                break;
            case R.id.tv_share_wzone://分享到朋友圈
                shareImage(2);
                break;
            case R.id.tv_save_local://保存到本地
                shareImage(3);
                break;
            case R.id.invitation_share_copy://复制
                ToastUtils.copyToClipboard(activity, ToastUtils.getText(share_content));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the dialog only when a share was started from this screen, then lowers the flag
        // so later resumes do nothing.
        if (sharing) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        sharing = false;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_my_extension_share);
    }

    @SuppressLint("ResourceType")
    public void shareImage(int type) {
        try {
            // Captures the view with id invitation_share_rl inside the carousel item at the
            // selected position, so what gets shared is that item as it is drawn on screen. Any
            // exception along the way is caught and only logged, and the tap then has no effect.
            View capture = bannerAdapter.getItemView(invitation_rl.getSelectedPos(), R.id.invitation_share_rl);
            Bitmap image = ViewCaptureUtils.capture(capture);
            // Raised only after the capture succeeds, so a failed capture leaves the flag
            // unchanged.
            sharing = true;
            if (type == 1) {
                ShareHelper.shareImageWeixin(image, activity, shareListener);
            } else if (type == 2) {
                ShareHelper.shareImageWeixinCircle(image, activity, shareListener);
            } else if (type == 3) {
                saveBitmapToLocal(image);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 保存到本地
     */
    private void saveBitmapToLocal(Bitmap image) {
        // The image is written only after the storage permissions are granted. A denial shows a
        // toast about the save permission and the bitmap is not saved.
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                new PermissionsResultAction() {
                    @Override
                    public void onDenied(String permission) {
                        ToastUtils.showToastRes(activity, R.string.open_save_permission, true);
                    }

                    @Override
                    public void onGranted() {
                        ImageSaveUtils.saveImage(activity, image);
                    }
                });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        /**
         * 邀请预览图
         */
        bannerAdapter = new InvitationBannerAdapter(0, shareImages);
        invitation_rl.setAlphaItem(true);
        invitation_rl.setAdapter(bannerAdapter);
        bannerAdapter.attachTo(invitation_rl);
        // The request starts only after bannerAdapter has been assigned, so the success handler
        // that notifies it finds it set.
        loadShareImages();
    }
}
