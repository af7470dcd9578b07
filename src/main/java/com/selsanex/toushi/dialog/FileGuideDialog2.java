/*
 * Guide-image dialog built directly on Dialog rather than BaseDialog. It loads its layout in
 * onCreate, sizes and styles its window in onStart, and shows a remote image with Glide. showGuide
 * shows the dialog only while the Activity is not finishing and the dialog is not already showing,
 * then loads the image. Tapping the image dispatches position 0 to the callback set with
 * setOnCallbackListener and closes the dialog.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.melvirio.aframework.listener.EventCallback;

import com.bumptech.glide.Glide;
import com.selsanex.toushi.R;

public class FileGuideDialog2 extends Dialog implements View.OnClickListener{

    private Context context;
    /**
     * Null until setOnCallbackListener runs; a tap on the image before that throws
     * NullPointerException.
     */
    private EventCallback callback;
    private ImageView guideImage;

    public FileGuideDialog2(Context context) {
        super(context, R.style.SimpleDialog);
        this.context = context;
    }

    private void initViews() {
        guideImage = findViewById(R.id.iv_file_guide);
        guideImage.setOnClickListener(this);
    }

    public void showGuide(String url) {
        // The context must be an Activity; the check stops a window from being shown for a
        // finishing Activity.
        if (!((Activity)context).isFinishing()) {
            if (!isShowing()) {
                // show() comes first because guideImage is bound in onCreate, which the first show
                // triggers; loading before it would target a null view.
                this.show();
                Glide.with(context).load(url).into(guideImage);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_file_guide:
                callback.dispatch(0);
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_guide);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 17 is the value of Gravity.CENTER, so the window is centered.
        attributes.gravity = 17;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0.6f;
        window.setAttributes(attributes);
        // A transparent background lets the layout's own shape show in place of the default dialog
        // frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.NoAnimationDialog);
    }

    public void setOnCallbackListener(EventCallback callback) {
        this.callback = callback;
    }
}
