/*
 * Shows a centered, full-width confirmation prompt with a cancel and a confirm button, built from
 * the agreement-tips layout. The constructor stores the listener, and createDialog inflates the
 * view and wires both buttons. Cancel only dismisses. Confirm calls the listener's onConfirm
 * before dismissing, so the caller's action runs while the prompt is still showing.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.R;

public class AgreementTipsDialog extends BaseDialog{
    View rootView;
    TextView cancelView;
    TextView confirmView;
    OnConfirmListener listener;

    public AgreementTipsDialog(Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public Dialog createDialog(Context context) {
        rootView = View.inflate(context, R.layout.dialog_vip_pay_agreement_tips, null);

        cancelView = rootView.findViewById(R.id.push_read_limit_cancle_tv);
        confirmView = rootView.findViewById(R.id.push_read_limit_confrim_tv);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is used without a null check, so the constructor must receive a
                // non-null one before confirm can be tapped.
                listener.onConfirm();
                dismissDialog();
            }
        });

        return createMatchWidthDialog(rootView, context, Gravity.CENTER, android.R.style.Animation_InputMethod);
    }

    /**
     * A single-method callback through which the caller learns that the user tapped confirm.
     */
    public interface OnConfirmListener{
        void onConfirm();
    }
}
