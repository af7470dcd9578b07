/*
 * Builds the home screen's tabbed pager of article pages: three fixed pages at indices 0 to 2, the
 * third being a VIP page, followed by sections from the server or from the channel editor screen.
 * Three lists (section beans, tab titles and ArticleFragment instances) are handed to the pager
 * adapter, and the code clears, refills and then notifies the adapter for all three together.
 * initView must run before initData, because initData attaches the adapter to the pager, fetches
 * user info (which decides whether moving onto the VIP page opens the recharge screen) and loads
 * the sections. Event-bus subscribers reload the sections after channel, login or tab-click events
 * and repaint the theme. The section response also fills the rotating search keywords, the
 * bottom-right ad and the stored support contact values.
 */
package com.selsanex.toushi.ui.first;

import com.selsanex.toushi.ui.ADWebViewActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smarttop.library.utils.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.PagerMainAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.AdInfoBean;
import com.selsanex.toushi.bean.CategoryListBean;
import com.selsanex.toushi.bean.IndexPopAdvBean;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.dialog.ReadSomeTimeDialog;
import com.selsanex.toushi.modle.CategoryClickModel;
import com.selsanex.toushi.modle.LoginOutMainModle;
import com.selsanex.toushi.modle.MainCategoryModle;
import com.selsanex.toushi.modle.SectiionsModel;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.SearchActivity;
import com.selsanex.toushi.ui.first.fragment.ArticleFragment;
import com.selsanex.toushi.ui.fouth.activity.MyChannelActivity;
import com.selsanex.toushi.utils.PrefsUtils;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.VerticalTextview;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Views are looked up from rootView, so every method that touches a view depends on initView
 * having run; the list fields are created in initData.
 */
@SuppressLint("ValidFragment")
public class FirstFragment extends BaseFragment implements View.OnClickListener {

    private SlidingTabLayout mTablayout;
    /**
     * Set from outside through setSourceType; a value of 100 makes setupPages open on tab 1
     * whatever position it is given.
     */
    public int sourceType;

    private Window window;
    private View rootView;

    private ViewPager viewpager;
    private ImageView addCategory;
    private GifImageView newAdd;

    /**
     * Kept index-aligned with listTitle and fragments: entry i of each list describes the same
     * pager page, and entries 0 to 2 are the fixed default pages.
     */
    private List<CategoryListBean.Sections> categories;
    /**
     * Handed to the pager adapter in initData; this class only creates it.
     */
    private List<Boolean> checkedCategory;
    private RelativeLayout mSearchLayout;
    private VerticalTextview mTvAllSearch;
    private ImageView mTopPcImage, mLogoIv, mPreferentialIv;
    private LinearLayout mPreferentialFirst;
    private TextView mTvStaticSearch, mToobarText;
    /**
     * Target address for the top PC button, supplied through setPcUrl and passed to the web view
     * screen in onClick.
     */
    private String pcUrl;
    private String reservedText;
    IndexPopAdvBean popAdv;
    int reserved;

    /**
     * Passed to MainActivity.handleAdClick when the read-time dialog fires its callback.
     */
    AdInfoBean adInfo = new AdInfoBean();
    /**
     * Built from the section response only when it carries a bottom-right ad, and passed to
     * MainActivity.handleAdClick when the ad image is tapped.
     */
    private AdInfoBean bottomRightAd;

    /**
     * Hint view shown when the section response reports has_view_section == 0; tapping it starts
     * the customize-channel request.
     */
    private RelativeLayout mTishiUsePow;

    private PagerMainAdapter pagerAdapter;
    private List<String> listTitle;
    private List<ArticleFragment>fragments;
    private ReadSomeTimeDialog dialog;
    private boolean paimResume = false;
    boolean isPrepared = true;
    /**
     * Set by getUserInfoFirst. It is false only when the user info has app_nav_vip == 1 and
     * vip_view == 0, and only then does moving toward the VIP page (index 2) open the recharge
     * screen.
     */
    private boolean vipRecharged = false;
    /**
     * Set to 1 by every reload path. Once it is non-zero, bindKeywords no longer resets the
     * scroller's animation time unless isFirst is set.
     */
    private int state = 0;//1表示更新栏目
    /**
     * Set when keywords could not be bound (empty list, failed request or login required), so the
     * next successful bindKeywords call resets the animation time to 300 ms.
     */
    private boolean isFirst = false;
    /**
     * Last scroll state reported by the pager. onPageScrolled compares it with 1 (ViewPager's
     * dragging state) and then bumps it, so the recharge screen opens once per drag.
     */
    private int statsjlz = 0;
    private boolean isNeedLoad = true; //如果为true，表示需要重新加载栏目


    /**
     * 获取定制栏目数据
     */
    private void requestCustomizeChannel() {

        // The view1 call has no parameters; success only records the click statistic and opens the
        // channel editor.
        String url = "https://www.news-portal.example/api/portal/customize/view1";
        Map<String, String> params = null;
        StringParamRequest req =
                new StringParamRequest(url, params, AppConfig.getAuthHeaders(mActivity),
                        new ApiResponseHandler(this, "关闭提示", 2, mActivity) {

                            // The editor is started with request code 100, so its result comes
                            // back to the requestCode == 100 branch of onActivityResult.
                            @Override
                            public void onSuccess(String result) {
                                boolean isSuccess = JsonResponse.isSuccess(result);
                                if (isSuccess) {

                                    StatService.onEvent(mActivity,"A7_Click","定制频道（+）点击量");
                                    Intent intent = new Intent(mActivity, MyChannelActivity.class);
                                    startActivityForResult(intent, 100);
                                }
                            }

                            // Runs the base handler first and then hands the raw result to
                            // TokenChange with the same code 2 used throughout this class.
                            @Override
                            public void handleLoginRequired(String result) {
                                super.handleLoginRequired(result);
                                TokenChange(result, 2);
                            }
                        }, new Response.ErrorListener() {

                    // A network failure only shows a toast; the hint view hidden in onClick stays
                    // hidden.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
                    }
                });
        // Queued on the shared request queue; the handlers above run when the response arrives.
        NetworkManager.addRequest(req);
    }



    /**
     * 加载栏目
     */
    private void setupPages(int position) {


        // The three default pages always come first, so fewer than 5 entries means the server
        // added fewer than two sections; the "new" marker next to the add button is shown then.
        if (categories.size() < 5) {
            newAdd.setVisibility(View.VISIBLE);
        } else {
            newAdd.setVisibility(View.GONE);
        }
        // areaId is declared outside the loop and is not reset. Once a profession or custom
        // section sets it, every later page also receives that title, e.g. [hot, 7x24h, VIP,
        // A(custom), B(type "1")] gives B the areaId "A".
        String areaId = "";
        for (int i = 0; i < categories.size(); i++) {
            listTitle.add(categories.get(i).title);
            int isPro = categories.get(i).is_profession;
            int type = 1;
            // is_profession takes priority over the type string: such pages get type 6, the types
            // "0", "1" and "vip" map to 0, 1 and 4, and any other type maps to 5 when has_tips ==
            // 1 or 3 otherwise.
            if (isPro == 1) {
                type = 6;
                areaId = categories.get(i).title;
            } else if (categories.get(i).type.equals("0")) {
                type = 0;
            }
            else if (categories.get(i).type.equals("1")) {
                type = 1;
            }
            else if (categories.get(i).type.equals("vip")) {
                type = 4;
            }else {
                type = categories.get(i).has_tips == 1 ? 5 : 3;
                areaId = categories.get(i).title;
            }
            // Each bean adds one title and one fragment, keeping listTitle and fragments aligned
            // with categories. This relies on the caller having cleared both lists first.
            fragments.add(ArticleFragment.newInstance(type, "", areaId));
        }
        pagerAdapter.notifyDataSetChanged();
        mTablayout.setViewPager(viewpager);
        // Keeps every page alive, so switching tabs does not recreate ArticleFragments.
        viewpager.setOffscreenPageLimit(listTitle.size());
        // Tab choice: sourceType 100 or position 0 opens tab 1 (the second default page), 1000
        // opens the last tab, and any other value is used as the index directly. With 6 pages,
        // 1000 selects index 5.
        if (sourceType == 100) {
            viewpager.setCurrentItem(1);
            mTablayout.setCurrentTab(1);
        } else if (position == 0) {
            viewpager.setCurrentItem(1);
            mTablayout.setCurrentTab(1);
        } else if (position == 1000) {
            viewpager.setCurrentItem(listTitle.size() - 1);
            mTablayout.setCurrentTab(listTitle.size() - 1);
        } else {
            viewpager.setCurrentItem(position);
            mTablayout.setCurrentTab(position);
        }

        // Profession sections get a dot on their tab; the index matches because categories and the
        // tab titles share order.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).is_profession == 1) {
                mTablayout.showDot(i);
            }
        }
    }


    /**
     * 跳转微信小程序
     */
    private void jumpToWechatMiniProgram() {
        // 获取APPID
        String appID = PrefsUtils.getInstance(mActivity, "小程序APP_ID").getString("appid", "");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appID);
        // 小程序的页面路径
        String path = PrefsUtils.getInstance(mActivity, "小程序HOME_PAGE").getString("homepage", "");

        // 生成跳转小程序的请求
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 小程序原始ID
        req.userName = PrefsUtils.getInstance(mActivity, "小程序USERNAME").getString("mini_program_username", "");
        // Each of the three values read above falls back to an empty default when its key is
        // missing from preferences.
        req.path = path;                  //拉起的小程序的路径
        // Fixed to the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        // 向微信发送打开小程序请求
        api.sendReq(req);


    }

    /**
     * 栏目变更后重新加载
     */
    @Subscribe
    public void ChangeCategory(MainCategoryModle modle) {

              // Re-arms fillDefaultCategories so that a later reloadPages call rebuilds the
              // default pages.
              isNeedLoad=true;
        // Drops the pager's child views before the lists are cleared in loadCategories, so stale
        // pages are not left laid out.
        viewpager.removeAllViewsInLayout();
        // Marks the reload so bindKeywords keeps the current animation time for the rebuilt
        // keyword scroller.
        state = 1;
        // The vertical scroller is stopped and its handler removed before new keywords are bound,
        // so two auto-scroll loops do not run at once.
        if (mTvAllSearch != null) {
            if (mTvAllSearch.isScroll()) {
                mTvAllSearch.stopAutoScroll();
                mTvAllSearch.removeHandle();
            }
        }
        // Reloads from the server and opens tab 1 (position 0 maps to tab 1 in setupPages).
        loadCategories(0);
    }

    /**
     * 改变主题样式
     */
    @SuppressLint("NewApi")
    @Subscribe
    public void ChangeTheme(ThemeChangeModel themeChangeModel) {

        // window is only assigned on Lollipop and later (see onCreate), so on older devices the
        // whole theme change, including the child pages, is skipped.
        if (window != null) {

            // Night and day branches mirror setWindowTheme for the status bar, then also recolor
            // the search scroller, the PC gif and unselected tab text, and set the activity theme
            // that ColorUiUtil reads below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                if (UserPrefs.isNightMode()) {

                    window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                    window.setTitleColor(getResources().getColor(R.color.colorWhite));
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//保持原样字体颜色为白色
                    if (mTvAllSearch != null) {
                        mTvAllSearch.setText(mActivity.getResources().getColor(R.color.night_text_search_color));
                    }
                    Glide.with(mActivity).asGif().load(R.mipmap.icon_pc_dark).into(mTopPcImage);

                    if (mTablayout != null) {
                        mTablayout.setTextUnselectColor(mActivity.getResources().getColor(R.color.colorWhite));

                    }
                    mActivity.setTheme(R.style.theme_2);

                } else {

                    Glide.with(mActivity).asGif().load(R.mipmap.icon_pc).into(mTopPcImage);
                    window.setStatusBarColor(Color.WHITE);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加
                    if (mTvAllSearch != null) {
                        mTvAllSearch.setText(mActivity.getResources().getColor(R.color.dajia_search));
                    }
                    if (mTablayout != null) {
                        mTablayout.setTextUnselectColor(mActivity.getResources().getColor(R.color.colorText));

                    }
                    mActivity.setTheme(R.style.theme_1);
                }
            }

            // Each child ArticleFragment repaints itself; this covers only pages currently held in
            // fragments.
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).setThemeChange();
            }

            // The cross-fade: snapshot the old look into a bitmap, lay it over the root as a
            // full-size view, repaint the real views underneath, then fade the overlay out.
            final View root = rootView;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                root.setDrawingCacheEnabled(true);
                root.buildDrawingCache(true);
                final Bitmap cache = root.getDrawingCache();
                // The bitmap is copied because the drawing cache is released when caching is
                // switched off on the next line.
                final Bitmap snapshot = cache != null ? Bitmap.createBitmap(cache) : null;
                root.setDrawingCacheEnabled(false);

                if (snapshot != null && root instanceof ViewGroup) {

                    final View view = new View(mActivity.getApplicationContext());
                    view.setBackgroundDrawable(new BitmapDrawable(getResources(), snapshot));
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    ((ViewGroup) root).addView(view, layoutParams);
                    // The fade runs for 400 ms, starting at the overlay's current alpha.
                    view.animate()
                            .alpha(0)
                            .setDuration(400)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    // The underlying views are recolored at the moment the fade
                                    // starts, while the snapshot still covers them.
                                    ColorUiUtil.changeTheme(root, mActivity.getTheme());
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    ((ViewGroup) root).removeView(view);
                                    // The copied bitmap is recycled only after the overlay using
                                    // it has been removed from the tree.
                                    snapshot.recycle();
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
                // Without the snapshot path the new theme is applied at once, with no fade.
                ColorUiUtil.changeTheme(root, mActivity.getTheme());
            }
        }
    }


    /**
     * 登录状态改变需要重新加载数据
     */
    @Subscribe
    public void LoginOutChange(LoginOutMainModle loginOutModal) {

        // Only a login triggers the reload; a logout event leaves the current pages as they are.
        if (UserPrefs.isLoggedIn()) {

            viewpager.removeAllViewsInLayout();
            state = 1;
            if (mTvAllSearch != null) {
                if (mTvAllSearch.isScroll()) {
                    mTvAllSearch.stopAutoScroll();
                    mTvAllSearch.removeHandle();
                }
            }

            loadCategories(0);
        }
    }



    /**
     * 栏目点击事件
     */
    @Subscribe
    public void SubClick(CategoryClickModel categoryClickModel) {

        // type "0" only switches to the given page. Type "1" rebuilds all pages from the server
        // and opens the given position. Any other type refreshes the adapter and jumps to page 1.
        if (categoryClickModel.type.equals("0")) {

            viewpager.setCurrentItem(categoryClickModel.position);
        } else if (categoryClickModel.type.equals("1")){

            viewpager.removeAllViewsInLayout();
            state = 1;
            if (mTvAllSearch != null) {
                if (mTvAllSearch.isScroll()) {
                    mTvAllSearch.stopAutoScroll();
                    mTvAllSearch.removeHandle();
                }
            }

            loadCategories(categoryClickModel.position);

        }else {

            pagerAdapter.notifyDataSetChanged();
            viewpager.setCurrentItem(1);
        }
    }

    /**
     * 默认栏目
     */
    public void fillDefaultCategories() {
        // Guarded by isNeedLoad, so repeated calls do nothing until ChangeCategory sets the flag
        // again.
        if (isNeedLoad) {
            viewpager.removeAllViewsInLayout();

            // The adapter is notified while the lists are empty, before the defaults are added
            // back.
            categories.clear();
            fragments.clear();
            listTitle.clear();
            pagerAdapter.notifyDataSetChanged();
            // The three default pages, in fixed order, occupy indices 0 to 2. The VIP listeners in
            // loadCategories depend on the VIP page being at index 2.
            categories.add(new CategoryListBean.Sections("", "热门", "1", 0));
            categories.add(new CategoryListBean.Sections("", "7x24h", "0", 0));
            categories.add(new CategoryListBean.Sections("", "VIP", "vip", 0));
            // Declared outside the loop, so a type string matching none of the three branches
            // would reuse the previous page's type.
            int type = 0;
            for (int i = 0; i < categories.size(); i++) {
                listTitle.add(categories.get(i).title);
                if (categories.get(i).type.equals("0")) {
                    type = 0;
                }
                else if (categories.get(i).type.equals("1")) {
                    type = 1;
                }
                else if (categories.get(i).type.equals("vip")) {
                    type = 4;
                }
                // No adapter notification or tab wiring happens here; reloadPages does that after
                // calling this method.
                fragments.add(ArticleFragment.newInstance(type, "", ""));
            }
            isNeedLoad = false;
        }
    }

    /**
     * 设置栏目
     */
    public void loadCategories(final int position) {
        // All three lists are emptied and the adapter notified before the defaults and server
        // sections are rebuilt, so the adapter never sees them out of step.
        categories.clear();
        fragments.clear();
        listTitle.clear();
        pagerAdapter.notifyDataSetChanged();

        // Each call registers another listener on the same pager.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Stores the pager's scroll state for onPageScrolled to compare against.
                Logger.log("", "onPageScrollStateChanged-----" + arg0);
                statsjlz = arg0;
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Swiping right from page 1 gives position 1 with a positive offset, meaning the
                // user is dragging toward the VIP page. The recharge screen opens only while the
                // state is dragging (1); statsjlz is then bumped to 2 so the same drag does not
                // open it again.
                if (!vipRecharged) {
                    if (arg0 == 1) {

                        if (arg1 > 0) {
                            if (statsjlz == 1) {
                                startActivityForResult(new Intent(mActivity, VipRechargeActivity.class)
                                        .putExtra("from_type", "6"), 101);
                                statsjlz++;
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int arg0) {
                // If the VIP page becomes selected while the gate is active, the tab indicator is
                // moved back to tab 1.
                if (!vipRecharged) {
                    if (arg0 == 2) {
                        mTablayout.setCurrentTab(1);
                        mTablayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 5);
                    }
                }
            }
        });


        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Tapping the VIP tab opens the recharge screen (request 101) only while the gate
                // is active, but the statistic event is logged on every tap.
                if (position == 2) {
                    if (!vipRecharged) {
                        startActivityForResult(new Intent(mActivity, VipRechargeActivity.class)
                                .putExtra("from_type", "6"), 101);
                    }
                    StatService.onEvent(mActivity, "A6_Click", "导航栏VIP点击量");
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // The defaults are added before the request is sent, so the server's sections are appended
        // after index 2 on every outcome.
        categories.add(new CategoryListBean.Sections("", "热门", "1", 0));
        categories.add(new CategoryListBean.Sections("", "7x24h", "0", 0));
        categories.add(new CategoryListBean.Sections("", "VIP", "vip", 0));

        // The common position parameters are extended with multipart=1 for the sections endpoint.
        Map<String, String> map = AppConfig.getPositionParams();
        map.put("multipart", "1");
        NetworkManager.addRequest(new StringParamRequest("https://www.news-portal.example/api/portal/customize/sections", map, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取栏目列表", 2, mActivity) {
                    @Override
                    public void onSuccess(String result) {
                        // Only the first parsed bean is used; its sections, support contacts,
                        // bottom-right ad, hint flag and keywords all come from it.
                        if (JsonResponse.hasDataObject(result)) {
                            List<CategoryListBean> indexList = ResponseParser.parseDataList(result, CategoryListBean.class);
                            CategoryListBean info = indexList.get(0);

                            if (info.sections != null && info.sections.size() > 0) {
                                categories.addAll(info.sections);

                            }

                            // The support phone, WeChat id and QR code are written to shared
                            // preferences for other screens to read.
                            if (info.kefu_info != null) {

                                SpUtils.put(mActivity, "kefu_phone", info.kefu_info.phone);
                                SpUtils.put(mActivity, "kefu_weixin", info.kefu_info.weixin);
                                SpUtils.put(mActivity, "kefu_wx_qrcode", info.kefu_info.wx_qrcode);

                            }

                            if (info.bottom_right_adv != null) {
                                bottomRightAd = new AdInfoBean();
                                bottomRightAd.setAct_type(info.bottom_right_adv.act_type);
                                bottomRightAd.setType(info.bottom_right_adv.type);
                                bottomRightAd.setObject_id(info.bottom_right_adv.object_id);
                                bottomRightAd.setProfession_name(info.bottom_right_adv.profession_name);

                                bottomRightAd.setUrl(info.bottom_right_adv.url);
                                bottomRightAd.setProfession_show_status(info.bottom_right_adv.profession_show_status);

                                // The ad is shown only when its status is the string "1" and it
                                // has a thumbnail; in all other cases its container is hidden,
                                // though bottomRightAd is still set.
                                if ("1".equals(info.bottom_right_adv.status)) {
                                    if (!TextUtils.isEmpty(info.bottom_right_adv.thumb)) {
                                        mPreferentialFirst.setVisibility(View.VISIBLE);
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.drawable.recurit_default);

                                        Glide.with(getActivity()).load(info.bottom_right_adv.thumb).apply(options).into(mPreferentialIv);
                                    } else {

                                        mPreferentialFirst.setVisibility(View.GONE);
                                    }
                                } else {

                                    mPreferentialFirst.setVisibility(View.GONE);

                                }
                            }
                            // bindKeywords runs before setupPages, so the keyword scroller is set
                            // up before the pager is filled.
                            mTishiUsePow.setVisibility(info.has_view_section == 0 ? View.VISIBLE : View.GONE);
                            bindKeywords(info);
                            setupPages(position);
                        }else {


                            // No data object: isFirst is set so the next keyword binding resets
                            // the animation time, and the pager is built from the three defaults
                            // alone.
                            isFirst = true;
                            setupPages(position);

                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {

                        // Without a login the static search text is shown with a fixed keyword and
                        // the rotating scroller is hidden.
                        if (mTvStaticSearch != null) {
                            mTvStaticSearch.setVisibility(View.VISIBLE);
                            mTvStaticSearch.setText("搜：河南");
                        }
                        if (mTvAllSearch != null) {
                            mTvAllSearch.setVisibility(View.GONE);
                        }

                        // The pages are still built from the defaults before TokenChange handles
                        // the login state.
                        isFirst = true;
                        super.handleLoginRequired(result);
                        setupPages(position);
                        TokenChange(result, 2);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the three default pages are still built, so the pager is
                // never left empty after a failed load.
                isFirst = true;

                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
                setupPages(position);

            }
        }));
    }

    @Override
    public void getUserInfoFirst() {

        // listTitle is created in initData, so this check skips the request when the fragment's
        // data has not been set up yet.
        if (listTitle != null) {

            Map<String, String> map = new HashMap<String, String>();
            NetworkManager.addRequest(new StringParamRequest("https://www.news-portal.example/api/portal/base_user/index", map, AppConfig.getAuthHeaders(mActivity),
                    new ApiResponseHandler(this, "获取用户信息", 0, mActivity) {
                        @Override
                        public void onSuccess(String result) {
                            // Saves the user info, then sets the VIP gate: app_nav_vip 1 with
                            // vip_view 0 keeps vipRecharged false, and any other combination
                            // disables the gate.
                            if (JsonResponse.hasDataObject(result)) {
                                List<UserInfoBean> indexList = ResponseParser.parseDataList(result, UserInfoBean.class);
                                UserInfoBean info = indexList.get(0);
                                info.saveMineUserInfo(mActivity);

                                if (info.app_nav_vip == 1) {
                                    if (info.vip_view == 0) {
                                        vipRecharged = false;
                                    } else {
                                        vipRecharged = true;
                                    }
                                } else {
                                    vipRecharged = true;
                                }

                                // A user id of 0 in a successful response is handled the same way
                                // as a login-required reply, but without the TokenChange call made
                                // below.
                                if (info.user.id == 0) {//未登录

                                    super.handleLoginRequired(result);
                                }
                            }
                        }

                        @Override
                        public void handleLoginRequired(String result) {
                            super.handleLoginRequired(result);

                            TokenChange(result, 2);
                        }
                    }, new Response.ErrorListener() {

                // Errors are ignored, so vipRecharged keeps its previous value (false unless set
                // earlier).
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }));
        }
    }

    @Override
    public void initData() {
        // The adapter below is given these same list objects; the rest of the class mutates them
        // and then calls notifyDataSetChanged.
        categories = new ArrayList<CategoryListBean.Sections>();
        checkedCategory = new ArrayList<Boolean>();
        listTitle = new ArrayList<String>();
        fragments = new ArrayList<ArticleFragment>();
        // Tapping through the dialog forwards adInfo to MainActivity, so the hosting activity must
        // be a MainActivity.
        dialog = new ReadSomeTimeDialog(getActivity(), new EventCallback(){

            @Override
            public void dispatch(int flag, Object... objs) {
                ((MainActivity) getActivity()).handleAdClick(adInfo);
            }});
        dialog.setCancelableOutside(true);
        pagerAdapter = new PagerMainAdapter(mFragmentManager, fragments, listTitle, checkedCategory);
        // viewpager comes from initView, so initView must have run before this method.
        viewpager.setAdapter(pagerAdapter);
        // User info is requested before the sections so the VIP gate value can arrive early; both
        // requests run independently.
        getUserInfoFirst();
        loadCategories(0);


    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment base class attaches the returned view.
        rootView = inflater.inflate(R.layout.top_view_fist, null);
        return rootView;
    }

    @Override
    public void initView(View view) {
        mSearchLayout = (RelativeLayout) rootView.findViewById(R.id.main_search);
        mTopPcImage = (ImageView) rootView.findViewById(R.id.to_pc);
        viewpager = (ViewPager) rootView.findViewById(R.id.viewpager_whole_callcard);
        addCategory = (ImageView) rootView.findViewById(R.id.iv_first_add);
        newAdd = (GifImageView) rootView.findViewById(R.id.is_new_add_tv);
        mTvAllSearch = (VerticalTextview) rootView.findViewById(R.id.tv_all_search);
        mTablayout = (SlidingTabLayout) rootView.findViewById(R.id.tl_2);
        mLogoIv = (ImageView) rootView.findViewById(R.id.logo_iv);
        mTvStaticSearch = (TextView) rootView.findViewById(R.id.tv_static_search);
        mToobarText = (TextView) rootView.findViewById(R.id.toobar_text);
        mPreferentialFirst = (LinearLayout) rootView.findViewById(R.id.preferential_first_ll);
        mPreferentialIv = (ImageView) rootView.findViewById(R.id.preferential_iv);
        mTishiUsePow = (RelativeLayout) rootView.findViewById(R.id.tishi_use_pow);

        // 改变标题的高度
        mToobarText.getLayoutParams().height = ToastUtils.getStatusBarHeight(mActivity);
        // Every clickable view routes to onClick, which dispatches on the view id.
        mSearchLayout.setOnClickListener(this);
        addCategory.setOnClickListener(this);
        mLogoIv.setOnClickListener(this);
        mPreferentialIv.setOnClickListener(this);
        mTishiUsePow.setOnClickListener(this);


        mTopPcImage.setOnClickListener(this);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 设置顶部PC按钮的显示
     *
     * @param flag 是否显示
     */
    public void setToPcVisible(boolean flag) {
        // Hidden with GONE, so the button gives up its layout space.
        if (flag) {

            mTopPcImage.setVisibility(View.VISIBLE);
        } else {

            mTopPcImage.setVisibility(View.GONE);
        }
    }

    /**
     * The check compares size only: any list of exactly three sections counts as defaults only,
     * and nothing is reset.
     */
    public void reloadPages() {

        // 只有默认的3个栏目时不处理
        if (categories.size() == 3)
            return;

        // If isNeedLoad is false this call changes nothing, and the steps below only rewire the
        // tab layout to the current lists.
        fillDefaultCategories();

        if (mTablayout == null || viewpager == null)
            return;
        if (newAdd != null) {
            newAdd.setVisibility(View.VISIBLE);
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        // Keeps every page in memory, matching setupPages.
        viewpager.setOffscreenPageLimit(categories.size());
        mTablayout.setViewPager(viewpager);
        // Opens tab 1, the second default page.
        viewpager.setCurrentItem(1);
        mTablayout.setCurrentTab(1);
    }

    /**
     * 设置要跳转的PC地址
     *
     * @param pcUrl PC地址
     */
    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }


    /**
     * 绑定搜索关键字
     */
    public void bindKeywords(CategoryListBean indexList) {

        // Each keyword is prefixed with the same label used for the static search text.
        List<String> keywords = new ArrayList<String>();

        if (indexList.keywords != null && indexList.keywords.size() != 0) {
            for (int i = 0; i < indexList.keywords.size(); i++) {
                keywords.add("搜：" + indexList.keywords.get(i));
            }
        } else {
            // With no keywords the views keep their current text, and isFirst is set so the next
            // successful bind resets the animation time.
            isFirst = true;
            return;
        }

        try {


            // One keyword is shown as static text; two or more go to the auto-scrolling view.
            if (keywords.size() == 1) {//关键字只有1个

                if (mTvStaticSearch != null) {
                    mTvStaticSearch.setVisibility(View.VISIBLE);
                    mTvStaticSearch.setText(keywords.get(0));
                }
                if (mTvAllSearch != null) {

                    mTvAllSearch.setVisibility(View.GONE);

                }

            } else {//多个关键字

                // The static text view is hidden but still given a fixed keyword.
                if (mTvStaticSearch != null) {
                    mTvStaticSearch.setVisibility(View.GONE);
                    mTvStaticSearch.setText("搜：河南");
                }
                if (mTvAllSearch != null) {
                    mTvAllSearch.setVisibility(View.VISIBLE);
                    mTvAllSearch.setTextList(keywords);
                    // The PC gif and the scroller text color follow the current night-mode
                    // setting.
                    if (UserPrefs.isNightMode()) {

                        Glide.with(mActivity).asGif().load(R.mipmap.icon_pc_dark).into(mTopPcImage);
                        mTvAllSearch.setText(mActivity.getResources().getColor(R.color.night_text_search_color));
                    } else {

                        Glide.with(mActivity).asGif().load(R.mipmap.icon_pc).into(mTopPcImage);
                        mTvAllSearch.setText(mActivity.getResources().getColor(R.color.dajia_search));
                    }

                    // The animation time is set to 300 ms on the first bind and whenever no reload
                    // has set state. After ChangeCategory, LoginOutChange or a type-"1" SubClick,
                    // the earlier setting is kept.
                    if (isFirst) {
                        mTvAllSearch.setAnimTime(300);
                        isFirst = false;
                    } else {
                        if (state == 0) {

                            mTvAllSearch.setAnimTime(300);
                        }
                    }
                    // Each keyword stays on screen for 3000 ms before scrolling to the next.
                    mTvAllSearch.setTextStillTime(3000);
                    mTvAllSearch.startAutoScroll();

                    mTvAllSearch.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {

                        @Override
                        public void onItemClick(int position) {

                            StatService.onEvent(mActivity, "A1_Click", "搜索栏执行搜索量");
                            startActivity(new Intent(mActivity, SearchActivity.class).putExtra("next_type", 1));
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Any exception while binding the views is printed and otherwise ignored, leaving the
            // views as they were.
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the channel editor, and result 3030 means it returned an edited section
        // list as a JSON string in the "sections" extra.
        if (requestCode == 100 && resultCode == 3030) {

            viewpager.removeAllViewsInLayout();

            categories.clear();
            fragments.clear();
            listTitle.clear();
            pagerAdapter.notifyDataSetChanged();

            // The three defaults are rebuilt here directly, without isNeedLoad or a server call,
            // so indices 0 to 2 stay the same.
            categories.add(new CategoryListBean.Sections("", "热门", "1", 0));
            categories.add(new CategoryListBean.Sections("", "7x24h", "0", 0));
            categories.add(new CategoryListBean.Sections("", "VIP", "vip", 0));
            int type = 0;
            for (int i = 0; i < categories.size(); i++) {
                listTitle.add(categories.get(i).title);
                if (categories.get(i).type.equals("0")) {
                    type = 0;
                }
                else if (categories.get(i).type.equals("1")) {
                    type = 1;
                }
                else if (categories.get(i).type.equals("vip")) {
                    type = 4;
                }
                fragments.add(ArticleFragment.newInstance(type, "", ""));
            }

            // Parsed with fastjson into SectiionsModel items, each supplying an id, title, type
            // and profession flag.
            List<SectiionsModel> list = com.alibaba.fastjson.JSON.parseArray(data.getStringExtra("sections"), SectiionsModel.class);

            if (list != null) {
                // One or no returned section leaves the "new" marker shown, the same threshold as
                // fewer than 5 pages in setupPages.
                if (list.size() < 2) {
                    newAdd.setVisibility(View.VISIBLE);
                }

                if (list.size() != 0) {

                    String areaId = "";
                    for (int i = 0; i < list.size(); i++) {
                        listTitle.add(list.get(i).title);

                        // category_id is turned into a string by concatenation before it is stored
                        // in the bean.
                        categories.add(new CategoryListBean.Sections(list.get(i).category_id + "", list.get(i).title, list.get(i).type, list.get(i).is_profession));
                        String profession_name = list.get(i).title;
                        if (list.get(i).type.equals("area")) {
                            areaId = list.get(i).category_id + "";
                        } else {
                            areaId = "";
                        }

                        // Every custom section becomes a type 3 page. Only an "area" section
                        // passes its own category_id; the others pass an empty id.
                        fragments.add(ArticleFragment.newInstance(3, areaId, profession_name));
                    }
                }
            }

            // 5 or more pages (at least two custom sections) hides the "new" marker again.
            if (categories.size() >= 5) {
                newAdd.setVisibility(View.GONE);
            }

            pagerAdapter.notifyDataSetChanged();
            viewpager.setOffscreenPageLimit(categories.size());
            mTablayout.setViewPager(viewpager);
            // Opens the last page, i.e. the most recently added section. With two returned
            // sections, 5 pages exist and index 4 is selected.
            viewpager.setCurrentItem(categories.size() - 1);
            mTablayout.setCurrentTab(categories.size() - 1);

            // Profession sections get tab dots, as in setupPages.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).is_profession == 1) {
                    mTablayout.showDot(i);
                }
            }

        } else if (requestCode == 101 && resultCode == 102) {

            // Request 101 is the recharge screen, and result 102 triggers a fresh user-info fetch
            // so vipRecharged reflects the purchase.
            getUserInfoFirst();

        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the ids that initView registered with this listener.
        switch (v.getId()) {
            case R.id.main_search:
                // 搜索
                startActivity(new Intent(mActivity, SearchActivity.class).putExtra("next_type",1));

                break;
            case R.id.logo_iv:

                // The logo notifies the adapter and returns to page 1, the same as the fallback
                // branch of SubClick.
                pagerAdapter.notifyDataSetChanged();
                viewpager.setCurrentItem(1);
                break;
            case R.id.iv_first_add:
                // 添加栏目
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    // Request code 100 sends the editor's result to onActivityResult.
                    StatService.onEvent(mActivity,"A7_Click","定制频道（+）点击量");
                    Intent intent = new Intent(mActivity, MyChannelActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;

            case R.id.preferential_iv://  右下角广告

                ((MainActivity) getActivity()).handleAdClick(bottomRightAd);
                break;

            case R.id.tishi_use_pow://  提示点击

                // For a logged-in user the hint is hidden first, and the server call then opens
                // the channel editor on success.
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                }else {

                    mTishiUsePow.setVisibility(View.GONE);
                    requestCustomizeChannel();

                }

                break;

            case R.id.to_pc:
                // 跳转到PC
                startActivity(new Intent(mActivity, ADWebViewActivity.class).putExtra("type", "ad").putExtra("url", pcUrl));
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 由应用绘制状态栏背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window is captured only here and only on Lollipop and later; ChangeTheme and
            // setWindowTheme use it under the same version check.
            window = getActivity().getWindow();
            // The translucent status flag is cleared and system bar background drawing is enabled,
            // so setStatusBarColor takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Runs after window is assigned, which the status bar calls need.
        setWindowTheme(); // 设置状态栏主题
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scroller is stopped and the field nulled only when it is scrolling at destroy time.
        if (mTvAllSearch != null) {
            if (mTvAllSearch.isScroll()) {
                mTvAllSearch.stopAutoScroll();
                mTvAllSearch = null;
            }
        }
    }

    private boolean visible = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // visible mirrors the fragment's hidden state: true when shown, false when hidden.
        if (!hidden) {

            visible = true;

        } else {
            visible = false;
        }

    }

    /**
     * Same status bar setup as ChangeTheme, without the view recoloring. It assumes onCreate has
     * set window on Lollipop and later.
     */
    public void setWindowTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Night mode sets a colored status bar with white title text, keeping the default
            // light status bar icons.
            if (UserPrefs.isNightMode()) {

                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//保持原样字体颜色为白色
            } else {

                // Day mode sets a white status bar with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the
                // status bar icons are drawn dark.
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加
            }
        }
    }
}
