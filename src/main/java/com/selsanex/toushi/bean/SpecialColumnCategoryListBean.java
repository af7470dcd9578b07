/*
 * One column category: a string id, a title and an int default flag that reads 0 when never set.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class SpecialColumnCategoryListBean implements Serializable {


    /**
     * category_id : 43
     * title : 家具
     * is_default : 0
     */

    public String category_id;
    public String title;
    public int is_default;
}
