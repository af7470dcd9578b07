/*
 * Adds screenshot detection and sharing to the framework activity, alongside login and theme
 * handling like the other base classes. While the activity is resumed, two MediaObserver instances
 * watch the internal and external image stores on a background HandlerThread. Each change queries
 * the newest image, filters it by path keywords, image size and recent duplicates, and posts its
 * path to messageHandler on the main thread. That handler stacks a QR bitmap under the screenshot
 * and hands both to ShareDialog, while message 0 fetches the QR bitmap on a new thread. Login uses
 * request codes 998 and 888, which onActivityResult passes to separate hooks.
 */
package com.selsanex.toushi.base;

import app.net.NetworkManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.melvirio.aframework.activity.AfActivity;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.view.BaseView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.R;
import com.selsanex.toushi.dialog.ShareDialog;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.LoginActivity;
import com.selsanex.toushi.utils.AccountUtils;
import cn.melvirio.aframework.activity2.ActivityStack;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public abstract class BaseMainActivity<P extends BasePresenter> extends AfActivity<P> implements BaseView {
    private String tag = "BaseAppFragmentActivity";
    public Window window;
    /**
     * Static, so it is shared by every instance of every subclass. Observers skip their query
     * while it is false; onResume sets it and onPause clears it.
     */
    public static boolean isVisible = false;
    private static final String NAVIGATION_BAR_BACKGROUND = "navigationBarBackground";
    /**
     * Matched as substrings of the lower-cased path, so a path only has to contain one keyword
     * anywhere; for example "/DCIM/Screenshots/a.png" matches "screenshot".
     */
    private final static String[] SCREENSHOT_KEYWORDS = new String[]{
            "screenshot", "screenshots", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
    };

    /**
     * Background thread whose looper runs the observers' onChange, which keeps the media query off
     * the main thread; it is quit in onDestroy.
     */
    private HandlerThread screenshotThread;
    private Handler workHandler;

    // 外部存储变化观察者
    private ContentObserver externalObserver;
    // 内部存储变化观察者
    private ContentObserver internalObserver;
    /**
     * Built in onCreate only when activity is non-null; handleMessage passes the composed image to
     * it.
     */
    private ShareDialog shareDialog;
    /**
     * Shown and closed by shareListener, and also closed in onResume after a screenshot was
     * handled.
     */
    private ProgressDialog progressDialog;
    /**
     * Columns requested by queryLatestImage, of which only DATA and DATE_TAKEN are read from the
     * cursor.
     */
    private static final String[] IMAGE_PROJECTION = {
            Media.DATA,
            Media.DATE_TAKEN,
            Media.WIDTH,
            Media.HEIGHT,
    };
    private static final String[] DATE_PROJECTION = {
            Media.DATA,
            Media.DATE_TAKEN

    };
    // 最近处理过的截屏路径，用于去重
    private ArrayList<String> recentPaths = new ArrayList<>();
    private Long lastScreenshotTime = 0L;



    /**
     * Shows the progress dialog when a share starts and closes it on result, error or cancel,
     * through the share library's safe show and close helpers.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);

        }
    };

    /**
     * Set when a screenshot message is handled and reset in onResume, which first closes the
     * progress dialog if the flag was set.
     */
    public boolean isProcessingScreenshot = false;


    /**
     * Returns true when a path should be skipped. When matchesCurrentUser accepts either listed
     * name group, any path that lacks the app package name is skipped. Otherwise the path is
     * checked against recentPaths: a repeat returns true, and a new path is appended, dropping the
     * oldest once 20 are held, and returns false. Because the list changes here, two calls with
     * the same path return false then true.
     */
    private boolean isDuplicatePath(String data) {
        // 华为和小米设备特殊处理
        if ((AccountUtils.matchesCurrentUser("HuaWei", "huawei", "HUAWEI") ||
                AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI"))
                && !data.contains("com.selsanex.toushi")) {
            return true;
        }

        if (recentPaths.contains(data)) {
            return true;
        } else {
            if (recentPaths.size() >= 20) {
                recentPaths.remove(0);
            }
            recentPaths.add(data);
            return false;
        }
    }
    /**
     * 判断是否是截屏
     */
    private boolean isScreenshotPath(String path, long dateTaken) {
        // A null or empty path is never treated as a screenshot.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // Lower-casing makes the match case-insensitive for the ASCII keywords; for example
        // "/Pictures/Screen_Shot_1.png" matches "screen_shot".
        String lowerPath = path.toLowerCase();
        for (String screenshotKeyword : SCREENSHOT_KEYWORDS) {
            if (lowerPath.contains(screenshotKeyword)) {
                return true;
            }
        }

        return false;
    }
    /**
     * 读取图片尺寸
     */
    static Point readImageSize(String path) {
        // inJustDecodeBounds reads only the image header, so no pixel memory is allocated; a file
        // that cannot be decoded gives non-positive sizes, which handleNewScreenshot rejects.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * Looks up the platform dimension by name; returns 0 for a null context or when getIdentifier
     * finds no such resource and returns 0.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen",
                "android");
        //获取NavigationBar的高度
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }


    private Bitmap getVisibleBitmap(Bitmap bitmap){

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        return bitmap;
    }

    /**
     * 获取最新的图片
     *
     * @param contentUri 内容Uri
     */
    private void queryLatestImage(Uri contentUri) {
        Cursor cursor = null;

        // Called on the screenshot thread through MediaObserver. Any exception from the query is
        // printed and swallowed, and the cursor is closed in finally.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                contentUri.buildUpon()
                        .appendQueryParameter(Media.DATE_ADDED, "1")
                        .build();
            }
            // On Android R and above only the newest-first order is sent, while older versions
            // append limit 1 to the sort string; in both cases only the first row is read.
            cursor = getContentResolver().query(
                    contentUri,
                    IMAGE_PROJECTION,
                    null,
                    null,
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? Media.DATE_ADDED + " desc" : Media.DATE_ADDED + " desc limit 1");

            if (cursor == null) {
                return;
            }

            // An empty result, such as a store with no images, does nothing.
            if (cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(Media.DATA);
                int dateIndex = cursor.getColumnIndex(Media.DATE_TAKEN);

                String data = cursor.getString(dataIndex);
                long dateTaken = cursor.getLong(dateIndex);

                handleNewScreenshot(data, dateTaken);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 处理新的截屏
     */
    private void handleNewScreenshot(String data, long dateTaken) {

        // A message is sent only when the path matches a keyword, decodes to a positive size and
        // is not a recent duplicate. The duplicate check runs last, so only paths that pass the
        // first two tests are added to recentPaths.
        if (isScreenshotPath(data, dateTaken)) {
            Point size = readImageSize(data);
            if (size.x > 0 && size.y > 0 && !isDuplicatePath(data)) {
                // The path travels in a Bundle as message 1 to the main-thread handler, because
                // this method runs on the observer thread while the dialog work happens in
                // handleMessage.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("data", data);

                message.what = 1;
                message.obj = bundle;
                messageHandler.sendMessage(message);
            }
            String entry = data + " " + dateTaken;

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // 截屏成功分享
            if (msg.what == 1) {
                // 设置处理标记
                isProcessingScreenshot = true;
                Bundle bundle = (Bundle) msg.obj;
                String data = bundle.getString("data");
                // If the QR bitmap has not been downloaded yet, composition yields null, and the
                // toast is shown instead of the share dialog.
                Bitmap bitmap = composeShareImage(activity, data);

                // The screenshot is decoded again at full size for the dialog's separate
                // screenshot argument.
                Bitmap screenshot = BitmapFactory.decodeFile(data);

                if (bitmap != null && screenshot != null) {
                    shareDialog.setScreenshot(bitmap, screenshot,data);
                } else {
                    ToastUtils.showToast(activity, "网络错误，请检查网络", true);
                }
            }else if (msg.what == 0){
                // Fetches the QR image from a fixed address through loadQrCode.
                loadQrCode("http://static.app.example/app/release/image_qrcode.png");
            }
        }
    };

    private Bitmap qrBitmap = null;


    /**
     * Scans the decor view's direct children for one whose resource entry name is
     * navigationBarBackground. Children without an id are skipped, and false means no such child
     * was found.
     */
    public static boolean hasNavigationBar(@NonNull Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.getWindow()
                .getDecorView();
        if (rootView != null) {
            for (int i = 0; i < rootView.getChildCount(); i++) {
                rootView.getChildAt(i).getContext().getPackageName();
                View child = rootView.getChildAt(i);
                if (child.getId() != View.NO_ID) {
                    String resourceEntryName = activity.getResources()
                            .getResourceEntryName(rootView.getChildAt(i)
                                    .getId());
                    if (NAVIGATION_BAR_BACKGROUND.equals(resourceEntryName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setContentLayout(int resId) {
        // The theme comes from the stored isboolean flag, default false, and must be set before
        // super inflates the layout.
        if ((Boolean) SpUtils.get(activity, "isboolean", false)){
            setTheme(R.style.theme_2);//设置主题

        }else {
            setTheme(R.style.theme_1);//设置主题

        }
        super.setContentLayout(resId);
    }


    //获取二维码的bitmap对象
    public void loadQrCode(String imagePath) {
        // Downloads on a new thread on every call and writes qrBitmap from that thread, while
        // messageHandler reads it later on the main thread. An IO failure is printed and leaves
        // qrBitmap as it was.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(NetworkManager.resolveUrl(imagePath));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection httpConn = null;
                try {
                    httpConn = (HttpURLConnection) url.openConnection();
                    httpConn.setDoInput(true);
                    httpConn.connect();
                    // 获取流
                    InputStream inputStream = httpConn.getInputStream();
                    // 把流变成bitmap对象
                    qrBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
    /**
     * 内容观察者
     */
    private class MediaObserver extends ContentObserver {

        /**
         * The store this observer was registered for, which is queried again on each change.
         */
        private Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (isVisible) {
                queryLatestImage(uri);
            }
        }
    }
    /**
     * Decodes the file, scales the QR bitmap to the screenshot's width and to 0.9 of its own
     * height, and draws it directly below the screenshot on a canvas that is taller by the strip's
     * height. For example, a 1080x2340 screenshot and a 300x300 QR give a 1080x270 strip and a
     * 1080x2610 result. When qrBitmap is still null, a download is requested for a later attempt.
     */
    public Bitmap composeShareImage(Context context, String filePath) {
        Bitmap composedBitmap = null;
        try {

            Bitmap imgBitmap = BitmapFactory.decodeFile(filePath);
            imgBitmap = getVisibleBitmap(imgBitmap);

            // 检查二维码是否正确加载
            if (qrBitmap == null) {
                messageHandler.sendEmptyMessage(0);
            }

            Bitmap waterBitmap = scaleBitmap(qrBitmap, imgBitmap.getWidth(), qrBitmap.getHeight());

            // RGB_565 has no alpha channel and uses two bytes per pixel, half the memory of
            // ARGB_8888.
            composedBitmap = Bitmap.createBitmap(imgBitmap.getWidth(), imgBitmap.getHeight() + waterBitmap.getHeight(), Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(composedBitmap);
            // Draw img image on canvas
            canvas.drawBitmap(imgBitmap, 0, 0, null);
            // Draw water image on canvas
            canvas.drawBitmap(waterBitmap, 0, imgBitmap.getHeight(), null);

            canvas.save();
            canvas.restore();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return composedBitmap;
    }

    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    public void setQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }

    public void startLoginForResult() {
        startActivityForResult(new Intent(activity, LoginActivity.class)
                .putExtra("isfirst", "1"),888);
    }
    /**
     * Scales x by targetWidth/width and y by targetHeight/height times 0.9, so the output is 10%
     * shorter than the height asked for; for example 300x300 scaled to 1080 by 300 becomes
     * 1080x270.
     */
    public Bitmap scaleBitmap(Bitmap originalBitmap, int targetWidth, int targetHeight) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // 创建缩放矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(((float) targetWidth / width), ((float) targetHeight / height)*0.9f);

        // 进行缩放
        return Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    public boolean isLogin() {
        return UserPrefs.isLoggedIn();
    }


    /**
     * 在initData中绑定ButterKnife框架
     */
    @Override
    public void initData() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs an OK result with non-null data; 998 goes to toLoginSuccess, 888 to
        // onLoginReturned, and any other code is ignored.
        if (requestCode == 998 && resultCode == Activity.RESULT_OK && data != null) {
            toLoginSuccess(data);
        }else if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            onLoginReturned(data);
        }
    }
    @Override
    public void toLoginSuccess(Intent intent) {

    }
    @Override
    public void releaseResources() {

    }

    @Override
    public void initListeners() {
        // window is set only on API 21 and above, so it stays null on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //获取window对象
            window = getWindow();
        }
    }
    public void onLoginReturned(Intent data) {
        // 默认空实现，子类按需覆盖
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);

        // The navigation bar is coloured white on API 21 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.colorWhite));
        }
        // The observers receive the background looper's handler, so their onChange runs off the
        // main thread. They are created here but registered only in onResume.
        screenshotThread = new HandlerThread("Screenshot_Observer");
        screenshotThread.start();
        workHandler = new Handler(screenshotThread.getLooper());

        // 内部存储观察器
        internalObserver = new MediaObserver(Media.INTERNAL_CONTENT_URI, workHandler);
        // SD卡存储区域观察器
        externalObserver = new MediaObserver(Media.EXTERNAL_CONTENT_URI, workHandler);
        // When activity is null, the share and progress dialogs are not built and no QR download
        // is requested.
        if (activity == null) {
            return;
        }

        shareDialog = new ShareDialog(activity, shareListener);
        progressDialog = new ProgressDialog(this);
        // Starts the QR download early so that composeShareImage is more likely to find qrBitmap
        // ready.
        messageHandler.sendEmptyMessage(0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);

        // screenshot
        if (screenshotThread != null) {
            // Quitting stops the background looper, so observer callbacks still queued on it are
            // no longer run.
            screenshotThread.quit();
            screenshotThread = null;
        }
        if (workHandler != null) {
            workHandler = null;
        }
        if (messageHandler != null) {
            messageHandler = null;
        }
        if (shareDialog != null) {
            shareDialog = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    protected void onPause() {
        // isVisible is cleared before the observers are unregistered, so a change delivered in
        // between on the observer thread skips its query.
        isVisible = false;
        super.onPause();

        if (internalObserver != null) {
            // Any exception raised while unregistering is printed and ignored, so onPause always
            // reaches the second observer.
            try {
                getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (externalObserver != null) {
            try {
                getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // The stored value defaults to an empty string, so the launcher badge is cleared only when
        // it equals "xieyi2".
        String xieyi = (String) SpUtils.get(BaseMainActivity.this, "dialog_xieyi", "");
        if (xieyi.equals("xieyi2")) {
            ShortcutBadger.removeCount(this);
        }
        // 注册内容观察者

        // 参数2: 是否监听派生Uri的改动
        getContentResolver().registerContentObserver(Media.INTERNAL_CONTENT_URI,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, internalObserver);
        // The second argument is true only from Android Q, so on those versions changes to item
        // URIs under each store also trigger onChange.
        getContentResolver().registerContentObserver(Media.EXTERNAL_CONTENT_URI,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, externalObserver);
        // 处理截图后回到页面时关闭加载框
        if (isProcessingScreenshot) {
            // Closes a progress dialog left open while a screenshot was being shared, once the
            // user comes back to this screen.
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        // 重置标记
        isProcessingScreenshot = false;
    }


    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // Every intent for a logged-out user starts login with code 888, whose result goes to
        // onLoginReturned.
        if (!isLogin()) {
            startLoginForResult();
        }
    }
    @Override
    public  void toLoginActivity(){
            // Code 998 sends an OK result with data to toLoginSuccess.
            startActivityForResult(new Intent(activity, LoginActivity.class)
                    .putExtra("isfirst", "1"),998);
    }
}
