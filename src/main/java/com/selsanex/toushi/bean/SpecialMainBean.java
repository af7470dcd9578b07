/*
 * List of entries for a main page, each ListBean carrying display fields plus an itemType that
 * getItemType reports to a multi-type adapter, so one list can show different row layouts.
 */
package com.selsanex.toushi.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SpecialMainBean implements Serializable {

    public List<ListBean> list;

    public static class ListBean implements Serializable, MultiItemEntity {
        public int itemType;
        public String id;
        public String logo;
        public String show_name;
        public int no_view_num;
        public String description;
        public String sign_name;
        public String sign_id;
        public String show_status;

        /**
         * Takes all nine fields in declaration order, itemType first; the no-argument constructor
         * below leaves itemType at 0, so such entries report view type 0.
         */
        public ListBean(int itemType, String id, String logo, String show_name, int no_view_num, String description, String sign_name, String sign_id, String show_status) {
            this.itemType = itemType;
            this.id = id;
            this.logo = logo;
            this.show_name = show_name;
            this.no_view_num = no_view_num;
            this.description = description;
            this.sign_name = sign_name;
            this.sign_id = sign_id;
            this.show_status = show_status;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public ListBean() {
        }
    }
}
