/*
 * Displays a function column: a header image loaded from the background extra and a
 * SpecialFunctionNoSearchFragment for the id extra, so handleIntent must run before initView. Back
 * finishes the activity. ThemeChangeModel events from the event bus switch between theme_1 and
 * theme_2 with a fading window snapshot, and each resume resets the system bars through
 * setSystemBarColors.
 */
package com.selsanex.toushi.ui.special.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.response.SpUtils;

import com.smarttop.library.utils.Logger;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.ui.special.fragment.SpecialFunctionNoSearchFragment;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

/**
 * 功能性专区页面
 */

public class SpecialFunctionNoSearchActivity extends BaseActivity {


    @BindView(R.id.frame_layout_special_zhun)
    FrameLayout frame_layout_special_zhun;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.special_function_top_iv)
    ImageView special_function_top_iv;

    /**
     * Passed to SpecialFunctionNoSearchFragment.newInstance.
     */
    private String id;
    /**
     * Image source for the header, handed straight to ImageLoader2.
     */
    private String background;

    /**
     * replace puts the fragment into frame_layout_special_zhun and drops any fragment already
     * there; commit is asynchronous, so the fragment is not attached when this method returns.
     */
    @Override
    public void initView() {
        ImageLoader2.getInstance().loadImage(activity, background, special_function_top_iv);
        SpecialFunctionNoSearchFragment functionNoSearchFragment = SpecialFunctionNoSearchFragment.newInstance(id);
        fragmentManager.beginTransaction().replace(R.id.frame_layout_special_zhun, functionNoSearchFragment).commit();
    }

    /**
     * Saves the choice under "isboolean" and sets theme_1 or theme_2; the dark branch also colours
     * the status bar and clears the system UI flags. The window is then repainted with a 400 ms
     * fade of a snapshot while the views beneath are recoloured, and any exception is swallowed.
     */
    private void applyTheme(boolean isChecked) {
        try {
            int resId;
            if (!isChecked) {
                SpUtils.put(activity, "isboolean", false);

                resId = R.style.theme_1;
                setTheme(resId);
                Logger.log("", "theme_1");
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));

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
                    final View tmpView = new View(activity.getApplicationContext());
                    BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), localBitmap);
                    tmpView.setBackgroundDrawable(bmpDraw);
                    ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(tmpView, layoutParam);
                    tmpView.animate()
                            .alpha(0f)
                            .setDuration(400)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    // Recolouring begins with the fade, so the new colours show
                                    // through as the snapshot turns transparent.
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
     * On API 26 and up the first argument, if any, becomes both the status and navigation bar
     * colour; with none, both become 0, which is fully transparent. Below API 21 nothing changes.
     */
    @SuppressLint("NewApi")
    private void setSystemBarColors(int... color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the status bar, so
                // a transparent bar shows what lies beneath it.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (color != null && color.length > 0) {
                    window.setStatusBarColor(color[0]);
                    window.setNavigationBarColor(color[0]);
                } else {//默认透明
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                }
            } else {
                // On API 21 to 25 the second setSystemUiVisibility call replaces the first,
                // leaving only LIGHT_STATUS_BAR set. The navigation bar colour is left untouched
                // here.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(0);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
        }

    }

    /**
     * Event bus entry point: isCheck() true selects theme_2, false selects theme_1.
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel event) {
        applyTheme(event.isCheck());
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_special_function_no_search);
    }

    @Override
    public void initListeners() {

        // Adds nothing beyond the base listeners; the back click is wired by the binding class.
        super.initListeners();
    }

    /**
     * Extras that are absent from the intent come back as null.
     */
    @Override
    public void handleIntent(Intent intent) {

        // 获取传递过来的值
        id = intent.getStringExtra("id");
        background = intent.getStringExtra("background");
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();

                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes 0, so on API 26 and up both bars become transparent after every resume,
        // overriding the status bar colour set by applyTheme.
        setSystemBarColors( 0);
    }
}
