/*
 * Lists plain-text and ZIP files from the MediaStore Files table on external storage, newest
 * first. isValidFile repeats the base rule that the file exists and is not empty, and loadFiles
 * still drops names starting with a dot. Sorting, adapter refresh and the empty-view fallback
 * match the audio and document tabs.
 */
package com.study.fileselectlibrary.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.study.fileselectlibrary.R;
import com.study.fileselectlibrary.bean.FileItem;
import com.study.fileselectlibrary.emnu.Type;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class OtherFragment extends BaseFragment {

    @Override
    protected void onFilesLoaded(List<FileItem> data) {
        // A null list from the error path and an empty result both fall to the empty view.
        if (data != null && data.size() > 0) {
            Collections.sort(fileItems);
            adapter.notifyDataSetChanged();
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setupAdapter(View view) {
        adapter.setType(Type.OTHER);
        listView.setAdapter(adapter);
    }

    @Override
    protected Cursor queryCursor() {
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {
                "_data",
                "_display_name",
                "_size",
                "date_modified"};
        // Two values for the two placeholders in the selection below; the two arrays must stay the
        // same length.
        String[] mimeType = {
                "text/plain",
                "application/zip"};
        return contentResolver.query(MediaStore.Files.getContentUri("external"),
                projection,
                "mime_type= ?  or mime_type = ? ",
                mimeType,
                "date_modified desc" );

    }

    @Override
    public boolean isValidFile(String path) {
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    @Override
    public void setupColumns() {

        // loadFiles reads these names back, so they must match the projection literals above.
        displayNameColumn = MediaStore.MediaColumns.DISPLAY_NAME;
        dataColumn = MediaStore.MediaColumns.DATA;
        sizeColumn = MediaStore.MediaColumns.SIZE;
        dateColumn = MediaStore.MediaColumns.DATE_MODIFIED;
        setLayoutResId(R.layout.fragment_video);

    }
}
