/*
 * Holds the user's vip data, a coupon list and a coupon_setting pair as public Serializable
 * fields. full_money and minus_money are strings, though the sample above shows minus_money once
 * as a bare number, so a caller comparing amounts must parse both.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class CouponCategoryListBean implements Serializable
{

    /**
     * list : [{"id":19,"title":"25元按月优惠券17636","full_money":"100.00","minus_money":25,"content":"2","status":"0","use_type":1,"end_time":"2018-02-01"},{"id":20,"title":"100元按月优惠券47103","full_money":"300.00","minus_money":"100.00","content":"2","status":"0","use_type":1,"end_time":"2018-02-01"}]
     * vip_data : {"type":3,"end_time":"2024-11-21"}
     */

    public VipDataBean vip_data;
    /**
     * id : 19
     * title : 25元按月优惠券17636
     * full_money : 100.00
     * minus_money : 25
     * content : 2
     * status : 0
     * use_type : 1
     * end_time : 2018-02-01
     */
    public List<ListBean> list;
    public CouponSetting coupon_setting;

    public static class ListBean implements Serializable
    {
        public int id;
        public String title;
        public String full_money;
        public int use_type; // 1全场通用  2球疑任务加成券
        public String minus_money;
        public String content;
        public String status;
        public String end_time;
    }

    public static class VipDataBean implements Serializable
    {
        public int type;
        public String end_time;
    }

    public static class CouponSetting implements Serializable
    {
        public String status;//0不可用 1可用
        /**
         * max_money_id is text, while ListBean.id is an int, so matching them needs a conversion,
         * for example String.valueOf(id).equals(max_money_id).
         */
        public String max_money_id;//可用的最大优惠券
    }
}
