/*
 * Routes the result of a luck-draw action back into the owning LuckDrawActivity. Success opens the
 * prize list. Failure branches on the integer given at construction: it opens the card bag, opens
 * the integral shop, or posts a channel-change event and closes the activity.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;

import cn.melvirio.aframework.listener.ResultCallback;

import com.selsanex.toushi.modle.MineChannelChangeModel;

import app.event.bus.EventBus;

class LuckDrawCallback implements ResultCallback {
    final LuckDrawActivity activity;
    final int callbackTitle;

    LuckDrawCallback(LuckDrawActivity activity, int callbackTitle) {
        this.activity = activity;
        this.callbackTitle = callbackTitle;
    }

    @Override
    public void onSuccess() {
        activity.startActivity(new Intent(activity.activity, MyPrizeActivity.class));
    }

    @Override
    public void onFailure() {
        // Only the codes 10, 30 and 32 do anything; any other value returns with no action. For
        // example, 10 opens the card bag with current_type "1".
        switch (callbackTitle) {
            case 10:
                activity.startActivity(new Intent(activity.activity, CardBagActivity.class).putExtra("current_type", "1"));
                break;
            case 30:
                activity.startActivity(new Intent(activity.activity, IntegralShopActivity.class));
                break;
            case 32:
                EventBus.getDefault().post(new MineChannelChangeModel());
                activity.finish();
                break;
        }
    }
}
