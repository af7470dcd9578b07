/*
 * Holds a category id, a title, a sort string and a selection flag. The four-argument constructor
 * sets all four, and the no-argument one leaves the strings null and isSelected false.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class AreaListBean implements Serializable
{
    public String category_id;
    public String title;
    public String sort;
    public boolean isSelected = false;

    public AreaListBean(String category_id, String title, String sort, boolean isSelected)
    {
        this.category_id = category_id;
        this.title = title;
        this.sort = sort;
        this.isSelected = isSelected;
    }

    public AreaListBean()
    {
    }
}
