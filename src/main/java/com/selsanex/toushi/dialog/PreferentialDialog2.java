/*
 * Shows a promotional banner that opens PreferentialActivity for the stored promotion id when
 * tapped. setPreferentialInfo records the id, loads the banner through ImageLoader2 and shows the
 * dialog. onClick reads that id, so the id from the most recent call is the one sent. Back press
 * and outside touches are disabled, so the banner and the close icon are the ways out, and both
 * dismiss.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.R;
import com.selsanex.toushi.ui.fouth.activity.PreferentialActivity;
import com.selsanex.toushi.utils.ImageLoader2;

public class PreferentialDialog2 extends BaseDialog {

    private ImageView imageView;
    private ImageView dismissView;
    private String preferentialId;

    public PreferentialDialog2(final Context context) {
        super(context);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_main_preferential, null);
        imageView = (ImageView) view.findViewById(R.id.preferential_dialog_iv);
        dismissView = (ImageView) view.findViewById(R.id.preferential_dialog_dis_iv);
        imageView.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        Dialog dialog = createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.6f);
        // Without these two calls, back press or an outside touch would close the banner without
        // going through onClick.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 设置优惠信息
     * 并显示对话框
     * @param bannerUrl banner地址
     * @param id 优惠id
     */
    public void setPreferentialInfo(String bannerUrl, String id) {
        // This is stored before showing, so a tap on the banner can never see an earlier id.
        preferentialId = id;
        ImageLoader2.getInstance().loadImage(context, bannerUrl, imageView);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preferential_dialog_iv) {
            // The id travels under the "id" extra; it is null if setPreferentialInfo was never
            // called.
            context.startActivity(new Intent(context, PreferentialActivity.class)
                    .putExtra("id", preferentialId));
        }
        dismissDialog();
    }
}
