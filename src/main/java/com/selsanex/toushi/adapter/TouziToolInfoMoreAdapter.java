/*
 * Lists article titles and opens TouziToolInfoActivity for a tapped row. The activity receives the
 * row's article id together with the type id and title set on the adapter.
 */
package com.selsanex.toushi.adapter;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ArticleInfoBean;
import com.selsanex.toushi.ui.first.activity.TouziToolInfoActivity;

import java.util.List;

public class TouziToolInfoMoreAdapter extends BaseQuickAdapter<ArticleInfoBean.ListBean, BaseViewHolder> {
    /**
     * typeId and title are read when a row is clicked, not when it is bound. Values set later
     * through the setters still reach the opened screen, and they stay null if never set.
     */
    private String typeId;
    private String title;
    public TouziToolInfoMoreAdapter(int layoutResId, @Nullable List<ArticleInfoBean.ListBean> data) {
        super(R.layout.item_touzi_tool_info_more, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleInfoBean.ListBean result) {
        TextView tvTitle = holder.getView(R.id.item_touzi_tool_info_more_tv);
        tvTitle.setText(result.title);
        holder.getConvertView().setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, TouziToolInfoActivity.class)
                    .putExtra("type_id", typeId)
                    .putExtra("title", title)
                    .putExtra("id", result.id));
        });
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
