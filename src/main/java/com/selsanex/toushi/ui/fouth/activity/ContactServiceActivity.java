/*
 * Shows an online customer-service chat page in a TBS WebView and lets the page's file inputs be
 * answered with an image. initView sets the title, installs ContactWebChromeClient and posts
 * message 1001, which loads the chat page half a second later. When the page asks for a file, the
 * chrome client stores the page's callback and shows the dialog held in tag; onImageSelected
 * answers that callback with the chosen Uri, and a dismiss without a selection answers it with
 * null through clearFileCallbacks. ContactWebViewClient can fetch chat-index requests itself, log
 * the parsed message and hand the raw body to the WebView.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.activity.AfImageActivity;
import cn.melvirio.aframework.response.ToastUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseImageActivity;
import com.selsanex.toushi.widget.TBSWebView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系客服相关页面
 */
public class ContactServiceActivity extends BaseImageActivity implements View.OnClickListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.QRcode_iv)
    ImageView QRcode_iv;
    @BindView(R.id.QRcode_tv)
    TextView QRcode_tv;
    @BindView(R.id.tbs_webview)
    TBSWebView web_view;
    @BindView(R.id.contact_mishu)
    TextView contact_mishu;
    @BindView(R.id.contact_phone)
    TextView contact_phone;
    @BindView(R.id.contact_copy)
    ImageView contact_copy;
    @BindView(R.id.contact_call)
    ImageView contact_call;
    /**
     * Built in a field initializer without an explicit Looper, so it uses the looper of the thread
     * creating the activity; returning false lets the default handleMessage run after this
     * callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1001:
                    try {
                        // Any exception from loading is printed and swallowed, leaving the page
                        // blank instead of ending the activity.
                        web_view.loadUrl("https://service.example/chat_online.html");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * <input type="file" multiple/>控件的回调处理
     */
    private ValueCallback filePathCallback; // 处理安卓5.0以上版本的回调
    /**
     * Unlike the array callback above, this one is answered with a single Uri, not an array.
     */
    private ValueCallback legacyFileCallback;// 处理安卓5.0以下版本的回调

    /**
     * 清理文件选择的回调, dialog未选择即消失时调用
     */
    private void clearFileCallbacks() {
        // Each pending callback is answered with null once and then cleared, so the page's file
        // input gets an answer and the field is free for the next request.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (legacyFileCallback != null) {
            legacyFileCallback.onReceiveValue(null);
            legacyFileCallback = null;
        }
    }

    @Override
    public void onImageSelected(Uri uri, String imageType, Bitmap bitmap) {
        // Nothing happens for a null uri, and any exception is printed and swallowed.
        try {
            if (uri != null && activity != null) {
                // 回调通知图片被选择了
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (filePathCallback != null && uri != null) {
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                        filePathCallback = null;
                    }
                } else {
                    if (legacyFileCallback != null) {
                        if (uri != null) {
                            legacyFileCallback.onReceiveValue(uri);
                            legacyFileCallback = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmapResult(Bitmap bitmap) {

    }

    @Override
    public void initView() {
        head_title.setText("\u5728\u7ebf\u5ba2\u670d");
        web_view.setWebChromeClient(new ContactWebChromeClient());
        // The chat page loads 500 ms later through message 1001 rather than at once.
        handler.sendEmptyMessageDelayed(1001, 500);
    }

    /**
     * 处理裁剪图片的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop result with a Uri is decoded to a bitmap and passed to onBitmapResult; a missing
        // result or Uri is ignored.
        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (result != null && result.getUri() != null) {
                    onBitmapResult(AfImageActivity.decodeBitmapFromUri(activity, result.getUri()));
                }
                break;
        }
    }

    @OnClick({R.id.back_iv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The pending message 1001 is removed before the handler is dropped, so a delayed load
        // cannot reach the WebView once it has been destroyed below.
        handler.removeMessages(1001);
        handler = null;
        web_view.reload();
        web_view.clearCache(true);
        web_view.clearFormData();
        // destroy comes after the reload and clearing calls because the WebView must not be used
        // once destroyed; super.onDestroy runs last.
        web_view.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the WebView's own timers and page activity follow the
        // activity's lifecycle.
        web_view.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        web_view.onResume();
    }

    @Override
    public void initListeners() {

    }

    public class ContactWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView view,
                                         ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Returning true means the chooser is handled here. The callback must later be
            // answered, either in onImageSelected or with null when the dialog is dismissed
            // without a choice.
            filePathCallback = callback;
            // The dismiss listener is attached right after the dialog is shown, so each file
            // request gets its own reset of tag.selected.
            tag.showDialog();
            bindDialogDismiss();
            return true;
        }

        /**
         * This overload and the two below store the single-Uri callback that onImageSelected
         * answers below API 21, then show the same dialog.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFiles) {
            legacyFileCallback = uploadFiles;
            tag.showDialog();
            bindDialogDismiss();
        }

        public void openFileChooser(ValueCallback uriValueCallback, String acceptType) {
            legacyFileCallback = uriValueCallback;
            tag.showDialog();
            bindDialogDismiss();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uriValueCallback,
                                    String acceptType, String capture) {
            legacyFileCallback = uriValueCallback;
            tag.showDialog();
            bindDialogDismiss();
        }
    }

    public void bindDialogDismiss() {
        // Without a dialog, no dismiss listener is set, and a pending callback is answered only by
        // onImageSelected. A dialog closed by 拍照 or 从相册选择 leaves the callback for the picture.
        if (this.tag != null) {
            // selected is reset to false for each request; the dismiss listener clears the
            // callbacks unless it has become true by the time the dialog closes.
            this.tag.selected = false;
            this.tag.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!tag.selected) clearFileCallbacks();
                }
            });
        }
    }

    /**
     * 解析json数据
     *
     * @param jsonString
     */
    private void logAndParseBody(String jsonString) {
        ToastUtils.printLog("\u6253\u5370\u6570\u636e", jsonString);
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        // The body is expected as text wrapped in a call: for "cb({...})", split gives "cb" and
        // "{...})", and dropping the last character leaves "{...}"; only the text between the
        // first and second "(" is used.
        String[] s = jsonString.split("\\(");
        // 非空和长度校验，防止崩溃
        if (s == null || s.length < 2) {
            return;
        }
        String jsonStr = s[1].substring(0, s[1].length() - 1);
        if (TextUtils.isEmpty(jsonStr)) return;
        // The contains check skips parsing bodies without "body"; the parse reads
        // body[0].msg.content and logs it, and a missing key or a non-object value throws
        // JSONException, which is printed.
        if (jsonStr.contains("body")) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONArray bodyArray = jsonObject.getJSONArray("body");
                JSONObject bodyObj = bodyArray.getJSONObject(0);
                JSONObject msgObj = bodyObj.getJSONObject("msg");
                String content = msgObj.getString("content");
                ToastUtils.printLog("\u6253\u5370\u6570\u636e", content);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

        }
    }

    /**
     * 拦截加载在线聊天页面的请求
     *
     * @param url
     * @return
     */
    private WebResourceResponse interceptChatPage(String url) {
        HttpURLConnection con = null;
        BufferedReader bufferedReader = null;
        StringBuilder jsonString = new StringBuilder();
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            // Connecting may take up to 10 s and reading up to 40 s before the request fails.
            con.setConnectTimeout(10000);
            con.setReadTimeout(40000);
            bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String line = null;
            // Lines are appended without their line breaks, so the body handed on is the response
            // joined into one line.
            while ((line = bufferedReader.readLine()) != null) {
                jsonString.append(line);
            }
            // Parse failures outside JSONException, such as a substring error, are caught by the
            // catch below, so the body is still returned.
            logAndParseBody(jsonString.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A response is returned even when the fetch fails, carrying whatever was read, which may
        // be empty, as UTF-8 HTML; getBytes uses the platform default charset, which is UTF-8 on
        // Android.
        return new WebResourceResponse("text/html", "utf-8",
                new ByteArrayInputStream(jsonString.toString().getBytes()));
    }

    /**
     * Both shouldInterceptRequest overloads are covered, the request-object form and the older
     * String form; each matches the chat-index address as a substring of the URL and passes every
     * other request to the default handling.
     */
    private class ContactWebViewClient extends WebViewClient {
        @Override
        @SuppressLint("NewApi")
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            //拦截url中包含https://www.yingyuchat.com/chatIndex的请求
            if (request != null && request.getUrl() != null && request.getUrl().toString().contains("https://www.yingyuchat.com/chatIndex")) {
                return interceptChatPage(request.getUrl().toString());
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            //拦截url中包含https://www.yingyuchat.com/chatIndex的请求
            if (url != null && url.contains("https://www.yingyuchat.com/chatIndex")) {
                return interceptChatPage(url);
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The layout is set here, before the views bound by @BindView are looked up.
        setContentLayout(R.layout.activity_contace_service);
    }
}
