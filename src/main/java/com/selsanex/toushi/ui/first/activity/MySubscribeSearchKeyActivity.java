/*
 * Shows the article list for one monitored keyword and lets the user add or cancel monitoring of
 * that keyword. handleIntent reads the keyword and a type code. initView fills the header and
 * builds the VIP dialog, and initListeners mounts an ArticleFragment for the keyword and asks the
 * server for the current follow status. isFollowing is the shared state: loadSubscribeStatus sets
 * it and saves it under the "isFollow" preference, toggleSubscribe flips it after each successful
 * request, and both back paths compare it with that preference to decide on result 900. Theme
 * changes arrive as ThemeChangeModel events and are applied with a fade over a screenshot of the
 * window.
 */
package com.selsanex.toushi.ui.first.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.MineMonitorClickModel;
import com.selsanex.toushi.modle.SubscribleDataChangeModle;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.fragment.ArticleFragment;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import cn.melvirio.aframework.activity2.ActivityStack;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import com.smarttop.library.utils.Logger;

import app.event.bus.EventBus;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySubscribeSearchKeyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_search_key)
    TextView tv_search_key;
    @BindView(R.id.tv_cancle_subscribe)
    TextView tv_cancle_subscribe;
    @BindView(R.id.sarech_ll)
    LinearLayout sarech_ll;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.sub_setting)
    ImageView sub_setting;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.toobar_text)
    TextView toobar_text;
    /**
     * Built in initView; showVipDialog assumes it already exists.
     */
    private ReadLimitDialog2 vipDialog;
    private String keyword;
    private ArticleFragment articleFragment;
    /**
     * True while the keyword is monitored; it picks the endpoint in toggleSubscribe and the label
     * and icon the button shows.
     */
    private boolean isFollowing;
    /**
     * Entry code from the intent, 0 when the extra is absent. 3 makes a not-yet-followed keyword
     * subscribe automatically after the status load, and 2 enables the result-900 check on back.
     */
    private int type;
    /**
     * Set after any successful toggle and never cleared, so a subscribe followed by an unsubscribe
     * still counts as a change here.
     */
    private boolean subscriptionChanged;
    /**
     * Raw is_favorite value from the status response; 0 means not followed, and any other value
     * means followed.
     */
    private int favoriteStatus;

    /**
     * Sends an unsubscribe request while isFollowing is true and a subscribe request otherwise. A success posts SubscribleDataChangeModle,
     * sets subscriptionChanged and flips the button between the add and cancel states. Both URL
     * and tag are set only for type 3.
     */
    private void toggleSubscribe(final int type) {
        String url = null;
        String tag = null;
        if (type == 3) {
            if (isFollowing) {
                url = "https://www.app.example/api/portal/customize/unsubscribe";
                tag = "取消监控";
            } else {
                url = "https://www.app.example/api/portal/customize/subscribe";
                tag = "添加监控";
            }
        }

        // The server identifies the monitor only by the keyword taken from the intent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);

        // The same tag labels both the loading indicator and the response handler.
        showLoading(tag);
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this,tag, 2,activity) {
                    @Override
                    public void onSuccess(String json) {
                        dismissLoading();
                        if (JsonResponse.isSuccess(json)) {
                            // Event-bus subscribers of SubscribleDataChangeModle are notified
                            // before the local state flips.
                            EventBus.getDefault().post(new SubscribleDataChangeModle());

                            subscriptionChanged = true;
                             // The button now offers the opposite action: a successful cancel
                             // shows the add icon and label, and a successful add shows the cancel
                             // ones.
                             if (isFollowing) {
                                isFollowing = false;
                                Drawable drawable = getResources().getDrawable(R.drawable.add_follow);
                                // setCompoundDrawables draws nothing without bounds, so the bounds
                                // are set to the drawable's intrinsic size first.
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                tv_cancle_subscribe.setCompoundDrawables(drawable, null, null, null);
                                tv_cancle_subscribe.setText("添加监控");
                            } else {
                                isFollowing = true;
                                Drawable drawable = getResources().getDrawable(R.drawable.cancle_follow);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                tv_cancle_subscribe.setCompoundDrawables(drawable, null, null, null);
                                tv_cancle_subscribe.setText("取消监控");
                            }
                        }
                    }

                      @Override
                    public void handleLoginRequired(String json) {
                         dismissLoading();
                         super.handleLoginRequired(json);
                         handleErrorCode(json, 2);
                    }



                    @Override
                    public void handleType6(String message) {
                        showVipDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * Fetches is_favorite for the keyword and sets isFollowing and the button from it. The same
     * value is saved as "isFollow" so the back paths can tell later whether it changed.
     */
    private void loadSubscribeStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/articles/subscribestatus", params,
                AppConfig.getAuthHeaders(activity),new ApiResponseHandler(this,"订阅状态", 2,activity) {
            @Override
            public void onSuccess(String json) {
                dismissLoading();
                if (JsonResponse.isSuccess(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getJSONObject and getInt throw if data or is_favorite is missing; the
                        // catch then leaves isFollowing and the button as they were.
                        JSONObject data = jsonObject.getJSONObject("data");
                        favoriteStatus = data.getInt("is_favorite");
                        if (favoriteStatus == 0) {
                            isFollowing = false;
                            tv_cancle_subscribe.setText("添加监控");
                            SpUtils.putData(activity, "isFollow", false);
                        } else {
                            isFollowing = true;
                            Drawable drawable = getResources().getDrawable(R.drawable.cancle_follow);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            tv_cancle_subscribe.setCompoundDrawables(drawable, null, null, null);
                            tv_cancle_subscribe.setText("取消监控");
                            SpUtils.putData(activity, "isFollow", true);
                        }

                        // Example: type 3 with is_favorite 0 gives isFollowing false, so a
                        // subscribe request goes out at once; with is_favorite 1 nothing more is
                        // sent.
                        if (type == 3 && !isFollowing) {
                            toggleSubscribe(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
              @Override
            public void handleLoginRequired(String json) {
                  dismissLoading();
                  super.handleLoginRequired(json);
                  handleErrorCode(json, 2);
              }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

   /*
    *
    * 修改主题样式
    * */
    private void applyThemeMode(boolean isDark) {
        // Light mode stores isboolean false and switches to theme_1. Dark mode first colors the
        // status bar and title, clears the system UI visibility flags, then stores true and
        // switches to theme_2.
        try {
            if (!isDark) {
                SpUtils.putData(activity, "isboolean", false);
                setTheme(R.style.theme_1);
                Logger.log("", "theme_1");
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(0);
                SpUtils.putData(activity, "isboolean", true);
                setTheme(R.style.theme_2);

                Logger.log("", "theme_2");

            }

            // For the fade, a bitmap of the current decor view is laid over the window as a
            // full-size view. The new theme is applied under it as the fade starts, and the
            // overlay reaches full transparency over 400 ms before it is removed.
            final View decorView = activity.getWindow().getDecorView();

            if (android.os.Build.VERSION.SDK_INT >= 14) {
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                // The cache bitmap is copied because disabling the drawing cache on the next line
                // releases the cached bitmap.
                final Bitmap snapshot = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);

                if (snapshot != null && decorView instanceof ViewGroup) {
                    final View view = new View(activity.getApplicationContext());
                    Drawable background = new BitmapDrawable(this.getResources(), snapshot);
                    view.setBackgroundDrawable(background);
                    ViewGroup.LayoutParams matchParent = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(view, matchParent);
                    view.animate().alpha(0f).setDuration(400).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator arg0) {
                            ColorUiUtil.changeTheme(decorView, activity.getTheme());
                        }

                        @Override
                        public void onAnimationRepeat(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator arg0) {

                            ((ViewGroup) decorView).removeView(view);
                            // The copy is recycled only after the overlay is detached, because the
                            // overlay draws it as its background until then.
                            snapshot.recycle();

                        }

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }
                    }).start();
                }

            } else {
                // Below API 14 the theme is applied at once, with no fade.
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }

        } catch (Exception e) {
        }

    }

    /**
     * Lays content under the status bar and makes the bars transparent or colored. On API 26+ the
     * first argument, if present, colors both the status and navigation bars; with no argument
     * both are transparent. onResume passes 0, which equals Color.TRANSPARENT, so both bars end up
     * clear. API 21 to 25 ignores the argument, leaves the navigation bar alone and requests dark
     * status-bar text.
     */
    @SuppressLint("NewApi")
    private void setStatusBarStyle(int... color) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT >= 26) {
                Window window = getWindow();

                // 首先使 ContentView 延伸到状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // 设置状态和导航栏颜色
                if (color != null && color.length > 0) {
                    window.setStatusBarColor(color[0]);
                    window.setNavigationBarColor(color[0]);
                } else {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                }
            } else {
                // 首先使 ContentView 延伸到状态栏
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                // 设置状态栏为透明
                getWindow().setStatusBarColor(Color.TRANSPARENT);

                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏字体颜色为黑色

            }
        }
    }

    /**
     * Event-bus handler: isCheck() true takes the dark theme_2 path, and false takes the light
     * theme_1 path.
     */
    @SuppressLint("NewApi")
    @Subscribe
    public void ChangeTheme(ThemeChangeModel sets) {
        applyThemeMode(sets.isCheck());
    }

    public void showVipDialog() {
        // A VIP whose membership is no longer valid gets the renew button with mode 0; every other
        // user gets the open button with mode 1.
        if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
            vipDialog.updateContent("开通VIP，解锁更多监控", "立即续费", 0);
        } else {
            vipDialog.updateContent("开通VIP，解锁更多监控", "立即开通", 1);
        }
    }


    @Override
    public void initView() {
        tv_search_key.setText(keyword);
        toobar_text.getLayoutParams().height = ToastUtils.getStatusBarHeight(activity);
        vipDialog = new ReadLimitDialog2(activity, (code, args) -> {
            if (!UserPrefs.isLoggedIn()) toLoginActivity(); else startActivity(new Intent(activity, VipRechargeActivity.class));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with result code 1010 resets the button to the not-followed state
        // locally, with no status request; the stored isFollow preference is left unchanged.
        if (requestCode == 100 && resultCode == 1010) {
            isFollowing = false;
            Drawable drawable = getResources().getDrawable(R.drawable.add_follow);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_cancle_subscribe.setCompoundDrawables(drawable, null, null, null);
            tv_cancle_subscribe.setText("添加监控");
        }
    }

    @Override
    @OnClick({R.id.back_iv, R.id.tv_cancle_subscribe, R.id.sub_setting})
    public void onClick(View v) {
        // The settings icon posts MineMonitorClickModel and returns to MainActivity in the
        // activity stack.
        switch (v.getId()) {
            case R.id.tv_cancle_subscribe:
                toggleSubscribe(3);
                break;
            case R.id.sub_setting: //  设置页面
                EventBus.getDefault().post(new MineMonitorClickModel());
                ActivityStack.getInstance().returnTo(MainActivity.class);
                break;
            case R.id.back_iv:
                // Result 900 requires type 2, at least one successful toggle, and a final
                // isFollowing that differs from the status saved at load. Example: loaded as
                // followed (saved true), then cancel gives false, which differs, so 900 is set;
                // cancel and then add again gives true, so no result is set.
                if (type == 2 && subscriptionChanged) {
                    if (isFollowing != (boolean) SpUtils.getData(activity, "isFollow", false)) {
                        setResult(900);
                    }
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back_iv branch so the hardware back key reports the same result; returning
        // true skips the default back handling, and finish() takes its place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 2 && subscriptionChanged) {
                if (isFollowing != (boolean) SpUtils.getData(activity, "isFollow", false)) {
                    setResult(900);
                }
            }
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the transparent bars are set again after returning from another
        // screen.
        if (Build.VERSION.SDK_INT >= 21) {
            setStatusBarStyle(0);
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Only sets the layout; the fragment is attached later in initListeners.
        setContentLayout(R.layout.mysubscribe_searchkey_activity);
    }

    @Override
    public void initListeners() {
        // The fragment receives the name "sub" and the keyword before it is placed into
        // frame_layout. The status request is then sent, and its success path may start the
        // automatic subscribe.
        articleFragment = new ArticleFragment();
        articleFragment.setName("sub");
        articleFragment.setSearch_key(keyword);
        fragmentManager.beginTransaction().replace(R.id.frame_layout, articleFragment).commit();
        loadSubscribeStatus();
    }

    @Override
    public void handleIntent(Intent intent) {
        // keyword is null when the "key" extra is missing, and it is sent as-is in both requests.
        type = intent.getIntExtra("type", 0);
        keyword = intent.getStringExtra("key");
    }

    @Override
    public void toLoginSuccess(Intent data) {

    }
}
