/*
 * Shows the special-zone column screen: a tab strip over a view pager with one page per category
 * fetched from the server, and a search box that hands keywords to the visible page. handleIntent
 * stores the requested category id and province name. initListeners wires the keyboard search
 * action and starts the category request, and a successful response fills categories and calls
 * setupViewPager. pageTitles and pageFragments are rebuilt together from categories, so tab
 * position, page index and category index line up. Theme events swap the style behind a fading
 * snapshot of the old screen, and onResume makes the system bars transparent.
 */
package com.selsanex.toushi.ui.special.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.google.android.material.tabs.TabLayout;
import com.smarttop.library.utils.Logger;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.SpecialNewMainColumnCategoryListBean;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.special.fragment.SpecialNewMainColumnFragment;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;

public class SpecialNewMainColumnActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewpager__whole_callcard)
    ViewPager viewPager;
    @BindView(R.id.first_tab)
    TabLayout tabLayout;

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.toobar_text)
    TextView toobar_text;
    @BindView(R.id.tv_search_result)
    TextView tv_search_result;
    @BindView(R.id.et_search_result)
    EditText et_search_result;

    /**
     * Categories from the last successful response, in server order. It is cleared at the start of
     * each successful response, so it stays empty until a non-empty list has been parsed.
     */
    private List<SpecialNewMainColumnCategoryListBean.ListBean> categories;

    /**
     * Tab titles and page fragments run parallel to categories: index i of each list comes from
     * categories.get(i).
     */
    private List<String> pageTitles;
    private List<Fragment> pageFragments;
    private ZmPagerAdapter pagerAdapter;

    /**
     * selectCategoryId comes from the "index" extra and is matched against category ids, not used
     * as a position, to choose the starting page. provinceName is handed to every page fragment.
     * Either may be null.
     */
    private String selectCategoryId;
    private String provinceName;

    @Override
    public void initView() {
        // Makes the toolbar text view as tall as the status bar, filling the space that
        // setStatusBarColor2 in onResume lets content draw into.
        toobar_text.getLayoutParams().height = ToastUtils.getStatusBarHeight(activity);
        categories = new ArrayList<>();
        pageTitles = new ArrayList<>();
        pageFragments = new ArrayList<>();
    }

    /**
     * Requests the category list. It runs from initListeners and again from toLoginSuccess, and
     * each successful reply replaces the categories and rebuilds the pager.
     */
    private void getData0() {
        NetworkManager.addRequest(new StringParamRequest("https://www.app-host.example/api/feature_pros", null,
                AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "专区栏目分类列表", 2, activity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.isSuccess(response)) {
                    categories.clear();
                    // Only the first parsed element is used. An empty list is treated like no
                    // content.
                    SpecialNewMainColumnCategoryListBean bean = ResponseParser.parseData(response, SpecialNewMainColumnCategoryListBean.class);
                    if (bean != null && bean.list != null && bean.list.size() > 0) {


                        // Up to four tabs share the width and more scroll: 3 categories give
                        // MODE_FIXED, and 6 give MODE_SCROLLABLE.
                        if (bean.list.size() <= 4) {
                            tabLayout.setTabMode(TabLayout.MODE_FIXED);

                        } else {

                            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        }

                        categories.addAll(bean.list);
                        setupViewPager();
                    }
                }
            }

            @Override
            public void handleLoginRequired(String data) {
                // Hides the loading indicator before the base login handling, then passes the data
                // to handleErrorCode with the same code 2 given to the handler.
                dismissLoading();
                super.handleLoginRequired(data);
                handleErrorCode(data, 2);
            }

        }, volleyError -> ToastUtils.showToast(activity, "网络异常，请稍后再试", true)));

    }

    /**
     * The back button and the search label both route here through the generated binding; back
     * closes the screen and the label runs performSearch.
     */
    @OnClick({R.id.back, R.id.tv_search_result})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.back:
                finish();
                break;

            case R.id.tv_search_result:
                performSearch();
                break;


        }
    }


    /**
     * Runs on every resume, so both system bars return to fully transparent whenever the screen
     * comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor2(0x00000000);
    }


    /**
     * A false flag stores "isboolean" as false and applies theme_1. A true flag colors the status
     * bar and title, stores true and applies theme_2. Both branches set the tab text colors, with
     * main_tab_select_color for the selected tab. Any exception inside is caught and ignored.
     */
    private void applyTheme(boolean check) {
        try {
            if (!check) {

                SpUtils.put(activity, "isboolean", false);

                tabLayout.setTabTextColors(getResources().getColor(R.color.colorText), getResources().getColor(R.color.main_tab_select_color));

                setTheme(R.style.theme_1);

                Logger.log("", "theme_1");


            } else {

                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));

                tabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.main_tab_select_color));

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);


                SpUtils.put(activity, "isboolean", true);

                setTheme(R.style.theme_2);

                Logger.log("", "theme_2");
            }


            // Captures the current screen into a bitmap before recoloring, so the overlay keeps
            // the old look visible while the new theme is applied underneath.
            View decorView = activity.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                final Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                if (null != bitmap && decorView instanceof ViewGroup) {

                    // Overlay a snapshot of the old screen and fade it out while the new theme is applied
                    final View view = new View(activity.getApplicationContext());
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    view.setBackgroundDrawable(drawable);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(view, params);

                    // Fades the overlay from opaque to transparent over 400 ms. The views are
                    // recolored when the fade starts. When it ends, the overlay is removed before
                    // its bitmap is recycled, because the overlay draws from that bitmap.
                    view.animate().alpha(0).setDuration(400).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            ColorUiUtil.changeTheme(decorView, activity.getTheme());
                        }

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
                // On this path there is no snapshot, so the views are recolored at once with no
                // fade.
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds titles and fragments in one loop over categories, giving each page its category id
     * and provinceName. It then attaches a fresh adapter and links the tabs to the pager.
     */
    private void setupViewPager() {
        pageFragments.clear();

        pageTitles.clear();
        for (int i = 0; i < categories.size(); i++) {
            pageTitles.add(categories.get(i).name);
            pageFragments.add(SpecialNewMainColumnFragment.newInstance(categories.get(i).id, "", "", provinceName));

        }

        pagerAdapter = new ZmPagerAdapter(fragmentManager, pageFragments, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps all pages within the pager's retained range: with
        // 5 categories the limit is 5.
        viewPager.setOffscreenPageLimit(pageTitles.size());

        // The loop has no break, so if two categories shared the id the later one would be
        // selected. With no match the current page is left as it is.
        if (!TextUtils.isEmpty(selectCategoryId)) {
            for (int j = 0; j < categories.size(); j++) {
                if (categories.get(j).id.equals(selectCategoryId)) {
                    viewPager.setCurrentItem(j);
                }
            }
        }
    }

    /**
     * On O and above it clears the translucent bar flags, lets content draw under the bars, and
     * paints both bars with the first color given, or transparent when none is given. From
     * Lollipop up to O, setSystemUiVisibility replaces the whole flag set, so after the second
     * call only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is in effect. Below Lollipop nothing changes.
     */
    @SuppressLint("NewApi")
    private void setStatusBarColor2(int... colors) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (colors != null && colors.length > 0) {
                    window.setStatusBarColor(colors[0]);
                    window.setNavigationBarColor(colors[0]);
                } else {
                    window.setStatusBarColor(0x00000000);
                    window.setNavigationBarColor(0x00000000);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(0x00000000);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
    }

    /**
     * 换肤事件
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel model) {

        // The event's check flag picks the theme: true gives theme_2, and false gives theme_1.
        applyTheme(model.isCheck());

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_special_new_main_column);
    }

    /**
     * Empties the search box only; it does not rerun a search or reset the pages.
     */
    public void clearSearchText() {
        et_search_result.setText("");
    }

    @Override
    public void initListeners() {
        // The keyboard's search action runs the same search as the search label. Other editor
        // actions return false and keep their default handling.
        et_search_result.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        // Starts the category request once the listeners are wired.
        getData0();
    }

    /**
     * Shows a toast and stops for an empty keyword, or when no categories have loaded yet.
     * Otherwise it hides the keyboard and gives the keyword to the fragment at the selected tab's
     * index; that index matches the page index because both lists come from the same loop over
     * categories.
     */
    public void performSearch() {
        String search = ToastUtils.getText(et_search_result);
        if (TextUtils.isEmpty(search)) {
            ToastUtils.showToast(activity, "请输入关键词", true);
            return;
        }
        if (categories.size() <= 0) {
            ToastUtils.showToast(activity, "请等待专区分类加载完成", true);
            return;
        }
        hideSoftKeyboard();
        SpecialNewMainColumnFragment noteFragment = (SpecialNewMainColumnFragment) pageFragments.get(tabLayout.getSelectedTabPosition());
        noteFragment.searchByKeyword(search);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both extras may be absent, which leaves the fields null.
        selectCategoryId = intent.getStringExtra("index");
        provinceName = intent.getStringExtra("province_name");
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // Reloads the categories after a successful login, which rebuilds the tabs and pages.
        getData0();
    }
}
