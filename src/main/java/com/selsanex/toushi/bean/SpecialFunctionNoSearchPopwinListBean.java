/*
 * Two-level selectable list: each parent entry has an id, title, selection flag and a list of
 * child entries. Children implement MultiItemEntity, so a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library can ask each child for its view type through getItemType.
 */
package com.selsanex.toushi.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SpecialFunctionNoSearchPopwinListBean implements Serializable {


    /**
     * id : 3
     * title : 店铺设计
     * isSelected : false
     */

    public String id;
    public String title;
    public boolean isSelected;
    /**
     * The constructor stores the list reference it is given rather than a copy, so later changes
     * to that list show through this bean.
     */
    public List<SpecialFunctionNoSearchPopwinChildListBean> specialFunctionNoSearchPopwinChildListBeans;

    public SpecialFunctionNoSearchPopwinListBean(String id, String title, boolean isSelected, List<SpecialFunctionNoSearchPopwinChildListBean> specialFunctionNoSearchPopwinChildListBeans) {
        this.id = id;
        this.title = title;
        this.isSelected = isSelected;
        this.specialFunctionNoSearchPopwinChildListBeans = specialFunctionNoSearchPopwinChildListBeans;
    }

    public SpecialFunctionNoSearchPopwinListBean() {
    }


    public static class SpecialFunctionNoSearchPopwinChildListBean implements Serializable, MultiItemEntity {

        public String id;
        public String title;
        /**
         * Returned unchanged by getItemType, so it must match a view type the adapter has
         * registered; the no-argument constructor leaves it at 0.
         */
        public int itemType;
        public boolean isSelected;

        public SpecialFunctionNoSearchPopwinChildListBean(String id, String title, int itemType, boolean isSelected) {
            this.id = id;
            this.title = title;
            this.itemType = itemType;
            this.isSelected = isSelected;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public SpecialFunctionNoSearchPopwinChildListBean() {
        }
    }
}
