// Stand-in for the TBS file reader (not served). No reader engine is installed here, so instead of
// the document it shows the file's name and size and that no reader is installed, and reports that
// status screen to the callback.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class TbsFileInterfaceImpl {

    /** The action reporting what the reader's status screen shows. */
    public static final int OPEN_FILEREADER_STATUS_UI_CALLBACK = 7000;
    private static final TbsFileInterfaceImpl instance = new TbsFileInterfaceImpl();
    private FrameLayout container;
    private TextView notice;

    public static TbsFileInterfaceImpl getInstance() {
        return instance;
    }

    /**
     * Opens bundle's "filePath" in container. Answers 0 when the document is shown; here, with no
     * engine, -1 after showing the notice.
     */
    public int openFileReader(Context context, Bundle bundle, ITbsReaderCallback callback, FrameLayout container) {
        closeFileReader();
        File file = new File(String.valueOf(bundle.getString("filePath")));
        String text = file.getName() + "\n"
                + (file.isFile() ? Formatter.formatFileSize(context, file.length()) : "文件不存在") + "\n"
                + "未安装文件阅读器，无法预览此文件";
        notice = new TextView(context);
        notice.setText(text);
        notice.setGravity(Gravity.CENTER);
        container.addView(notice, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.container = container;
        if (callback != null) {
            Bundle status = new Bundle();
            status.putString("filePath", file.getPath());
            callback.onCallBackAction(OPEN_FILEREADER_STATUS_UI_CALLBACK, status, text);
        }
        return -1;
    }

    public void closeFileReader() {
        if (container != null) {
            container.removeView(notice);
        }
        container = null;
        notice = null;
    }
}
