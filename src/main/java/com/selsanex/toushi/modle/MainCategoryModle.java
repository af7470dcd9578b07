/*
 * Serializable holder of a private position, set only by its constructor, 0 by default.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 改变主页的分类
 */

public class MainCategoryModle implements Serializable {
    private   int	position;

    public MainCategoryModle(int position) {
        this.position = position;
    }
    public MainCategoryModle(){}
}
