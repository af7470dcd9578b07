/*
 * Holds a list of ListBean entries whose six fields, id included, are all strings that start null
 * until assigned.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackDealBean implements Serializable
{

    /**
     * id : 8
     * content : 发个发个地方地方个广告犯规
     * status_str : 待处理
     * reply :
     * update_time :
     * phone : jhlhhkjhkj
     */

    public List<ListBean> list;

    public static class ListBean implements Serializable
    {
        public String id;
        public String content;
        public String status_str;
        public String reply;
        public String update_time;
        public String phone;
    }
}
