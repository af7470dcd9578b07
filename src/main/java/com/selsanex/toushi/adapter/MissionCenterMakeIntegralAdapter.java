/*
 * Binds each mission-center task to one list row. For every row it picks the icon, the label text,
 * the progress text and which parts are visible, using the task's status and type. Taps on the
 * row's action area go back to the caller through a MakeIntegralClickListener. The adapter keeps
 * no task state of its own: BaseQuickAdapter runs convert once per bound row. The listener must be
 * registered before any tap arrives, because onClick calls it without a check.
 */
package com.selsanex.toushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MissionCenterBean;

import java.util.List;

public class MissionCenterMakeIntegralAdapter extends BaseQuickAdapter<MissionCenterBean.TasksBean, BaseViewHolder> {
    /**
     * Icon order matches the switch below: index 0 for type 2, 1 for type 3, 2 for type 4, 3 for
     * type 5 and 4 for type 6.
     */
    private int[] taskIcons = new int[]{R.drawable.read_day_iv, R.drawable.share_day_iv,
            R.drawable.comment_day_iv, R.drawable.online_day_iv, R.drawable.watch_ad_iv};
    public MakeIntegralClickListener makeIntegralListener;

    public MissionCenterMakeIntegralAdapter(int layoutResId, @Nullable List<MissionCenterBean.TasksBean> tasksBean) {
        super(R.layout.item_mission_center_make_integral, tasksBean);
    }

    @Override
    protected void convert(BaseViewHolder holder, MissionCenterBean.TasksBean task) {
        ImageView ivThumb = (ImageView) holder.getView(R.id.read_day_iv);
        RelativeLayout rlAdd = (RelativeLayout) holder.getView(R.id.read_make_rl);
        TextView tvFinish = (TextView) holder.getView(R.id.read_add_finish);
        TextView tvName = (TextView) holder.getView(R.id.make_integral_name);
        TextView tvValue = (TextView) holder.getView(R.id.read_day_value);
        TextView tvRule = (TextView) holder.getView(R.id.make_integral_rule);
        TextView tvAddValue = (TextView) holder.getView(R.id.make_integral_add_score);
        TextView tvOnlineValue = (TextView) holder.getView(R.id.online_day_value);
        TextView tvText = (TextView) holder.getView(R.id.make_integral_text_value);
        RelativeLayout rlFinishAdd = (RelativeLayout) holder.getView(R.id.read_add_rl);
        RelativeLayout watchReward = holder.getView(R.id.watch_make_rl);
        tvName.setText(task.getName());
        tvRule.setText(task.getDescription());
        // Shows the earned amount over the daily cap, for example total_reward 30 and
        // daily_max_score 100 give "30/100".
        tvValue.setText(task.getTotal_reward() + "/" + task.getDaily_max_score());
        tvAddValue.setText("+" + task.getScore());
        // Status 0 shows the action area and status 1 shows the finished marker; any other status
        // value hides both.
        rlFinishAdd.setVisibility(task.getStatus() == 0 ? View.VISIBLE : View.GONE);
        tvFinish.setVisibility(task.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // These defaults are set on every bind because rows are recycled. Without them, a view
        // last used for a type 6 task would keep its action area hidden when it is reused for
        // another type.
        rlAdd.setVisibility(View.VISIBLE);
        watchReward.setVisibility(View.GONE);
        tvValue.setVisibility(View.VISIBLE);
        tvOnlineValue.setVisibility(View.GONE);
        // Types outside 2 to 6 keep the defaults above, but the icon, label and score text size
        // stay as the recycled view last had them.
        switch (task.getType()) {
            case 2:
                tvAddValue.setTextSize(10);
                ivThumb.setImageResource(taskIcons[0]);
                tvText.setText("去阅读");
                break;
            case 3:
                tvAddValue.setTextSize(10);
                ivThumb.setImageResource(taskIcons[1]);
                tvText.setText("去分享");
                tvValue.setVisibility(View.GONE);
                // Types 3 and 5 replace the progress text with the online value view, which shows
                // only while the task is not finished.
                tvOnlineValue.setVisibility(task.getStatus() == 1 ? View.GONE : View.VISIBLE);
                break;
            case 4:
                tvAddValue.setTextSize(12);
                ivThumb.setImageResource(taskIcons[2]);
                tvText.setText("去评论");
                break;
            case 5:
                tvAddValue.setTextSize(10);
                ivThumb.setImageResource(taskIcons[3]);
                tvText.setText("进行中");
                tvValue.setVisibility(View.GONE);
                tvOnlineValue.setVisibility(task.getStatus() == 1 ? View.GONE : View.VISIBLE);
                break;
            case 6:
                tvAddValue.setTextSize(10);
                ivThumb.setImageResource(taskIcons[4]);
                tvValue.setVisibility(View.GONE);
                // Type 6 swaps the action area for the watch-reward area, so taps on rlAdd cannot
                // reach the listener for these rows.
                rlAdd.setVisibility(View.GONE);
                watchReward.setVisibility(View.VISIBLE);
                break;
        }

        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unfinished tasks of type 2, 3 or 4 report a tap; types 5 and 6 and finished
                // tasks are ignored. The position is read when the tap happens, so it matches the
                // row's current place even after items were inserted or removed.
                if (task.getStatus() == 0) {
                    if (task.getType() == 2 || task.getType() == 3 || task.getType() == 4) {
                        makeIntegralListener.onTaskClick(holder.getLayoutPosition());
                    }
                }
            }
        });
    }

    public interface MakeIntegralClickListener {
        void onTaskClick(int position);
    }

    public void setOnMakeIntegralClickListener(MakeIntegralClickListener makeIntegralListener) {
        this.makeIntegralListener = makeIntegralListener;
    }
}
