/*
 * One VIP coupon with id, texts, amounts kept as strings such as 200.00, an end time, status and
 * use type, plus a check_state flag.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class VipCouponListBean implements Serializable {
    public VipCouponListBean() {
    }

    /**
     * id : 18
     * title : 优惠券活动
     * content : 优惠券文案
     * full_money : 200.00
     * minus_money : 30.00
     * end_time : 2019-07-09 00:00:00
     * status : 0
     * use_type : 1
     */

    public int id;
    public String title;
    public String content;
    public String full_money;
    public String minus_money;
    public String end_time;
    public String status;
    public int use_type;

    /**
     * Absent from the sample; it defaults to false and changes only through the full constructor
     * or direct assignment.
     */
    public boolean check_state;


    /**
     * Parameter order differs from field order: end_time and status come before full_money and
     * minus_money, and all five are Strings, so swapped arguments still compile.
     */
    public VipCouponListBean(int id, String title, String content, String end_time, String status, String full_money, String minus_money, int use_type, boolean check_state) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.end_time = end_time;
        this.status = status;
        this.full_money = full_money;
        this.minus_money = minus_money;
        this.use_type = use_type;
        this.check_state = check_state;
    }

}
