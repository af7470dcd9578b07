/*
 * Shows the device's pictures and documents in two tabs and holds the selection the user builds
 * there. It starts from the "file" and "max" extras sent by the opener and indexes the incoming
 * items by path. Its getters hand out the live list, the path set, the send button and the title
 * and size views. Back and send return the list and the limit under result code 200, while cancel
 * leaves without setting a result here.
 */
package com.study.fileselectlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.study.fileselectlibrary.adapter.VpAdapter;
import com.study.fileselectlibrary.bean.FileItem;
import com.study.fileselectlibrary.fragment.BaseFragment;
import com.study.fileselectlibrary.fragment.DocumentFragment;
import com.study.fileselectlibrary.fragment.PictureFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LocalFileActivity extends AppCompatActivity {
    /**
     * Must equal the code AllFileActivity checks, or the returned selection is ignored there.
     */
    private static final int RESULT_CODE = 200;//back
    private static final int DEFAULT_MAX = 1;

    TextView backView;
    LinearLayout backLayout;
    TextView titleView;
    TextView cancelView;
    TabLayout tabLayout;
    TextView emptyView;
    FrameLayout container;
    TextView sizeView;
    Button sendButton;
    ViewPager viewPager;

    private VpAdapter pagerAdapter;
    /**
     * Never null after onCreate, because a missing "file" extra is replaced by an empty list.
     */
    private ArrayList<FileItem> selectedFiles;
    private int maxCount = DEFAULT_MAX;
    List<BaseFragment> fragments = new ArrayList<>();
    String[] tabTitles = new String[]{"图片", "文档"};
    /**
     * Holds the paths of the selected items, filled from the incoming list; because it is a set,
     * two items with the same path leave one entry.
     */
    private HashSet<String> selectedPaths = new HashSet<>();
    private String defaultTitle = "我的文件";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file);
        backView = findViewById(R.id.tv_back);
        backLayout = findViewById(R.id.ll_back);
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        tabLayout = findViewById(R.id.tl);
        emptyView = findViewById(R.id.tv_empty);
        container = findViewById(R.id.fl_container);
        sizeView = findViewById(R.id.tv_size);
        sendButton = findViewById(R.id.bt_send);
        viewPager = findViewById(R.id.vp);

        Intent localIntent = getIntent();
        maxCount = localIntent.getIntExtra("max", maxCount);
        selectedFiles = localIntent.getParcelableArrayListExtra("file");
        if (selectedFiles == null) {
            selectedFiles = new ArrayList<>();
        }
        // With a prior selection, send starts enabled and the title shows the count, so three
        // incoming items give "已选3个"; otherwise send is disabled and the default title is shown.
        if (selectedFiles != null && selectedFiles.size() > 0) {
            for (FileItem item : selectedFiles) {
                selectedPaths.add(item.getPath());
            }
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }

        if (selectedFiles.size() > 0) {
            titleView.setText("已选" + selectedFiles.size() + "个");
        } else {
            titleView.setText(defaultTitle);
        }

        // Fragment order must match tabTitles: the first page is PictureFragment under "图片", the
        // second DocumentFragment under "文档".
        fragments.add(new PictureFragment());
        fragments.add(new DocumentFragment());
        pagerAdapter = new VpAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        initListeners();
    }

    /**
     * 返回事件
     */
    private void finishWithSelection() {
        // Back and send both end here, so through this path the caller gets the current list and
        // maxCount under code 200, even when nothing is selected.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("file", selectedFiles);
        intent.putExtra("max", maxCount);
        setResult(RESULT_CODE, intent);
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    private void initListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike back, cancel finishes without calling setResult here, so the opener
                // receives no data from this class.
                onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    public Button getSendButton() {
        return sendButton;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * The getters return the fields themselves, not copies, so when a caller changes the list or
     * the set, it changes what finishWithSelection sends back.
     */
    public HashSet<String> getSelectedPaths() {
        return selectedPaths;
    }

    public ArrayList<FileItem> getSelectedFiles() {
        return selectedFiles;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public TextView getSizeView() {
        return sizeView;
    }

    public TextView getTitleView() {
        return titleView;
    }

}
