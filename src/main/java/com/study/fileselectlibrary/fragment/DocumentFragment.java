/*
 * Lists PDF, Word and Excel files found through the MediaStore Files table on external storage.
 * The query filters by five MIME types, newest first. isValidFile also requires one of five file
 * extensions, so a row passes only if both its MIME type and its name agree. Sorting, adapter
 * refresh and the empty-view fallback follow the same pattern as the audio tab.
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

public class DocumentFragment extends BaseFragment {

    @Override
    protected void onFilesLoaded(List<FileItem> data) {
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
        adapter.setType(Type.DOCUMENT);
        listView.setAdapter(adapter);
    }

    @Override
    protected Cursor queryCursor() {
        ContentResolver contentResolver = context.getContentResolver();
        // These literals match the MediaColumns constants set in setupColumns (_data,
        // _display_name, _size, date_modified), which loadFiles looks up by name.
        String[] projection = {
                "_data",
                "_display_name",
                "_size",
                "date_modified"};
        // Five types for the five placeholders in the selection.
        String[] mimeType = {
                "application/pdf",
                "application/msword",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
        return contentResolver.query(MediaStore.Files.getContentUri("external"),
                projection,
                "mime_type= ?  or mime_type = ?  or mime_type = ?  or mime_type = ?  or mime_type = ? ",
                mimeType,
                "date_modified desc" );

    }

    @Override
    public boolean isValidFile(String path) {
        File file = new File(path);
        if (file.exists() && file.length()>0) {
            String fileName = file.getName();
            return fileName.endsWith(".docx")||fileName.endsWith(".doc")||fileName.endsWith(".pdf")||fileName.endsWith(".xlsx")||fileName.endsWith(".xls");
        }
        return false;
    }

    @Override
    public void setupColumns() {

        // The Files table carries the same MediaColumns names as the media tables.
        displayNameColumn = MediaStore.MediaColumns.DISPLAY_NAME;
        dataColumn = MediaStore.MediaColumns.DATA;
        sizeColumn = MediaStore.MediaColumns.SIZE;
        dateColumn = MediaStore.MediaColumns.DATE_MODIFIED;
        // Reuses the same list layout as the audio tab.
        setLayoutResId(R.layout.fragment_video);

    }
}
