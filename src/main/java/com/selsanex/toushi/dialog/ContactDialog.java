/*
 * Shows a contact card with a phone number, a messaging ID and a QR code image, and turns taps on
 * them into a dial screen, a clipboard copy or a share of the QR image. createDialog binds the
 * views and sends their clicks to onClick. setContact then fills the views from a ContactBean,
 * keeps the bean and shows the dialog. onClick reads that stored bean, so setContact must run
 * before any tap, and every tap closes the dialog afterwards.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.response.ToastUtils;

import com.umeng.socialize.UMShareListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.HelpCenterBean;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.utils.ImageLoader2;

public class ContactDialog extends BaseDialog {

    private ImageView callButton, copyButton, qrCodeView;
    private TextView phoneText, assistantText;
    /**
     * Passed to the QR-code share so the caller receives the share result.
     */
    private UMShareListener shareListener;
    /**
     * Set only by setContact; onClick reads a field of it on each of its three handled taps.
     */
    private HelpCenterBean.ContactBean contact;

    public ContactDialog(Context context, UMShareListener umShareListener) {
        super(context);
        this.shareListener = umShareListener;
    }

    @Override
    public Dialog createDialog(Context context) {
        View inflate = View.inflate(context, R.layout.dialog_custom_mode, null);
        callButton = inflate.findViewById(R.id.contact_call);
        copyButton = inflate.findViewById(R.id.contact_copy);
        qrCodeView = inflate.findViewById(R.id.QRcode_iv);
        phoneText = inflate.findViewById(R.id.contact_phone);
        assistantText = inflate.findViewById(R.id.contact_mishu);

        callButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);

        // Centered, full width, content height and toast animation, with 0.6f as the last
        // argument.
        return createWindow(inflate, context, Gravity.CENTER, android.R.style.Animation_Toast,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public void setContact(HelpCenterBean.ContactBean contact) {
        this.contact = contact;
        // String concatenation means a null field shows as the text "null" after the prefix.
        phoneText.setText("电话：" + contact.agency_tel);
        assistantText.setText("微信：" + contact.agency_wechat);
        // The QR image is loaded from the same URL that a tap on it later shares.
        ImageLoader2.getInstance().loadImage(context, contact.agency_qrode_url, qrCodeView);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_call:
                Intent wechat = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.agency_tel));
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                wechat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(wechat);
                break;
            case R.id.contact_copy:
                // The cast requires the dialog's context to be an Activity; any other context
                // throws ClassCastException here.
                ToastUtils.copyToClipboard((Activity) context, contact.agency_wechat);
                break;
            case R.id.QRcode_iv:
                ShareHelper.shareImagePathWeixin(contact.agency_qrode_url, context, shareListener);
                break;
            default:
                break;
        }
        // Runs after every click, including ids that fall to the default case.
        dismissDialog();
    }

}
