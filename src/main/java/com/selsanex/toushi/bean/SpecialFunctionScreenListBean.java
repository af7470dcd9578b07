/*
 * Holds the filter options for a screening panel: a single feature and profession entry, plus
 * lists of areas, categories, industries, time ranges and columns. Each list entry has an id, a
 * name and an isSelected flag kept on the bean itself. Categories hold a further list of
 * ItemsBean, which implement MultiItemEntity so one adapter can mix title rows and option rows by
 * itemType.
 */
package com.selsanex.toushi.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SpecialFunctionScreenListBean implements Serializable {
    /**
     * These two are single objects rather than lists, unlike the five fields below, and stay null
     * until set.
     */
    public FeatureBean feature;
    public ProfessionBean profession;
    public List<AreasBean> areas;
    public List<CategoryBean> category;
    public List<IndustryBean> industry;
    public List<TimeBean> time;
    public List<ColsBean> cols;

    public static class FeatureBean implements Serializable {
        /**
         * 一级列表.二级列表.
         * name : 合同（hetong）
         * id : hetong
         */
        public String name;
        public String id;
    }


    public static class ProfessionBean implements Serializable {
        /**
         *
         * name : 代理注册
         * id : 38
         */
        public String name;
        public String id;

    }
    public static class CategoryBean implements Serializable {
        public List<ItemsBean> items;
        public String id;
        public String name;
        /**
         * Defaults to false, as do the isSelected flags of the other beans in this file, unless
         * the ItemsBean constructor sets one.
         */
        public boolean isSelected;


        public static class ItemsBean implements Serializable, MultiItemEntity {
            public String id;
            public String titlename;
            public String name;
            public String tag;
            public int itemType;
            public boolean isSelected;
            /**
             * Stored independently of itemType; nothing here keeps the two consistent, so code
             * that builds title rows must set both.
             */
            public boolean isTitle;

            /**
             * Argument order is id, titlename, name, tag, itemType, isSelected, isTitle; the two
             * booleans come last and swapping them still compiles.
             */
            public ItemsBean(String id, String titlename, String name, String tag, int itemType, boolean isSelected,boolean isTitle) {
                this.id = id;
                this.titlename = titlename;
                this.name = name;
                this.tag = tag;
                this.itemType = itemType;
                this.isSelected = isSelected;
                this.isTitle = isTitle;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public ItemsBean() {
            }
        }
    }

    public static class AreasBean implements Serializable {
        /**
         * "areas": [
         *     {
         *     "name": "北京商标注册（进京直达品质）",
         *     "id": 263
         *     }
         * ]
         */

        public String name;
        public String id;
        public boolean isSelected;
    }

    /**
     * "cols": [
     *     {
     *     "name": "品牌复兴计划",
     *     "id": 136
     *     }
     * ]
     */

    public static class ColsBean implements Serializable {
        public String name;
        public String id;
        public boolean isSelected;
    }


    public static class IndustryBean implements Serializable {
        /**
         * id : 2500
         * name : 一部经济
         */

        public String id;
        public String name;
        public boolean isSelected;

    }

    public static class TimeBean implements Serializable {
        /**
         * id : 10000
         * name : 一周内
         */

        public String id;
        public String name;
        public boolean isSelected;
    }
}
