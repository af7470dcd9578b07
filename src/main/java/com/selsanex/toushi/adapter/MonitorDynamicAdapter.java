/*
 * Binds each monitored item to a row with a view count, a title and an update time, and forwards
 * row taps by position to a MonitorDynamicClickListener. The listener must be set before the first
 * tap, since the click handler calls it without a check.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MonitorWidgetFontListBean;

import java.util.List;

public class MonitorDynamicAdapter extends BaseQuickAdapter<MonitorWidgetFontListBean.MonitorBean, BaseViewHolder> {
    private MonitorDynamicClickListener clickListener;

    public MonitorDynamicAdapter(int layoutResId, @Nullable List<MonitorWidgetFontListBean.MonitorBean> data) {
        super(R.layout.item_monitor_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MonitorWidgetFontListBean.MonitorBean bean) {
        TextView tvCountAfter = (TextView) holder.getView(R.id.item_monitor_dynamic_count_after);
        TextView tvCountLater = (TextView) holder.getView(R.id.item_monitor_dynamic_count_later);
        TextView tvCount = (TextView) holder.getView(R.id.item_monitor_dynamic_count);
        TextView tvTitle = (TextView) holder.getView(R.id.item_monitor_dynamic_title);
        TextView tvTime = (TextView) holder.getView(R.id.item_monitor_dynamic_time);
        // A count of 0 shows a monitoring placeholder instead of a number. Counts above 99 are
        // capped, so 150 shows "99+" while 42 shows "42".
        if (bean.last_view_num == 0) {
            tvCount.setText("监控中···");
        } else {
            tvCount.setText(bean.last_view_num > 99 ? "99+" : bean.last_view_num + "");
        }
        // Both text views around the count show only when the count is nonzero; with 0 the
        // placeholder stands alone.
        tvCountAfter.setVisibility(bean.last_view_num == 0 ? View.GONE : View.VISIBLE);
        tvCountLater.setVisibility(bean.last_view_num != 0 ? View.VISIBLE : View.GONE);
        tvTitle.setText(bean.title);
        tvTime.setText(bean.update_time);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at tap time rather than bind time, so the reported
                // position stays correct after the list shifts.
                clickListener.onMonitorDynamicClick(holder.getLayoutPosition());
            }
        });
    }

    public interface MonitorDynamicClickListener {
        void onMonitorDynamicClick(int position);
    }

    public void setOnMonitorDynamicClickListener(MonitorDynamicClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
