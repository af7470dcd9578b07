/*
 * Builds a tabbed screen whose pages come from a server list. The discover request's success
 * callback passes the first parsed FindBean to setupTabs. setupTabs fills the title and page
 * lists, gives them to the pager through ZmPagerAdapter and links the TabLayout to the pager.
 * setupTabs appends to lists that initView creates, so initView must have run before the response
 * is handled. onCreate stores the activity window on Lollipop and later; setWindowTheme and the
 * ChangeTheme event handler both use that window to recolor the status bar, and ChangeTheme also
 * cross-fades a snapshot of the old look over the recolored views.
 */
package com.selsanex.toushi.ui.third;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.FindBean;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.second.SecondFragment;
import com.selsanex.toushi.utils.AccountUtils;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;

public class MergeProjectAndRecruitFragment extends BaseFragment {
    @BindView(R.id.merge_tab)
    TabLayout merge_tab;
    @BindView(R.id.viewpager_merge)
    ViewPager viewpager_merge;
    private ZmPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    private List<Fragment> fragmentList;
    /**
     * Stays null below Lollipop, and ChangeTheme does nothing at all while it is null.
     */
    private Window window;//用来修改状态栏背景色
    /**
     * Root of the inflated layout. ChangeTheme snapshots it and adds its fade overlay to it, and
     * the overlay is only added when this is a ViewGroup.
     */
    private View rootView;

    /**
     * Sends the discover request with the account's auth headers; the anonymous handlers decide
     * whether tabs get built, login handling runs, or a network error toast is shown.
     */
    private void loadFindData() {
        StringParamRequest request = new StringParamRequest("https://www.portal-app.example/api/portal/discover/index", null, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "发现接口", 2, mActivity) {

            @Override
            public void onSuccess(String response) {
                // Every outcome (success, login required, network error) hides the loading
                // indicator first.
                dismissLoading();
                if (JsonResponse.hasDataObject(response)) {
                    List<FindBean> beanList = ResponseParser.parseDataList(response, FindBean.class);
                    // Only the first parsed entry is used. Tabs are built only when its name list
                    // has at least one element; otherwise the pager is left without an adapter.
                    FindBean bean = beanList.get(0);
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        setupTabs(bean);
                    }
                }
            }

            @Override
            public void handleLoginRequired(String errorResponse) {
                dismissLoading();
                super.handleLoginRequired(errorResponse);
                // Runs after the base class handling; the 2 passed here is the same value given to
                // the handler's constructor.
                TokenChange(errorResponse, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    @Override
    public void initData() {
        loadFindData();
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's layout_ attributes are not resolved
        // against container; the view is kept in rootView for ChangeTheme.
        rootView = inflater.inflate(R.layout.fragment_merge, null);
        return rootView;
    }

    /**
     * Each field holds the most recently created page of its kind; setupTabs overwrites it
     * whenever it creates a new one.
     */
    private SecondFragment secondFragment;
    private ThirdFragment thirdFragment;

    @Override
    public void initView(View view) {
        // Both lists start empty here and are filled only by setupTabs, which needs them to exist
        // before the discover response arrives.
        tabTitles = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }

    /**
     * Walks the server list in order, so tab order follows the response. "项目" always adds a title
     * and a SecondFragment. For "招聘", the page depends on which matchesCurrentUser check passes
     * and its own AppConfig field, and the title is added only when the page is. Any other
     * entry is skipped, and each call appends to the existing lists.
     */
    private void setupTabs(FindBean temp) {
        for (int i = 0; i < temp.getList().size(); i++) {
            if (temp.getList().get(i).equals("项目")) {
                tabTitles.add(temp.getList().get(i));
                secondFragment = new SecondFragment();
                fragmentList.add(secondFragment);
            } else if (temp.getList().get(i).equals("招聘")) {
                // The page count is taken before the branch so the title is added only if a page
                // was. For example, size 1 before and 2 after adds "招聘"; size 1 after adds
                // nothing. This keeps titles and pages aligned index by index.
                int fragmentCountBefore = fragmentList.size();
                if (AccountUtils.matchesCurrentUser("Xiaomi","xiaomi","XIAOMI")) {
                    if (AppConfig.pageSize == 1) {
                        thirdFragment = new ThirdFragment();
                        fragmentList.add(thirdFragment);
                    }
                } else if (AccountUtils.matchesCurrentUser("Meizu","meizu","MEIZU")) {
                    if (AppConfig.pageIndex == 1) {
                        thirdFragment = new ThirdFragment();
                        fragmentList.add(thirdFragment);
                    }
                } else {
                    if (AppConfig.retryCount == 1) {
                        thirdFragment = new ThirdFragment();
                        fragmentList.add(thirdFragment);
                    }
                }
                if (fragmentList.size() > fragmentCountBefore) {
                    tabTitles.add("招聘");
                }
            }
        }
        // Logs an analytics event when a tab whose text equals one of the two known titles is
        // selected; other tabs, unselection and reselection log nothing.
        merge_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getText().equals("项目")) {
                    StatService.onEvent(mActivity, "A10_Click", "项目点击量");
                } else if (tab.getText().equals("招聘")) {
                    StatService.onEvent(mActivity, "A12_Click", "职位点击量");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter is given the same two lists, so page i pairs with title i.
        pagerAdapter = new ZmPagerAdapter(mFragmentManager, fragmentList, tabTitles);
        viewpager_merge.setAdapter(pagerAdapter);
        // Linked after the adapter is set, because the TabLayout builds its tabs from the pager's
        // adapter.
        merge_tab.setupWithViewPager(viewpager_merge);
        // The server type counts from 1: type 2 opens index 1, type 1 or 0 opens index 0. With a
        // single page the pager stays on its first page.
        if (fragmentList.size() >= 2) {
            viewpager_merge.setCurrentItem(temp.getType() > 0 ? temp.getType() - 1 : 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the translucent flag and enabling system bar backgrounds lets the later
        // setStatusBarColor calls take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Runs after window is set. Below Lollipop it does nothing, so the null window is never
        // used there.
        setWindowTheme();
    }

    /**
     * Night mode gives a colored status bar with default icons. Day mode gives a white bar with
     * LIGHT_STATUS_BAR so icons draw dark. Both keep LAYOUT_FULLSCREEN so content stays laid out
     * under the status bar.
     */
    public void setWindowTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (UserPrefs.isNightMode() == true) {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            } else {
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
        }
    }

    /**
     * Event-bus handler that applies the same status bar colors as setWindowTheme, switches the
     * activity theme and tab text colors, and then recolors the view tree.
     */
    @SuppressLint("NewApi")
    @Subscribe
    public void ChangeTheme(ThemeChangeModel model) {
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (UserPrefs.isNightMode() == true) {
                    window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                    window.setTitleColor(getResources().getColor(R.color.colorWhite));
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    // setTheme runs before ColorUiUtil.changeTheme so that mActivity.getTheme()
                    // hands it the new theme.
                    mActivity.setTheme(R.style.theme_2);
                    merge_tab.setTabTextColors(mActivity.getResources().getColor(R.color.colorWhite), mActivity.getResources().getColor(R.color.main_tab_select_color));
                } else {
                    window.setStatusBarColor(Color.WHITE);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    mActivity.setTheme(R.style.theme_1);
                    merge_tab.setTabTextColors(mActivity.getResources().getColor(R.color.colorText), mActivity.getResources().getColor(R.color.main_tab_select_color));

                }
            }
            View decorView = rootView;
            // build info >= 14
            if (Build.VERSION.SDK_INT >= 14) {
                // Snapshots the root view with its old colors before anything under it is
                // recolored; the drawing cache is switched off again once the bitmap is made.
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                final View view = rootView;
                final Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                if (bitmap != null && view instanceof ViewGroup) {
                    final View tmpView = new View(mActivity.getApplicationContext());
                    tmpView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) view).addView(tmpView, params);// 将假View添加到界面
                    tmpView.animate().alpha(0).setDuration(400).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            ColorUiUtil.changeTheme(view, mActivity.getTheme());
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ((ViewGroup) view).removeView(tmpView);
                            // The bitmap is used only by the overlay, so it is recycled once the
                            // overlay is removed.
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
                // Without the overlay, the view tree is recolored at once.
                ColorUiUtil.changeTheme(decorView, mActivity.getTheme());
            }
        }


    }
    /**
     * Switches to page index model. The call is ignored when the lists do not exist yet or fewer
     * than two pages exist, the same threshold setupTabs uses for its initial page.
     */
    public void setCurrentPage(int model) {
        if (fragmentList == null || fragmentList.size() < 2) return;
        viewpager_merge.setCurrentItem(model);
    }
}
