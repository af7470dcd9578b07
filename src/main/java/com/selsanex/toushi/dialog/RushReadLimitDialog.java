/*
 * Notice for a used-up reading quota, with an image chosen by type, a fixed message, and confirm
 * and cancel buttons. createDialog binds the views and listens to both buttons. Confirm dispatches
 * position 0, and either button closes the dialog. setLimitState only sets the content and does
 * not show the dialog.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class RushReadLimitDialog extends BaseDialog {
    private TextView countText, confirmText, cancelText;
    View view;
    private ImageView rushImage;
    /**
     * Index 0 is used for type 0, and index 1 for every other type.
     */
    private int[] imageResIds = new int[]{R.drawable.open_vip_big_butie, R.drawable.rush_read_iv};

    public RushReadLimitDialog(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    public Dialog createDialog(Context context) {
        view = View.inflate(context, R.layout.dialog_rush_read_limit, null);
        countText = view.findViewById(R.id.push_read_limit_count_tv);
        confirmText = view.findViewById(R.id.push_read_limit_confrim_tv);
        cancelText = view.findViewById(R.id.push_read_limit_cancle_tv);
        rushImage = view.findViewById(R.id.rush_read_iv);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        return createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.push_read_limit_confrim_tv:
                callbackListener.dispatch(0);
                break;
            default:
                break;

        }
        dismissDialog();
    }

    /**
     * 设置抢读次数用完的提示图片与文字
     */
    public void setLimitState(String titleText, int type) {
        // Type 0 picks the first drawable; type 2 or -1 picks the second.
        if (type == 0) {
            rushImage.setImageResource(imageResIds[0]);
        } else {
            rushImage.setImageResource(imageResIds[1]);
        }
        countText.setText("您的抢读次数已用完");
    }
}
