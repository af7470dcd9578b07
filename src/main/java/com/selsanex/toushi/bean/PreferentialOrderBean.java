/*
 * Describes a paid promotional order in four parts: order details with price, invoice state,
 * deadline and payment time; a shipping number and time; a delivery address; and a benefit block
 * with a count, a title and a list of benefit strings.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class PreferentialOrderBean implements Serializable {

    public OrderBean order;
    public ExpressBean express;
    public AddressBean address;
    public BenefitBean benefit;


    public static class OrderBean implements Serializable {
        /**
         * pay_price : 1.00
         * invoice_status : 1
         * id : 1632022467848481253
         * over_deadline : 1654221466
         * pay_time : 1632022467
         * invoice_status_str : 已开票
         * goods_name : 商品名称
         * gift_name : 赠品名称
         */

        public String pay_price;
        public String invoice_status;
        /**
         * id is held as a string, so it is compared with equals rather than ==.
         */
        public String id;
        public String over_deadline;
        public String pay_time;
        public String invoice_status_str;
        public String goods_name;
        public String gift_name;
    }

    public static class ExpressBean implements Serializable {
        /**
         * express_no : 11111111
         * express_time : xxxx-xx-xx
         */

        public String express_no;
        public String express_time;
    }

    public static class AddressBean implements Serializable {

        public String phone;
        public String name;
        public String address;
        public String province;
        public String city;
        public String area;
    }

    public static class BenefitBean implements Serializable {
        /**
         * count : 2
         * title : 小标题标题
         */

        public int count;
        public String title;
        public List<String> benefits;
    }
}
