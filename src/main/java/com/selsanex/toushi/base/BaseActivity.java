/*
 * Base activity that the app's screens share. It applies the day or night theme, shows a loading
 * dialog, routes expired sessions and push intents through a login screen, fetches app settings,
 * and turns new screenshots into a share image. onCreate starts a background HandlerThread,
 * creates observers for the internal and external image stores and queues the QR download.
 * onResume registers the observers and onPause unregisters them. A media change runs on the
 * background thread: it finds the newest image and filters it by path and duplicates, then posts
 * to messageHandler. On the main thread, messageHandler draws the screenshot above the downloaded
 * QR bitmap and passes both to the share dialog.
 */
package com.selsanex.toushi.base;

import android.Manifest;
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
import android.os.Message;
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
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.permission.PermissionUtils;
import cn.melvirio.aframework.view.BaseView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsResultAction;
import com.smarttop.library.utils.Logger;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.selsanex.toushi.R;
import com.selsanex.toushi.dialog.ShareDialog;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.dialog.LoadingDialog;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.UserPrefs;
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
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity<P extends BasePresenter> extends AfActivity<P> implements BaseView {

    /**
     * Static, so one flag is shared by every instance. It is set false in onPause before super and
     * true in onResume, and each ScreenshotObserver ignores changes while it is false.
     */
    public static boolean isResumed;

    private String tag = "BaseAppFragmentActivity";

    /**
     * Set by handlePushIntent from a "current_type" value parsed as an int; a value that does not
     * parse leaves it unchanged.
     */
    public int currentType;
    public boolean userInfoLoaded;
    /**
     * Only handleIntent sets this, and only to true, so once a push intent is seen it stays true
     * for this instance.
     */
    public boolean isPushMessage = false;
    /**
     * Passed to the share dialog's setMaskPhone before each screenshot is handed over.
     */
    public boolean watermarkEnabled;
    /**
     * When true, ScreenshotObserver.onChange returns before checking permissions or querying the
     * media store.
     */
    public boolean screenshotDisabled;

    public Window window;

    /**
     * Matched as substrings against the lowercased file path, so any case of these words in a
     * folder or file name counts as a screenshot.
     */
    private static final String[] screenshotKeywords = new String[]{
            "screenshot",
            "screenshots",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap",
            "截屏"
    };

    /**
     * Projection used from JELLY_BEAN on; dataColumns is used before that. queryLatestScreenshot
     * reads only DATA and DATE_TAKEN, and both projections contain those two columns.
     */
    private static final String[] imageColumns = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };

    /**
     * Both observers deliver onChange through observerHandler, so the media query and path checks
     * run on screenshotThread, not the UI thread.
     */
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private HandlerThread screenshotThread;
    private Handler observerHandler;

    private static final String[] dataColumns = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,

    };
    /**
     * Paths already accepted, kept in insertion order and capped at 20 entries by isDuplicatePath.
     */
    private ArrayList<String> recentScreenshotPaths = new ArrayList<>();
    private Long lastScreenshotTime = 0L;
    public float imageScale = 1.0f;

    /**
     * Created with no looper argument, so it runs on the thread that constructs the activity.
     * Message 1 comes from handleScreenshot with the image path in a Bundle under "data". Message
     * 0 starts the QR image download.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                // Tells onResume to close progressDialog the next time the activity resumes.
                shareDialogPending = true; // 标记以便onResume时关闭进度框
                Bundle bundle = (Bundle) message.obj;
                String data = bundle.getString("data");
                // Decodes the file twice: once inside composeShareImage for the stitched image,
                // and once here for the plain screenshot. If either result is null, a network
                // toast is shown instead of the dialog.
                Bitmap composeBitmap = composeShareImage(activity, data);
                Bitmap screenshotBitmap = BitmapFactory.decodeFile(data);
                if (composeBitmap == null || screenshotBitmap == null) {
                    ToastUtils.showToast(activity, "网络错误，请检查网络", true);
                } else {
                    sharePreviewDialog.setMaskPhone(watermarkEnabled);
                    sharePreviewDialog.setScreenshot(composeBitmap, screenshotBitmap, data);
                }
            } else if (message.what == 0) {
                // Starts the background download that fills qrCodeBitmap.
                loadQrCode("http://static.appserver.example/app/release/image_qrcode.png");
            }
        }
    };

    /**
     * Returns true when the path should be skipped. Because && binds tighter than ||, a path is
     * checked for duplicates when neither of the two manufacturer checks matches the current
     * device, or when the path contains the app package name. Otherwise it is always reported as a
     * duplicate. A path that passes the check is recorded, so the same path is rejected the second
     * time.
     */
    private boolean isDuplicatePath(String path) {
        ToastUtils.log("截屏文件路径", path);
        // 华为、小米设备只处理包含应用包名的路径
        if (!AccountUtils.matchesCurrentUser("HuaWei", "huawei", "HUAWEI") && !AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI")
                || path.contains("com.selsanex.toushi")) {
            if (recentScreenshotPaths.contains(path)) {
                return true;
            }

            // Drops the oldest entry first; adding the 21st distinct path evicts the first one
            // recorded.
            if (recentScreenshotPaths.size() >= 20) {
                recentScreenshotPaths.remove(0);
            }
            recentScreenshotPaths.add(path);
            return false;
        }
        return true;
    }

    /**
     * Decides from the path alone; dateAdded does not affect the result. A null or empty path
     * returns false.
     */
    private boolean isScreenshotPath(String path, long dateAdded) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // Lowercasing makes "/DCIM/Screenshots/Screenshot_01.png" match "screenshot".
        path = path.toLowerCase();

        for (String keyword : screenshotKeywords) {
            if (path.contains(keyword)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Difference between the full display height and the height in resource metrics, for example
     * 2340 − 2210 = 130. If the reflection call fails the first term is 0, so the result is
     * negative.
     */
    public static int getNavigationBarDiff(Context context) {
        return getRealScreenHeight(context) - getScreenHeight(context);
    }

    /**
     * Calls Display.getRealMetrics through reflection. Any exception is printed and the height
     * stays 0.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            Class<?> displayClass = Class.forName("android.view.Display");
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, realDisplayMetrics);
            realHeight = realDisplayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    /**
     * Reads the platform dimension resource "navigation_bar_height". Returns 0 when context is
     * null or the resource id is not found.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        } else {
            int result = 0;
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
            ToastUtils.log("高度", "" + result);
            return result;
        }
    }

    /**
     * Returns the same bitmap it receives, so composeShareImage sizes its output from the decoded
     * screenshot itself.
     */
    private Bitmap prepareBitmap(Bitmap bitmap) {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        getWindowManager().getDefaultDisplay().getWidth();
        getWindowManager().getDefaultDisplay().getHeight();
        return bitmap;
    }

    /**
     * Height from the resource display metrics, as opposed to getRealScreenHeight's full-display
     * value.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Finds the newest row in the given image store and passes its path and DATE_TAKEN to
     * handleScreenshot. A null cursor, an empty result or any exception ends the method without a
     * callback. The cursor is closed in finally in every case.
     */
    private void queryLatestScreenshot(Uri contentUri) {
        Cursor cursor = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                contentUri.buildUpon()
                        .appendQueryParameter("date_added", "1").build();
            }

            // Rows are sorted by date_added descending. Before R, "limit 1" is appended to the
            // sort clause. From R on, all rows come back sorted and only the first is read.
            cursor = getContentResolver().query(
                    contentUri,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? imageColumns : dataColumns,
                    null,
                    null,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "date_added desc" : "date_added desc limit 1"
            );
            if (cursor == null) {
                return;
            }
            Logger.log("cursor===", cursor.getCount() + "");

            if (cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                String path = cursor.getString(dataIndex);
                long dateTaken = cursor.getLong(dateTakenIndex);

                handleScreenshot(path, dateTaken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    //处理截屏的方法
    private void handleScreenshot(String path, long dateTaken) {
        // The image size must be positive in both directions before isDuplicatePath is called.
        // Because of short-circuiting, a file that is not yet readable is not recorded and can
        // still be accepted on a later change.
        if (isScreenshotPath(path, dateTaken)) {
            Point size = BaseMainActivity.readImageSize(path);
            // Only a new, valid screenshot reaches messageHandler as message 1; the handler then
            // builds the share image on its own thread.
            if (size.x > 0 && size.y > 0 && !isDuplicatePath(path)) {
                //处理
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("data", path);
                message.obj = bundle;
                messageHandler.sendMessage(message);

                String dateString = path + " " + dateTaken;
            }
            String dateString = path + " " + dateTaken;
        }
    }

    /**
     * Scans only the direct children of the decor view for one whose resource entry name is
     * "navigationBarBackground". Returns true on the first match.
     */
    public static boolean hasNavigationBar(@NonNull final Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                String packageName = decorView.getChildAt(i).getContext().getPackageName();
                int id = decorView.getChildAt(i).getId();

                // Views without an id are skipped before the resource name is looked up, because
                // getResourceEntryName throws for an id that does not exist.
                if (id != View.NO_ID && navigationBarBackgroundName.equals(activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final String navigationBarBackgroundName = "navigationBarBackground";


    /**
     * The theme is chosen before super inflates the layout, so the inflated views pick up the
     * night or day styles.
     */
    @Override
    public void setContentLayout(int layoutID) {
        if (UserPrefs.isNightMode()) {
            setTheme(R.style.theme_2);
        } else {
            setTheme(R.style.theme_1);
        }
        // showLoading and dismissLoading use this dialog, and it is created only here, so they
        // need this method to have run first.
        loadingDialog = new LoadingDialog(activity);
        super.setContentLayout(layoutID);
    }


    /**
     * Handles only code 2. It reads "msg" from the JSON body and offers two buttons; the
     * callback's onFailure opens the login screen. Any other code, or a body without "msg", does
     * nothing visible.
     */
    public void handleErrorCode(String result, int code) {
        if (code == 2) {
            try {
                JSONObject jObj = new JSONObject(result);
                String msg = jObj.getString("msg");
                new HintDialog(activity).showFullTwoButtons("退出", "重新登录", "", msg, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                        toLoginActivity();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Delegates to the stored login state in UserPrefs.
     */
    @Override
    public boolean isLogin() {
        return UserPrefs.isLoggedIn();
    }

    /**
     * 代码要进行的初始化操作
     */
    @Override
    public void initData() {
        // Binds annotated view fields, so it needs the content layout to be set already.
        ButterKnife.bind(this);
    }

    /**
     * Downloads an image on a new thread and decodes the whole stream into qrCodeBitmap. An empty
     * URL returns at once, and an IOException leaves the field as it was.
     */
    public void loadQrCode(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {//开启线程下载
            @Override
            public void run() {
                URL aURL = null;
                try {
                    // The given URL is passed through NetworkManager.resolveUrl before it is
                    // opened.
                    aURL = new URL(NetworkManager.resolveUrl(url));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) aURL.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();//获得图片的数据流
                    // This assignment happens on the download thread, while composeShareImage
                    // reads the field on the UI thread.
                    qrCodeBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Stacks the screenshot above the QR image, scaled to the screenshot's width. Example: a
     * 1080×2340 screenshot and a 500×300 QR give scaleBitmap(qr, 1080, 300). That scales by 2.16
     * across and 0.9 down, giving 1080×270, so the result is 1080×2610 with the QR drawn at
     * y=2340. Any exception makes it return null.
     */
    public Bitmap composeShareImage(Context activity, String screenshotPath) {
        Bitmap result = null;
        try {
            Bitmap screenshot = BitmapFactory.decodeFile(screenshotPath);
            Bitmap newScreenshot = prepareBitmap(screenshot);
            // With no QR bitmap loaded yet, this queues a download. The next line then throws, the
            // exception is caught, and null is returned, so the caller shows its toast.
            if (qrCodeBitmap == null) {
                messageHandler.sendEmptyMessage(0);
            }
            Bitmap qrImage = scaleBitmap(qrCodeBitmap, newScreenshot.getWidth(), qrCodeBitmap.getHeight());
            result = Bitmap.createBitmap(newScreenshot.getWidth(),
                    newScreenshot.getHeight() + qrImage.getHeight(),
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(newScreenshot, 0, 0, null);
            canvas.drawBitmap(qrImage, 0, newScreenshot.getHeight(), null);
            canvas.save();
            canvas.restore();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }


    /**
     * Requests the ad and settings only while AppConfig.adRequestState is 0.
     */
    @Override
    public void initListeners() {
        if (AppConfig.adRequestState == 0) {
            loadAdvertisement();
        }
    }

    /**
     * Sends the device brand, model and system version, with null values replaced by "", as a
     * queued request. Only a response that JsonResponse.isSuccess accepts is parsed.
     */
    public void loadAdvertisement() {
        Map<String, String> params = new HashMap<>();
        params.put("phone_brand", DeviceUtils.getBrand() == null ? "" : DeviceUtils.getBrand());
        params.put("phone_model", DeviceUtils.getModel() == null ? "" : DeviceUtils.getModel());
        params.put("phone_system", DeviceUtils.getSystemVersion() == null ? "" : DeviceUtils.getSystemVersion());
        params.put("multipart", "1");
        StringParamRequest stringRequest = new StringParamRequest("https://www.appserver.example/api/portal/advertisement/index", params, AppConfig.getAuthHeaders(activity),

                new ApiResponseHandler(this, "广告图", 0) {
                    @Override
                    public void onSuccess(String result) {
                        // All fields are read before anything is written. A missing key throws
                        // before AppConfig, the preferences or userInfoLoaded change, so a partial
                        // response updates nothing.
                        if (JsonResponse.isSuccess(result)) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                JSONObject jobj = jo.getJSONObject("data");
                                JSONObject user = jobj.getJSONObject("user");
                                int user_type = user.getInt("user_type");
                                String end_time = user.getString("end_time");
                                int retry_count = jobj.getInt("recruit");
                                int page_size = jobj.getInt("review");
                                int page_index = jobj.getInt("review");
                                // "recruit" fills retryCount, and "review" fills both pageSize and
                                // pageIndex.
                                AppConfig.retryCount = retry_count;
                                AppConfig.pageSize = page_size;
                                AppConfig.pageIndex = page_index;
                                SpUtils.putData(activity, "user_type", user_type);
                                SpUtils.putData(activity, "end_time", end_time);
                                userInfoLoaded = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // 加入请求队列
        NetworkManager.addRequest(stringRequest);
    }

    /**
     * Created in setContentLayout; null until that runs.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void showLoading(CharSequence msg) {
        loadingDialog.showDialog();
    }

    /**
     * Written by loadQrCode's thread or setQrCodeBitmap. Read by composeShareImage, which queues a
     * download when it finds null.
     */
    private Bitmap qrCodeBitmap = null;

    public Bitmap getQrCodeBitmap() {
        return qrCodeBitmap;
    }

    public void setQrCodeBitmap(Bitmap bitmap) {
        qrCodeBitmap = bitmap;
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismissDialog();
    }

    /**
     * Records the position of each touch event before normal dispatch. Exceptions are caught so
     * that recording never stops the event from being delivered.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            TouchUtil.recordTouchPosition(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shown when a share starts and closed on result, cancel or error. onResume also closes it
     * after a screenshot was processed.
     */
    private ProgressDialog progressDialog;

    /**
     * Given to the ShareDialog in onCreate so that share progress drives progressDialog.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA arg0) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA arg0) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {
            SocializeUtils.safeShowDialog(progressDialog);
        }
    };

    private boolean shareDialogPending;
    private ShareDialog sharePreviewDialog;

    /**
     * Registers the activity with ActivityStack and colours the navigation bar white from LOLLIPOP
     * on. If the inherited activity reference is null, it returns before any screenshot, dialog or
     * QR setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        // 设置导航栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorWhite));
        }

        if (activity == null) {
            return;
        }

        // The observers' Handler uses this thread's looper, so the thread has to be started before
        // getLooper is called.
        screenshotThread = new HandlerThread("Screenshot_Observer");
        screenshotThread.start();
        observerHandler = new Handler(screenshotThread.getLooper());

        // Observers are only built here; onResume registers them with the content resolver.
        internalObserver = new ScreenshotObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);
        externalObserver = new ScreenshotObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);

        if (sharePreviewDialog == null) {
            sharePreviewDialog = new ShareDialog(this, shareListener);
        }
        progressDialog = new ProgressDialog(this);
        // Starts the QR download early so the image is usually ready by the first screenshot.
        messageHandler.sendEmptyMessage(0);
    }

    /**
     * Removes the activity from ActivityStack and stops the observer thread's looper. The handler,
     * dialog and activity references are then cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // 关闭Handler Thread
        if (screenshotThread != null) {
            // quit stops the looper, so no further observer callbacks are processed on it.
            screenshotThread.quit();
            screenshotThread = null;
        }
        if (observerHandler != null) {
            observerHandler = null;
        }
        if (messageHandler != null) {
            messageHandler = null;
        }
        if (sharePreviewDialog != null) {
            sharePreviewDialog = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    /**
     * Request 998 comes from toLoginActivity and goes to toLoginSuccess. Request 888 comes from
     * toLoginForResult and replays the saved push intent. Both need RESULT_OK and a non-null
     * Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998) {
            if (resultCode == RESULT_OK && data != null) {
                toLoginSuccess(data);
            }
        } else if (requestCode == 888) {
            if (resultCode == RESULT_OK && data != null) {
                handlePendingIntent(data);
            }
        }
    }

    /**
     * Opens the login screen with "isfirst" set to "1"; its result arrives in onActivityResult
     * under request code 998.
     */
    @Override
    public void toLoginActivity() {
        startActivityForResult(new Intent(activity, LoginActivity.class)
                .putExtra("isfirst", "1"), 998);
    }

    /**
     * Empty here; subclasses override it to react to a successful login.
     */
    @Override
    public void toLoginSuccess(Intent intent) {

    }

    /**
     * Unregisters both observers each time the activity pauses, matching the registration in
     * onResume.
     */
    @Override
    protected void onPause() {
        // Cleared before super so that observer callbacks arriving during the pause are ignored.
        isResumed = false;
        super.onPause();
        // Each unregister has its own try/catch, so a failure on one does not skip the other.
        if (internalObserver != null) {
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

    /**
     * Applies status bar colours for night or day mode from LOLLIPOP on, then marks the activity
     * resumed. Screenshot listening starts only when the "dialog_xieyi" preference equals
     * "xieyi2".
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Night mode uses the visible system UI flag; day mode uses a white status bar with
            // the light-status-bar flag, so the icons stay readable.
            if (UserPrefs.isNightMode()) {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else {
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        isResumed = true;
        // The launcher badge count is also cleared only under this same preference check.
        if (SpUtils.getData(activity, "dialog_xieyi", "").equals("xieyi2")) {
//            注册监听器
            ShortcutBadger.removeCount(this);
            // From Q on, notifyForDescendants is true, so changes to individual image URIs under
            // the store also trigger onChange.
            if (internalObserver != null) {
                getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        /* notifyForDescendents */ Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, internalObserver);
            }
            if (externalObserver != null) {
                getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        /* notifyForDescendents */ Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, externalObserver);
            }
        }
        // Closes the progress dialog left from screenshot handling; the flag is then reset on
        // every resume.
        if (shareDialogPending) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        shareDialogPending = false;
    }

    /**
     * Treats the intent as a push when its "JMessageExtra" JSON has is_push_getui equal to 1. A
     * logged-in user gets it handled at once. Otherwise it is saved and replayed after the login
     * started under request code 888. Malformed JSON is rethrown as a RuntimeException.
     */
    @Override
    public void handleIntent(Intent intent) {
        String s = intent.getStringExtra("JMessageExtra");
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("is_push_getui") == 1) {
                    isPushMessage = true;
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (isPushMessage) {
            if (isLogin()) {
                handlePushIntent(intent);
            } else {
                pendingIntent = intent;
                toLoginForResult();
            }
        }
    }

    /**
     * Holds the push intent until the login result arrives in handlePendingIntent.
     */
    private Intent pendingIntent;

    public void toLoginForResult() {
        startActivityForResult(new Intent(activity, LoginActivity.class).putExtra("isfirst", "1"), 888);
    }

    /**
     * Replays the saved pendingIntent; the Intent argument itself is not read.
     */
    public void handlePendingIntent(Intent intent) {
        if (pendingIntent != null) {
            handlePushIntent(pendingIntent);
        }
    }

    /**
     * Picks a source for "current_type" by matching the current user against three spellings of
     * each manufacturer name. The first branch reads a query parameter from the intent's data URI.
     * The third and fourth read a string extra. The second reads a MiPushMessage extra without
     * setting currentType. A non-numeric value throws, is caught at the bottom, and leaves
     * currentType unchanged.
     */
    public void handlePushIntent(Intent intent) {
        try {
            if (AccountUtils.matchesCurrentUser("HuaWei", "huawei", "HUAWEI")) {
                if (intent != null) {
                    Uri data = intent.getData();
                    // Reads the value from a URI query such as "?current_type=3", which yields
                    // currentType 3.
                    String result = data.getQueryParameter("current_type");
                    if (!TextUtils.isEmpty(result)) {
                        currentType = Integer.valueOf(result).intValue();
                        ToastUtils.log("华为推送值", "" + currentType);
                    }
                }
            } else if (AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI")) {
                MiPushMessage data = (MiPushMessage) intent.getSerializableExtra("key_message");
            } else if (AccountUtils.matchesCurrentUser("OPPO", "Oppo", "oppo")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("current_type");
                    if (!TextUtils.isEmpty(result)) {
                        currentType = Integer.valueOf(result).intValue();
                        ToastUtils.log("oppo推送值", "" + currentType);
                    }
                }
            } else if (AccountUtils.matchesCurrentUser("Vivo", "vivo", "VIVO")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("current_type");
                    if (!TextUtils.isEmpty(result)) {
                        currentType = Integer.valueOf(result).intValue();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales to the given width, and to 90% of the given height. Example: a 500×300 image with
     * 1080 and 300 scales by 2.16 and 0.9, giving 1080×270.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight * 0.9f);
        // 得到新的图片
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * Watches one image store. Its onChange runs on observerHandler's thread and starts a query
     * for the newest image there.
     */
    private class ScreenshotObserver extends ContentObserver {
        private Uri contentUri;

        public ScreenshotObserver(Uri contentUri, Handler handler) {
            super(handler);
            this.contentUri = contentUri;
        }

        /**
         * Acts only while some BaseActivity is resumed and screenshots are not disabled. Without
         * both storage permissions it shows a toast and requests them, then queries in onGranted;
         * a denial does nothing.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (isResumed) {
                if (screenshotDisabled)
                    return;
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                boolean has = PermissionUtils.hasPermissions(activity, permissions);
                if (!has) {
                    ToastUtils.showToast(activity, "请授予存储权限，用于存储截图文件", true);
                    String[] permissions2 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissions2, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // A reference comparison, which passes because onCreate builds each
                            // observer with these exact MediaStore constants.
                            if (contentUri == MediaStore.Images.Media.INTERNAL_CONTENT_URI || contentUri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                                queryLatestScreenshot(contentUri);
                            }
                        }

                        @Override
                        public void onDenied(String msg) {

                        }
                    });
                } else {
                    if (contentUri == MediaStore.Images.Media.INTERNAL_CONTENT_URI || contentUri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                        queryLatestScreenshot(contentUri);
                    }
                }
            }
        }
    }


}
