/*
 * Single-image dialog: tapping the image dispatches position 0 to the callback, and any click
 * handled here closes the dialog. createDialog binds the image and makes this class its click
 * listener.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class ExerciseDialog extends BaseDialog {
    private ImageView updateImage;

    public ExerciseDialog(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_exercise, null);
        updateImage = view.findViewById(R.id.update_iv);
        updateImage.setOnClickListener(this);
        return createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.update_iv:
                // Position 0 is the only value this dialog ever dispatches.
                callbackListener.dispatch(0);
                break;
            default:
                break;
        }
        // Dismissal comes after the dispatch, so the callback runs while the dialog is still
        // showing.
        dismissDialog();
    }
}
