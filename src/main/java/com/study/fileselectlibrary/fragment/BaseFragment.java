/*
 * Shared base for the file-picker tabs: it queries a content provider off the main thread, turns
 * the rows into FileItem objects, and lets the user check items up to a limit. onCreateView calls
 * setupColumns and inflates the layout. On first creation it also starts loadFiles and builds the
 * FileListAdapter on fileItems. onViewCreated then takes the selection state and header views from
 * the hosting LocalFileActivity and calls setupAdapter. Loaded items whose path is already in
 * selectedPaths start checked. Subclasses supply the query, the column names, the layout and the
 * reaction to loaded data.
 */
package com.study.fileselectlibrary.fragment;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.study.fileselectlibrary.LocalFileActivity;
import com.study.fileselectlibrary.R;
import com.study.fileselectlibrary.adapter.FileListAdapter;
import com.study.fileselectlibrary.bean.FileItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    /**
     * Column names read by loadFiles; they stay empty until a subclass's setupColumns runs, which
     * onCreateView does first.
     */
    public String displayNameColumn = "";
    public String dataColumn = "";
    public String sizeColumn = "";
    public String dateColumn = "";

    ListView listView;
    TextView emptyView;
    public FileListAdapter adapter;
    private int layoutResId;
    public Context context;
    /**
     * One list instance is handed to the adapter, and loadFiles clears and refills it in place, so
     * the adapter always sees the current rows.
     */
    public List<FileItem> fileItems = new ArrayList<>();

    private File tempFile;
    private Dialog loadingDialog;

    public int pageSize = 20;
    public int pageNumber = 1;
    public int pageOffset = 0;

    private View rootView;

    /**
     * Selection state and header views come from the activity in onViewCreated, and every click
     * handler updates selectedItems and selectedPaths together.
     */
    public ArrayList<FileItem> selectedItems;
    public String defaultHint;
    public HashSet<String> selectedPaths;
    private LocalFileActivity activity;
    public TextView selectedCountView;
    private TextView totalSizeView;
    public Button confirmButton;
    /**
     * Default cap until onViewCreated replaces it with the activity's max count.
     */
    public int maxSelectCount = 5;
    private long totalBytes = 0L;


    /**
     * Returns null when setupColumns did not call setLayoutResId.
     */
    private View inflateLayout(LayoutInflater inflater) {
        if (layoutResId != 0) {
            return inflater.inflate(layoutResId, null);
        }
        return null;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Recomputed from scratch on each call: items of 1000 and 2048 bytes give 3048, which
     * Formatter shows as a readable size. This needs onViewCreated to have set totalSizeView and
     * selectedItems first.
     */
    protected void updateTotalSize() {
        totalBytes = 0L;
        for (FileItem item : selectedItems) {
            totalBytes += item.getFileSize();
        }
        totalSizeView.setText(Formatter.formatFileSize(context, totalBytes));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here because setupColumns and showLoading, reached through loadFiles, need a context
        // before onViewCreated runs.
        context = getActivity();
        setupColumns();
        // rootView and adapter are kept across onCreateView calls, so the layout is inflated once
        // and the files load once per fragment instance.
        if (rootView == null) {
            rootView = inflateLayout(inflater);
        }
        if (adapter == null) {
            // loadFiles delivers its result through the main-thread scheduler, which posts it, so
            // the adapter below exists by the time onFilesLoaded uses it.
            loadFiles();
            adapter = new FileListAdapter(context, fileItems);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The fragment depends on being hosted by a LocalFileActivity; the cast fails under any
        // other activity.
        activity = (LocalFileActivity) getActivity();

        selectedItems = activity.getSelectedFiles();
        // If the activity returns null, the fallbacks create a local list and set that the
        // activity does not hold.
        selectedItems = selectedItems == null ? new ArrayList<FileItem>() : selectedItems;
        selectedPaths = activity.getSelectedPaths();
        selectedPaths = selectedPaths == null ? new HashSet<String>() : selectedPaths;
        selectedCountView = activity.getTitleView();
        defaultHint = activity.getDefaultTitle();
        totalSizeView = activity.getSizeView();
        confirmButton = activity.getSendButton();
        maxSelectCount = activity.getMaxCount();

        listView = (ListView) view.findViewById(R.id.lv);
        emptyView = (TextView) view.findViewById(R.id.tv_empty);
        setupAdapter(view);
        updateTotalSize();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // position indexes fileItems directly because the adapter was built on that same
                // list.
                FileItem item = fileItems.get(position);
                CheckBox cb = (CheckBox) itemView.findViewById(R.id.cb);
                boolean isSelected = !item.isChecked();
                if (isSelected) {
                    int size = selectedItems.size();
                    // The limit is checked before adding: with maxSelectCount 5 and 5 already
                    // chosen, a sixth click only shows a toast and leaves the checkbox unchanged.
                    if (size >= maxSelectCount) {
                        Toast.makeText(context,
                                "发送文件数量不可超过" + maxSelectCount + "个！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        selectedPaths.add(item.getPath());
                        selectedItems.add(item);
                    }
                } else {
                    // Removal matches by path, not object identity, because selectedItems may hold
                    // a different FileItem with the same path.
                    selectedPaths.remove(item.getPath());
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
                // The visible checkbox and the model flag are both set, so a recycled row redraws
                // with the right state.
                cb.setChecked(isSelected);
                item.setChecked(isSelected);
            }
        });
    }

    public void loadFiles() {
        showLoading();
        // queryCursor runs on the IO scheduler, and the rows are mapped to FileItems on that
        // thread. The list is then delivered on the main thread. The source emits a single onNext
        // and never completes.
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Cursor> e) throws Exception {
                e.onNext(queryCursor());
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Cursor, List<FileItem>>() {
            @Override
            public List<FileItem> apply(@NonNull Cursor cursor) throws Exception {
                List<FileItem> items = new ArrayList<>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String displayName = cursor.getString(cursor.getColumnIndex(displayNameColumn));
                        String data = cursor.getString(cursor.getColumnIndex(dataColumn));
                        long size = cursor.getLong(cursor.getColumnIndex(sizeColumn));
                        long date = cursor.getLong(cursor.getColumnIndex(dateColumn));
                        // When the provider gives no display name, the name is taken from the text
                        // after the last slash: "/sdcard/Music/a.mp3" gives "a.mp3".
                        if (displayName == null) {
                            displayName = data.substring(data.lastIndexOf("/") + 1, data.length());
                        }
                        // Skips rows whose file is missing or empty on disk, and names starting
                        // with a dot. Subclasses narrow the file test by overriding isValidFile.
                        if (isValidFile(data) && !displayName.startsWith(".")) {
                            FileItem item = new FileItem();
                            // An empty display name also falls back to the path tail.
                            item.setName(TextUtils.isEmpty(displayName) ? data.substring(data.lastIndexOf("/") + 1, data
                                    .length()) : displayName);
                            item.setFile(true);
                            item.setPath(data);
                            item.setFileSize(size);
                            // date_modified is in seconds, so multiplying by 1000 gives
                            // milliseconds: 1234 becomes 1234000.
                            item.setLastModifyTime(date * 1000);
                            item.setSortByTime(true);
                            items.add(item);
                        }
                    }
                    // The cursor is closed after all rows are read. A null cursor just yields an
                    // empty list.
                    cursor.close();
                }
                return items;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<FileItem>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<FileItem> data) {
                dismissLoading();
                for (FileItem item : data) {
                    // Restores the check marks for paths already in the shared selection set.
                    if (selectedPaths.contains(item.getPath())) {
                        item.setChecked(true);
                    }
                }
                fileItems.clear();
                fileItems.addAll(data);
                // Passes the field itself, so subclasses can sort fileItems and the list they
                // receive as one.
                onFilesLoaded(fileItems);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Any exception from the query or the mapping lands here, and subclasses get null,
                // which they treat as empty.
                dismissLoading();
                onFilesLoaded(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Removes every entry with that path, not only the first, so no duplicate stays behind.
     */
    protected void removeSelectedItem(String path) {
        Iterator<FileItem> iterator = selectedItems.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPath().equals(path)) {
                iterator.remove();
            }
        }
    }

    /**
     * Called on the main thread with the loaded list, or with null after an error.
     */
    protected abstract void onFilesLoaded(List<FileItem> fileItemList);

    protected abstract void setupAdapter(View view);

    /**
     * Runs on an IO thread, so it must not touch views; it may return null.
     */
    protected abstract Cursor queryCursor();

    /**
     * Runs at the start of every onCreateView, before loadFiles, and must set the four column
     * names and the layout resource.
     */
    public abstract void setupColumns();

    /**
     * The base rule is that the file exists and has a nonzero length.
     */
    public boolean isValidFile(String path) {
        tempFile = new File(path);
        return tempFile.exists() && tempFile.length() > 0;
    }

    public void setLayoutResId(int l) {
        layoutResId = l;
    }


    public void showLoading() {
        // One dialog is reused across loads; it is cancelable, so back dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.ProgressDialogStyle);
        }
        loadingDialog.setContentView(R.layout.dialog_custom_loading);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ProgressBar progressBar = (ProgressBar) loadingDialog.findViewById(R.id.loading_progress);
        // API 23 and above get a different spinner drawable; older versions keep the layout's own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            progressBar.setIndeterminateDrawable(context.getApplicationContext().getResources()
                    .getDrawable(R.drawable.progress_loading_v23));
        }
        loadingDialog.show();
    }
}
