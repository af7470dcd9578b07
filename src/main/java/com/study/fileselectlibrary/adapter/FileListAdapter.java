/*
 * Binds FileItem rows into the item_file_list layout: convert fills one row's views from one item,
 * and the icon for files comes from whatever Type was last given to setType.
 */
package com.study.fileselectlibrary.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.study.fileselectlibrary.R;
import com.study.fileselectlibrary.bean.FileItem;
import com.study.fileselectlibrary.emnu.Type;

import java.util.List;

/**
 * Rows of files and folders: icon, name, size and date, and a check mark for files. It shows the
 * caller's own list, so the caller refills that list and calls notifyDataSetChanged.
 */
public class FileListAdapter extends ZmListAdapter<FileItem> {

    /**
     * Defaults to OTHER, so rows converted before setType is called show OTHER's icon.
     */
    private Type type = Type.OTHER;

    public FileListAdapter(Context context, List<FileItem> fileItems) {
        super(context, fileItems);
    }

    /**
     * convert reads the type each time it runs, so this changes only rows converted afterwards;
     * rows already on screen keep their icon until the list is refreshed.
     */
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_file_list;
    }

    /**
     * Every view is set on both branches because one row view can show a folder at one time and a
     * file at another. Folders get a fixed drawable and an empty info line. Files get the type's
     * icon, then the formatted size, two spaces and the modification time in the yyyy-MM-dd HH:mm
     * pattern.
     */
    @Override
    public void convert(ZmViewHolder holder, FileItem item, int position) {
        ((ImageView) holder.findView(R.id.iv_icon)).setImageResource(
                item.isFile() ? type.iconResId : R.drawable.shape_solid_orange_5dp);
        ((TextView) holder.findView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.findView(R.id.tv_info)).setText(item.isFile()
                ? Formatter.formatFileSize(context, item.getFileSize()) + "  "
                + DateFormat.format("yyyy-MM-dd HH:mm", item.getLastModifyTime()) : "");
        // Folders hide the check box rather than skip it, and setChecked runs for every row, so a
        // row that showed a file keeps no stale check state.
        CheckBox cb = holder.findView(R.id.cb);
        cb.setVisibility(item.isFile() ? View.VISIBLE : View.GONE);
        cb.setChecked(item.isChecked());
    }
}
