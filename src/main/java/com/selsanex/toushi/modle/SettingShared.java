/*
 * Reads and writes one boolean preference through SpUtils under a fixed key. The value is false
 * until setIsExpand has stored one, and both methods must use the same key.
 */
package com.selsanex.toushi.modle;

import android.content.Context;

import cn.melvirio.aframework.response.SpUtils;

/**
 * Display settings kept on the device: whether the home tool grid is shown expanded.
 */
public class SettingShared {

    public static boolean isExpand(Context context) {
        return (boolean) SpUtils.get(context, "touzi_tool_expand", false);
    }

    public static void setIsExpand(Context context, boolean expand) {
        SpUtils.put(context, "touzi_tool_expand", expand);
    }
}
