package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.R;

/**
 * 邀请规则
 */
public class InvitationRulesDialog extends BaseDialog {

    public InvitationRulesDialog(Activity activity) {
        super(activity);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_rules, null);
        ((TextView) view.findViewById(R.id.dialog_rules_title)).setText("邀请规则");
        ((TextView) view.findViewById(R.id.dialog_rules_content)).setText("1、好友通过您分享的海报注册，计入注册数；\n" +
                "2、好友开通VIP，计入付费数；\n" +
                "3、获得的VIP天数累计显示在邀请有礼页面。");
        view.findViewById(R.id.dialog_rules_know).setOnClickListener(this);
        return createCenterDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        dismissDialog();
    }
}
