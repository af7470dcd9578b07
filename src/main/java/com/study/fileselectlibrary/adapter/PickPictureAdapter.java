/*
 * Fills item_pick_picture grid cells from FileItem objects: convert passes each picture's path to
 * ImageLoaderWrapper as a file URI and sets the check box from the item's checked flag.
 */
package com.study.fileselectlibrary.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;

import com.study.fileselectlibrary.R;
import com.study.fileselectlibrary.bean.FileItem;
import com.study.fileselectlibrary.imageaware.ImageViewAware;
import com.study.fileselectlibrary.utils.ImageLoaderWrapper;

import java.util.List;

/**
 * Grid cells of pictures: the image, loaded by the universal image loader, and a check mark.
 */
public class PickPictureAdapter extends ZmListAdapter<FileItem> {

    public PickPictureAdapter(Context context, List<FileItem> fileItems) {
        super(context, fileItems);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pick_picture;
    }

    @Override
    public void convert(ZmViewHolder holder, FileItem item, int position) {
        ImageView imageView = holder.findView(R.id.iv_picture);
        ImageLoaderWrapper.displayImage("file://" + item.getPath(),
                new ImageViewAware(imageView, item.getPath()), R.drawable.shape_solid_gray_5dp);
        ((CheckBox) holder.findView(R.id.cb)).setChecked(item.isChecked());
    }
}
