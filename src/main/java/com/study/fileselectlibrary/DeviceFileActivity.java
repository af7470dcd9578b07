/*
 * Keeps two lists: fileItems, rebuilt for every folder shown, and selectedFiles, which holds picks
 * from every folder visited and starts from the caller's "file" extra. Rows and picks are matched
 * by path, since each openDir call creates new FileItem objects. openDir, toggle and the back
 * button all end in updateSelection, which keeps the title, send button and total size in step
 * with the selection; finishWithSelection is the only way a result goes back.
 */
package com.study.fileselectlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.study.fileselectlibrary.adapter.FileListAdapter;
import com.study.fileselectlibrary.bean.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browses the folders under the "path" extra. A tap on a folder opens it, a tap on a file ticks it
 * (up to "max"). Send, or back at the starting folder, returns the whole selection under "file"
 * with code 200, as AllFileActivity expects; cancel returns nothing.
 */
public class DeviceFileActivity extends AppCompatActivity {
    /**
     * This is the code callers check; it is not one of the platform's RESULT_ constants.
     */
    private static final int RESULT_CODE = 200;//back

    TextView titleView;
    TextView emptyView;
    TextView sizeView;
    Button sendButton;
    ListView listView;

    /**
     * The folder where the back button stops; going up from it returns the selection instead.
     */
    private File rootDir;
    private File currentDir;
    /**
     * Stays 1 when the caller passes no "max".
     */
    private int maxCount = 1;
    private ArrayList<FileItem> selectedFiles;
    private final List<FileItem> fileItems = new ArrayList<>();
    private FileListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_file);
        titleView = findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.tv_empty);
        sizeView = findViewById(R.id.tv_size);
        sendButton = findViewById(R.id.bt_send);
        listView = findViewById(R.id.lv);

        Intent intent = getIntent();
        // "path" must be given: a null path makes the File constructor throw.
        rootDir = new File(intent.getStringExtra("path"));
        maxCount = intent.getIntExtra("max", maxCount);
        // A caller can reopen the picker with earlier picks, which show ticked when their folders
        // are listed.
        selectedFiles = intent.getParcelableArrayListExtra("file");
        if (selectedFiles == null) {
            selectedFiles = new ArrayList<>();
        }
        adapter = new FileListAdapter(this, fileItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileItem item = fileItems.get(position);
                if (item.isFile()) {
                    toggle(item);
                } else {
                    // Folders open in place, inside this same activity.
                    openDir(new File(item.getPath()));
                }
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A root of "/" has no parent, so back there also returns the selection.
                if (currentDir.equals(rootDir) || currentDir.getParentFile() == null) {
                    finishWithSelection();
                } else {
                    openDir(currentDir.getParentFile());
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default back handling finishes without setting a result, so the caller gets
                // RESULT_CANCELED and no data.
                onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        // The first listing also fills the title, size and send button through updateSelection.
        openDir(rootDir);
    }

    /**
     * Lists a folder, hidden entries left out, folders first; selected files keep their tick.
     */
    private void openDir(File dir) {
        currentDir = dir;
        fileItems.clear();
        // null when the folder cannot be read, in which case it shows as empty.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isHidden()) {
                    continue;
                }
                FileItem item = new FileItem();
                item.setName(file.getName());
                item.setPath(file.getPath());
                item.setFile(file.isFile());
                // Folders count as size 0, so only files add to the total.
                item.setFileSize(file.isFile() ? file.length() : 0);
                item.setLastModifyTime(file.lastModified());
                item.setChecked(indexOfSelected(file.getPath()) >= 0);
                fileItems.add(item);
            }
        }
        // The order comes from FileItem's compareTo.
        Collections.sort(fileItems);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(fileItems.isEmpty() ? View.VISIBLE : View.GONE);
        updateSelection();
    }

    private void toggle(FileItem item) {
        if (item.isChecked()) {
            // A ticked row is always in selectedFiles, because ticks are set only from it in
            // openDir or here alongside add, so the path lookup finds it.
            selectedFiles.remove(indexOfSelected(item.getPath()));
        } else if (selectedFiles.size() >= maxCount) {
            Toast.makeText(this, "发送文件数量不可超过" + maxCount + "个！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The row object itself is stored; later it is found again by its path.
            selectedFiles.add(item);
        }
        // Flipped after the list changes, so the tick and selectedFiles stay in agreement.
        item.setChecked(!item.isChecked());
        adapter.notifyDataSetChanged();
        updateSelection();
    }

    private int indexOfSelected(String path) {
        for (int i = 0; i < selectedFiles.size(); i++) {
            if (selectedFiles.get(i).getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateSelection() {
        // An empty selection shows the current folder's path; otherwise the title shows the count
        // of picks across all folders.
        titleView.setText(selectedFiles.isEmpty() ? currentDir.getPath() : "已选" + selectedFiles.size() + "个");
        sendButton.setEnabled(!selectedFiles.isEmpty());
        // Sums every pick, including files in other folders: 2,000,000 and 500,000 bytes make
        // 2,500,000, which Formatter shows in readable units.
        long totalSize = 0;
        for (FileItem item : selectedFiles) {
            totalSize += item.getFileSize();
        }
        sizeView.setText(Formatter.formatFileSize(this, totalSize));
    }

    private void finishWithSelection() {
        Intent intent = new Intent();
        // The whole list goes back, picks passed in included, together with max so the caller can
        // reopen the picker with the same limit.
        intent.putParcelableArrayListExtra("file", selectedFiles);
        intent.putExtra("max", maxCount);
        setResult(RESULT_CODE, intent);
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
