/*
 * Holds one project's details as flat public fields: codes such as industry, method, price and
 * area are ints, and each has a matching string name field for display.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class ProjectInfoBean implements Serializable {

    public String is_favorite;
    public String status_str;
    public String time;
    public String title;
    public String tel;
    public String area_name;
    public String price_name;
    public int istop;
    public int ishot;
    public int viewcount;
    public String thumb;
    public int industry;
    public String industry_name;
    public int method;
    public String method_name;
    public int price;
    public int area;
    public String declaration;
    public String content;
    public int id;
    public int is_reject; // 是否下架
}
