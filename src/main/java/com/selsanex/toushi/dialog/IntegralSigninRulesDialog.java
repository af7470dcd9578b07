/*
 * Supplies the check-in title and three numbered rule lines to RulesDialog, which puts them into
 * the shared rules layout.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;

/**
 * 签到规则
 */
public class IntegralSigninRulesDialog extends RulesDialog {

    public IntegralSigninRulesDialog(Activity activity) {
        super(activity);
    }

    @Override
    String title() {
        return "签到规则";
    }

    @Override
    String rules() {
        return "1、每天可签到一次，签到获得积分；\n" +
                "2、连续签到天数中断后重新计算；\n" +
                "3、积分可在积分商城兑换。";
    }
}
