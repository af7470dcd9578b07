package com.study.fileselectlibrary.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.study.fileselectlibrary.R;
import com.study.fileselectlibrary.bean.FileItem;
import com.study.fileselectlibrary.emnu.Type;

import java.util.List;

/**
 * Rows of files and folders: icon, name, size and date, and a check mark for files. It shows the
 * caller's own list, so the caller refills that list and calls notifyDataSetChanged.
 */
public class FileListAdapter extends BaseAdapter {
    private final Context context;
    private final List<FileItem> fileItems;
    private Type type = Type.OTHER;

    public FileListAdapter(Context context, List<FileItem> fileItems) {
        this.context = context;
        this.fileItems = fileItems;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return fileItems.size();
    }

    @Override
    public FileItem getItem(int position) {
        return fileItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_file_list, parent, false);
        }
        FileItem item = fileItems.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(
                item.isFile() ? type.iconResId : R.drawable.shape_solid_orange_5dp);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(item.isFile()
                ? Formatter.formatFileSize(context, item.getFileSize()) + "  "
                + DateFormat.format("yyyy-MM-dd HH:mm", item.getLastModifyTime()) : "");
        CheckBox cb = convertView.findViewById(R.id.cb);
        cb.setVisibility(item.isFile() ? View.VISIBLE : View.GONE);
        cb.setChecked(item.isChecked());
        return convertView;
    }
}
