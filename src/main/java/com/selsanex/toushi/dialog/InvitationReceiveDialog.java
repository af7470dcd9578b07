/*
 * Presents a centered two-button prompt and reports the user's choice through the EventCallback;
 * the caller supplies the title, message and button labels. createDialog inflates the layout,
 * colors the buttons and routes both clicks to onClick. setTexts fills the four text views and
 * shows the dialog, so createDialog must have run first. onClick dispatches 0 for cancel and 1 for
 * confirm, then dismisses.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class InvitationReceiveDialog extends BaseDialog {

    /**
     * These public fields stay null until createDialog assigns them, so callers may touch them
     * only after creation.
     */
    public TextView messageView;
    public TextView titleView;
    public TextView cancelView;
    public TextView confirmView;
    public View middleLineView;

    public InvitationReceiveDialog(Context context, EventCallback listener) {
        super(context, listener);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_invitation_receive, null);
        messageView = (TextView) view.findViewById(R.id.tv_hint_message);
        titleView = (TextView) view.findViewById(R.id.tv_hint_title);
        cancelView = (TextView) view.findViewById(R.id.tv_hint_cancel);
        confirmView = (TextView) view.findViewById(R.id.tv_hint_confirm);
        middleLineView = view.findViewById(R.id.lint_hint_middle);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // The cancel and confirm colors are set in code on each creation rather than taken from
        // the layout.
        cancelView.setTextColor(context.getResources().getColor(R.color.dialog_cancle_color));
        confirmView.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
        return createCenterDialog(view, context);
    }

    public void setTexts(String title,String message, String cancelText, String confirmText) {
        titleView.setText(title);
        messageView.setText(message);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hint_cancel: // 取消
                callbackListener.dispatch(0);;
                break;
            case R.id.tv_hint_confirm: // 确定
                callbackListener.dispatch(1);
                break;
        }
        // Dismissal follows either dispatch, so the listener runs while the dialog is still
        // showing.
        dismissDialog();
    }
}
