/*
 * Shows a centered read-limit prompt with a count line, a confirm button, a cancel button, and
 * either an image or a tips line. updateContent sets the texts and the type; the type picks
 * between the tips line and one of two images, and the dialog is shown if hidden. Confirm later
 * dispatches that type. setCancelableWithMessage can make the dialog blocking: when it is not
 * cancelable, cancel taps and outside touches show the message as a toast and the dialog stays
 * open. Both setters use the base dialog field, so createDialog must have run first.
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

public class ReadLimitDialog2 extends BaseDialog {

    private TextView countView;
    private TextView confirmView;
    private ImageView vipImageView;
    private TextView tipsView;
    private TextView cancelView;

    View rootView;

    private boolean cancelable = true;
    private String message;
    /**
     * Shared between updateContent, which sets it, and onClick, which dispatches it.
     */
    int type = 0;
    /**
     * Index 0 is used for type 0, and index 1 for every other type except 3.
     */
    private int[] drawables = new int[]{R.drawable.open_vip_big_butie, R.drawable.rush_read_iv};

    public ReadLimitDialog2(Context context, EventCallback listener) {
        super(context, listener);
    }

    @Override
    public Dialog createDialog(Context context) {
        rootView = View.inflate(context, R.layout.dialog_special_read_premission, null);
        countView = (TextView) rootView.findViewById(R.id.push_read_limit_count_tv);
        confirmView = (TextView) rootView.findViewById(R.id.push_read_limit_confrim_tv);
        vipImageView = (ImageView) rootView.findViewById(R.id.vip_pre_iv);
        tipsView = (TextView) rootView.findViewById(R.id.tv_tips_des);
        cancelView= (TextView) rootView.findViewById(R.id.push_read_limit_cancle_tv);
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
                // Sends the type given to the last updateContent call, 0 before any.
                callbackListener.dispatch(type);
                break;
            case R.id.push_read_limit_cancle_tv://取消
                // When the dialog is not cancelable, the cancel button only shows the stored
                // message.
                if (!cancelable) {
                    Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // This check covers confirm too, so with cancelable false the dialog stays open after the
        // dispatch.
        if(cancelable){
            dismissDialog();
        }
    }

    public void setCancelableWithMessage(boolean cancelable, String message){
        this.cancelable=cancelable;
        this.message = message;
        // These calls disable back press and outside touch; the listener below adds the toast for
        // outside touches.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        // The cast requires dialog to be an OutsideTouchDialog, or it throws ClassCastException.
        if (!cancelable) {
            ((OutsideTouchDialog)dialog).setOnOutsideTouchListener(() ->
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            );
        }
    }

    public void updateContent(String countText,String confirmText, int type) {
        // Type 3 shows the tips line in place of the image.
        this.type = type;
        if (type == 3) {
            vipImageView.setVisibility(View.GONE);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
            // For example, type 0 shows the first drawable, while type 1, 2 or 5 shows the second.
            vipImageView.setImageResource(type == 0 ? drawables[0] : drawables[1]);
        }
        countView.setText(countText);
        confirmView.setText(confirmText);
        // show is skipped when the dialog is already visible, so repeated calls only refresh the
        // content.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
