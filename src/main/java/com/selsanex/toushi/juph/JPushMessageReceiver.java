/*
 * Broadcast receiver that acts only on intents whose action equals the fixed
 * MESSAGE_RECEIVED_ACTION string. It reads their "message" and "extras" string extras and hands
 * both to the single listener set through setOnReceiveJPushMessageListener. A later set replaces
 * the earlier listener, and with none set, matching broadcasts are read and then ignored.
 */
package com.selsanex.toushi.juph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver{
    private OnReceiveJPushMessageListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
        String MESSAGE_KEY = "message";
        String EXTRAS_KEY = "extras";
        // equals is called on the constant, so an intent with a null action simply falls through.
        if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
            String message = intent.getStringExtra(MESSAGE_KEY);
            String extras = intent.getStringExtra(EXTRAS_KEY);
            StringBuilder showMsg = new StringBuilder();
            showMsg.append(MESSAGE_KEY + " : " + message + "\n");
            if (!isEmptyString(extras)) {
                showMsg.append(EXTRAS_KEY + " : " + extras + "\n");
            }
            showMsg.toString();
            if (listener!=null) {
                listener.onMessageReceived(message,extras);
            }

        }
    }

    public void setOnReceiveJPushMessageListener(OnReceiveJPushMessageListener listener) {
        this.listener = listener;
    }

    /**
     * 接收极光推送消息
     */
    public interface OnReceiveJPushMessageListener{
        void onMessageReceived(String message,String extras);
    }

    /**
     * True for null, for "", and for whitespace-only strings such as " \t", since trim strips
     * every char up to U+0020.
     */
    private boolean isEmptyString(String s) {
        if (s == null) {
            return true;
        }
        if (s.length() == 0) {
            return true;
        }
        if (s.trim().length() == 0) {
            return true;
        }
        return false;
    }

}
