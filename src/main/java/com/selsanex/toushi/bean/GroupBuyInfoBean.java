/*
 * Holds a list of price options, each a PricesBean with purchase limits, prices, a type, text
 * content and flags, all exposed as public fields with no accessors or checks.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class GroupBuyInfoBean implements Serializable {

    public List<PricesBean> prices;

    public static class PricesBean implements Serializable{

        /**
         * per_min_buy : 3
         * per_max_buy : 4
         * original_price : 10
         * discount_price : 92
         * type : 1
         * content : 4333333333图3文2图1文6 限时48小时1号会员V1以上才能购买限时48小时
         * wechat_pay : 0
         * market_price : 100.00
         * id : 1227
         * title : A-新2
         * is_default : 1
         */

        public int per_min_buy;
        public int per_max_buy;
        public String original_price;
        /**
         * discount_price is an int while original_price and market_price are strings, so comparing
         * them needs parsing first.
         */
        public int discount_price;
        public int type;
        public String content;
        public int wechat_pay;
        public String market_price;
        public String id;
        public String title;
        public int is_default;
    }
}
