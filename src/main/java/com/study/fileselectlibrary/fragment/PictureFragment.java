/*
 * Shows images from the MediaStore images table in a grid instead of the base list. setupAdapter
 * builds a PickPictureAdapter on the shared fileItems once per instance. It attaches a click
 * handler with the same selection rules as the base list, plus a scroll listener that pauses image
 * loading while the grid moves. onFilesLoaded only refreshes the grid and does not sort, so items
 * keep the query's newest-first order. setupColumns also fetches the ImageLoader singleton that
 * the scroll listener uses.
 */
package com.study.fileselectlibrary.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.study.fileselectlibrary.R;
import com.study.fileselectlibrary.adapter.PickPictureAdapter;
import com.study.fileselectlibrary.bean.FileItem;

import java.util.List;

public class PictureFragment extends BaseFragment {
    GridView gridView;
    private PickPictureAdapter imageAdapter;
    private ImageLoader imageLoader;

    @Override
    protected void onFilesLoaded(List<FileItem> data) {
        // There is no sort here, unlike the list tabs, so the grid shows rows in cursor order.
        if (data != null && data.size() > 0) {
            imageAdapter.notifyDataSetChanged();
        } else {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setupAdapter(View view) {
        // rootView is reused, so this returns the same grid each time, and the null check below
        // attaches the adapter and listeners only once.
        gridView = (GridView) view.findViewById(R.id.gv);

        if (imageAdapter == null) {
            imageAdapter = new PickPictureAdapter(context, fileItems);
            gridView.setAdapter(imageAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes fileItems, the list the grid adapter was built on.
                    FileItem item = fileItems.get(position);
                    CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
                    boolean isSelected = !item.isChecked();
                    if (isSelected) {
                        int size = selectedItems.size();
                        // The same cap as the base list: at maxSelectCount items, a further check
                        // only shows a toast.
                        if (size >= maxSelectCount) {
                            Toast.makeText(context,
                                    "发送文件数量不可超过" + maxSelectCount + "个！", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            selectedPaths.add(item.getPath());
                            selectedItems.add(item);
                        }
                    } else {
                        selectedPaths.remove(item.getPath());
                        // Removal goes by path, so an entry added from another tab with the same
                        // path is also cleared.
                        removeSelectedItem(item.getPath());
                    }
                    if (selectedItems.size() > 0) {
                        selectedCountView.setText("已选" + selectedItems.size() + "个");
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                        selectedCountView.setText(defaultHint);
                    }
                    updateTotalSize();
                    // Both the view and the model flag are set, so a recycled cell redraws
                    // correctly.
                    cb.setChecked(isSelected);
                    item.setChecked(isSelected);
                }
            });
            gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // These are the same calls ImageLoaderWrapper makes: resume when scrolling stops,
                    // and pause during touch scroll and fling.
                    switch (scrollState) {
                        // 当不滚动时
                        case SCROLL_STATE_IDLE:
                            //滚动结束，加载图片
                            imageLoader.resume();
                            break;
                        case SCROLL_STATE_TOUCH_SCROLL:
                            // 滚动时暂停加载图片
                            imageLoader.pause();
                            break;
                        case SCROLL_STATE_FLING:
                            // 滚动时暂停加载图片
                            imageLoader.pause();
                            break;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });

        }
    }

    @Override
    protected Cursor queryCursor() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        // There is no selection, so every image row comes back newest first. loadFiles still drops
        // missing, empty and dot-named files.
        Cursor cursor = contentResolver.query(mImageUri, new String[]{displayNameColumn, dataColumn, sizeColumn, dateColumn},
                null, null, dateColumn + " desc ");
        return cursor;
    }

    @Override
    public void setupColumns() {

        displayNameColumn = MediaStore.MediaColumns.DISPLAY_NAME;
        dataColumn = MediaStore.MediaColumns.DATA;
        sizeColumn = MediaStore.MediaColumns.SIZE;
        dateColumn = MediaStore.MediaColumns.DATE_MODIFIED;
        // Fetched here because setupColumns runs in onCreateView, before onViewCreated attaches
        // the scroll listener that uses it.
        imageLoader = ImageLoader.getInstance();
        setLayoutResId(R.layout.fragment_picture);
    }
}
