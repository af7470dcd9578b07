/*
 * Shows the shared read-permission layout as a centered prompt with a count line and confirm and
 * cancel buttons; the image is hidden at creation. setTextAndShow fills the two texts and shows
 * the dialog if hidden, and confirm dispatches code 0. setCancelableWithMessage can make the
 * dialog blocking: when it is not cancelable, cancel taps and outside touches show the stored
 * message as a toast and none of them dismisses it. Both setters use the base dialog field, so
 * createDialog must have run first.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.dialog.OutsideTouchDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class ReadPermissionDialog extends BaseDialog {

    private TextView countView;
    private TextView confirmView;
    private ImageView vipImageView;
    private TextView cancelView;

    View rootView;

    private boolean cancelable = true;
    private String message;

    public ReadPermissionDialog(Context context, EventCallback listener) {
        super(context, listener);
    }

    @Override
    public Dialog createDialog(Context context) {
        rootView = View.inflate(context, R.layout.dialog_special_read_premission, null);
        countView = (TextView) rootView.findViewById(R.id.push_read_limit_count_tv);
        confirmView = (TextView) rootView.findViewById(R.id.push_read_limit_confrim_tv);
        vipImageView = (ImageView) rootView.findViewById(R.id.vip_pre_iv);
        cancelView= (TextView) rootView.findViewById(R.id.push_read_limit_cancle_tv);
        // The layout is shared with other dialogs, so its image is hidden here, and nothing in
        // this class shows it again.
        vipImageView.setVisibility(View.GONE);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return createWindow(rootView, context, Gravity.CENTER, android.R.style.Animation_Toast, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.push_read_limit_confrim_tv://确定
                callbackListener.dispatch(0);
                break;
            case R.id.push_read_limit_cancle_tv://取消
                // message is null until setCancelableWithMessage runs, but cancelable is true
                // until then as well, so this branch is skipped.
                if (!cancelable) {
                    Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // This check also covers confirm, so with cancelable false the dialog stays open after
        // dispatching 0.
        if(cancelable){
            dismissDialog();
        }
    }

    public void setCancelableWithMessage(boolean cancelable, String message){
        this.cancelable=cancelable;
        this.message = message;
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        // The cast requires dialog to be an OutsideTouchDialog, or it throws ClassCastException.
        // The lambda captures the message argument.
        if (!cancelable) {
            ((OutsideTouchDialog)dialog).setOnOutsideTouchListener(() ->
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            );
        }
    }

    public void setTextAndShow(String countText,String confirmText, int type) {
        countView.setText(countText);
        confirmView.setText(confirmText);
        // show is called only when the dialog is hidden, so repeated calls just refresh the two
        // texts.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
