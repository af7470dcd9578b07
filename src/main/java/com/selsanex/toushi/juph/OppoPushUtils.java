/*
 * Groups app id, key and secret settings as public, non-final static strings that other code can
 * reassign, with static entry points for registration, push on or off, delivery schedule and
 * clearing notifications.
 */
package com.selsanex.toushi.juph;

import android.content.Context;

import java.util.List;

/**
 * 以下方法均为空实现
 */
public class OppoPushUtils {
    public static String TAG = "OppoPush";
    public static String APP_ID = "YOUR_OPPO_APP_ID";
    public static String APP_KEY = "YOUR_OPPO_APP_KEY";
    public static String APP_SECRET = "YOUR_OPPO_APP_SECRET";

    public static void init(){
    }
    public static void register(Context context){
    }
    public static void unRegister(){
    }

    public static void turnOnPush() {
    }

    public static void turnOffPush() {
    }

    public static void setSchedule(List<Integer> days, int startHour, int startMinute, int endHour, int endMinute) {
    }

    public static void clearNotifications() {
    }
}
