/*
 * Holds the VIP recharge page data: theme and user ids, a had_period flag, coupon lists grouped by
 * term, the price options and a coupon description. Money values stay Strings, so callers parse
 * them before arithmetic.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class VipRechargeBean implements Serializable {

    public int theme_type;
    public int user_id;
    public int had_period;
    public CouponsBean coupons;
    public List<PricesBean> prices;
    public FtkCouponDesBean ftk_coupon_des;

    public static class FtkCouponDesBean implements Serializable {
        public String content;
        public String status;
    }

    public static class CouponsBean implements Serializable {
        /**
         * Three lists: season holds SeasonBean, while both years and year hold YearBean under two
         * keys, so code must read whichever one is filled, and any unset list is null.
         */
        public List<SeasonBean> season;
        public List<YearBean> years;
        public List<YearBean> year;

        /**
         * SeasonBean and YearBean have the same nine fields but are separate types, so a list of
         * one cannot hold the other.
         */
        public static class SeasonBean implements Serializable {
            /**
             * id : 18
             * title : 待领取优惠券活动
             * content : 只为卖球机 贵妇卖 v速度
             * full_money : 500.00
             * minus_money : 50.00
             * end_time : 2019-09-19 00:00:00
             * status : 0
             * use_type : 0
             * is_default : 1
             */

            public int id;
            public String title;
            public String content;
            public String full_money;
            public String minus_money;
            public String end_time;
            public String status;
            public int use_type;
            public int is_default;
        }

        public static class YearBean implements Serializable {
            /**
             * id : 18
             * title : 待领取优惠券活动
             * content : 只为卖球机 贵妇卖 v速度
             * full_money : 500.00
             * minus_money : 50.00
             * end_time : 2019-09-19 00:00:00
             * status : 0
             * use_type : 0
             * is_default : 1
             */

            public int id;
            public String title;
            public String content;
            public String full_money;
            public String minus_money;
            public String end_time;
            public String status;
            public int use_type;
            public int is_default;
        }
    }

    /**
     * Several parallel price Strings arrive per option (market, discount, first-buy and price),
     * and this class picks none of them, so callers decide which one to show.
     */
    public static class PricesBean implements Serializable {
        public String id;
        public String title;
        public String t_content;
        public String vip_type;
        public String type;
        public String sub_text;
        public String original_line;
        public String market_price;
        public String discount_price;
        public String first_buy_price;
        public String price;
        public String original_view;
        public String button_text;
        public int is_default;
        public int buy_type;
        /**
         * The only boolean among the price fields; it starts false on each new instance and
         * nothing in this file sets it.
         */
        public boolean isChecked;
    }
}
