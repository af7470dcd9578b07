/*
 * Shows a centered dialog with a service contact's phone, WeChat id, name and QR image.
 * showContact fills the views from a contact bean and keeps the bean for the click handler. A tap
 * on the call icon opens the dialer with the service number. A tap on the copy icon copies the
 * WeChat id. A tap on the QR image shares its URL to WeChat with the constructor's share listener.
 * No event callback is involved, and every tap ends by dismissing the dialog.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.umeng.socialize.UMShareListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.HelpCenterBean;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.utils.ImageLoader2;
import cn.melvirio.aframework.response.ToastUtils;

public class ContactServiceDialog extends BaseDialog{

    private ImageView callImage;
    private ImageView copyImage;
    private ImageView qrImage;

    private TextView phoneText;
    private TextView mishuText;
    private TextView qrTitleText;

    private HelpCenterBean.ContactBean contactBean;
    private UMShareListener shareListener;

    public ContactServiceDialog(Context context,UMShareListener mShareListener) {
        super(context);
        this.shareListener = mShareListener;
    }

    @Override
    public Dialog createDialog(Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_contact_service, null);
        callImage = view.findViewById(R.id.contact_call);
        copyImage = view.findViewById(R.id.contact_copy);
        qrImage = view.findViewById(R.id.QRcode_iv);
        phoneText = view.findViewById(R.id.contact_phone);
        mishuText = view.findViewById(R.id.contact_mishu);
        qrTitleText = view.findViewById(R.id.QRcode_tv);

        callImage.setOnClickListener(this);
        copyImage.setOnClickListener(this);
        qrImage.setOnClickListener(this);


        return createWindow(view, mContext, Gravity.CENTER, android.R.style.Animation_Toast,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,0.6f);
    }

    public void showContact(HelpCenterBean.ContactBean item){
        // On a null item the views keep their earlier text and contactBean keeps its earlier
        // value, yet the dialog still shows.
        if(item != null){
            contactBean = item;
            phoneText.setText("电话："+item.service_tel);
            mishuText.setText("微信："+item.service_wechat);
            qrTitleText.setText(item.service_name);
            // The QR image loads from service_qrcode_url, the same URL a tap on it shares.
            ImageLoader2.getInstance().loadImage(context,item.service_qrcode_url,qrImage);
        }
        showDialog();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.contact_call:
                // Uses the number from the last non-null item passed to showContact; ACTION_DIAL
                // only fills the dialer and places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactBean.service_tel));
//开启系统拨号器
                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.contact_copy:
                // The cast requires the dialog to be built with an Activity context; any other
                // context throws ClassCastException here.
                ToastUtils.copyText((Activity) context,contactBean.service_wechat);
                break;
            case R.id.QRcode_iv:
                // Unlike the group-buy dialog, sharing here sends no event, since this dialog is
                // built without a callback.
                ShareHelper.shareImagePathWeixin(contactBean.service_qrcode_url, context, shareListener);
                break;
        }
        // Runs after any of the three taps, so each action also closes the dialog.
        dismissDialog();
    }
}
