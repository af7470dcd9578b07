/*
 * Shows a centered prompt about read access with a confirm button and a cancel button.
 * showReadLimit sets the message and the confirm label, and remembers an int for the click.
 * Confirm passes that int to the base class's event callback, and both buttons then dismiss the
 * dialog. The VIP icon in the layout is hidden when the view is created.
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

public class ReadLimitDialog extends BaseDialog {

    private TextView countView;
    private TextView confirmView;
    private TextView cancelView;
    private ImageView vipView;
    /**
     * Each showReadLimit call sets this, and it is read only when confirm is tapped.
     */
    private int pendingValue;

    public ReadLimitDialog(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    public Dialog createDialog(Context context) {
        View dialogView = View.inflate(context, R.layout.dialog_special_read_premission, null);
        countView = (TextView) dialogView.findViewById(R.id.push_read_limit_count_tv);
        confirmView = (TextView) dialogView.findViewById(R.id.push_read_limit_confrim_tv);
        vipView = (ImageView) dialogView.findViewById(R.id.vip_pre_iv);
        vipView.setVisibility(View.GONE);
        cancelView = (TextView) dialogView.findViewById(R.id.push_read_limit_cancle_tv);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Full-width, content-height window centered on screen with the toast animation.
        return createWindow(dialogView, context,
                Gravity.CENTER, android.R.style.Animation_Toast, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    /**
     * 显示阅读权限提示
     * @param pushContent   提示内容
     * @param exchangeName  确认按钮文本
     * @param type          点击确认时回传的值
     */
    public void showReadLimit(String pushContent,String exchangeName, int type) {

        pendingValue=type;
        countView.setText(pushContent);
        confirmView.setText(exchangeName);
        showDialog();
    }
    @Override
    public void onClick(View v) {
        // Cancel skips the dispatch and only reaches dismissDialog below.
        if (v.getId() == R.id.push_read_limit_confrim_tv) {
             callbackListener.dispatch(pendingValue);
          }
         dismissDialog();
    }
}
