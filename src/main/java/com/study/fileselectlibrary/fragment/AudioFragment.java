/*
 * Lists audio files from the MediaStore audio table on external storage as a selectable list built
 * on BaseFragment. setupColumns supplies the column names that queryCursor projects and loadFiles
 * reads back by name. The query keeps four audio MIME types, newest first. onFilesLoaded then
 * sorts the shared fileItems list by FileItem's natural order and refreshes the adapter, or swaps
 * the list for the empty view when nothing was found.
 */
package com.study.fileselectlibrary.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.study.fileselectlibrary.R;
import com.study.fileselectlibrary.bean.FileItem;
import com.study.fileselectlibrary.emnu.Type;

import java.util.Collections;
import java.util.List;

public class AudioFragment extends BaseFragment {

    @Override
    protected void onFilesLoaded(List<FileItem> data) {
        // A null list arrives from the load's error path, so a failed query and a query with zero
        // results both end in the empty view.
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
        adapter.setType(Type.AUDIO);
        listView.setAdapter(adapter);
    }

    @Override
    protected Cursor queryCursor() {
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {
                displayNameColumn,
                dataColumn,
                sizeColumn,
                dateColumn};
        // Each value fills one placeholder in the selection below, so adding a type also needs
        // another "or mime_type = ?" clause.
        String[] mimeType = {
                "audio/mpeg",
                "audio/x-ms-wma",
                "audio/x-wav",
                "audio/midi"};
        return contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                "mime_type= ?  or mime_type = ?  or mime_type = ?  or mime_type = ? ", mimeType, "date_modified desc ");
    }

    @Override
    public void setupColumns() {
        // onCreateView calls this before loadFiles, so these names must be set here or the cursor
        // lookups in loadFiles fail.
        displayNameColumn = MediaStore.MediaColumns.DISPLAY_NAME;
        dataColumn = MediaStore.MediaColumns.DATA;
        sizeColumn = MediaStore.MediaColumns.SIZE;
        dateColumn = MediaStore.MediaColumns.DATE_MODIFIED;
        setLayoutResId(R.layout.fragment_video);
    }
}
