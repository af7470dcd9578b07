/*
 * Wraps one invoice record: status as both a code and display text, an amount, contact and bank
 * details, a tax number and a postal address split into province, city, area and detail lines.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class InvoiceInfoBean implements Serializable {

    public InvoiceBean invoice;

    public static class InvoiceBean implements Serializable{

        /**
         * status is an int, while status_str carries the text shown for it.
         */
        public int status;
        public String invoice_time;
        public String money;
        public String express_no;
        public String remark;
        public String phone;
        public String name;
        public String create_time;
        public String order_id;
        public String title;
        public String tel;
        public String address_more;
        public String bank;
        public String card_no;
        public int type;
        public String status_str;
        public String tax_number;
        public String province;
        public String city;
        public String area;
        public String address;
    }
}
