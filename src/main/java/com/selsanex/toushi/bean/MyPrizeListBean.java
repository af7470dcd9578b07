/*
 * Holds a list of prize entries, each with an int status code, its display text in status_str, a
 * name and a time string.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class MyPrizeListBean implements Serializable {

    public List<ListBean> list;

    public static class ListBean implements Serializable {
        /**
         * status : 1
         * name : xxxxx
         * status_str : 已发货
         * time : xxxx-xx-xx
         */

        public int status;
        public String name;
        public String status_str;
        public String time;
    }
}
