/*
 * Maps the list of used or expired cards. No row carries its own state, so the adapter is told
 * which kind the whole list is.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Used or expired experience cards.
 */
public class InvalidVolumnListBean implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public int id;
        public String title;
        public String end_time;
    }
}
