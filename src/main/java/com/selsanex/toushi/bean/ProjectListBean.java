/*
 * Holds a page of projects with a total count kept as a string. Each entry mixes listing fields
 * with money and invest sub-objects of id and name, plus clause, live and contact fields.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectListBean implements Serializable {


    public List<ProjectListBeans> list;
    /**
     * total is a string, so it must be parsed before use as a count, e.g. Integer.parseInt("12")
     * gives 12.
     */
    public String total;

    public static class ProjectListBeans implements Serializable {

        public int istop;
        public int ishot;
        public String is_favorite; // -1/1
        public String status_str;
        public int id;
        public int area;
        public int industry;
        public int price;
        public String price_name; // 投资金额 &gt;1000万

        public String area_name;

        public int method;
        public String title;
        public String thumb;
        public MoneyBean money;
        /**
         * areas is typed as Object, so its shape is whatever the mapper produced and callers must
         * check its type before casting.
         */
        public Object areas;
        public int target;
        public InvestBean invest;
        public int is_reject; // 是否是下架状态 0-否 1-是
        public String method_name;
        public int clause_id;
        public String clause_type;
        public int hot;
        public String image;
        public String live_status;
        public String live_time;
        public String name;
        public String tel;
        public String time;
        public String url;

        public static class MoneyBean  implements Serializable{
            /**
             * id : 11
             * name : 千万级以上
             */

            public int id;
            public String name;
        }


        public static class InvestBean implements Serializable{
            /**
             * id : 12
             * name : 500万-1000万
             */

            public int id;
            public String name;
        }
    }
}
