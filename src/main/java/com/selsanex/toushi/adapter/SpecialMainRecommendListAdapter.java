/*
 * Binds each recommended article row with its title, relative time, a VIP badge and up to two tag
 * chips. Each chip opens MySubscribeSearchKeyActivity to search for its full tag. A tap on the row
 * goes to the listener set through setOnRecommendListItemClickListener.
 * SpecialMainRecommendAdapter sets that listener and adds its own group position to the report.
 */
package com.selsanex.toushi.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.SpecialMainRecommendListBean;
import com.selsanex.toushi.ui.first.activity.MySubscribeSearchKeyActivity;

import java.util.List;

public class SpecialMainRecommendListAdapter extends BaseQuickAdapter<SpecialMainRecommendListBean.ListBeanX.ListBean, BaseViewHolder> {

    public interface  RecommendListItemClickListener {
        void OnItemClick(int position);
    }

    public RecommendListItemClickListener recommendListClickListener;

    public SpecialMainRecommendListAdapter(int layoutResId, @Nullable List<SpecialMainRecommendListBean.ListBeanX.ListBean> data) {
        super(R.layout.item_special_main_recommend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecialMainRecommendListBean.ListBeanX.ListBean bean) {
        TextView tvTitle = holder.getView(R.id.item_special_artical_tv_title);
        TextView tvTime = holder.getView(R.id.item_special_artical_tv_time);
        TextView tvVip = holder.getView(R.id.artical_tv_vip);
        TextView tvType1= holder.getView(R.id.item_special_artical_tv_type1);
        TextView tvType2 = holder.getView(R.id.item_special_artical_tv_type2);
        tvTitle.setText(bean.title);
        tvTime.setText(bean.diff_time);
        // The badge shows only when is_vip == 1; any other value hides it with GONE.
        tvVip.setVisibility(bean.is_vip == 1? View.VISIBLE: View.GONE);
        // tags must be non-null; an empty list hides both chips. With two or more tags, only the
        // first two are shown, and each is cut to four characters plus "..." when longer. For
        // example, a six-character tag shows its first four characters followed by "...".
        if (bean.tags.size() >= 2){
            tvType1.setVisibility(View.VISIBLE);
            tvType2.setVisibility(View.VISIBLE);
            tvType1.setText(bean.tags.get(0));
            tvType2.setText(bean.tags.get(1));
            if (bean.tags.get(0).length() > 4) {
                tvType1.setText(bean.tags.get(0).substring(0, 4) + "...");
            }
            if (bean.tags.get(1).length() > 4) {
                tvType2.setText(bean.tags.get(1).substring(0, 4) + "...");
            }
        } else if(bean.tags.size() == 1) {
            tvType1.setVisibility(View.GONE);
            tvType2.setVisibility(View.VISIBLE);
            tvType2.setText(bean.tags.get(0));
            if (bean.tags.get(0).length() > 4) {
                tvType2.setText(bean.tags.get(0).substring(0, 4) + "...");
            }
        } else {
            tvType1.setVisibility(View.GONE);
            tvType2.setVisibility(View.GONE);
        }

        // This chip can only be tapped while visible, which needs at least two tags, so
        // tags.get(0) exists. The search uses the full tag, not the shortened label.
        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MySubscribeSearchKeyActivity.class).putExtra("type", 1).putExtra("key", bean.tags.get(0)));
            }
        });
        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With exactly one tag this chip holds tags.get(0), matching the single-tag layout
                // above; otherwise it holds tags.get(1). The full tag text is sent in both cases.
                mContext.startActivity(new Intent(mContext, MySubscribeSearchKeyActivity.class).putExtra("type", 1).putExtra("key", bean.tags.size() == 1? bean.tags.get(0) : bean.tags.get(1)));
            }
        });

        // recommendListClickListener must be set before a row is tapped; the position is read at
        // click time.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendListClickListener.OnItemClick(holder.getLayoutPosition());
            }
        });
    }

    public void setOnRecommendListItemClickListener(RecommendListItemClickListener listener) {
        recommendListClickListener = listener;
    }
}
