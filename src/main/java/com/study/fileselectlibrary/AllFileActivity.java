/*
 * Lets the user pick files from one of three sources and returns the chosen list to whoever
 * started this screen. Each source row opens a child screen for a result, passing it the current
 * selection and maximum count. When the child answers with code 200, onActivityResult replaces the
 * selection and refreshes the count, size and send button. If that list is not empty, the screen
 * then finishes at once through finishWithResult.
 */
package com.study.fileselectlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.study.fileselectlibrary.bean.FileItem;
import com.study.fileselectlibrary.utils.ImageLoaderInit;

import java.util.ArrayList;

public class AllFileActivity extends AppCompatActivity {
    /**
     * Children must answer request 100 with result 200 for onActivityResult to accept their data,
     * and the caller of this screen receives 200, not RESULT_OK.
     */
    private static final int REQUEST_CODE = 100;//start
    private static final int RESULT_CODE = 200;//back
    private static final int DEFAULT_MAX = 1;
    /**
     * Upper bound on how many files may be picked: it starts at 1, and both the "max" extra and
     * each child's reply can change it.
     */
    private int maxCount = DEFAULT_MAX;

    TextView titleView;
    TextView cancelView;

    RelativeLayout mineLayout;
    RelativeLayout deviceLayout;
    RelativeLayout sdLayout;
    TextView sizeView;
    Button sendButton;

    private ArrayList<FileItem> selectedFiles = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_file);
        // Both image libraries are initialized on every creation of this screen, before any child
        // screen can be launched from it.
        ImageLoaderInit.initImageLoader(this);
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build());

        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        mineLayout = findViewById(R.id.rl_mine);
        deviceLayout = findViewById(R.id.rl_device);
        sdLayout = findViewById(R.id.rl_sd);
        sizeView = findViewById(R.id.tv_size);
        sendButton = findViewById(R.id.bt_send);

        maxCount = getIntent().getIntExtra("max", maxCount);

        initListeners();
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without calling setResult, so the caller gets a cancelled result with no
                // data.
                onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        mineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every source entry sends the same "max" and "file" extras, so the child starts
                // from the current selection and the same limit.
                Intent localIntent = new Intent(AllFileActivity.this, LocalFileActivity.class);
                localIntent.putExtra("max", maxCount);
                localIntent.putParcelableArrayListExtra("file", selectedFiles);
                startActivityForResult(localIntent, REQUEST_CODE);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        deviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent remoteIntent = new Intent(AllFileActivity.this, DeviceFileActivity.class);
                // Device browsing starts at the file system root, while the SD entry below starts
                // at the external storage directory path.
                remoteIntent.putExtra("path", "/");
                remoteIntent.putExtra("max", maxCount);
                remoteIntent.putParcelableArrayListExtra("file", selectedFiles);
                startActivityForResult(remoteIntent, REQUEST_CODE);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        sdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = Environment.getExternalStorageDirectory().getPath();
                Intent remoteIntent = new Intent(AllFileActivity.this, DeviceFileActivity.class);
                remoteIntent.putExtra("path", path);
                remoteIntent.putExtra("max", maxCount);
                remoteIntent.putParcelableArrayListExtra("file", selectedFiles);
                startActivityForResult(remoteIntent, REQUEST_CODE);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
    }

    /**
     * send
     */
    public void finishWithResult(){
        // overridePendingTransition runs after finish so the exit animation applies to this
        // closing screen.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("file",selectedFiles);
        setResult(RESULT_CODE, intent);
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without setting a result gives null data, and the current
        // selection stays as it was.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            ArrayList<FileItem> files = data.getParcelableArrayListExtra("file");
            maxCount = data.getIntExtra("max", maxCount);

            // The child's list replaces the old one instead of being merged, so removals made
            // there are kept; an empty or missing list leaves nothing selected and disables send.
            selectedFiles.clear();
            if (files != null && files.size() > 0) {
                titleView.setText("已选" + files.size() + "个");
                selectedFiles.addAll(files);
                sendButton.setEnabled(true);
            } else {
                sendButton.setEnabled(false);
            }

            // The total is summed over the new selection: items of 1024 and 2048 bytes give 3072,
            // which Formatter turns into a localized readable size.
            long totalSize = 0;
            for (FileItem item : selectedFiles) {
                totalSize += item.getFileSize();
            }
            sizeView.setText(Formatter.formatFileSize(this, totalSize));
            // A non-empty reply ends this screen straight away, so coming back from a child with
            // files selected completes the pick without pressing send here.
            if (files != null && files.size() != 0){
                finishWithResult();
            }
        }
    }
}
