/*
 * Maps each industry bean to an {id, name} row in list order and hands the rows to setRows. That
 * replaces the rows on screen but keeps the current choice by id.
 */
package com.selsanex.toushi.pop;

import android.content.Context;

import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.bean.SpecialFunctionScreenListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业筛选
 */
public class SpecialMainIndustryPopwin extends SpecialMainListPopwin {

    public SpecialMainIndustryPopwin(Context context, EventCallback callback) {
        super(context, callback);
    }

    public void setData(List<SpecialFunctionScreenListBean.IndustryBean> list) {
        List<String[]> rows = new ArrayList<>();
        for (SpecialFunctionScreenListBean.IndustryBean item : list) {
            rows.add(new String[]{item.id, item.name});
        }
        setRows(rows);
    }
}
