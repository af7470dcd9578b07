/*
 * Maps the used or expired coupon list. Money amounts arrive as text, and InvalidCouponAdapter
 * shows them without parsing.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Used ("1") or expired ("0") coupons.
 */
public class InvalidCouponListBean implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public int id;
        public String title;
        /**
         * The order total the coupon requires, kept as text.
         */
        public String full_money;
        public String minus_money;
        public String content;
        public String end_time;
    }
}
