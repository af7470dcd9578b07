/*
 * List of column categories, each with id, name, a sign id and sign name, and int recommend and
 * ready flags; the sample shows the sign fields can come back empty.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialNewMainColumnCategoryListBean implements Serializable {


    public List<ListBean> list;

    public static class ListBean implements Serializable {
        /**
         * id : 1
         * name : 品牌设计
         * sign_id :
         * sign_name :
         * is_recommend : 1
         * is_ready : 1
         */

        public String id;
        public String name;
        public String sign_id;
        public String sign_name;
        public int is_recommend;
        public int is_ready;

    }
}
