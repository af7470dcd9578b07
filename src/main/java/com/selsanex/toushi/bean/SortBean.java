/*
 * Two-level sort tree: a big sort owning a list of small sorts, plus a selection flag; unlike its
 * neighbours it is not Serializable.
 */
package com.selsanex.toushi.bean;

import java.util.List;

public class SortBean {

    public boolean isSelected;

    public String bigSortId;
    public String bigSortName;
    public List<ListBean> list;

    public static class ListBean {

        public String smallSortId;
        public String smallSortName;
        public String smallSortType;
    }
}
