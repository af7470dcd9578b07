/*
 * Reads the signed-in user's stored values through SpUtils, using the application-wide context
 * from AppHolder, and returns a fixed default (0, "" or false) when a key is absent. Each call
 * reads the store again, so values written or cleared elsewhere, such as by AppConfig.logout, show
 * up on the next call.
 */
package com.selsanex.toushi.net;

import android.text.TextUtils;

import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;

import com.selsanex.toushi.utils.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取本地保存的用户信息
 */
public class UserPrefs extends JsonResponse {

    public static int getUserId() {
        return (int) SpUtils.get(AppHolder.appContext, "user_id", 0);
    }

    public static String getUserToken() {
        return (String) SpUtils.get(AppHolder.appContext, "user_token", "");
    }

    public static String getUserPhone() {
        return (String) SpUtils.get(AppHolder.appContext, "user_phone", "");
    }

    // IM聊天密码
    public static String getChatPassword() {
        return (String) SpUtils.get(AppHolder.appContext, "user_chat_pwd", "");
    }

    // IM聊天名称
    public static String getUserChatName() {
        return (String) SpUtils.get(AppHolder.appContext, "user_chat_name", "");
    }

    public static boolean isVipUser() {
        // Returns true only when the stored user_type is exactly 2. A missing key yields the
        // default 0 and therefore false.
        return (int) SpUtils.get(AppHolder.appContext, "user_type", 0) == 2;
    }

    public static Map<String, String> getTokenHeaders() {
        Map<String, String> header_token = new HashMap<String, String>();
        // Carries the same stored token as the XX-Token header in AppConfig, but under the key
        // "token". The value is empty when no token is stored.
        header_token.put("token", getUserToken());
        return header_token;
    }

    public static boolean isLoggedIn() {
        return (boolean) SpUtils.get(AppHolder.appContext, "is_login", false);
    }

    public static boolean isNightMode() {
        // Reads the "isboolean" key, which AppConfig.logout saves and writes back, so this setting
        // survives a logout.
        return (boolean) SpUtils.get(AppHolder.appContext, "isboolean", false);
    }

    public static boolean isMembershipValid() {
        // Formats today's date with DateUtils.formatDotDate and passes it, together with the
        // stored "end_time" (default ""), to DateUtils.isNotBeforeDay. That result is returned
        // unchanged.
        return DateUtils.isNotBeforeDay(DateUtils.formatDotDate(new Date()), (String) SpUtils.get(AppHolder.appContext, "end_time", ""));
    }

    public static String getGroupBuyStatus() {
        return (String) SpUtils.get(AppHolder.appContext, "group_buy_status", "");
    }

    public static boolean isIndexPageLimited() {
        // A missing or empty value means false. Otherwise only the exact string "1" counts, so "0"
        // or " 1" both give false.
        if (TextUtils.isEmpty((String) SpUtils.get(AppHolder.appContext, "index_page_limit", ""))) {
            return false;
        } else {
            return ((String) SpUtils.get(AppHolder.appContext, "index_page_limit", "")).equals("1");
        }
    }
}
