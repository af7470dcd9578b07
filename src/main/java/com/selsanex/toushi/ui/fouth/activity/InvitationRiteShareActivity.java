/*
 * Shows an invitation poster made from two images named in the launching Intent, together with
 * share text. The user can copy that text, share a snapshot of the poster through Umeng, or save
 * the snapshot to storage. handleIntent stores the extras, and initView and initListeners later
 * read those fields to load the images and fill the text. Each share or save captures
 * invitation_share_rl as a Bitmap at click time. The progress dialog is opened by shareListener
 * and closed by its callbacks, or by onResume when the user comes back after a capture.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsResultAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.utils.ImageSaveUtils;
import com.selsanex.toushi.utils.ViewCaptureUtils;
import com.selsanex.toushi.utils.ImageLoader2;
import cn.melvirio.aframework.response.ToastUtils;

/**
 * 邀请分享海报
 */
public class InvitationRiteShareActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.invitation_share_bg)
    ImageView invitation_share_bg;
    @BindView(R.id.invitation_share_scrone)
    ImageView invitation_share_scrone;
    @BindView(R.id.invitation_share_copy)
    TextView invitation_share_copy;
    @BindView(R.id.share_content)
    TextView share_content;
    @BindView(R.id.tv_share_wx)
    TextView tv_share_wx;
    @BindView(R.id.tv_share_wzone)
    TextView tv_share_wzone;
    @BindView(R.id.tv_save_local)
    TextView tv_save_local;
    @BindView(R.id.invitation_share_content1)
    TextView invitation_share_content1;
    @BindView(R.id.invitation_share_rl)
    RelativeLayout invitation_share_rl;
    private String scroneUrl;
    private String bgUrl;
    private String shareText;
    /**
     * Set when a capture starts, so that the next onResume closes any dialog still showing and
     * then clears the flag.
     */
    private boolean pendingShare;
    private ProgressDialog progressDialog;

    @Override
    public void initView() {
        screenshotDisabled = true;
        // Created once here and only shown or hidden by shareListener and onResume, so it must
        // exist before any share starts.
        progressDialog = new ProgressDialog(this);
        // Both URLs come from handleIntent, and a missing extra passes null to ImageLoader2.
        ImageLoader2.getInstance().loadImage(activity, bgUrl, invitation_share_bg);
        ImageLoader2.getInstance().loadImage(activity, scroneUrl, invitation_share_scrone);
    }

    /**
     * 分享到微信、微信朋友圈，或保存到本地
     */
    public void shareInvitation(int type) {
        try {
            // The snapshot is whatever invitation_share_rl draws at click time, so the two images
            // appear in it only if they have already loaded.
            Bitmap bitmap = ViewCaptureUtils.captureView(invitation_share_rl);
            // Set for all three types, including a local save, so the next onResume always closes
            // the dialog.
            pendingShare = true;
            // The type values come from onClick; any value other than 1, 2 or 3 captures the
            // bitmap and then does nothing with it.
            if (type == 1) {
                ShareHelper.shareImageWeixin(bitmap, activity, shareListener);
            } else if (type == 2) {
                ShareHelper.shareImageWeixinCircle(bitmap, activity, shareListener);
            } else if (type == 3) {
                saveImageWithPermission(bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求文件保存权限然后再保存图片
     */
    private void saveImageWithPermission(final Bitmap bitmap) {
        // Both storage permissions are requested together. On denial a toast is shown and nothing
        // is saved; on grant the bitmap captured at click time is saved.
        requestPermissions(new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionsResultAction() {
            @Override
            public void onDenied(String permission) {
                ToastUtils.showToastRes(activity, R.string.open_save_permission, true);
            }

            @Override
            public void onGranted() {
                ImageSaveUtils.saveBitmap(activity, bitmap);
            }
        });
    }

    /**
     * onStart shows the dialog, and cancel, error or result each close it, so a share that reports
     * any outcome never leaves the dialog up.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so the base class still gets its results before Umeng sees
        // them.
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng only delivers results to shareListener if the activity result is forwarded here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick({R.id.back_iv, R.id.invitation_share_copy, R.id.tv_share_wx, R.id.tv_share_wzone, R.id.tv_save_local})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.invitation_share_copy:
                // Copies the current text of share_content, which is either shareText or the
                // default line set in initListeners.
                ToastUtils.copyToClipboard(activity, ToastUtils.getText(share_content));
                break;
            case R.id.tv_share_wx:
                shareInvitation(1);
                break;
            case R.id.tv_share_wzone:
                shareInvitation(2);
                break;
            case R.id.tv_save_local:
                shareInvitation(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a return from another app with no listener callback: the dialog is closed only if
        // a capture started, and the flag is then cleared so later resumes do nothing.
        if (pendingShare) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        pendingShare = false;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_invitation_rite_share);
    }

    @Override
    public void initListeners() {
        // A missing or empty share_text extra falls back to the built-in invitation line.
        share_content.setText(TextUtils.isEmpty(shareText) ? "Hi，分享给你投实App，投融资专业人士都在用" : shareText);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Reads the extras "scrone", "bg" and "share_text"; each one that is absent is stored as
        // null.
        scroneUrl = intent.getStringExtra("scrone");
        bgUrl = intent.getStringExtra("bg");
        shareText = intent.getStringExtra("share_text");
    }
}
