/*
 * Serializable holder of a category id, title and type; the no-arg constructor leaves them 0 and
 * null.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 添加分类的对象
 */

public class AddChannelModel implements Serializable {
    public int category_id;
    public String title;
    public String type;

    public AddChannelModel(int category_id,String title,String type){
        this.category_id = category_id;
        this.title = title;
        this.type = type;
    }
    public AddChannelModel(){}
}
