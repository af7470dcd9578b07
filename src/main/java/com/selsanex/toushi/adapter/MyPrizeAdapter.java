/*
 * Fills the rows of a list with prize records, showing each record's name, time and status text in
 * bold-name layout rows.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MyPrizeListBean;

import java.util.List;

public class MyPrizeAdapter extends BaseQuickAdapter<MyPrizeListBean.ListBean, BaseViewHolder> {

    /**
     * The layoutResId argument is ignored; every row always uses item_invitation_history.
     */
    public MyPrizeAdapter(int layoutResId, @Nullable List<MyPrizeListBean.ListBean> data) {
        super(R.layout.item_invitation_history, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyPrizeListBean.ListBean bean) {
        TextView nickname = viewHolder.getView(R.id.tv_reward_nick_name);
        TextView time = viewHolder.getView(R.id.tv_reward_time);
        TextView  stats= viewHolder.getView(R.id.invoice_state);
        TextView  explain= viewHolder.getView(R.id.invoice_explain);
        stats.setText(bean.status_str);
        nickname.setText(bean.name);
        time.setText(bean.time);
        // INVISIBLE rather than GONE hides the explanation text but keeps its space, so the row
        // layout does not shift.
        explain.setVisibility(View.INVISIBLE);


        // Fake bold draws the nickname heavier without needing a bold font resource.
        nickname.getPaint().setFakeBoldText(true);

    }
}
