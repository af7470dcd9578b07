/*
 * Maps a page of point records. IntegralInfoAdapter reads each row's public fields directly and
 * shows the signed integral text without parsing it.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分明细：one page of point records.
 */
public class IntegralInfoBean implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public String title;
        public String create_time;
        /** Signed change, e.g. "+10" or "-100". */
        public String integral;
    }
}
