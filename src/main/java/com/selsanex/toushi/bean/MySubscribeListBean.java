/*
 * Represents one subscribable channel with title, category id, id, sort, selection and profession
 * flags, plus an isChecked flag.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class MySubscribeListBean implements Serializable {

    /**
     * title : 首页
     * category_id : 0
     * is_selected : 1
     */

    public String title;
    public int category_id;
    public int id; // 详情接口返回这个字段
    public int is_selected; // 首页返回这个字段
    public int sort;
    public int is_profession;

    public boolean isChecked; // 本地存储判断是否打勾

    public MySubscribeListBean() {
    }

    /**
     * Sets only title and isChecked, leaving category_id, id and the other ints at 0.
     */
    public MySubscribeListBean(String title, boolean isChecked) {
        this.title = title;
        this.isChecked = isChecked;
    }

    /**
     * Sets title, category_id and is_profession; isChecked stays false.
     */
    public MySubscribeListBean(String title, int category_id, int is_profession) {
        this.title = title;
        this.category_id = category_id;
        this.is_profession = is_profession;
    }
}
