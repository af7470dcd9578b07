/*
 * Shows each tools search result as a row whose only bound field is the result title.
 */
package com.selsanex.toushi.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ToolsSearchResultBean;

import java.util.List;

public class ToolsSearchAdapter extends BaseQuickAdapter<ToolsSearchResultBean.ToolsResult, BaseViewHolder> {
    public ToolsSearchAdapter(int layoutResId, @Nullable List<ToolsSearchResultBean.ToolsResult> data) {
        // Rows always use item_search_tools_result, and each row binds only its title.
        super(R.layout.item_search_tools_result, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ToolsSearchResultBean.ToolsResult result) {
        holder.setText(R.id.tv_title, result.title);
    }
}
