/*
 * Presents a promotion's contact phone and QR code and lets the user dial the number or share the
 * QR image. createDialog builds the views and wires the call icon and QR image to onClick.
 * setGroupInfo must come next: it stores the group, fills the views and opens the dialog. onClick
 * reads that stored group, so clicks rely on it being set, and every click ends in dismissDialog.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.umeng.socialize.UMShareListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.PreferentialBean;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.utils.ImageLoader2;

/**
 * 优惠活动弹窗
 */
public class PromotionDialog extends BaseDialog {
    /**
     * Handed on to ShareHelper when the QR image is tapped.
     */
    private UMShareListener shareListener;
    private ImageView       contactCallIv;
    private ImageView qrCodeIv;
    private TextView  phoneTv;

    /**
     * Set only by setGroupInfo; its tel and qrcode_url feed both the views and the click actions.
     */
    private PreferentialBean.ActivityBean.GroupBean group;

    public PromotionDialog(Context context, UMShareListener shareListener, EventCallback callbackListener) {
        super(context, callbackListener);
        this.shareListener = shareListener;
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_modular_pre, null);

        contactCallIv = (ImageView) view.findViewById(R.id.contact_call);
        qrCodeIv = (ImageView) view.findViewById(R.id.QRcode_iv);
        phoneTv = (TextView) view.findViewById(R.id.contact_phone);

        contactCallIv.setOnClickListener(this);
        qrCodeIv.setOnClickListener(this);

        return createWindow(view, context, Gravity.CENTER,
                android.R
                        .style.Animation_Toast,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public void setGroupInfo(PreferentialBean.ActivityBean.GroupBean group) {
        this.group = group;
        // phoneTv and qrCodeIv exist only after createDialog has run, so this method requires that
        // order.
        phoneTv.setText("电话：" + group.tel);
        ImageLoader2.getInstance().display(context, group.qrcode_url, qrCodeIv);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_call://电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.group.tel));
                // FLAG_ACTIVITY_NEW_TASK is required for startActivity when context is not an
                // Activity. ACTION_DIAL only opens the dialer with the number filled in; it does
                // not place the call.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.QRcode_iv:
                // After starting the share, this dispatches 0 to the callback; the call path
                // dispatches nothing.
                ShareHelper.shareImagePathWeixin(this.group.qrcode_url, context, shareListener);
                callbackListener.dispatch(0);
                break;
        }
        dismissDialog();
    }
}
