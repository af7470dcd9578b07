/*
 * Shows a centered dialog with a group-buy contact's title, phone number and QR image. showGroup
 * writes into the views that createDialog looks up, so the dialog must be built first. showGroup
 * also stores the item in groupBean, which the click handler reads. A tap on the call icon opens
 * the system dialer with that number. A tap on the QR image shares the image URL to WeChat and
 * sends event 0 to the callback. Either tap then closes the dialog.
 */
package com.selsanex.toushi.dialog;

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
import cn.melvirio.aframework.listener.EventCallback;

import com.umeng.socialize.UMShareListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.PreferentialBean;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.utils.ImageLoader2;

public class CompanyGroupDialog extends BaseDialog {

    private ImageView callImage;

    private ImageView qrImage;

    private TextView phoneText;
    private TextView titleText;
    private PreferentialBean.ActivityBean.GroupBean groupBean;
    private UMShareListener shareListener;

    public CompanyGroupDialog(Context context, UMShareListener mShareListener, EventCallback listener) {
        super(context, listener);
        this.shareListener = mShareListener;
    }

    @Override
    public Dialog createDialog(Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_company_group_buy, null);
        callImage = view.findViewById(R.id.contact_call);
        titleText = view.findViewById(R.id.group_buy_title);
        qrImage = view.findViewById(R.id.QRcode_iv);
        phoneText = view.findViewById(R.id.contact_phone);

        callImage.setOnClickListener(this);
        qrImage.setOnClickListener(this);


        return createWindow(view, mContext, Gravity.CENTER, android.R.style.Animation_Toast, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public void showGroup(PreferentialBean.ActivityBean.GroupBean item, int type) {
        // A type of 0 shows the group-buy title; any other value, such as 1, shows the dedicated
        // customer service title.
        titleText.setText(type == 0 ? "企业团购" : "咨询专属客服");
        groupBean = item;
        phoneText.setText("电话：" + item.tel);
        // The QR image loads from the same URL that a tap on it later shares.
        ImageLoader2.getInstance().loadImage(context, item.qrcode_url, qrImage);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_call:
                // groupBean is the item from the most recent showGroup call; ACTION_DIAL only
                // fills in the dialer and places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + groupBean.tel));
                //开启系统拨号器
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.QRcode_iv:
                // Sharing uses the share listener given to the constructor.
                ShareHelper.shareImagePathWeixin(groupBean.qrcode_url, context, shareListener);
                // Event 0 is sent only after a QR tap; the call button never dispatches anything.
                callbackListener.dispatch(0);
                break;
        }
        // Reached after either tap, so each action also closes the dialog.
        dismissDialog();
    }

}
