/*
 * Shows a centered confirmation dialog with a content text and two buttons. Confirm reports event
 * 0 to the callback and cancel closes the dialog. Back presses and outside taps cannot dismiss it,
 * so the user must use one of the two buttons.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class ConfirmDialog extends BaseDialog {

    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * Keeps its own reference to the listener, which the confirm button dispatches to.
     */
    private EventCallback callback;
    private TextView contentText;


    public ConfirmDialog(Context context, EventCallback listener) {
        super(context, listener);
        this.callback = listener;
    }

    @Override
    public Dialog createDialog(Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_confirm, null);
        confirmButton = view.findViewById(R.id.tv_confirm);
        contentText = view.findViewById(R.id.tv_content);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm leaves the dialog open, so whoever handles event 0 must close it.
                callback.dispatch(0);
            }
        });

        cancelButton = view.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Dialog dialog = createWindow(view, mContext, Gravity.CENTER, android.R.style.Animation_Toast, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.6f);
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * 设置弹窗的内容
     *
     * @param content
     */
    public void setContent(String content) {
        // contentText exists only after createDialog has inflated the layout, so call this once
        // the dialog is built.
        contentText.setText(content);
    }
}
