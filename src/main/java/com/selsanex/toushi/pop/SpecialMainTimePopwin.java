/*
 * Builds {id, name} rows from the time beans for the shared list. An empty list clears the popup's
 * rows, while a null list throws in the loop.
 */
package com.selsanex.toushi.pop;

import android.content.Context;

import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.bean.SpecialFunctionScreenListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间筛选
 */
public class SpecialMainTimePopwin extends SpecialMainListPopwin {

    public SpecialMainTimePopwin(Context context, EventCallback callback) {
        super(context, callback);
    }

    public void setData(List<SpecialFunctionScreenListBean.TimeBean> list) {
        List<String[]> rows = new ArrayList<>();
        for (SpecialFunctionScreenListBean.TimeBean item : list) {
            rows.add(new String[]{item.id, item.name});
        }
        setRows(rows);
    }
}
