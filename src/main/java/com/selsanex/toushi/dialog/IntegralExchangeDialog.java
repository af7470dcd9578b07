/*
 * Asks the user to confirm spending points, with the amount shown in the title, and reports the
 * choice through the ResultCallback passed to showExchangeConfirm. The cancel view triggers
 * onSuccess and the confirm view triggers onFailure, after which the dialog dismisses.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.ResultCallback;

import com.selsanex.toushi.R;

public class IntegralExchangeDialog extends BaseDialog {

    public TextView cancelView;
    public TextView titleView;
    public TextView confirmView;

    private ResultCallback listener;

    public IntegralExchangeDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_integral_exchange, null);
        cancelView = (TextView) view.findViewById(R.id.tv_hint_cancel);
        confirmView = (TextView) view.findViewById(R.id.tv_hint_confirm);
        titleView = (TextView) view.findViewById(R.id.title);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        return createCenterDialog(view, context);
    }

    public void showExchangeConfirm(ResultCallback listener, String integralName) {

        this.listener=listener;
        // For integralName "50" the title reads "是否消耗50积分兑换".
        titleView.setText("是否消耗" + integralName + "积分兑换");
       showDialog();
    }

    @Override
    public void onClick(View v) {
        // Without a listener no branch runs and the dialog is not dismissed, so
        // showExchangeConfirm needs a non-null callback for the buttons to close it.
        if (listener==null){
            return;
        }
        switch (v.getId()) {
            case R.id.tv_hint_cancel:
                listener.onSuccess();

                break;

            case R.id.tv_hint_confirm:
                listener.onFailure();
                break;
        }
        dismissDialog();
    }
}
