/*
 * Turns the area beans into {id, name} rows for the shared single-choice list. setData must come
 * after the popup is created, because setRows writes into the list and adapter built there.
 */
package com.selsanex.toushi.pop;

import android.content.Context;

import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.bean.SpecialFunctionScreenListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区筛选
 */
public class SpecialMainAreaPopwin extends SpecialMainListPopwin {

    public SpecialMainAreaPopwin(Context context, EventCallback callback) {
        super(context, callback);
    }

    public void setData(List<SpecialFunctionScreenListBean.AreasBean> list) {
        List<String[]> rows = new ArrayList<>();
        for (SpecialFunctionScreenListBean.AreasBean item : list) {
            rows.add(new String[]{item.id, item.name});
        }
        setRows(rows);
    }
}
