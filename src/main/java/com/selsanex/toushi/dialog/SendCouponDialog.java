/*
 * Shows a centered coupon notice with a go-to-look button and a close icon; back press and outside
 * touches cannot close it. The go-to-look button dispatches 1 and the close icon dispatches 0 to
 * the EventCallback, and either then dismisses, so the caller learns which one the user chose.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class SendCouponDialog extends BaseDialog {

    TextView goToLookView;
    ImageView paySendDisView;
    public SendCouponDialog(Context context, EventCallback listener) {
        super(context,listener);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_vip_pay_send_coupon, null);
        goToLookView = (TextView) view.findViewById(R.id.go_to_look);
        paySendDisView = (ImageView) view.findViewById(R.id.pay_send_dis);
        goToLookView.setOnClickListener(this);
        paySendDisView.setOnClickListener(this);

        Dialog dialog = createMatchWidthDialog(view, context, Gravity.CENTER, android.R.style.Animation_InputMethod);
        // With cancel disabled, the user can close the dialog only through the two buttons, and
        // each of them dispatches.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_look:
                callbackListener.dispatch(1);
                break;
            case R.id.pay_send_dis:
                callbackListener.dispatch(0);
                break;
        }
        dismissDialog();
    }
}
