/*
 * Shows a centered customer-service card with a phone number, a WeChat id and a QR code image,
 * each acting as a button. The contact data comes either from loadContactInfo, which reads it from
 * SpUtils storage, or from setContactInfo, which takes it as arguments. Both fill the views, load
 * the QR image and show the dialog. onClick then uses the stored fields: the QR code is shared to
 * WeChat with the constructor's listener, the phone icon opens the dialer and the copy icon copies
 * the WeChat id, and each of these clicks dismisses.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.umeng.socialize.UMShareListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.utils.ImageLoader2;

public class ServiceContactDialog extends BaseDialog {
    private ImageView callView;
    private ImageView qrCodeView;
    private ImageView copyView;
    private LinearLayout linkLayout;
    private TextView phoneView;
    private TextView secretaryView;
    private UMShareListener shareListener;
    private String phone,weixin,qrCodeUrl ;
    /**
     * Set in createDialog and used for storage reads, image loading and the intents, so those
     * calls require createDialog to have run.
     */
    private Context hostContext;

    public ServiceContactDialog(Context context, UMShareListener listener) {
        super(context);
        this.shareListener = listener;
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_link_service, null);
        hostContext = context;
        callView = (ImageView) view.findViewById(R.id.contact_call);
        copyView = (ImageView) view.findViewById(R.id.contact_copy);
        qrCodeView = (ImageView) view.findViewById(R.id.QRcode_iv);
        phoneView = (TextView) view.findViewById(R.id.contact_phone);
        linkLayout = (LinearLayout) view.findViewById(R.id.ll_link);
        secretaryView = (TextView) view.findViewById(R.id.contact_mishu);
        callView.setOnClickListener(this);
        copyView.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);
        return createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    /**
     * 加载联系方式信息
     */
    public void loadContactInfo() {
        // Each stored value is cast to String, so each key must hold a String.
        phone = (String) SpUtils.get(hostContext, "kefu_phone", "");
        weixin = (String) SpUtils.get(hostContext, "kefu_weixin", "");
        qrCodeUrl = (String) SpUtils.get(hostContext, "kefu_wx_qrcode","");
        phoneView.setText("客服电话：" + phone);
        secretaryView.setText("微信客服：" + weixin);
        ImageLoader2.getInstance().loadImage(hostContext, qrCodeUrl, qrCodeView);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.QRcode_iv://二维码分享
                ShareHelper.shareImagePathWeixin(qrCodeUrl, hostContext,shareListener);
                break;
            case R.id.contact_call:
                // FLAG_ACTIVITY_NEW_TASK allows the dial intent to start from a context that is
                // not an Activity.
                hostContext.startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.contact_copy:
                // This cast requires hostContext to be an Activity; any other Context type throws
                // ClassCastException here.
                ToastUtils.copyText((Activity) hostContext, weixin);
                break;
        }
        dismissDialog();
    }

    /**
     * 设置联系我们详情信息
     *
     * @param phone      客服电话
     * @param weixin     秘书微信
     * @param qrCodeUrl  微信二维码链接
     */
    public void setContactInfo(String phone, String weixin, String qrCodeUrl) {
        // These assignments overwrite any values loadContactInfo read, so whichever of the two ran
        // last decides what onClick uses.
        this.phone = phone;
        this.weixin = weixin;
        this.qrCodeUrl = qrCodeUrl;
        phoneView.setText("客服电话：" + phone);
        secretaryView.setText("微信客服：" + weixin);
        ImageLoader2.getInstance().loadImage(hostContext, qrCodeUrl, qrCodeView);
        showDialog();
    }
}
