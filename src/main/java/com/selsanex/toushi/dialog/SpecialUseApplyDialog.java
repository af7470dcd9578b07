/*
 * Shows a fixed, content-sized notice from a layout in the center of the screen; it registers no
 * click listeners and has no click handling of its own.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.R;

public class SpecialUseApplyDialog extends BaseDialog {


    public SpecialUseApplyDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog createDialog(Context context) {
        View inflate = View.inflate(context, R.layout.dialog_special_use_apply_commit, null);
        // Both dimensions wrap content, unlike the full-width dialogs built the same way.
        return createWindow(inflate, context,
                Gravity.CENTER, android.R.style.Animation_Toast, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }
}
