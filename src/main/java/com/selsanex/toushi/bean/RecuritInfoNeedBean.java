/*
 * Holds one recruitment notice: company, logo, title, announcement, join method, contact, tags,
 * flags and a list of jobs, each with headcount, pay, role, requirements, education and place.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class RecuritInfoNeedBean implements Serializable {

    public List<JobsBean> jobs;
    public String announcement;
    public String logo;
    public String join_way;
    public String information;
    public String company;
    public String file_url;
    /**
     * These flags are ints while is_resume is a string, so the two kinds are checked differently.
     */
    public int is_hot;
    public int is_top;
    public int is_favorite;
    public int status;
    public String industry;
    public String title;
    public String phone;
    public String is_resume;
    public String tag;
    public String add_time;
    public String recruit_id;

    public static class JobsBean implements Serializable{

        public String numbers;
        public String pay;
        public String job;
        public String requirement;
        public String education;
        public String work_place;
    }
}
