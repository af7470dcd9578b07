/*
 * Two-level recommendation feed: each ListBeanX is a titled group with a background and its own
 * list of article entries, whose flags such as is_vip and recommended are ints that default to 0.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialMainRecommendListBean implements Serializable {

    public List<ListBeanX> list;

    /**
     * Both ListBeanX and the outer class have a field named list, so the inner ListBean type must
     * be written with its full nested path.
     */
    public static class ListBeanX implements Serializable {

        public String title;
        public String background;
        public List<ListBean> list;


        public static class ListBean implements Serializable {
            public String id;
            public String title;
            public String thumb;
            public String diff_time;
            public String post_source;
            public List<String> tags;
            public int has_excerpt;
            public int is_vip;
            public int recommended;
            public int show_excerpt;
            public int special_view;
            public int act_type;

        }
    }
}
