/*
 * Reuses the rules dialog layout as a voucher notice. The content line is fixed text, and the
 * button is relabelled and given this dialog as its click handler. The title is filled in on each
 * call: createDialog builds the view, then showDialog(title) writes the title before showing.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.R;

/**
 * 支付成功后赠送的商城抵扣券。The button dispatches 0 (go to the shop) and closes.
 */
public class DeductionRollRulesDialog extends BaseDialog {

    private TextView titleView;

    public DeductionRollRulesDialog(Activity activity, EventCallback callbackListener) {
        super(activity, callbackListener);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_rules, null);
        // Kept so showDialog can set the title after the view is built. It is null until
        // createDialog has run.
        titleView = view.findViewById(R.id.dialog_rules_title);
        ((TextView) view.findViewById(R.id.dialog_rules_content)).setText("恭喜您获得商城抵扣券，购物时可抵扣现金使用。");
        TextView useView = view.findViewById(R.id.dialog_rules_know);
        useView.setText("去使用");
        useView.setOnClickListener(this);
        return createCenterDialog(view, context);
    }

    /** title: what was bought, shown at the top. */
    public void showDialog(String title) {
        titleView.setText(title);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        callbackListener.dispatch(0);
        dismissDialog();
    }
}
