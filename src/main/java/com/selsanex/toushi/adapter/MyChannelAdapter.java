/*
 * Shows a user's subscribed channels as rows with the channel title, an optional professional
 * badge and a day or night background. The badge follows the viewType given to the constructor.
 * convert calls applyBackground last to pick the row background.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MySubscribeListBean;
import com.selsanex.toushi.net.UserPrefs;

import java.util.List;

public class MyChannelAdapter extends ZmListAdapter<MySubscribeListBean> {

    private int mode;
    private int viewType;


    public MyChannelAdapter(Context context, List<MySubscribeListBean> items, int mode,int viewType) {
        super(context, items);
        this.mode = mode;
        this.viewType = viewType;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_channel;
    }

    @Override
    public void convert(ZmViewHolder holder, MySubscribeListBean bean, int position) {

        LinearLayout subscribeLayout = holder.findView(R.id.my_subscribe_ll);
        ImageView addOrReduce = holder.findView(R.id.my_subscribe_addorreduce_iv);
        ImageView specialChannelView = holder.findView(R.id.special_channel_iv);

        TextView text = holder.findView(R.id.my_subscribe_tv_name);

        // The add/remove icon is hidden on every bind, so these rows never show it.
        addOrReduce.setVisibility(View.GONE);

        /**
         *     viewType==3   按is_profession展示专业标识
         *     viewType==4   不展示专业标识
         */
        if (viewType==3){
            specialChannelView.setVisibility(bean.is_profession==1?View.VISIBLE:View.GONE);
        }else if (viewType==4 ){
            specialChannelView.setVisibility(View.GONE);
        }

        text.setText(bean.title);

        applyBackground(context,bean,subscribeLayout);

    }

    /**
     * Stores the new mode and asks the list to redraw every row through notifyDataSetChanged.
     */
    public void updateMode(List<MySubscribeListBean> items, int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }


    /**
     * Sets the row background from the night-mode preference: a stroked outline at night and solid
     * white otherwise. A null context leaves the background unchanged.
     */
    public void applyBackground(Context context, MySubscribeListBean bean, LinearLayout view) {
        if (context != null) {

            if (UserPrefs.isNightMode()) {
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_stoke_white_5dp));
            }else {
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_white_5dp));
            }
        }
    }

}
