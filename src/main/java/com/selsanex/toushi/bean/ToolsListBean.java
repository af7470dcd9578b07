/*
 * Two-level tools catalogue: each ToolsFirstBean is a titled group whose items are ToolsSecondBean
 * entries with an id, a title and a type string.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class ToolsListBean implements Serializable {


    public List<ToolsFirstBean> list;

    public static class ToolsFirstBean implements Serializable {
        /**
         * id : 27
         * title : 政府补贴
         * items : [{"id":"242","title":"上海市科技型中小企业技术创新资金项目申报指南（2018年度）","type":"external"}]
         */


        public String id;
        public String title;
        public List<ToolsSecondBean> items;


    }

    public static class ToolsSecondBean implements Serializable {
        /**
         * id : 1
         * title : 内贸公司注册
         * type : post
         */

        public String id;
        public String title;
        /**
         * A free-form string; the samples show values such as post and external, and nothing here
         * limits it to a fixed set.
         */
        public String type;
    }

}
