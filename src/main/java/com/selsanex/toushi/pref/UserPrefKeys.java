/*
 * Key constants for the user token, payment password, chat credentials and an expand flag, added
 * to those inherited from PrefKeys.
 */
package com.selsanex.toushi.pref;

import cn.melvirio.aframework.constant.PrefKeys;

public final class UserPrefKeys extends PrefKeys {
    public static final String USER_TOKEN="user_token";//用户的token
    public static final String USER_PAY_PWD = "user_pay_pwd"; //支付密码
    public static final String USER_CHAT_NAME = "user_chat_name"; //IM聊天账户名
    public static final String USER_CHAT_PWD = "user_chat_pwd"; //im密码

    public static final String IS_EXPAND = "is_expand"; //是否展开

}
