/*
 * Lists push notification history, showing a title, creation time and a category label for each
 * entry. Each row's click is passed on, as its layout position, to the listener set from outside.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.PushHistoryListBean;

import java.util.List;

public class PushHistoryAdapter extends BaseQuickAdapter<PushHistoryListBean.ListBean, BaseViewHolder> {

    public PushHistoryAdapter(int layoutResId, @Nullable List<PushHistoryListBean.ListBean> data) {
        super(R.layout.item_push_history, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, PushHistoryListBean.ListBean bean) {
        TextView tv_title = viewHolder.getView(R.id.push_history_tv_title);
        TextView tv_tag = viewHolder.getView(R.id.push_history_tv_state);
        TextView tv_time = viewHolder.getView(R.id.push_history_tv_time);
        tv_title.setText(bean.getTitle());
        tv_time.setText(bean.getCreate_time());
        // Type 1 shows "文章", 2 shows "项目" and 3 shows "招聘"; for any other type the label is not
        // set, so a reused row keeps the text from its last bind.
        if (bean.getType()==1){
            tv_tag.setText("文章");
        }else if(bean.getType()==2){
            tv_tag.setText("项目");
        }else if(bean.getType()==3){
            tv_tag.setText("招聘");
        }

        // Reports the layout position at click time, so the index matches the row's place now even
        // if rows moved after binding; the listener must be set before any click.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(viewHolder.getLayoutPosition());
            }
        });
    }

    /**
     * Set through setOnPushHistoryItemClickListener; it receives the row index on each click.
     */
    public OnPushHistoryItemClickListener itemClickListener;

    public void setOnPushHistoryItemClickListener(OnPushHistoryItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnPushHistoryItemClickListener {
        public void onItemClick(int position);
    }


}
