/*
 * Image prompt that reports taps on its image: a tap dispatches position 0 and closes the dialog,
 * and other clicks do nothing. createDialog binds the image. loadImage fills it with Glide using
 * the Activity context kept from the constructor. setCancelableOutside sets outside-touch
 * cancelling on the underlying dialog.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.bumptech.glide.Glide;
import com.selsanex.toushi.R;

public class ReadSomeTimeDialog extends BaseDialog implements View.OnClickListener {
    private ImageView readImage;
    View view;
    /**
     * Kept apart from the base context because loadImage casts it to Activity and ties the Glide
     * request to it.
     */
    private Context activityContext;
    public ReadSomeTimeDialog(Context context, EventCallback callback) {
        super(context, callback);
        activityContext=context;
    }

    @Override
    public Dialog createDialog(Context context) {
        view = View.inflate(context, R.layout.dialog_read_some_time, null);
        readImage = view.findViewById(R.id.read_some_time_iv);
        readImage.setOnClickListener(this);
        return createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_some_time_iv:
                callbackListener.dispatch(0);
                // Dismissal happens only for the image tap, unlike the sibling dialogs that
                // dismiss after every click.
                dismissDialog();
                break;
                default:
                    break;

        }
    }

    public void setCancelableOutside(boolean outside){
        // Needs the dialog built by createDialog.
        dialog.setCanceledOnTouchOutside(outside);
    }

    public void loadImage(String url) {
        //这里的context，要传Activity的，不要传工具类的，要用Activity的Context才能匹配
               if (!((Activity)activityContext).isFinishing()) {
                    Glide.with(activityContext).load(url).into(readImage);
                }
    }
}
