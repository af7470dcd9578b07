/*
 * Shows two tabbed pages, comments first and likes second, in a ViewPager tied to a TabLayout, and
 * restyles the screen when a theme-change event arrives. The base class calls initFragment to set
 * the layout and later initListeners, which builds the title and fragment lists and wires up the
 * pager. An event-bus subscriber passes the event's flag to applyTheme. applyTheme saves the flag
 * under "isboolean", recolours the tabs, switches the activity theme, and then fades out a
 * screenshot overlay while ColorUiUtil repaints the views beneath it.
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.response.SpUtils;

import com.google.android.material.tabs.TabLayout;
import com.smarttop.library.utils.Logger;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.ui.fouth.fragment.CommentsClickFabulousFragment;
import com.selsanex.toushi.ui.fouth.fragment.CommentsFragment;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsActivity extends BaseActivity {

    /**
     * Parallel lists: the title at index i labels the fragment at index i, and the pager adapter
     * reads both.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private ZmPagerAdapter pagerAdapter;

    @BindView(R.id.first_tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager__whole_callcard)
    ViewPager viewPager;
    @BindView(R.id.back_iv)
    ImageView back_iv;

    /**
     * Only the back arrow is wired here, and it closes the screen.
     */
    @OnClick({R.id.back_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_my_comments);
    }

    @Override
    public void initView() {

    }

    /**
     * The lists are created just before setupViewPager fills them, and it needs the bound
     * tabLayout and viewPager to be present.
     */
    @Override
    public void initListeners() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        setupViewPager();
    }

    private void setupViewPager() {
        // The two titles and the two fragments must be added in the same order, or the tabs will
        // label the wrong pages.
        titles.clear();
        titles.add("评论");
        titles.add("点赞");

        CommentsFragment commentsFragment = new CommentsFragment();
        fragments.add(commentsFragment);
        CommentsClickFabulousFragment commentsFabulousFragment = new CommentsClickFabulousFragment();
        fragments.add(commentsFabulousFragment);

        viewPager.setCurrentItem(0);
        // Uses the fragmentManager provided by BaseActivity. The adapter takes both lists
        // together, so it has two pages.
        pagerAdapter = new ZmPagerAdapter(fragmentManager, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's page titles and keeps tab selection and swipe
        // position in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Event-bus handler. The model's isCheck value is passed on as the night-mode flag.
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel themeChangeModel) {
        boolean b = themeChangeModel.isCheck();
        applyTheme(b);
    }
    /**
     * 应用主题的方法
     */
    private void applyTheme(boolean isNight) {
        // Any exception thrown while recolouring or snapshotting is swallowed, so a failure leaves
        // the screen partly restyled.
        try {
            // Day mode saves false, sets grey/selected tab text and switches to theme_1, leaving
            // the status bar and window flags as they are.
            if (!isNight) {
                SpUtils.put(activity, "isboolean", false);
                tabLayout.setTabTextColors(getResources().getColor(R.color.colorText), getResources().getColor(R.color.main_tab_select_color));
                setTheme(R.style.theme_1);
                Logger.log("","theme_1");
            } else {
                // Night mode also colours the status bar and title. Setting system UI visibility
                // to 0 clears every flag, such as a light-status-bar request.
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                tabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.main_tab_select_color));
                window.getDecorView().setSystemUiVisibility(0);
                SpUtils.put(activity, "isboolean", true);
                setTheme(R.style.theme_2);
                Logger.log("","theme_2");
            }
            // Captures the current look of the whole window so that the change can be shown as a
            // cross-fade.
            final View decorView = activity.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= 14) {
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                // The drawing cache is copied into its own bitmap, so the cache can be turned off
                // right away while the copy stays usable for the overlay.
                final Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                if (null != bitmap && decorView instanceof ViewGroup) { //这里有可能是null  所以要判断一下
                    final View tempView = new View(activity.getApplicationContext());
                    BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                    tempView.setBackgroundDrawable(bd);
                    // The overlay fills the decor view and hides the restyling beneath it until it
                    // has faded.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(tempView, layoutParams);
                    // Fades the overlay from opaque to transparent over 400 ms.
                    tempView.animate().alpha(0f).setDuration(400).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Repaints the real views with the theme set above as the fade starts,
                            // so the new colours show through gradually.
                            ColorUiUtil.changeTheme(decorView, activity.getTheme());
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ((ViewGroup) decorView).removeView(tempView);
                            // The bitmap is recycled only after the overlay that draws it has been
                            // removed.
                            bitmap.recycle();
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
                // Below API 14 the views are restyled at once, with no snapshot or animation.
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }
        } catch (Exception e) {
        }
    }
}
