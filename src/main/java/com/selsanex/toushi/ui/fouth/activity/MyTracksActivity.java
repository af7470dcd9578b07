/*
 * Shows a titled tab strip over a ViewPager whose pages differ by whether the screen lists
 * collected or tracked items, and restyles itself when a theme change event arrives. initView
 * reads the "collect" extra and sets the header, initFragment sets the layout, and initListeners
 * creates the page lists and fills them through setupTabs. Because every page's mode comes from
 * collect, initView must run before initListeners. applyTheme stores the chosen style under
 * "isboolean", switches the theme and fades a snapshot of the old screen over the restyled one.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.response.SpUtils;

import com.google.android.material.tabs.TabLayout;
import com.smarttop.library.utils.Logger;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.first.fragment.ArticleFragment;
import com.selsanex.toushi.ui.second.SecondFragment;
import com.selsanex.toushi.ui.third.ThirdFragment;
import com.selsanex.toushi.utils.AccountUtils;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's viewed items (我的足迹) or, opened with "collect" true, favourites (我的收藏) as
 * tabs: articles, projects and, depending on flags in AppConfig, a third ThirdFragment tab.
 */
public class MyTracksActivity extends BaseActivity{

    @BindView(R.id.first_tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager__whole_callcard)
    ViewPager viewPager;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    /**
     * Parallel to pageTitles: index i in each list belongs to the same page, and the adapter is
     * built from both lists.
     */
    private List<Fragment> pageFragments;
    private List<String> pageTitles;
    private ZmPagerAdapter pagerAdapter;
    /**
     * False unless the intent's "collect" extra is true. It decides the mode passed to every page
     * in setupTabs.
     */
    private boolean collect;

    @Override
    public void initView() {
       // A missing extra reads as false, so the screen then opens in tracks mode with the header
       // "我的足迹".
       collect = getIntent().getBooleanExtra("collect", false);
       head_title.setText(collect ? "我的收藏" : "我的足迹");
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initFragment(Bundle state) {
        setContentLayout(R.layout.activity_my_tracks);
    }

    @Override
    public void initListeners() {
        // The lists are created here, and setupTabs is called only after both exist.
        pageTitles = new ArrayList<>();
        pageFragments = new ArrayList<>();
        setupTabs();
    }


    private void setupTabs() {
        pageTitles.clear();
        pageTitles.add("文章");
        pageTitles.add("项目");
        // Both fixed pages take their mode from collect: the article page is named "collect" or
        // "track", and the project page gets show type "3" or "2".
        ArticleFragment fragment1 = new ArticleFragment();
        fragment1.setName(collect ? "collect" : "track");
        pageFragments.add(fragment1);
        SecondFragment fragment2 = new SecondFragment();
        fragment2.setShow_type(collect ? "3" : "2");
        pageFragments.add(fragment2);
        // The flag that gates the third page depends on matchesCurrentUser. It is pageSize for the
        // first set of names, pageIndex for the second and retryCount otherwise. Its title is
        // added only when the page is.
        int pageCountBefore = pageFragments.size();
        if (AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI")){
            if (AppConfig.pageSize == 1) {
                // The optional third page uses the same show type rule as the project page.
                ThirdFragment fragment3 = new ThirdFragment();
                fragment3.setShow_type(collect ? "3" : "2");
                pageFragments.add(fragment3);
            }
        }else  if (AccountUtils.matchesCurrentUser("Meizu", "meizu", "MEIZU")){
            if (AppConfig.pageIndex == 1) {
                ThirdFragment fragment3 = new ThirdFragment();
                fragment3.setShow_type(collect ? "3" : "2");
                pageFragments.add(fragment3);
            }
        }else{
            if (AppConfig.retryCount == 1) {
                ThirdFragment fragment3 = new ThirdFragment();
                fragment3.setShow_type(collect ? "3" : "2");
                pageFragments.add(fragment3);
            }
        }
        // Example: two pages exist before the check; if a third is added, size 3 > 2 and the
        // titles grow to three, so each tab label matches its page.
        if (pageFragments.size() > pageCountBefore) {
            pageTitles.add("招聘");
        }
        viewPager.setCurrentItem(0);
        // The adapter receives both lists, and their order gives the page order.
        pagerAdapter = new ZmPagerAdapter(fragmentManager, pageFragments, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        // Builds one tab per adapter page, labelled with that page's title.
        tabLayout.setupWithViewPager(viewPager);
    }



    /**
     * Event bus handler: isCheck true applies the dark style (theme_2), and false applies the
     * light style (theme_1).
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel messages) {
        applyTheme(messages.isCheck());
    }



    /**
     * Both branches record the choice under "isboolean" and call setTheme. Only the dark branch
     * also sets the status bar colour, the window title colour and the system UI flags. Any
     * exception is caught and ignored, so the steps that already ran stay in effect.
     */
    private void applyTheme(boolean isDark) {
        try {
            if (isDark == false){
                SpUtils.put(activity,"isboolean",false);
                setTheme(R.style.theme_1);

                tabLayout.setTabTextColors( getResources().getColor(R.color.colorText), getResources().getColor(R.color.main_tab_select_color));
                Logger.log("", "theme_1");
            }else {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));

                tabLayout.setTabTextColors( getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.main_tab_select_color));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                SpUtils.put(activity,"isboolean",true);
                setTheme(R.style.theme_2);
                Logger.log("", "theme_2");
            }
            final View decorView = activity.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Fade out a snapshot of the old theme while the new one is applied
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                // Copies the drawing cache into its own bitmap before the cache is switched off,
                // so the overlay keeps the old picture.
                final Bitmap snapshot = Bitmap.createBitmap(decorView
                        .getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                // The overlay is added only when a snapshot exists and the decor view can hold
                // children. Otherwise, in this branch, no fade runs and the views are not
                // recoloured.
                if (snapshot != null && (decorView instanceof ViewGroup)) {
                    final View view = new View(activity.getApplicationContext());
                    view.setBackgroundDrawable(new BitmapDrawable(getResources(), snapshot));
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(view, layoutParams);
                    // Fades the overlay out over 400 ms, revealing the restyled views beneath it.
                    view.animate().alpha(0f).setDuration(400)
                            .setListener(new Animator.AnimatorListener() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ((ViewGroup) decorView).removeView(view);
                                    // The overlay has been removed, so the snapshot's pixels are
                                    // released.
                                    snapshot.recycle();
                                }

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // Recolours the views under the still opaque overlay as the
                                    // fade starts, so the change appears only through the fade.
                                    ColorUiUtil.changeTheme(decorView, activity.getTheme());
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            }).start();
                }
            } else {
                // Without the fade, the views are recoloured at once.
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }
        } catch (Exception e) {
        }
    }
}
