/*
 * The two-argument constructor stores its string parameter, named value, into title; the no-arg
 * form leaves id 0 and title null.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 订阅中订阅聊天室传递出去的数据
 */

public class SubScribleModle implements Serializable {
    public int id;

    public String title;

    public SubScribleModle(int id,String value){
        this.id = id;
        this.title = value;
    }
    public SubScribleModle(){}
}
