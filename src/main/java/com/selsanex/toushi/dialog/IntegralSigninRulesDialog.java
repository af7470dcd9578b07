package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.R;

/**
 * 签到规则
 */
public class IntegralSigninRulesDialog extends BaseDialog {

    public IntegralSigninRulesDialog(Activity activity) {
        super(activity);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_rules, null);
        ((TextView) view.findViewById(R.id.dialog_rules_title)).setText("签到规则");
        ((TextView) view.findViewById(R.id.dialog_rules_content)).setText("1、每天可签到一次，签到获得积分；\n" +
                "2、连续签到天数中断后重新计算；\n" +
                "3、积分可在积分商城兑换。");
        view.findViewById(R.id.dialog_rules_know).setOnClickListener(this);
        return createCenterDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        dismissDialog();
    }
}
