/*
 * Shows a centered confirmation dialog with a message and one or two buttons. updateHint sets it
 * up and shows it, but only after createDialog has created the views. onClick dismisses on either
 * button, and only the confirm button dispatches 0 to the callback when one is set.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class HintDialog2 extends BaseDialog {

    /**
     * These fields are public and stay null until createDialog runs, so touching them earlier
     * throws NullPointerException.
     */
    public TextView tvMessage, tvCancel, tvConfirm;
    public View divider;

    public HintDialog2(Context context) {
        super(context);
    }

    public HintDialog2(Context context, EventCallback callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.search_hisroty_delete_dialog, null);
        tvMessage = (TextView) view.findViewById(R.id.tv_hint_message);
        tvCancel = (TextView) view.findViewById(R.id.tv_hint_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_hint_confirm);

        divider = view.findViewById(R.id.lint_hint_middle);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setTextColor(context.getResources().getColor(R.color.dialog_cancle_color));
        tvConfirm.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
        return createCenterDialog(view, context);
    }

    /**
     * Type 1 shows only the confirm button and hides the divider, and type 2 shows both buttons
     * and the divider. Any other value keeps the visibility left by the previous call, while the
     * message and button texts are reset every time.
     */
    public void updateHint(int type, String message) {
        tvMessage.setText(message);
        tvCancel.setText(context.getResources().getString(R.string.cancel));
        tvConfirm.setText(context.getResources().getString(R.string.confirm));
        if (type == 1) {
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        } else if (type == 2) {
            tvCancel.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        showDialog();
    }

    @Override
    public void onClick(View v) {
        // Cancel falls to default and only dismisses. The null check covers the single-argument
        // constructor, which passes no callback to the base class.
        switch (v.getId()) {
            case R.id.tv_hint_confirm: // 确定
                if (callbackListener != null) {
                    callbackListener.dispatch(0);
                }
                break;
            default:
                break;
        }
        dismissDialog();
    }

}
