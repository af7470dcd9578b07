/*
 * Shared push constants whose action and key strings match those JPushMessageReceiver reads, plus
 * two mutable statics, enabled (starts true) and counter (starts 0), that any code can change.
 */
package com.selsanex.toushi.juph;

public class NotificationBadge {
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String EXTRAS_KEY = "extras";
    public static final String APPKEY_KEY = "JPUSH_APPKEY";

    public static final int CODE_1001 = 1001;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1004 = 1004;

    public static boolean enabled = true;
    public static int counter = 0;
}
