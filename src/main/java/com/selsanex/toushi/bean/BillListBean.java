/*
 * Holds a list of CostumListBean records, each a flat set of ids, type codes, status strings and
 * display text.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class BillListBean implements Serializable
{

    /**
     * recordable_type : VipCard
     * recordable_type_str : vip会员购买
     * type : 1
     * type_str : 支出
     * status : 1
     * title :
     * money : -2.00
     * invoice_status : 0
     * invoice_status_str : 未开票
     */

    public List<CostumListBean> list;

    public static class CostumListBean implements Serializable
    {
        public int id;
        public String sn;
        public String transaction_id;
        public int user_id;
        public String recordable_id;
        public String recordable_type;
        public String recordable_type_str;
        /**
         * type is an int, but status and invoice_status are strings, so type is tested by numeric
         * compare and the other two by text compare.
         */
        public int type;
        public String type_str;
        public String status;
        public String title;
        /**
         * money is text that may carry a sign, as the negative sample value shows, so adding
         * amounts up needs a parse of each one.
         */
        public String money;
        public String pay_time;
        public String invoice_status;
        public String invoice_status_str;

        public String source;
    }
}
