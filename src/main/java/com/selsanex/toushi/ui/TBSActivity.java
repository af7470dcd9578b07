/*
 * Opens a local file with the TBS file reader inside the content frame. initView reads the file
 * path, extension, title and thumbnail from the intent, and the ad link from saved preferences.
 * When a thumbnail is given, it shows the share button and guide dialog. The reader opens one
 * second later, using the measured height of content. The closed flag makes closeReader run its
 * work once and stops a delayed open after the screen has closed.
 */
package com.selsanex.toushi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.SpUtils;

import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.dialog.FileGuideDialog2;

public class TBSActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.file_share)
    TextView file_share;

    /**
     * Created in initView when a thumbnail exists; otherwise the share button creates it on first
     * tap.
     */
    FileGuideDialog2 shareDialog;
    private boolean closed = false;         // 是否已关闭阅读器
    private String thumbUrl;
    private String adUrl;

    /**
     * Safe to call more than once: onPause (while finishing) and onDestroy both call it, and the
     * second call returns early.
     */
    private void closeReader() {
        if (closed) {
            return;
        }
        if (content != null) {
            content.removeAllViews();
        }
        TbsFileInterfaceImpl.getInstance().closeFileReader();
        closed = true;
    }

    /**
     * Both branches show the guide for thumbUrl. A dialog created here also opens
     * ADWebViewActivity with type "ad" and adUrl when its callback fires.
     */
    private void bindListeners(){
        file_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(shareDialog!=null){
                    shareDialog.showGuide(thumbUrl);
                }else {
                    shareDialog = new FileGuideDialog2(getApplicationContext());
                    shareDialog.setOnCallbackListener(new EventCallback() {
                        @Override
                        public void dispatch(int code, Object... obj) {
                            startActivity(new Intent(activity, ADWebViewActivity.class)
                                    .putExtra("type", "ad")
                                    .putExtra("url", adUrl));
                        }
                    });
                    shareDialog.showGuide(thumbUrl);
                }
            }
        });
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_tbs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeReader();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on the finishing pause frees the reader before onDestroy, and it also cancels a
        // reader open that has not run yet.
        if (isFinishing()) {
            closeReader();
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String filePath = intent.getStringExtra("filePath");
        String fileExt = intent.getStringExtra("fileExt");
        String title = intent.getStringExtra("title");
        thumbUrl = intent.getStringExtra("toast_thumb");
        adUrl =(String) SpUtils.get(this, "pc_icon_href","");

        // A null or empty title falls back to the default preview title.
        head_title.setText(TextUtils.isEmpty(title)?"文件预览":title);
        //文件分享的配置
        if(!TextUtils.isEmpty(thumbUrl)){
            file_share.setVisibility(View.VISIBLE);
            shareDialog = new FileGuideDialog2(this);
            shareDialog.setOnCallbackListener(new EventCallback() {
                @Override
                public void dispatch(int code, Object... obj) {
                    startActivity(new Intent(activity, ADWebViewActivity.class)
                            .putExtra("type", "ad")
                            .putExtra("url", adUrl));
                }
            });
            shareDialog.showGuide(thumbUrl);
        }

        openFileReader(filePath, fileExt);
        bindListeners();
    }

    /**
     * Builds the reader arguments now. The content height is added only when the delayed task
     * runs, because content has been laid out by then. The reader writes its temp files under the
     * app's external "temp" directory.
     */
    private void openFileReader(String filePath, String suffix) {
        ITbsReaderCallback callback = new ITbsReaderCallback() {

            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {
                // Only action 7000 with a Bundle is handled. typeId 1 closes the screen, and other
                // typeIds are ignored.
                if ((7000 == actionType) && (args instanceof Bundle)) {
                    int typeId = ((Bundle) args).getInt("typeId");
                    switch (typeId) {
                        case 1:
                            finish();
                            break;

                        default:
                            break;
                    }
                }
            }
        };


        final Bundle args = new Bundle();
        args.putString("filePath", filePath);
        args.putString("fileExt", suffix);
        args.putString("tempPath", getExternalFilesDir("temp").getAbsolutePath());

        // 延迟打开阅读器，使用内容区域的实际高度
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen closed during the one-second delay, the reader is never opened.
                if (closed) {
                    return;
                }
                // 设置阅读器样式
                int height = content.getHeight();
                args.putInt("set_content_view_height", height);
                TbsFileInterfaceImpl.getInstance().openFileReader(TBSActivity.this, args, callback, content);
            }
        }, 1000);
    }
}
