/*
 * Holds a list of resume history records, each a ListBean with private fields behind getters and
 * setters whose snake_case names mirror the record's keys. Both classes are Serializable, so a
 * whole history, list included, can go through Java serialization as long as the List
 * implementation is itself serializable.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class ResumeHistoryBean implements Serializable {

    /**
     * Null until setList is called, so callers must check for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * Kept as a raw String; nothing here parses it, so any date formatting or comparison
         * happens in the caller.
         */
        private String create_time;
        /**
         * Primitive ints default to 0, so a record that never had an id set reads as 0 rather than
         * null.
         */
        private int id;
        private int lay_id;
        private String lay_status;
        private int member_id;
        private String resume_title;
        private String resume_url;
        private String title;

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getLay_id() {
            return lay_id;
        }

        public String getLay_status() {
            return lay_status;
        }

        public int getMember_id() {
            return member_id;
        }

        public String getResume_title() {
            return resume_title;
        }

        public String getResume_url() {
            return resume_url;
        }

        public String getTitle() {
            return title;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLay_id(int lay_id) {
            this.lay_id = lay_id;
        }

        public void setLay_status(String lay_status) {
            this.lay_status = lay_status;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public void setResume_title(String resume_title) {
            this.resume_title = resume_title;
        }

        public void setResume_url(String resume_url) {
            this.resume_url = resume_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
