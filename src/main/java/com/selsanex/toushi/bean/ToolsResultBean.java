/*
 * List of tool result articles in which every field, numeric flags included, is a String, unlike
 * the int flags on SpecialMainRecommendListBean entries, so numbers must be parsed before
 * comparison.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class ToolsResultBean implements Serializable {
    public List<ToolsResult> list;

    public static class ToolsResult implements Serializable {

        public String id;
        public String show_excerpt;
        public String act_type;
        public String post_source;
        public String recommended;
        public String has_excerpt;
        public String special_view;
        public String thumb;
        public String title;
        public String is_vip;
        public String diff_time;
        public List<String> tags;
    }

}
