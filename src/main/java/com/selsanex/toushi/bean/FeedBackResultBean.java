/*
 * Wraps one InfoBean under info. Inside it, status is the only int, so a missing status reads 0,
 * which is none of the four values noted on that field.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class FeedBackResultBean implements Serializable
{

    /**
     * info : {"id":21,"content":"隔一段时候不让看","status":1,"status_str":"待处理","reply":"","reply_time":"","create_time":"2019-11-04 14:40:21"}
     */

    public InfoBean info;

    public static class InfoBean implements Serializable
    {
        public String content;
        public String status_str;
        public String reply;
        public String reply_time;
        public String phone;
        public String create_time;
        public int status;//1待处理 2处理中 3说明原因 4已处理
    }
}
