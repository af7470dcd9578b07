/*
 * Renders the daily sign-in cells of the mission center. Each day's cell takes its background,
 * finished mark and points display from the day's status string, and also shows its integral
 * points and date text.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MissionCenterBean;

import java.util.List;

public class MissionCenterSignInAdapter extends ZmListAdapter<MissionCenterBean.SignInBean.SignInListBean> {

    public MissionCenterSignInAdapter(Context context, List<MissionCenterBean.SignInBean.SignInListBean> items) {
        super(context, items);
    }


    /**
     * Index 0 is the background for a status of "1"; index 1 is used for every other status.
     */
    private int[] backgroundIds = new int[]{R.drawable.shape_solid_orange_5dp, R.drawable.shape_solid_signin_bg_5dp};

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mission_center_signin;
    }

    @Override
    public void convert(ZmViewHolder holder, MissionCenterBean.SignInBean.SignInListBean bean, int position) {
        RelativeLayout itemMissionRl = holder.findView(R.id.item_mission_center_signin_rl);
        ImageView finishIv = holder.findView(R.id.item_mission_center_signin_finish);
        ImageView scoreIconIv = holder.findView(R.id.item_mission_center_signin_score_iv);
        TextView scoreTv = holder.findView(R.id.item_mission_center_signin_score_text);
        TextView timeIv = holder.findView(R.id.item_mission_center_signin_time);

        // Status "1" shows the finish mark, and status "0" shows the points icon and text. Any
        // other value, such as "2", hides all three and still uses the second background.
        // getStatus() is dereferenced, so it must not be null.
        itemMissionRl.setBackgroundResource(bean.getStatus().equals("1")? backgroundIds[0]:backgroundIds[1]);
        finishIv.setVisibility(bean.getStatus().equals("1")?View.VISIBLE:View.GONE);
        scoreIconIv.setVisibility(bean.getStatus().equals("0")?View.VISIBLE:View.GONE);
        scoreTv.setVisibility(bean.getStatus().equals("0")?View.VISIBLE:View.GONE);
        // The points text is set whatever the status, so it is already filled if the view becomes
        // visible.
        scoreTv.setText(bean.getIntegral());
        timeIv.setText(bean.getDate());

    }
}
