/*
 * Gives subclasses a screen built in code: an optional titlebar, a fragment container and an
 * optional bottom view. onCreate sets orientation and fullscreen and registers with the event bus
 * and the foreground detector. It then calls the hooks in a fixed order: beforeInit, initLayout,
 * initData, handleIntent, initView, createPresenter and initListeners. onDestroy undoes those
 * registrations, detaches the presenter and cancels network requests under requestTag. Helpers
 * cover the loading dialog, the soft keyboard, double-back exit and runtime permissions.
 */
package cn.melvirio.aframework.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.melvirio.aframework.R;
import cn.melvirio.aframework.dialog.LoadingDialog;
import cn.melvirio.aframework.activity2.ForegroundDetector;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.view.BaseView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.megabox.android.slide.SlideBackActivity;

public abstract class AfActivity<P extends BasePresenter> extends SlideBackActivity implements BaseView, ForegroundDetector.ForegroundListener {
    /**
     * Set to this in onCreate and null before that, so showLoading and exitOnDoubleBack need
     * onCreate to have run.
     */
    public Activity activity = null;
    protected FragmentManager fragmentManager = null;
    protected InputMethodManager inputMethodManager = null;
    protected RelativeLayout rootLayout;
    protected LinearLayout contentLayout;
    protected BaseTitlebar titlebar;
    protected FrameLayout fragmentContainer;
    protected View bottomView;
    protected P presenter;
    /**
     * Millisecond timestamp string set in onCreate; onDestroy cancels requests under this tag in
     * both NetworkManager and OkGo.
     */
    protected String requestTag;
    /**
     * Starts at 0, so the first back press always shows the hint instead of finishing.
     */
    private long lastBackTime = 0;

    /**
     * Inflates with no parent, so the XML root's layout params are replaced by the MATCH_PARENT
     * params in setContent.
     */
    public void setContentLayout(@LayoutRes int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        setContent(view);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public String getRequestTag() {
        return requestTag;
    }

    @Override
    public void hideSoftKeyboard() {
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * With millis 2000, a press at time t shows the hint and records t. A second press at t+1500
     * gives 1500 ≤ 2000 and finishes. A press at t+2500 shows the hint again and resets the timer.
     */
    protected void exitOnDoubleBack(long millis, CharSequence hintMsg) {
        if ((System.currentTimeMillis() - lastBackTime) > millis) {
            ToastUtils.showToast(activity, hintMsg, false);
            lastBackTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    public void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first so that every request made during setup can carry this tag.
        requestTag = String.valueOf(System.currentTimeMillis());
        // Must come before setContentView, which only happens inside initLayout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A launcher MAIN intent reaching an activity that is not its task's root finishes it at
        // once. It returns before any registration or hook runs.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && TextUtils.equals(action, Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setFullScreen(isFullScreen());
        activity = this;
        fragmentManager = getSupportFragmentManager();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Paired with the unregister call in onDestroy.
        app.event.bus.EventBus.getDefault().register(this);

        // initLayout runs createTitlebar, initFragment and createBottomView, so beforeInit is the
        // only hook that runs before any view exists.
        beforeInit();
        initLayout(savedInstanceState);
        initData();
        String isLogin = (boolean) SpUtils.getData(activity, "is_login", false) + "";
        handleIntent(getIntent());

        ForegroundDetector.getFromContext(this).addListener(this);

        // Runs before createPresenter, so initView cannot use presenter; initListeners runs last
        // and can.
        initView();
        presenter = createPresenter();
        if (presenter != null) {
            // The presenter gets the saved state before attachPresenter hands it this view.
            presenter.registerEventBus(savedInstanceState);
            attachPresenter();
        }
        initListeners();
    }


    @Override
    protected void onDestroy() {
        // The presenter is nulled here, so later calls to onSaveInstanceState or attachPresenter
        // do nothing.
        super.onDestroy();
        releaseResources();
        app.event.bus.EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
            presenter.unregisterEventBus();
            presenter = null;
        }
        app.net.NetworkManager.cancelAll(requestTag);
        com.lzy.okgo.OkGo.getInstance().cancelTag(requestTag);
        ForegroundDetector.getFromContext(this).removeListener(this);
    }

    @Override
    public void onBecameBackground() {
    }

    @Override
    public void onBecameForeground() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to PermissionsManager, which reports them to the PermissionsResultAction
        // given to requestPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onErrorCodeResponse(final String state) {

    }

    public abstract void initView();

    public void initData() {
    }

    protected void initLayout(Bundle savedInstanceState) {
        rootLayout = new RelativeLayout(this);
        // Uses the activity field, which onCreate sets before calling initLayout.
        rootLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBgLighterGray));
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        titlebar = createTitlebar();
        if (titlebar != null) {
            contentLayout.addView(titlebar, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        fragmentContainer = new FrameLayout(this);
        // The fixed id lets fragment transactions in initFragment target this container.
        // initFragment runs before the container is added to contentLayout.
        fragmentContainer.setId(R.id.fl_fragment);
        initFragment(savedInstanceState);
        // Weight 1 with MATCH_PARENT height: the overflow equals the titlebar's and bottom view's
        // heights, and it comes off this child. The container ends up filling only the space left
        // between them.
        contentLayout.addView(fragmentContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

        bottomView = createBottomView();
        if (bottomView != null) {
            contentLayout.addView(bottomView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        rootLayout.addView(contentLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);
    }

    public abstract void initFragment(Bundle savedInstanceState);

    public abstract void initListeners();

    public void handleIntent(Intent intent) {
    }

    public boolean isFullScreen() {
        return false;
    }

    public P createPresenter() {
        return null;
    }

    public BaseTitlebar createTitlebar() {
        return null;
    }

    public View createBottomView() {
        return null;
    }

    public boolean isLandscape() {
        return false;
    }

    public void beforeInit() {
    }

    public void setContent(@Nullable View view) {
        // Ignored before initLayout has built the container. Repeated calls stack views in the
        // FrameLayout rather than replacing them.
        if (view != null && fragmentContainer != null) {
            fragmentContainer.addView(view, new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void showLoading(CharSequence msg) {
        LoadingDialog.getInstance().show(activity, msg);
    }

    @Override
    public void showSoftKeyboard() {
        if (inputMethodManager != null) {
            // Toggles rather than forces, so it can hide a keyboard that is already showing.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void releaseResources() {
    }

    public void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions() {
        // Asks for every permission declared in the manifest; both callbacks do nothing.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onDenied(String permission) {

            }

            @Override
            public void onGranted() {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(String[] permissions, final PermissionsResultAction callback) {
        // A null or empty array skips the request, so the callback is never called.
        if (permissions != null && permissions.length > 0) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, callback);
        }
    }
}
