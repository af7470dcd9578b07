/*
 * Shows a small centered loading indicator that cannot be closed by back press or by touching
 * outside it, so the code that shows it must also dismiss it. createDialog chooses the background
 * drawable from the night-mode setting in UserPrefs, read at creation time. The override of
 * dismissDialog only delegates to BaseDialog.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.R;
import com.selsanex.toushi.net.UserPrefs;

public class LoadingDialog extends BaseDialog {
    private ImageView loadingGifView;
    private View loadingBackgroundView;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_loading, null);
        loadingGifView = (ImageView) view.findViewById(R.id.loading_gif);
        loadingBackgroundView = view.findViewById(R.id.loading_tv_bg);
        if (UserPrefs.isNightMode()) {
            // Both branches use an alpha of 0.4; only the drawable differs, white in night mode
            // and black otherwise.
            loadingBackgroundView.setAlpha(0.4f);
            loadingBackgroundView.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_white_10dp));
        } else {
            loadingBackgroundView.setAlpha(0.4f);
            loadingBackgroundView.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_black_10dp));
        }
        // Both dimensions wrap the content, so the window is only as large as the indicator.
        Dialog dialog = createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.0f);
        // Without these two calls, back press or an outside touch could hide the indicator while
        // work is still running.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
