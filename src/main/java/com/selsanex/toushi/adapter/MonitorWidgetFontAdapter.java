/*
 * Binds monitor keyword entries into tiles. An entry with an empty title becomes a placeholder
 * tile with a fixed label and an add icon; every other entry shows its title, styled for night or
 * day mode. One shared editMode flag controls behaviour. At 0 the delete icons are hidden and a
 * tile tap calls addKeyWords; any other value shows the delete icons and tile taps do nothing.
 * setEditMode changes the flag and rebinds the rows, and the KeyWordsListener it reports to must
 * be set before any tap.
 */
package com.selsanex.toushi.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.MonitorWidgetFontListBean;
import com.selsanex.toushi.net.UserPrefs;

import java.util.List;

public class MonitorWidgetFontAdapter extends BaseQuickAdapter<MonitorWidgetFontListBean.DataBean, BaseViewHolder> {
    public KeyWordsListener keyWordsListener;
    /**
     * 0 means normal mode and any nonzero value means edit mode. setEditMode is the only writer,
     * and it also triggers a redraw.
     */
    private int editMode;

    public MonitorWidgetFontAdapter(int layoutResId, @Nullable List<MonitorWidgetFontListBean.DataBean> data) {
        super(R.layout.item_monitor_widget_font, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MonitorWidgetFontListBean.DataBean bean) {
        LinearLayout llMonitor = (LinearLayout) holder.getView(R.id.item_monitor_widget_ll);
        ImageView iv = (ImageView) holder.getView(R.id.my_subscribe_addorreduce_iv);
        TextView keywordText = (TextView) holder.getView(R.id.my_subscribe_tv_name);
        ImageView ivAdd = (ImageView) holder.getView(R.id.add_channel_or_key);
        if (editMode == 0) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
        // This check runs after the edit-mode check, so the placeholder tile has its delete icon
        // hidden even in edit mode.
        if (TextUtils.isEmpty(bean.title)) {
            iv.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            keywordText.setText("自定义监控");
            keywordText.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            llMonitor.setBackground(mContext.getResources().getDrawable(R.drawable.monitor_add_bg_iv));
        } else {
            ivAdd.setVisibility(View.GONE);
            keywordText.setText(bean.title);
            if (mContext != null) {
                // Night mode is read from UserPrefs on each bind, so a mode change shows on a row
                // only when that row is bound again.
                if (UserPrefs.isNightMode()) {
                    keywordText.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    llMonitor.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_dark_5dp));
                } else {
                    llMonitor.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_feek_back_5dp));
                    keywordText.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                }
            }
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tile tap does nothing, leaving the delete icon as the only active
                // control. In normal mode the placeholder tile also reports its position here.
                if (editMode == 0) {
                    keyWordsListener.addKeyWords(holder.getLayoutPosition());
                }
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icon is hidden at editMode 0 and on the placeholder tile, so this
                // call only comes from titled tiles in edit mode.
                keyWordsListener.deleteKeyWords(holder.getLayoutPosition());
            }
        });
    }

    public void setKeyWordsListener(KeyWordsListener keyWordsListener) {
        this.keyWordsListener = keyWordsListener;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
        // notifyDataSetChanged rebinds the rows so each one picks up the new delete-icon
        // visibility and tap behaviour.
        notifyDataSetChanged();
    }

    public interface KeyWordsListener {
        void addKeyWords(int position);

        void deleteKeyWords(int position);
    }

}
