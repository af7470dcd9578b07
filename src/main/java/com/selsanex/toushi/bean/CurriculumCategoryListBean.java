/*
 * Holds a category id and a title, set together by the two-argument constructor or left null by
 * the no-argument one.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class CurriculumCategoryListBean implements Serializable
{
    public String category_id;
    public String title;

    public CurriculumCategoryListBean(String category_id, String title)
    {
        this.category_id = category_id;
        this.title = title;
    }

    public CurriculumCategoryListBean()
    {
    }
}
