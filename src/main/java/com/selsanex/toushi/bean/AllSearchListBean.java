/*
 * Groups a list of keyword strings with a list of AreasBean entries, each made of three public
 * strings; both lists stay null until assigned.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class AllSearchListBean implements Serializable
{
    public List<String> keywords;
    public List<AreasBean> areas;

    public static class AreasBean implements Serializable
    {
        /**
         * area_id : 1
         * title : 期刊
         * sort : 0
         */

        public String area_id;
        public String title;
        public String sort;
    }
}
