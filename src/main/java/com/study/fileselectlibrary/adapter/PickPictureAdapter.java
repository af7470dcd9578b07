package com.study.fileselectlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.study.fileselectlibrary.R;
import com.study.fileselectlibrary.bean.FileItem;
import com.study.fileselectlibrary.imageaware.ImageViewAware;
import com.study.fileselectlibrary.utils.ImageLoaderWrapper;

import java.util.List;

/**
 * Grid cells of pictures: the image, loaded by the universal image loader, and a check mark.
 */
public class PickPictureAdapter extends BaseAdapter {
    private final Context context;
    private final List<FileItem> fileItems;

    public PickPictureAdapter(Context context, List<FileItem> fileItems) {
        this.context = context;
        this.fileItems = fileItems;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pick_picture, parent, false);
        }
        FileItem item = fileItems.get(position);
        ImageView imageView = convertView.findViewById(R.id.iv_picture);
        ImageLoaderWrapper.displayImage("file://" + item.getPath(),
                new ImageViewAware(imageView, item.getPath()), R.drawable.shape_solid_gray_5dp);
        ((CheckBox) convertView.findViewById(R.id.cb)).setChecked(item.isChecked());
        return convertView;
    }
}
