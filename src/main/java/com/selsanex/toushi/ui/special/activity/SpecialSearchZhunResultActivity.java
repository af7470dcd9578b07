/*
 * Shows keyword search results within one profession section as two tabs, each backed by a
 * SpecialZhunFragment, and lets the user subscribe to the keyword. handleIntent reads the keyword,
 * profession id and profession name; initView fills the header and creates the lists;
 * initListeners wires the search action, builds the pages through setupPages and prepares the VIP
 * dialog. A new search passes the edited text only to the fragment of the selected tab.
 * Subscribing posts the keyword from the intent and, on success, broadcasts MineMonitorClickModel
 * and returns to MainActivity. Theme events restyle the tabs and window behind a fading overlay.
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
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.SpUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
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
import com.selsanex.toushi.ui.special.fragment.SpecialZhunFragment;
import cn.melvirio.aframework.activity2.ActivityStack;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.event.bus.EventBus;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialSearchZhunResultActivity extends BaseActivity implements View.OnClickListener {
    private String keyword;
    private String professionId;
    private String professionName;
    @BindView(R.id.tv_search_result)
    TextView tv_search_result;
    @BindView(R.id.et_search_result)
    EditText et_search_result;
    @BindView(R.id.first_tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager__whole_callcard)
    ViewPager viewPager;
    @BindView(R.id.subscribe_ll)
    LinearLayout subscribe_ll;
    /**
     * sections, titles and fragments are parallel lists indexed by tab position; setupPages fills
     * them, and search uses the same index to reach a tab's fragment.
     */
    private List<CategoryListBean.Sections> sections;
    private List<String> titles;
    private List<Fragment> fragments;
    private ZmPagerAdapter pagerAdapter;
    @BindView(R.id.back)
    TextView back;
    /**
     * Dialog whose text showVipDialog sets; its button sends logged-out users to login and
     * logged-in users to VIP recharge.
     */
    private ReadLimitDialog2 dialog;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_special_column_search);
    }

    @Override
    public void initView() {
        back.setText(professionName+"专区");
        et_search_result.setText(keyword);
        // These lists must exist before initListeners calls setupPages, which adds to them.
        sections = new ArrayList<>();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    public void initListeners() {
        // The keyboard's search action runs the same search as the search button; other editor
        // actions are not consumed.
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
        setupPages();
        dialog = new ReadLimitDialog2(activity, new EventCallback() {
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

    @Override
    public void handleIntent(Intent intent) {
        keyword = intent.getStringExtra("search_key");
        professionId = intent.getStringExtra("profession_id");
        professionName = intent.getStringExtra("profession_name");
    }

    @OnClick({R.id.back, R.id.tv_search_result, R.id.subscribe_ll})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search_result:
                search();
                break;
            case R.id.subscribe_ll:
                // Keywords longer than five characters cannot be subscribed: a 6-character keyword
                // shows a warning, and a 5-character one is sent. Both the check and the request
                // use the keyword from the intent, not the edited text.
                if (keyword.length() > 5) {
                    ToastUtils.showWarningToast(activity, "超过五个字不能订阅", true);
                } else {
                    subscribe();
                }
                break;
        }
    }
    /**
     * The local keyword shadows the field, so searching does not change the keyword used for
     * subscribing. Empty input only shows a toast. Otherwise the keyboard is hidden and only the
     * fragment at the selected tab position receives the new keyword; the other tab's fragment is
     * not told.
     */
    private void search() {
        String keyword = ToastUtils.getText(et_search_result);
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(activity, "请输入关键词", true);
        } else {
            hideSoftKeyboard();
            ((SpecialZhunFragment) fragments.get(tabLayout.getSelectedTabPosition())).setKeyword(keyword);
        }
    }

    /**
     * Sends the keyword with the auth headers behind a loading indicator that the success,
     * login-required and network-error callbacks dismiss; handleType5 opens the VIP dialog
     * instead.
     */
    private void subscribe() {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        showLoading("正在订阅...");
        StringParamRequest request = new StringParamRequest("https://www.app-server.example/api/portal/customize/subscribe", map,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "订阅关键词", 3, activity) {
                    @Override
                    public void handleType5(String errMsg) {
                        showVipDialog();
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // Only a response that JsonResponse reports as successful triggers the
                        // broadcast and the return to MainActivity; any other response leaves the
                        // screen as it is.
                        if (JsonResponse.isSuccess(response)) {
                            EventBus.getDefault().post(new MineMonitorClickModel());
                            ActivityStack.getInstance().returnTo(MainActivity.class);
                        }
                    }

                    @Override
                    public void handleLoginRequired(String errMsg) {
                        dismissLoading();
                        super.handleLoginRequired(errMsg);
                        handleErrorCode(errMsg, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.add(request);
    }

    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel themeChangeModel) {   //主题切换
        applyTheme(themeChangeModel.isCheck());
    }

    /**
     * Works like the theme switch in the recommend-more screen and also sets the tab text colors.
     * Unselected tabs are white under theme_2 and colorText under theme_1, while selected tabs use
     * main_tab_select_color in both.
     */
    private void applyTheme(boolean isCheck) {
        try {
            if (!isCheck) {

                SpUtils.put(activity, "isboolean", false);
                tabLayout.setTabTextColors(getResources().getColor(R.color.colorText), getResources().getColor(R.color.main_tab_select_color));
                setTheme(R.style.theme_1);
                com.smarttop.library.utils.Logger.log("", "theme_1");
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                tabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.main_tab_select_color));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                SpUtils.put(activity, "isboolean", true);
                setTheme(R.style.theme_2);
                com.smarttop.library.utils.Logger.log("", "theme_2");
            }
            final View decorView = activity.getWindow().getDecorView();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Cache the decorView to bitmap
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                // The snapshot is taken before the recolor, so the overlay shows the old look
                // while ColorUiUtil updates the views beneath it.
                final Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                // Apply the cached bitmap
                if (bitmap != null && decorView instanceof ViewGroup) {
                    final View view = new View(activity.getApplicationContext());
                    view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                    final ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(view, layoutParam);
                    view.animate().alpha(0f).setDuration(400).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Recoloring starts as the fade begins, while the overlay still hides
                            // it.
                            ColorUiUtil.changeTheme(decorView, activity.getTheme());
                        }

                        // When the fade ends, the overlay is removed and its bitmap is recycled.
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ((ViewGroup) decorView).removeView(view);
                            bitmap.recycle();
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
                // Before ICE_CREAM_SANDWICH the views are recolored at once, with no fade.
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }

        } catch (Exception e) {
        }
    }

    private void setupPages() {
        sections.clear();
        // Two fixed sections give two tabs, titled "标题" and "全文"; their other constructor
        // arguments are empty strings or 0.
        sections.add(new CategoryListBean.Sections("", "标题", "", 0));
        sections.add(new CategoryListBean.Sections("", "全文", "", 0));
        for (int i = 0; i < sections.size(); i++) {
            titles.add(sections.get(i).title);
            // Each tab gets its own fragment built from the same profession id, keyword and name,
            // so both start with the keyword from the intent.
            fragments.add(SpecialZhunFragment.newInstance(professionId, keyword, professionName));
        }
        viewPager.setCurrentItem(0);
        // The adapter takes the fragments and titles in tab order, and setupWithViewPager then
        // creates one tab per page using those titles.
        pagerAdapter = new ZmPagerAdapter(fragmentManager, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, on LOLLIPOP and later, the status bar is set to main_tab_select_color
        // with the light-status-bar flag. This replaces any status bar color the theme switch set
        // earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.main_tab_select_color));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    public void showVipDialog() {
        // A VIP whose membership is no longer valid gets the "立即续费" label with flag 0; a VIP with
        // a valid membership, or a non-VIP, gets "立即开通" with flag 1.
        if (UserPrefs.isVipUser()) {
            if (!UserPrefs.isMembershipValid()) {
                dialog.updateContent("开通VIP，解锁更多监控", "立即续费",0);
            } else {
                dialog.updateContent("开通VIP，解锁更多监控", "立即开通",1);
            }
        } else {
            dialog.updateContent("开通VIP，解锁更多监控", "立即开通",1);
        }
    }
}
