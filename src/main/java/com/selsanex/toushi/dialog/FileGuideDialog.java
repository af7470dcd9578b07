/*
 * Shows a guide image in a plain dialog, loads the picture by URL with Glide, and reports a tap on
 * it through an EventCallback. onCreate inflates the layout and binds the image, and onStart
 * restyles the window each time the dialog starts. showGuide opens the dialog and then loads the
 * image. setOnCallbackListener must be called before the image is tapped, since onClick dispatches
 * through that callback.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.melvirio.aframework.listener.EventCallback;

import com.bumptech.glide.Glide;
import com.selsanex.toushi.R;

public class FileGuideDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String imageUrl;
    private EventCallback callback;

    private ImageView guideImage;

    public FileGuideDialog(Context context) {
        super(context, R.style.SimpleDialog);
        this.context = context;
    }

    private void initViews() {
        guideImage = findViewById(R.id.iv_file_guide);
        guideImage.setOnClickListener(this);
    }

    /**
     * Does nothing when the owning Activity is finishing or the dialog is already up; the context
     * must be an Activity for the cast. show() comes first because on the first call it runs
     * onCreate, which is where guideImage gets bound.
     */
    public void showGuide(String imageUrl) {
        if (((Activity)context).isFinishing() || isShowing()) {
            return;
        }
        show();
        Glide.with(context).load(imageUrl).into(guideImage);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_file_guide) {
            callback.dispatch(0);
            dismiss();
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
        // Applied each time the dialog starts: centered, sized to its content, with the background
        // dimmed by 0.6. The window background is transparent so only the layout draws, and the
        // NoAnimationDialog animation style is set.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.6f;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.NoAnimationDialog);
    }

    public void setOnCallbackListener(EventCallback eventCallback) {
        this.callback = eventCallback;
    }
}
