/*
 * Holds a page of recruitment notices with an int total and a resume_status string; each entry
 * carries a recruit id, listing flags, and a status code and text.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class RecuritListBean implements Serializable {

    public int total;
    public String resume_status; // -1-已经投递，但需要更新，0-未投递，1-已经投递，但无需更新
    public List<RecuritListBeans> list;

    public static class RecuritListBeans implements Serializable{

        public String logo;
        public int is_hot;
        public int status;
        public String status_str;
        public String title;
        public String announcement;
        public String add_time;
        public int is_top;
        public int is_favorite;
        public int recruit_id;
    }
}
