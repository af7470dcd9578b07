/*
 * Holds one page of submission records with bean-style getters and setters. Both classes are
 * Serializable, so a page or a single record can travel in an Intent or a Bundle.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's submitted projects or job posts: the total count and this page's rows.
 */
public class CommitHistoryListBean implements Serializable {

    /**
     * The count across all pages, not the size of list. Comparing it with the rows loaded so far
     * tells whether more pages remain.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One submission: what was submitted, when, and its review status as text.
     */
    public static class ListBean implements Serializable {
        private String name;
        private String time;
        /**
         * Display text shown as received.
         */
        private String status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
