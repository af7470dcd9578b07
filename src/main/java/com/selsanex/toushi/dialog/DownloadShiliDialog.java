/*
 * Two-button prompt whose four texts come from the caller, and only the download button reports
 * back. createDialog binds the title, content, cancel and download views and sends both button
 * clicks to onClick. setTexts fills all four texts and shows the dialog. A download tap dispatches
 * position 0 to the callback, and either tap closes the dialog.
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

public class DownloadShiliDialog extends BaseDialog {
    /**
     * Root of the inflated layout, kept so getView can return it; it is null until createDialog
     * runs.
     */
    View view;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView downloadView;

    public DownloadShiliDialog(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    public Dialog createDialog(Context context) {
        view = View.inflate(context, R.layout.dialog_down_load_shili, null);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        downloadView = view.findViewById(R.id.tv_to_download);
        cancelView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        return createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_download:
                // Cancel has no case here, so it only dismisses and the callback never hears about
                // it.
                callbackListener.dispatch(0);
                break;
        }
        dismissDialog();
    }

    /**
     * The views must already be bound by createDialog; this also shows the dialog, so callers need
     * no separate show call.
     */
    public void setTexts(String title, String content, String cancel, String download) {
        titleView.setText(title);
        contentView.setText(content);
        cancelView.setText(cancel);
        downloadView.setText(download);
        showDialog();
    }

}
