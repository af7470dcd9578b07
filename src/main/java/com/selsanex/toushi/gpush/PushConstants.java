/*
 * Holds push-related keys and message codes. PushHelper's handler switches on 1001, 1002 and 1005,
 * so those values must stay distinct.
 */
package com.selsanex.toushi.gpush;

public class PushConstants {
    public static final String TITLE_KEY   = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String EXTRAS_KEY  = "extras";

    public static final int MSG_BIND_ALIAS        = 1001;
    public static final int MSG_CODE_1003         = 1003;
    public static final int MSG_UNBIND_ALIAS      = 1002;
    public static final int MSG_CODE_1004         = 1004;
    public static final int MSG_SET_TAG           = 1005;
    public static final int MSG_CODE_1006         = 1006;
    /**
     * Not final, so it is a mutable shared counter starting at 0.
     */
    public static       int badgeCount            = 0;

}
