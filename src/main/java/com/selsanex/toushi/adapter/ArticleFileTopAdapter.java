/*
 * Shows an article's file list in a top section, one title per row, with a day or night icon. The
 * title's line limit is chosen by viewType. The caller sets viewType through setViewType; until
 * then it is 0, which gives single-line titles. convert reads viewType each time a row is bound,
 * so a change affects only rows bound afterwards.
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ArticleInfoBean;
import com.selsanex.toushi.net.UserPrefs;

import java.util.List;

public class ArticleFileTopAdapter extends ZmListAdapter<ArticleInfoBean.FileListBean> {

    /**
     * Line-limit mode for titles. 1 allows unlimited lines, 2 allows two lines with an end
     * ellipsis, and any other value gives one line. It is zero until setViewType is called.
     */
    private int viewType;

    private Context context3;

    public ArticleFileTopAdapter(Context context, List<ArticleInfoBean.FileListBean> items) {
        super(context, items);
        this.context3 = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_atrical_top_info_file;
    }

    @Override
    public void convert(ZmViewHolder holder, ArticleInfoBean.FileListBean bean, int position) {
        ImageView fileIv = holder.findView(R.id.top_file_iv);
        // When UserPrefs.isNightMode() is true the _drak icon variant is used, otherwise the
        // plain one.
        if (UserPrefs.isNightMode()) {
            fileIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_article_file_top_drak));
        } else {
            fileIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_article_file_top));
        }

        TextView fileName = holder.findView(R.id.top_file_title);
        /**
         *            viewType == 1  全部展示（不限行数）
         *
         *            viewType == 2  两行显示（超出部分省略）
         *
         *            其他            单行显示
         *
         *
         */
        if (viewType == 1) {
            // Single-line state is set explicitly in each branch, so a row view reused from an
            // earlier bind does not keep the setting of a different mode.
            fileName.setSingleLine(false);
            fileName.setText(bean.name);
        } else if (viewType == 2) {
            fileName.setSingleLine(false);
            fileName.setLines(2);
            fileName.setEllipsize(TextUtils.TruncateAt.END);
            fileName.setText(bean.name);

        } else {
            fileName.setSingleLine(true);
            fileName.setText(bean.name);
        }

    }


    /**
     * Stores the mode that convert reads. It does not refresh the list, so the caller must notify
     * the adapter before existing rows change.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
