/*
 * Renders each recommend group as a titled section that holds a nested vertical list driven by
 * SpecialMainRecommendListAdapter. A tap on an inner row reaches the outer listener as a pair: the
 * group's position, then the row's position inside the group. The section's more view opens
 * SpecialRecommendMoreActivity with the group title as the "title" extra.
 */
package com.selsanex.toushi.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SpecialMainRecommendListBean;
import com.selsanex.toushi.ui.special.activity.SpecialRecommendMoreActivity;

import java.util.List;

public class SpecialMainRecommendAdapter extends BaseQuickAdapter<SpecialMainRecommendListBean.ListBeanX, BaseViewHolder> {

    public interface  RecommendItemClickListener {
        void OnItemClick(int position1, int position2);
    }

    public RecommendItemClickListener recommendClickListener;

    public SpecialMainRecommendAdapter(int layoutResId, @Nullable List<SpecialMainRecommendListBean.ListBeanX> data) {
        super(R.layout.item_special_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecialMainRecommendListBean.ListBeanX mData) {
        TextView title = holder.getView(R.id.item_special_recommend_tv);
        TextView more = holder.getView(R.id.special_main_more);
        RecyclerView rl = holder.getView(R.id.item_special_recommend_rl);
        // A new inner adapter is built on every bind, so a recycled section never shows rows from
        // the group it held before.
        SpecialMainRecommendListAdapter listAdapter = new SpecialMainRecommendListAdapter(0, mData.list);
        listAdapter.setOnRecommendListItemClickListener(new SpecialMainRecommendListAdapter.RecommendListItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Both positions are read at tap time. For example, with no header rows, tapping
                // the third article of the second group reports (1, 2).
                recommendClickListener.OnItemClick(holder.getLayoutPosition(), position);
            }
        });

        rl.setLayoutManager(new LinearLayoutManager(mContext));
        rl.setHasFixedSize(true);
        // Nested scrolling is off so that scroll gestures move the outer list instead of the inner
        // one.
        rl.setNestedScrollingEnabled(false);
        rl.setAdapter(listAdapter);
        title.setText(mData.title);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SpecialRecommendMoreActivity.class)
                        .putExtra("title", mData.title));
            }
        });
    }

    public void setOnRecommendItemClickListener(RecommendItemClickListener listener) {
        recommendClickListener = listener;
    }
}
