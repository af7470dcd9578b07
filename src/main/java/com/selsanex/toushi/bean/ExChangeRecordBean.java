/*
 * Holds four display strings. The four-argument constructor takes them in declaration order and
 * sets all of them, and the no-argument one leaves them null.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class ExChangeRecordBean implements Serializable
{

    public String title;//商品的名字
    public String time;//时间
    public String price;//价格
    public String state;//状态

    public ExChangeRecordBean(String title, String time, String price, String state)
    {
        this.title = title;
        this.time = time;
        this.price = price;
        this.state = state;
    }

    public ExChangeRecordBean()
    {
    }
}
