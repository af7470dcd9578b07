/*
 * Binds each search string to an item_search_monitor row, where historyMode picks which icon
 * shows. When historyMode is 1 only the history icon is visible; any other value hides it and
 * shows the ranked icon instead, whose drawable depends on the row position.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;

import java.util.List;

public class SearchMonitorAdapter extends ZmListAdapter<String> {
    /**
     * Index 0 is the icon for rows at position 3 and beyond, and index 1 is the one for positions
     * 0 to 2.
     */
    private int[] monitorIcons=new int[]{R.drawable.main_search_hot_mid_iv,R.drawable.mian_search_hot_top_iv};

    public SearchMonitorAdapter(Context context, List<String> list,int historyMode) {
        super(context, list);
        this.historyMode=historyMode;
    }

    public Context displayContext;
    public int historyMode;

    @Override
    public void convert(ZmViewHolder holder, String bean, int position) {
        ImageView historySearchIcon=(ImageView) holder.findView(R.id.item_search_history_iv);
        ImageView monitorIcon = (ImageView) holder.findView(R.id.search_monitor_index);
        historySearchIcon.setVisibility(historyMode==1? View.VISIBLE:View.GONE);
        // The ranked icon's drawable is still set below even when the icon is hidden.
        monitorIcon.setVisibility(historyMode==1? View.GONE:View.VISIBLE);
        // the first three entries get the "top" icon
        if (position<=2){
              monitorIcon.setImageResource(monitorIcons[1]);
        }else {
            monitorIcon.setImageResource(monitorIcons[0]);
        }
        TextView monitorText = (TextView) holder.findView(R.id.search_monitor_text);
        monitorText.setText(bean);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_monitor;
    }

}
