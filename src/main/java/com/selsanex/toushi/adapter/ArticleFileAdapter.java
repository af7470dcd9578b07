/*
 * Renders an article's attached files as list rows. Each row shows a file icon chosen by the
 * night-mode preference and the file's name. A file-type label is shown only when the file's
 * is_vip flag is exactly the string "1".
 */
package com.selsanex.toushi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.ArticleInfoBean;
import com.selsanex.toushi.net.UserPrefs;

import java.util.List;

public class ArticleFileAdapter extends ZmListAdapter<ArticleInfoBean.FileListBean> {

    public ArticleFileAdapter(Context context, List<ArticleInfoBean.FileListBean> items) {
        super(context, items);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.artical_info_file_item;
    }


    @Override
    public void convert(ZmViewHolder holder, ArticleInfoBean.FileListBean bean, int position) {

        ImageView fileIv = holder.findView(R.id.file_iv);
        // When UserPrefs.isNightMode() is true the _dark icon variant is used.
        if (UserPrefs.isNightMode()) {
            fileIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_article_file_dark));
        } else {
            fileIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_article_file));
        }

        TextView fileType = holder.findView(R.id.file_type);
        TextView fileName = holder.findView(R.id.tv_file_name);
        fileName.setText(bean.name);

        // is_vip is dereferenced, so it must not be null. Any value other than "1", for example
        // "0" or "", hides the label with GONE, so the label takes no space in the row.
        if (bean.is_vip.equals("1")) {
            fileType.setVisibility(View.VISIBLE);

        } else {
            fileType.setVisibility(View.GONE);
        }

    }


}
