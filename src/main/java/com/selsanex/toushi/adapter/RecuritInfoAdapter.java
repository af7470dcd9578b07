/*
 * Shows each open job in a recruitment detail list: position name, pay, headcount, education and
 * work place, with a requirement section. The requirement section starts collapsed on every bind,
 * and tapping the row toggles it.
 */
package com.selsanex.toushi.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.RecuritInfoNeedBean;

import java.util.List;

public class RecuritInfoAdapter extends BaseQuickAdapter<RecuritInfoNeedBean.JobsBean, BaseViewHolder> {

    public RecuritInfoAdapter(int layoutResId, @Nullable List<RecuritInfoNeedBean.JobsBean> data) {
        super(R.layout.recurit_info_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, RecuritInfoNeedBean.JobsBean bean) {
        TextView zhiwei = viewHolder.getView(R.id.recurit_info_item_zhiwei);
        TextView wags = viewHolder.getView(R.id.recurit_info_item_wags);
        TextView peopleCounts = viewHolder.getView(R.id.recurit_info_item_peoplecounts);
        TextView education = viewHolder.getView(R.id.recurit_info_item_education);
        TextView workSpace = viewHolder.getView(R.id.recurit_info_item_workspace);
        TextView need = viewHolder.getView(R.id.recurit_info_web);
        TextView need_yuangong = viewHolder.getView(R.id.recruit_renzhi);
        TextView need_require = viewHolder.getView(R.id.recruit_gangwei);

        final LinearLayout itemLayout = viewHolder.getView(R.id.recurit_item_ll);
        // Collapsed on every bind, so a reused row never keeps an expanded state from another job.
        itemLayout.setVisibility(View.GONE);

        zhiwei.getPaint().setFakeBoldText(true);
        need_yuangong.getPaint().setFakeBoldText(true);
        need_require.getPaint().setFakeBoldText(true);

        zhiwei.setText(bean.job);
        wags.setText(bean.pay);
        peopleCounts.setText("人数：" + bean.numbers);
        education.setText("学历：" + bean.education);


        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // 0 is View.VISIBLE, so a visible section is hidden and a hidden one shown; the
                // lint suppression above covers comparing against the plain number.
                itemLayout.setVisibility(itemLayout.getVisibility() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        workSpace.setText("工作地点：" + bean.work_place);
        need.setText(bean.requirement);


    }
}
