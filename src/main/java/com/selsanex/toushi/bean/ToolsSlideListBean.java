/*
 * List of slide entries, each with a string id and title and an int type that reads 0 when unset.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class ToolsSlideListBean implements Serializable {


    public List<ToolSlide> list;

    public static class ToolSlide implements Serializable {
        /**
         * id : 10
         * title : 企业金融
         * type : 0
         */

        public String id;
        public String title;
        public int type;
    }
}
