/*
 * Base activity that turns a screenshot taken while it is in front into a shareable image with a
 * QR code strip added below it. Each instance builds two MediaStore content observers, registers
 * them in onResume and removes them in onPause. Their callbacks run on a private HandlerThread,
 * query the newest image row, filter it by path keywords and a 20-entry history, and post the path
 * to messageHandler. That handler decodes the screenshot, stacks it over the QR bitmap downloaded
 * at creation, and gives both to the share dialog. The class also sets themes and bar colours by
 * night mode, reads push extras into pushType, opens login with request code 998, and loads ad
 * settings into AppConfig.
 */
package com.selsanex.toushi.base;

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
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.melvirio.aframework.activity.AfActivity;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.view.BaseView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.selsanex.toushi.R;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.dialog.ShareDialog;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.dialog.LoadingDialog;
import com.selsanex.toushi.ui.LoginActivity;
import cn.melvirio.aframework.activity2.ActivityStack;
import com.selsanex.toushi.utils.TouchUtil;
import com.selsanex.toushi.utils.AccountUtils;
import com.selsanex.toushi.utils.DeviceUtils;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：自己项目需要继承的
 */
public abstract class BaseStartActivity<P extends BasePresenter> extends AfActivity<P> implements BaseView {
    public Window window;
    /**
     * Static, so one flag is shared by every instance: each onPause clears it, each onResume sets
     * it, and observer callbacks only query while it is true.
     */
    public static boolean isResumed = false;
    public boolean isAdLoaded;
    private String logTag = "BaseAppFragmentActivity";
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private HandlerThread screenshotThread;
    /**
     * Handler on screenshotThread's looper, passed to both observers so that their onChange runs
     * off the main thread.
     */
    private Handler observerHandler;
    // 截屏路径判断关键字
    private static final String[] KEYWORDS = new String[]{"screenshot", "screenshots", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"};
    // 读取媒体数据库时需要读取的列
    private static final String[] MEDIA_PROJECTION = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
    /**
     * Used below API 16, where the width and height columns are left out of the query.
     */
    private static final String[] MEDIA_PROJECTION_API_16 = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN};
    private ShareDialog shareDialog;
    private ProgressDialog progressDialog;
    /**
     * Set when a screenshot message reaches the handler; onResume closes the progress dialog if it
     * is set and then clears it.
     */
    private boolean hasPendingShare;
    private LoadingDialog loadingDialog;
    /**
     * Passed to ShareDialog.setMaskPhone for each screenshot before the images are handed over.
     */
    public boolean isShareEnabled;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                downloadQrCode("https://static.app-service.example/app/release/image_qrcode.png");
            } else if (msg.what == 1) {
                hasPendingShare = true;
                // 获取截屏图片的路径
                Bundle bundle = (Bundle) msg.obj;
                String path = bundle.getString("data");
                // 合成二维码拼接图
                Bitmap shareBmp = composeWithQrCode(activity, path);
                Bitmap topBmp = BitmapFactory.decodeFile(path);

                // If either decode fails, a network-error toast is shown and the dialog is left
                // untouched, while hasPendingShare stays set.
                if (shareBmp == null || topBmp == null) {
                    //分享失败
                    ToastUtils.showToast(activity, "网络错误，请检查网络", true);
                    return;
                }
                shareDialog.setMaskPhone(isShareEnabled);
                shareDialog.setScreenshot(shareBmp, topBmp, path);
            }
        }
    };
    // 要合成的二维码Bitmap
    private Bitmap qrCodeBitmap = null;
    /**
     * Shows the progress dialog when a share starts and closes it on result, error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }
    };
    // 记录最近的几条截屏路径
    private ArrayList<String> recentScreenshotPaths = new ArrayList<>();
    // 截屏拦截
    public boolean isScreenshotBlocked;
    // 上次截屏的时间的记录
    private Long lastScreenshotTime = 0L;
    private static final String NAV_BAR_BACKGROUND_NAME = "navigationBarBackground";
    /**
     * Filled from the "current_type" push value in handleIntent and stays 0 until one parses.
     */
    public int pushType;

    /**
     * 判断截图路径是否已经处理过
     *
     * @param path
     * @return true:处理过 false: 没处理过
     */
    private boolean isRecentlyHandled(String path) {
        ToastUtils.log("截屏文件路径", path);
        // 华为和小米二次保存
        if (AccountUtils.matchesCurrentUser("HuaWei", "huawei", "HUAWEI") || AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI")) {
            // For two brand groups, a path not containing the app package name counts as already
            // handled, so only copies saved under that name go further.
            if (!path.contains("com.selsanex.toushi")) {
                return true;
            }
        }
        // The list holds up to 20 recent paths, oldest first: when a 21st new path arrives, index
        // 0 is dropped before it is appended, so a repeat is only caught among the last 20. A new
        // path is recorded here, so a second call with the same path returns true.
        if (recentScreenshotPaths.contains(path)) {
            // 已经处理过了
            return true;
        } else {
            // 没有处理过我们需要更新集合
            if (recentScreenshotPaths.size() >= 20) {
                // 我们就把最老的一条给移除掉
                recentScreenshotPaths.remove(0);
            }
            // 把新的这条添加进去
            recentScreenshotPaths.add(path);
            return false;
        }
    }

    /**
     * 判断检测到的image变化是否为截屏
     *
     * @param path
     * @param takenTime
     * @return
     */
    private boolean isScreenshotPath(String path, long takenTime) {
        // A null or empty path is never treated as a screenshot.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Lower-casing makes the match case-insensitive:
        // ".../Pictures/Screenshots/Screenshot_1.png" becomes
        // ".../pictures/screenshots/screenshot_1.png", which contains "screenshot" and returns
        // true on the first keyword.
        path = path.toLowerCase();
        // 判断图片路径是否含有指定的关键字之一, 如果有, 则认为截屏动作发生
        for (String keyWork : KEYWORDS) {
            if (path.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    public static int getNavigationBarHeight(Context context) {
        // Full display height minus the height from the resource display metrics; for example 2340
        // real and 2208 reported gives 132 pixels.
        return getRealScreenHeight(context) - getScreenHeight(context);
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            // getRealMetrics is reached by reflection; any failure is logged and leaves the result
            // at 0.
            Class<?> cls = Class.forName("android.view.Display");
            Method method = cls.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    public static int getNavigationBarResHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int height = 0;
        // Reads the platform's own navigation_bar_height dimension; if the resource is absent the
        // identifier is 0 and 0 is returned.
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            height = resources.getDimensionPixelSize(identifier);
        }
        ToastUtils.log("高度", height + "");
        return height;
    }

    private Bitmap checkDisplayFrame(Bitmap oldbp) {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        return oldbp;
    }

    public static int getScreenHeight(Context context) {
        // Height from the resource display metrics, used as the subtrahend in
        // getNavigationBarHeight.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 查询最新的一张图片并处理
     *
     * @param uri
     */
    private void queryLatestScreenshot(Uri uri) {
        Cursor cursor = null;
        try {
            // Runs on the observer thread. The projection without width/height is used below API
            // 16. The sort column is date_added for one brand group and date_modified otherwise.
            // Below API 30, "limit 1" is appended to the sort clause so only the newest row comes
            // back. From API 30 the sort clause may not carry a limit; only the first row is read.
            String sortOrder = AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI") ? "date_added desc" : "date_modified desc";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                sortOrder = sortOrder + " limit 1";
            }
            cursor = getContentResolver().query(
                    uri,
                    // 数据过滤
                    Build.VERSION.SDK_INT < 16 ? MEDIA_PROJECTION_API_16
                            : MEDIA_PROJECTION,
                    null, null, sortOrder);
            if (null == cursor) {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                return;
            }
            // An empty result returns without handling anything.
            if (!cursor.moveToFirst()) {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                return;
            }
            // 获取截屏图片的数据
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

            String path = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);

            // handleScreenshot also runs on the observer thread and reaches the main thread only
            // through messageHandler.
            handleScreenshot(path, dateTaken);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 处理获取到的第一行数据
     *
     * @param path
     * @param dateTaken
     */
    private void handleScreenshot(String path, long dateTaken) {
        // 判断所获取的图片路径是否为截屏图片
        boolean isScreenshot = isScreenshotPath(path, dateTaken);
        // 防止回调多次
        if (isScreenshot) {
            // BaseMainActivity.readImageSize supplies the dimensions; a zero width or height skips
            // the path, and the history check comes last so such files are not recorded.
            Point size = BaseMainActivity.readImageSize(path);
            if (size.x > 0 && size.y > 0 && !isRecentlyHandled(path)) {
                android.os.Message msg = new android.os.Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("data", path);
                msg.obj = bundle;
                // sendMessage moves the work to messageHandler's thread, where case 1 builds the
                // shared image.
                messageHandler.sendMessage(msg);
                String mark = path + " " + dateTaken;
            }
            String mark = path + " " + dateTaken;
        }
    }

    /**
     * Walks the direct children of the decor view and reports true when one has the resource entry
     * name navigationBarBackground; children with no id are skipped.
     */
    public static boolean hasNavigationBarView(@NonNull Activity mActivity) {
        ViewGroup frameLayout = (ViewGroup) mActivity.getWindow().getDecorView();
        if (frameLayout != null) {
            for (int index = 0; index < frameLayout.getChildCount(); index++) {
                String packageName = frameLayout.getChildAt(index).getContext().getPackageName();
                int id = frameLayout.getChildAt(index).getId();
                if (id != View.NO_ID) {
                    String idName = mActivity.getResources().getResourceEntryName(id);
                    if (NAV_BAR_BACKGROUND_NAME.equals(idName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setContentLayout(int layoutID) {
        // The theme is chosen before super.setContentLayout so the layout inflates with it. The
        // loading dialog is created here, so showLoading and dismissLoading rely on this method
        // having run.
        if (UserPrefs.isNightMode()) {
            setTheme(R.style.theme_2);
        } else {
            setTheme(R.style.theme_1);
        }
        loadingDialog = new LoadingDialog(activity);
        super.setContentLayout(layoutID);
    }

    /**
     * 统一处理打开接口获取userid和token错误时，退出或重新登录的对话框
     *
     * @param response
     * @param errorCode
     */
    public void handleLoginError(String response, int errorCode) {
        // Only error code 2 shows the dialog; the response must be JSON with a "msg" string,
        // otherwise the JSONException is logged and nothing is shown.
        if (errorCode == 2) {
            try {
                JSONObject json = new JSONObject(response);
                String msg = json.getString("msg");
                new HintDialog(activity).showFullTwoButtons("退出", "重新登录", "", msg, new ResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {
                        // The onFailure branch opens the login screen for a result; onSuccess does
                        // nothing here.
                        toLoginActivity();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载二维码图片
     */
    public void downloadQrCode(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Network I/O runs on a new thread after the URL goes through NetworkManager.resolveUrl;
        // the decoded bitmap is written to qrCodeBitmap, which composeWithQrCode later reads on
        // the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL mapurl = null;
                try {
                    mapurl = new URL(NetworkManager.resolveUrl(url));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) mapurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null when the body is not an image, leaving
                    // qrCodeBitmap null.
                    qrCodeBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 截屏拼接二维码
     *
     * @param context
     * @param srcPath
     */
    public Bitmap composeWithQrCode(Context context, String srcPath) {
        // The merged image is as wide as the screenshot and as tall as the screenshot plus the
        // scaled QR strip: a 1080x2340 screenshot with a 300x300 QR code gives a 1080x270 strip
        // and a 1080x2610 result in RGB_565, which keeps no alpha.
        Bitmap mergeBitmap = null;
        try {
            Bitmap topImg = BitmapFactory.decodeFile(srcPath);
            topImg = checkDisplayFrame(topImg);
            // The download started here runs asynchronously, so this call still sees no bitmap;
            // scaling then throws, the catch logs it and null is returned.
            if (qrCodeBitmap == null) {
                messageHandler.sendEmptyMessage(0);
            }
            //二维码缩放
            Bitmap bottomBitmap = scaleQrCode(qrCodeBitmap, topImg
                    .getWidth(), qrCodeBitmap.getHeight());
            // 创建预先定义的大小的新的Bitmap,注意这个Bitmap是可以修改的。
            mergeBitmap = Bitmap.createBitmap(topImg.getWidth(), topImg.getHeight() + bottomBitmap.getHeight(),
                    Bitmap.Config.RGB_565);
            // 基于mergeBitmap创建一个Canvas。
            Canvas canvas = new Canvas(mergeBitmap);
            // 先画截屏图片topImg，并且从左上角，(0,0)点画。
            canvas.drawBitmap(topImg, 0, 0, null);
            //画二维码的Bitmap，并且从特定位置开始画
            canvas.drawBitmap(bottomBitmap, 0, topImg.getHeight(), null);
            // 保存画布
            canvas.save();
            // 恢复画布
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mergeBitmap;
    }

    /**
     * 广告
     */
    public void requestAdvertisement() {
        Map<String, String> params = new HashMap<>();
        // Missing device values are sent as empty strings rather than null.
        params.put("phone_brand", DeviceUtils.getBrand() == null ? "" : DeviceUtils.getBrand());
        params.put("phone_model", DeviceUtils.getModel() == null ? "" : DeviceUtils.getModel());
        params.put("phone_system", DeviceUtils.getSystemVersion() == null ? "" : DeviceUtils.getSystemVersion());
        params.put("multipart", "1");
        StringParamRequest requestVersion = new StringParamRequest("https://www.app-service.example/api/portal/advertisement/index", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(BaseStartActivity.this, "广告图", 0) {
                    @Override
                    public void onSuccess(String response) {
                        // Only a response that JsonResponse.isSuccess accepts is parsed;
                        // data.recruit and data.review fill the AppConfig statics, user_type and
                        // end_time go to SpUtils preferences, and isAdLoaded turns true only after
                        // every field has parsed.
                        if (JsonResponse.isSuccess(response)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                JSONObject data = json.getJSONObject("data");
                                JSONObject user = data.getJSONObject("user");
                                int userType = user.getInt("user_type");
                                String endTime = user.getString("end_time");
                                int recruit = data.getInt("recruit");
                                int review = data.getInt("review");
                                int publish = data.getInt("review");
                                AppConfig.retryCount = recruit;
                                AppConfig.pageSize = review;
                                AppConfig.pageIndex = publish;
                                SpUtils.put(activity, "user_type", userType);
                                SpUtils.put(activity, "end_time", endTime);
                                isAdLoaded = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored, leaving isAdLoaded unchanged.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        // NetworkManager.addRequest queues the request; the callbacks above run when it completes.
        NetworkManager.addRequest(requestVersion);
    }

    public Bitmap getQrCodeBitmap() {
        return qrCodeBitmap;
    }

    /**
     * Lets a caller supply the QR bitmap directly, which composeWithQrCode then uses instead of
     * waiting for the download.
     */
    public void setQrCodeBitmap(Bitmap qrCodeBitmap) {
        this.qrCodeBitmap = qrCodeBitmap;
    }

    //二维码缩放
    public Bitmap scaleQrCode(Bitmap qrcode, int newWidth, int newHeight) {
        // 获得图片的宽，高
        int width = qrcode.getWidth();
        int height = qrcode.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // The width ratio fits the target width, while the height ratio is multiplied by 0.9.
        // composeWithQrCode passes the QR's own height, so for that caller the strip is 90% of the
        // original height: 300 tall becomes 270.
        float scaleHeight = ((float) newHeight) / height * 0.9f;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(qrcode, 0, 0, width, height, matrix, true);
    }

    public float scaleFactor = 1.0f;

    @Override
    public void dismissLoading() {
        // loadingDialog is created in setContentLayout.
        loadingDialog.dismissDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch position is recorded before dispatch; exceptions from recording are logged so
        // the event is still dispatched.
        try {
            // 记录手指触摸点
            TouchUtil.recordTouchPosition(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isLogin() {
        return UserPrefs.isLoggedIn();
    }

    @Override
    public void initData() {
        // Binds ButterKnife views, so it must run after the content view is set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 998 is the request code toLoginActivity uses; only an OK result with data reaches
        // toLoginSuccess, which does nothing in this class.
        if (requestCode == 998 && resultCode == RESULT_OK && data != null) {
            toLoginSuccess(data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 把activity添加到管理器中
        ActivityStack.getInstance().pushActivity(this);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorWhite));
        }

        // Returns early when the inherited activity field is null, so no observers, dialogs or QR
        // download are set up and onResume then registers nothing.
        if (activity == null) return;

        // 创建截屏观察者的后台线程
        screenshotThread = new HandlerThread("Screenshot_Observer");
        // 启动创建的截屏观察者后台线程
        screenshotThread.start();
        // 创建一个Handler对象对应该后台线程
        observerHandler = new Handler(screenshotThread.getLooper());
        // Both observers share the one background handler; they are created here but registered
        // only in onResume.
        internalObserver = new ScreenshotObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);
        externalObserver = new ScreenshotObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, shareListener);
        }
        progressDialog = new ProgressDialog(this);
        // Message 0 starts the QR download at creation so the bitmap can be ready before the first
        // screenshot.
        messageHandler.sendEmptyMessage(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activity销毁时通知管理器移除activity
        ActivityStack.getInstance().removeActivity(this);
        // 在Activity销毁时退出截屏观察者线程并释放引用
        if (screenshotThread != null) {
            // quit stops the observer thread's looper and drops its pending callbacks; the
            // remaining references are cleared after super.onDestroy.
            screenshotThread.quit();
            screenshotThread = null;
        }
        if (observerHandler != null) {
            observerHandler = null;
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
        // isResumed is cleared before unregistering, so a callback still in flight on the observer
        // thread finds it false and skips the query.
        isResumed = false;
        super.onPause();
        // 在Activity不可见时反注册内容监听器
        if (internalObserver != null) {
            try {
                // Each unregister is wrapped on its own, so a failure on one does not stop the
                // other.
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
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Night mode uses the linear_bg status bar colour with default icon flags; otherwise
            // the bar is white with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons.
            if (UserPrefs.isNightMode()) {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(0);
            } else {
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
        isResumed = true;

        if (internalObserver != null) {
            // On Android Q and later notifyForDescendants is true, so changes reported on child
            // URIs of the media collections also reach the observers.
            getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q,
                    internalObserver);
        }
        if (externalObserver != null) {
            getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q,
                    externalObserver);
        }
        // Coming back after a screenshot share closes the progress dialog the share listener
        // opened.
        if (hasPendingShare) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        hasPendingShare = false;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Brand groups are checked in order and the first match wins. The first reads current_type
        // from the data URI query, the second only casts the MiPushMessage extra, and the third
        // and fourth read current_type from extras. A missing URI or a non-numeric value throws,
        // and the catch leaves pushType unchanged.
        try{
            // 华为推送
            if (AccountUtils.matchesCurrentUser("HuaWei", "huawei", "HUAWEI")) {
                if (intent != null) {
                    Uri uri = intent.getData();
                    String current_type = uri.getQueryParameter("current_type");
                    if (!TextUtils.isEmpty(current_type)) {
                        pushType = Integer.valueOf(current_type);
                        ToastUtils.log("华为推送值", pushType + "");
                    }
                }
            }
            // 小米
            else if (AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI")) {
                MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
            }
            // OPPO
            else if (AccountUtils.matchesCurrentUser("OPPO", "Oppo", "oppo")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String current_type = bundle.getString("current_type");
                    if (!TextUtils.isEmpty(current_type)) {
                        pushType = Integer.valueOf(current_type);
                        ToastUtils.log("oppo推送值", pushType + "");
                    }
                }

            }
            //  vivo
            else if (AccountUtils.matchesCurrentUser("Vivo", "vivo", "VIVO")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String current_type = bundle.getString("current_type");
                    if (!TextUtils.isEmpty(current_type)) {
                        pushType = Integer.valueOf(current_type);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(CharSequence hintMsg) {
        // hintMsg is not shown; the dialog created in setContentLayout is displayed.
        loadingDialog.showDialog();
    }

    @Override
    public void toLoginActivity() {
        // Uses request code 998 so onActivityResult can route the login result; the "isfirst"
        // extra is sent as the string "1".
        startActivityForResult(new Intent(activity, LoginActivity.class).putExtra("isfirst", "1"), 998);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void toLoginSuccess(Intent intent) {

    }

    /**
     * Observer bound to one media URI; onChange runs on the handler given to the constructor,
     * which here is the observer thread.
     */
    private class ScreenshotObserver extends ContentObserver {
        private Uri observedUri;

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public ScreenshotObserver(Uri uri, Handler handler) {
            super(handler);
            observedUri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Queries only while some instance is resumed, since the flag is static, and
            // interception is off; the query uses the URI this observer was built with.
            super.onChange(selfChange);
//            selfChange == true
//            通知观察者的一个变化，并且通过onchange（）方法接收通知consumer时，
//            布尔参数在这里称为selfChange，告诉观察者自己是否是发生了这种变化的原因。
//            异步通知观察者时，如果多个以上更改已合并，则此值为true notifyChange（Uri）的URI 。
//            在同步模式下，selfChange通常为false。
            if (isResumed && !isScreenshotBlocked) {
//                当前activity isResumed,并且未拦截截屏时, 处理截屏
                queryLatestScreenshot(observedUri);
            }
        }
    }

}
