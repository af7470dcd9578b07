/*
 * Maps a page of past pushes. Each row keeps its id as text and its type as an int, with public
 * fields plus getters.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/** One page of past pushes (data of portal/push/history). */
public class PushHistoryListBean implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        /**
         * Kept as a String, so any caller that needs it as a number must parse it.
         */
        public String id;
        public String title;
        public String create_time;
        public int type; // 1 文章 2 项目 3 招聘

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getType() {
            return type;
        }
    }
}
