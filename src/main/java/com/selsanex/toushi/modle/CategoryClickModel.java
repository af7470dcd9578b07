/*
 * Serializable pair of a position and a type string, set together or left as 0 and null.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 底部的分类的子名字
 */

public class CategoryClickModel implements Serializable {

    public  int position ;
    public  String type ;

    public CategoryClickModel(int position ,String type){
        this.position = position;
        this.type = type;
    }
    public  CategoryClickModel(){}
}
