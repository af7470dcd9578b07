/*
 * Holds a list of ListBean entries, each with a title, a status text and an exchange time, all
 * plain strings that start null.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class ExchangeCodeRecordListBean implements Serializable
{

    /**
     * title : 三全国顶峰u盘
     * status_str : 兑换成功
     * exchange_time : 2019-11-26
     */

    public List<ListBean> list;

    public static class ListBean
    {
        public String title;
        public String status_str;
        public String exchange_time;
    }
}
