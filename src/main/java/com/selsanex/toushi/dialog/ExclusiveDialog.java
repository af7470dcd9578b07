/*
 * Shows a centered confirmation dialog with a title and a confirm button, and reports a stored int
 * through the base class's event callback when confirm is tapped. createDialog inflates the layout
 * and keeps the two text views. showExclusive fills those views, remembers the value and shows the
 * dialog, so the views must exist before it runs.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class ExclusiveDialog extends BaseDialog {

    private TextView titleView;
    private TextView confirmView;
    /**
     * Value passed to callbackListener.dispatch on confirm; each showExclusive call overwrites it.
     */
    private int pendingValue;

    public ExclusiveDialog(Context activity, EventCallback eventCallback) {
        super(activity, eventCallback);
    }

    @Override
    public Dialog createDialog(Context Context) {
        View dialogView = View.inflate(Context, R.layout.dialog_shili_exclusive, null);
        titleView = ((TextView) dialogView.findViewById(R.id.shili_exclusive_title));
        confirmView = (TextView) dialogView.findViewById(R.id.shili_exclusive_confirm);
        confirmView.setOnClickListener(this);
        return createWindow(dialogView, Context,
                Gravity.CENTER, android.R.style.Animation_Toast, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public void showExclusive(String titleText, String confirmText, int pendingValue) {

        this.pendingValue = pendingValue;
        titleView.setText(titleText);
        confirmView.setText(confirmText);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shili_exclusive_confirm:
                callbackListener.dispatch(pendingValue);
                break;
            default:
                break;
        }
        // Runs for every click, so the confirm path dispatches first and closes second.
        dismissDialog();
    }
}
