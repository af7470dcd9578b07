/*
 * Holds goods fields as strings. The five-argument constructor sets all of them except id, which
 * stays null until assigned directly.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class ExChangeInfoBean implements Serializable
{
    public String id;//商品id
    public String title;//商品的名字
    public String image;//图片的id

    public String price;//价格

    public String content;//内容详情

    /**
     * integral has no inline note, unlike the fields above; like price, it is a String that the
     * constructor sets.
     */
    public String integral;

    public ExChangeInfoBean(String title, String image, String price, String content, String integral)
    {
        this.title = title;
        this.image = image;
        this.price = price;
        this.content = content;
        this.integral = integral;
    }

    public ExChangeInfoBean()
    {
    }
}
