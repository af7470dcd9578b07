/*
 * Shows a bottom sheet of invoice details (type, rise, duty paragraph, name and phone) with a
 * commit button and a close icon. createDialog binds the views and routes both clicks to onClick.
 * setInvoiceInfo then fills the views and shows the dialog, so it must come after creation. Commit
 * dispatches code 0 to the EventCallback before dismissing; the close icon only dismisses.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

public class InvoiceDialog extends BaseDialog{

    private TextView typeView,riseView,dutyParagraphView,nameView,phoneView,commitView;
    private ImageView dissView;
    private LinearLayout dutyLayout;

    public InvoiceDialog(Context context, EventCallback listener) {
        super(context, listener);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_make_invoice, null);
        dissView = (ImageView) view.findViewById(R.id.diss);
        typeView = (TextView) view.findViewById(R.id.dialog_invoice_tv_type);
        riseView = (TextView) view.findViewById(R.id.dialog_invoice_tv_rise);
        dutyParagraphView = (TextView) view.findViewById(R.id.dialog_invoice_tv_duty_paragraph);
        nameView = (TextView) view.findViewById(R.id.dialog_invoice_tv_name);
        phoneView = (TextView) view.findViewById(R.id.dialog_invoice_tv_phone);
        commitView = (TextView) view.findViewById(R.id.dialog_invoice_tv_commit);
        dutyLayout = (LinearLayout) view.findViewById(R.id.dialog_invoice_ll_duty);
        dissView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        // Full width, anchored to the bottom, and animated like an input method.
        return createMatchWidthDialog(view, context,Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    public void setInvoiceInfo(String type,String rise,String dutyParagraph, String name, String phone) {
        typeView.setText(type);
        riseView.setText(rise);
        // A null or empty duty paragraph hides its whole row instead of leaving a blank label; for
        // example, "" makes the row GONE and "123" makes it VISIBLE.
        if (TextUtils.isEmpty(dutyParagraph)) {
            dutyLayout.setVisibility(View.GONE);
            
        } else {
            dutyLayout.setVisibility(View.VISIBLE);
        }
        // The text is set in both branches, so a hidden row never keeps a value from an earlier
        // call.
        dutyParagraphView.setText(dutyParagraph);
        nameView.setText(name);
        phoneView.setText(phone);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_invoice_tv_commit:
                callbackListener.dispatch(0);
                break;
        }
        // This runs for every click, so the close icon, which has no case of its own, just
        // dismisses.
        dismissDialog();
    }
}
