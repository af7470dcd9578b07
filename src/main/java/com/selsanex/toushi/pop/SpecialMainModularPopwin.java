/*
 * Converts the module beans into {id, name} rows and passes them to setRows. The id is what choose
 * compares and reports; the name is the label shown.
 */
package com.selsanex.toushi.pop;

import android.content.Context;

import cn.melvirio.aframework.listener.EventCallback;

import com.selsanex.toushi.bean.SpecialFunctionScreenListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块筛选
 */
public class SpecialMainModularPopwin extends SpecialMainListPopwin {

    public SpecialMainModularPopwin(Context context, EventCallback callback) {
        super(context, callback);
    }

    public void setData(List<SpecialFunctionScreenListBean.ColsBean> list) {
        List<String[]> rows = new ArrayList<>();
        for (SpecialFunctionScreenListBean.ColsBean item : list) {
            rows.add(new String[]{item.id, item.name});
        }
        setRows(rows);
    }
}
