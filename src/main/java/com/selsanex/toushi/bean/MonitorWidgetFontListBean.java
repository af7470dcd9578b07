/*
 * Holds a data list of id-title pairs, a section_push int and a monitor list whose entries add a
 * last view count and an update time.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class MonitorWidgetFontListBean implements Serializable {

    public List<DataBean> data;
    public int section_push;
    public List<MonitorBean> monitor;

    public static class MonitorBean implements Serializable {
        public int id;
        public String title;
        public int last_view_num;
        public String update_time;
    }

    public static class DataBean  implements Serializable{
        public DataBean() {
        }

        /**
         * Sets id and title together; the no-arg constructor leaves id 0 and title null.
         */
        public DataBean(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int id;
        public String title;
    }
}
