/*
 * Holds group-buy data: two counts, a list of groups and a list of valid-group summaries.
 * GroupsBean also implements the adapter library's MultiItemEntity, so a multi-type list adapter
 * can call getItemType to pick a row layout for each entry.
 */
package com.selsanex.toushi.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class GroupBuyListBean implements Serializable {

    public int delete_times;
    public int valid_num;
    public List<GroupsBean> groups;
    public List<ValidGroupsBean> valid_groups;

    public static class ValidGroupsBean implements Serializable {
        public int valid_num;
        public int total;
        public int expired;
        public String end_time;
        public String order_id;
    }

    public static class GroupsBean implements Serializable, MultiItemEntity {
        public String id;
        public String order_id;
        public String end_time;
        public String remark;
        public String status;
        public String phone;
        public String nickname;

        public int itemType;

        public GroupsBean(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Leaves itemType at 0, so entries built this way report type 0 to the adapter unless the
         * field is set later.
         */
        public GroupsBean() {
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
