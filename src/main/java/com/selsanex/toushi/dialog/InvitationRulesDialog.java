/*
 * Supplies the invitation title and three numbered rule lines, joined with newlines, to
 * RulesDialog, which fills the shared layout with them.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;

/**
 * 邀请规则
 */
public class InvitationRulesDialog extends RulesDialog {

    public InvitationRulesDialog(Activity activity) {
        super(activity);
    }

    @Override
    String title() {
        return "邀请规则";
    }

    @Override
    String rules() {
        return "1、好友通过您分享的海报注册，计入注册数；\n" +
                "2、好友开通VIP，计入付费数；\n" +
                "3、获得的VIP天数累计显示在邀请有礼页面。";
    }
}
