/*
 * Shows a centered notice with a title, content text and a single confirm button. The
 * EventCallback is kept in the class's own callback field: the constructor sets it and the
 * setOnCallbackListener override replaces it. onClick dispatches 0 through that field and then
 * dismisses. setTitleAndContent only fills the text and does not show the dialog, and
 * setCancelable works on the underlying dialog, so that dialog must already exist.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class InvitedUsersDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    View rootView;
    private boolean cancelable = true;
    private Context hostContext;
    private EventCallback callback;

    public InvitedUsersDialog(Context context, EventCallback listener) {
        super(context, listener);
        // hostContext and callback are kept as the class's own copies, apart from the fields
        // BaseDialog receives through super.
        this.hostContext = context;
        this.callback = listener;
    }

    @Override
    public Dialog createDialog(Context context) {
        rootView = View.inflate(context, R.layout.dialog_invited_users, null);
        titleView= (TextView) rootView.findViewById(R.id.tv_title);
        contentView= (TextView) rootView.findViewById(R.id.tv_content);
        confirmView= (TextView) rootView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        Dialog dialog = createWindow(rootView, context, Gravity.CENTER, android.R.style.Animation_Toast, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.6f);
        return dialog;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // This dispatch uses the local callback rather than the base class's callbackListener,
            // so a listener set through setOnCallbackListener is the one that fires.
            callback.dispatch(0);
            dismissDialog();
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // dialog is the base-class field; if it is still null, these calls throw a
        // NullPointerException.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
    }

    /**
     * This method never calls showDialog, so the caller must show the dialog separately.
     */
    public void setTitleAndContent(String title, String content){
        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    public void setOnCallbackListener(EventCallback listener) {
        // super is not called, so only the local callback changes and onClick picks it up.
        this.callback = listener;
    }
}
