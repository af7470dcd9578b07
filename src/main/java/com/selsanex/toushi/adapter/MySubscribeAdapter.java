/*
 * Shows the user's subscribed monitoring keywords in a view mode or an edit mode. In edit mode
 * each row shows a reduce icon, and a tap on it is reported by position to the
 * DeleteKeyWordsListener. An item with a null title is drawn instead as the custom monitoring add
 * entry. updateMode switches the mode and redraws all rows.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MySubscribeListBean;
import com.selsanex.toushi.net.UserPrefs;

import java.util.List;

public class MySubscribeAdapter extends ZmListAdapter<MySubscribeListBean> {

    private int mode;//0查看模式，1编辑模式

    /**
     * 删除监听
     */
    public DeleteKeyWordsListener listener;
    /**
     * Set the listener before edit mode is shown, because a tap on the reduce icon calls it
     * without a null check.
     */
    public void setListener(DeleteKeyWordsListener listener) {
        this.listener = listener;
    }
    public interface DeleteKeyWordsListener{
        void deleteKeyWords(int position);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.my_subscribe_item;
    }


    public MySubscribeAdapter(Context context, List<MySubscribeListBean> items, int mode) {
        super(context, items);
        this.mode = mode;
    }

    @Override
    public void convert(ZmViewHolder holder, MySubscribeListBean bean, final int position) {

        ImageView addOrReduce = holder.findView(R.id.my_subscribe_addorreduce_iv);
        TextView text = holder.findView(R.id.my_subscribe_tv_name);

        ImageView editJiahao = holder.findView(R.id.add_channel_or_key);

        // Mode 0 hides the icon. Any other value, not only 1, shows the reduce icon.
        if (mode==0){
            addOrReduce.setVisibility(View.GONE);
        }else {
            addOrReduce.setImageResource(R.drawable.my_subscribe_reduce);
            addOrReduce.setVisibility(View.VISIBLE);
        }

        // The null-title check runs after the mode check, so the add entry hides the reduce icon
        // even in edit mode. For example, in mode 1 a null title shows only the plus icon and the
        // custom monitoring label in the accent colour.
        if (bean.title == null) {
            addOrReduce.setVisibility(View.GONE);
            editJiahao.setVisibility(View.VISIBLE);
            text.setText("自定义监控");
            text.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
        }else {
            editJiahao.setVisibility(View.GONE);
            text.setText(bean.title);
            // The text colour follows night mode: white at night and black by day.
            if (context != null){
                if (UserPrefs.isNightMode()){
                    text.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }else {
                    text.setTextColor(context.getResources().getColor(R.color.colorBlack));
                }
            }
        }

        // The click listener is attached on each bind, so the captured position matches the item
        // this row currently shows.
        addOrReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteKeyWords(position);
            }
        });
    }

    public void updateMode(List<MySubscribeListBean> items, int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

}
