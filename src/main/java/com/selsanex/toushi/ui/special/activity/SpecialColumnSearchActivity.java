/*
 * Runs a keyword search inside one regional column, with two tabs, 标题 and 全文, each backed by a
 * SpecialColumnFragment that gets the category id, keyword, tab index and province name.
 * handleIntent stores the extras, initView fills the header and creates the empty lists, and
 * initListeners calls setupTabs, so these must run in that order. A search from the keyboard or
 * the button hands the edited text to the fragment of the selected tab. Subscribing posts the
 * keyword to the server and returns to MainActivity on success, and ThemeChangeModel events from
 * the event bus switch between theme_1 and theme_2 with a fade.
 */
package com.selsanex.toushi.ui.special.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.smarttop.library.utils.Logger;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.CategoryListBean;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.MineMonitorClickModel;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.ui.special.fragment.SpecialColumnFragment;
import cn.melvirio.aframework.activity2.ActivityStack;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.event.bus.EventBus;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专区搜索
 */

public class SpecialColumnSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewpager__whole_callcard)
    ViewPager viewPager;
    @BindView(R.id.first_tab)
    TabLayout tabLayout;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tv_search_result)
    TextView tv_search_result;
    @BindView(R.id.et_search_result)
    EditText et_search_result;
    @BindView(R.id.subscribe_ll)
    LinearLayout subscribe_ll;

    /**
     * Adapter over tabFragments and tabTitles, created once in setupTabs.
     */
    private ZmPagerAdapter pagerAdapter;

    /**
     * Tab descriptors; index i here, in tabTitles and in tabFragments all describe tab i, which is
     * also the ViewPager page and the TabLayout position.
     */
    private List<CategoryListBean.Sections> sections;
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    private String categoryId;
    /**
     * Keyword received in the intent; search() reads the edit field instead, but subscribe() and
     * the five-character check use this value, so edits to the field do not change what gets
     * subscribed.
     */
    private String searchKey;
    private String provinceName;
    /**
     * Created in initListeners; showVipDialog only rewrites its text and button, so it needs this
     * to be set.
     */
    private ReadLimitDialog2 vipDialog;

    /**
     * Reads the field text, rejects an empty keyword with a toast, closes the keyboard and tells
     * only the selected tab's fragment to search; the cast holds because setupTabs fills
     * tabFragments with SpecialColumnFragment instances in tab order.
     */
    private void search() {
        String searchKey = ToastUtils.getText(et_search_result);
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.showToast(activity, "请输入关键词", true);
            return;
        }
        hideSoftKeyboard();
        SpecialColumnFragment currentFragment = (SpecialColumnFragment) tabFragments.get(tabLayout.getSelectedTabPosition());
        currentFragment.searchArticles(searchKey);
    }

    /**
     * Sends the intent keyword as the "keyword" form parameter with the auth headers; the loading
     * indicator is shown first and the success, login and network error paths each dismiss it.
     */
    private void subscribe() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", searchKey);

        showLoading("正在订阅...");
        NetworkManager.add(new StringParamRequest(
                "https://www.app.example/api/portal/customize/subscribe",
                params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "订阅关键词", 3, activity) {
                    @Override
                    public void handleType5(String msg) {
                        // Rewrites the VIP dialog's text and button according to the current
                        // membership state.
                        showVipDialog();
                    }
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // Only a success body posts MineMonitorClickModel for event bus
                        // subscribers and then returns to MainActivity through the activity stack;
                        // any other body just closes the loading indicator.
                        if (JsonResponse.isSuccess(response)) {
                            EventBus.getInstance().post(new MineMonitorClickModel());
                            ActivityStack.getInstance().returnTo(MainActivity.class);
                        }
                    }

                    @Override
                    public void handleLoginRequired(String message) {
                        // Loading is closed before the base handling and handleErrorCode run.
                        dismissLoading();
                        super.handleLoginRequired(message);
                        handleErrorCode(message, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, timeouts included, ends in the same generic toast.
                        dismissLoading();
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }
        ));
    }

    /**
     * Saves the choice under "isboolean", sets the matching theme and tab text colours, then
     * repaints: on API 14 and up a snapshot of the window is laid over it and faded out over 400
     * ms while the real views are recoloured beneath, so the change shows as a cross-fade. Any
     * exception is swallowed, so a failure here shows nothing to the user.
     */
    private void applyTheme(boolean isChecked) {
        try {
            int resId;
            if (!isChecked) {
                SpUtils.put(activity, "isboolean", false);
                tabLayout.setTabTextColors(getResources().getColor(R.color.colorText),getResources().getColor(R.color.main_tab_select_color));
                resId = R.style.theme_1;
                setTheme(resId);
                Logger.log("", "theme_1");
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                tabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite),getResources().getColor(R.color.main_tab_select_color));
                // Visibility 0 clears every system UI flag, including the light status bar flag
                // set in onResume, so the status bar icons turn light on the dark bar.
                window.getDecorView()
                        .setSystemUiVisibility(0);
                SpUtils.put(activity, "isboolean", true);
                resId = R.style.theme_2;
                setTheme(resId);
                Logger.log("", "theme_2");
            }
            final View decorView = activity.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                // The cache is copied before caching is turned off, because disabling it releases
                // the cached bitmap.
                final Bitmap localBitmap = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                if ((localBitmap != null) && (decorView instanceof ViewGroup)) {
                    // Full-size overlay showing the snapshot, added on top of the decor view's
                    // children.
                    final View tmpView = new View(activity.getApplicationContext());
                    BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), localBitmap);
                    tmpView.setBackgroundDrawable(bmpDraw);
                    ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(tmpView, layoutParam);
                    tmpView.animate()
                            .alpha(0f)
                            .setDuration(400)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    // Recolouring begins as the fade begins, so the new colours
                                    // appear underneath while the snapshot turns transparent.
                                    ColorUiUtil.changeTheme(decorView, activity.getTheme());
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    ((ViewGroup) decorView).removeView(tmpView);
                                    // The overlay is removed before its bitmap is recycled, so
                                    // nothing draws a recycled bitmap.
                                    localBitmap.recycle();
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            }).start();
                }
            } else {
                // Below API 14 the views are recoloured at once, with no fade.
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }
        } catch (Exception exception) {
        }

    }

    /**
     * Builds exactly two tabs; fragment i gets i as its type string, so 标题 gets "0" and 全文 gets
     * "1". Only sections is cleared, so tabTitles and tabFragments must be empty on entry, which
     * holds when this runs once after initView.
     */
    private void setupTabs() {
        sections.clear();
        sections.add(new CategoryListBean.Sections("", "标题", "", 0));
        sections.add(new CategoryListBean.Sections("", "全文", "", 0));
        for (int i = 0; i < sections.size(); i++) {
            tabTitles.add(sections.get(i).title);
            tabFragments.add(SpecialColumnFragment.newInstance(categoryId, searchKey, i + "",provinceName));
        }
        viewPager.setCurrentItem(0);
        pagerAdapter = new ZmPagerAdapter(fragmentManager, tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    /**
     * Event bus entry point: isCheck() true selects theme_2, false selects theme_1.
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel event) {
        applyTheme(event.isCheck());
    }


    /**
     * A VIP whose membership is no longer valid gets the renew button with mode 0; everyone else,
     * non-VIP users included, gets the open button with mode 1.
     */
    public void showVipDialog() {
        if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
            vipDialog.updateContent("开通VIP，解锁更多监控", "立即续费", 0);
        } else {
            vipDialog.updateContent("开通VIP，解锁更多监控", "立即开通", 1);
        }
    }
    /**
     * Needs handleIntent to have run: provinceName and searchKey fill the header label and the
     * search field, and a null province shows as "null专区". The lists must exist before setupTabs
     * runs.
     */
    @Override
    public void initView() {
        back.setText(provinceName+"专区");
        et_search_result.setText(searchKey);
        sections = new ArrayList<>();
        /** 用来存放 每一个 标题
         *
         */
        //新建一个集合，存放每个标题
        tabTitles = new ArrayList<>();
        /**
         *新建一个fragment集合，用来存放全部的fragment
         */
        tabFragments = new ArrayList<>();
    }


    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_special_column_search);
    }

    @Override
    public void initListeners() {

        // Only the IME search action is consumed; returning false for other actions leaves them to
        // the editor's default handling.
        et_search_result.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // Depends on the lists from initView and on the extras from handleIntent.
        setupTabs();
        // Any dialog action sends a logged-out user to login and a logged-in user to
        // VipRechargeActivity; actionType and params are ignored.
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int actionType, Object... params) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    startActivity(new Intent(activity, VipRechargeActivity.class));
                }
            }
        });

    }

    /**
     * Extras that are absent from the intent come back as null.
     */
    @Override
    public void handleIntent(Intent intent) {
        // 获取传递过来的值
        searchKey = intent.getStringExtra("search_key" );
        categoryId = intent.getStringExtra("category_id");
        provinceName = intent.getStringExtra("province_name");
    }

    /**
     * The generated binding routes clicks on the three bound views here.
     */
    @OnClick({R.id.back, R.id.tv_search_result, R.id.subscribe_ll})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.subscribe_ll: // 订阅
                // Keywords longer than five characters cannot be subscribed: length 5 passes,
                // length 6 stops here with a toast. Length counts UTF-16 code units.
                if(searchKey.length()>5){
                    ToastUtils.showMessage(activity, "超过五个字不能订阅", true);
                    return;
                }
                subscribe();
                break;
            case R.id.tv_search_result:
                search();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the status bar is reset to main_tab_select_color with dark icons,
        // replacing the bar colour that applyTheme's dark branch set.
        if (Build.VERSION.SDK_INT >= 21) {//设置状态栏字体颜色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.main_tab_select_color));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
        }
    }
}
