/*
 * Shows a fixed, three-point invoice notice in a centered window that the back key cannot close,
 * so it stays until the confirm text is tapped. It takes no callback, so closing it reports
 * nothing to the caller.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.R;

/**
 * 发票提示框
 */
public class InvoiceNoticeDialog extends BaseDialog {

    private TextView tvInvoiceKnow, tvConfirm;

    public InvoiceNoticeDialog(Context context) {
        super(context);

    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_make_invoice_need_know, null);
        tvInvoiceKnow = (TextView) view.findViewById(R.id.tv_invoice_know);
        tvConfirm = (TextView) view.findViewById(R.id.dialog_make_invoice_need_tv_know);
        tvConfirm.setOnClickListener(this);
        // The text is set in code with explicit newlines separating the three numbered points,
        // replacing whatever the layout held.
        tvInvoiceKnow.setText("1、所开发票为增值税普通发票（电子）\n" +
                "2、发票内容：信息技术服务 \n" +
                "3、提交开票申请后，电子发票将在7个工作日内以短信形式发送至您当前注册手机号");

        Dialog dialog = createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.6f);
        dialog.setCancelable(false);
        return dialog;

    }

    @Override
    public void onClick(View v) {
        // Only the confirm view has this class as its listener, so this single case is the only
        // path to dismissDialog.
        switch (v.getId()) {
            case R.id.dialog_make_invoice_need_tv_know:
                dismissDialog();
                break;
        }
    }

}
