/*
 * Shows one special-zone category in a single fragment under a header image, with a search box
 * whose keyword goes to that fragment. handleIntent reads the category id and background image
 * URL. initView loads the image and places a SpecialNewMainZhunFragment for that id into the frame
 * layout, and performSearch later calls that same fragment through zhunFragment. Theme events swap
 * styles behind a fading snapshot of the old screen, and onResume makes the system bars
 * transparent.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.smarttop.library.utils.Logger;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.ui.special.fragment.SpecialNewMainZhunFragment;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

public class SpecialNewMainZhunActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.special_function_top_iv)
    ImageView special_function_top_iv;
    @BindView(R.id.frame_layout_special_zhun)
    FrameLayout frame_layout_special_zhun;

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tv_search_result)
    TextView tv_search_result;
    @BindView(R.id.et_search_result)
    EditText et_search_result;

    /**
     * categoryId and backgroundUrl come from the "id" and "background" extras. Only handleIntent
     * sets them and initView reads both, so both are null if the extras are absent.
     */
    private String categoryId;
    private SpecialNewMainZhunFragment zhunFragment;
    private String backgroundUrl;

    @Override
    public void initView() {
        // Loads the header image from backgroundUrl, then creates the fragment for categoryId and
        // swaps it into frame_layout_special_zhun. commit schedules the transaction rather than
        // running it at once.
        ImageLoader2.getInstance().loadImage(activity, backgroundUrl, special_function_top_iv);
        zhunFragment = SpecialNewMainZhunFragment.newInstance(categoryId, "");
        fragmentManager.beginTransaction().replace(R.id.frame_layout_special_zhun, zhunFragment).commit();
    }


    /**
     * Empties the search box only; the fragment's results are left as they are.
     */
    public void clearSearchText() {
        et_search_result.setText("");
    }

    @OnClick({R.id.back, R.id.tv_search_result})
    @Override
    public void onClick(View view) {
        // Back closes the screen, and the search label runs performSearch.
        switch (view.getId()) {


            case R.id.back:
                finish();
                break;

            case R.id.tv_search_result:
                performSearch();
                break;


        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume, so both system bars return to transparent whenever the screen
        // comes back to the front.
        setStatusBarColor3(0x00000000);

    }


    /**
     * Works like the column screen's theme switch, but has no tabs to recolor. A false flag stores
     * "isboolean" as false and applies theme_1. A true flag colors the status bar and title,
     * stores true and applies theme_2. Exceptions are caught and ignored.
     */
    private void applyTheme(boolean check) {
        try {
            if (!check) {

                SpUtils.put(activity, "isboolean", false);

                setTheme(R.style.theme_1);

                Logger.log("", "theme_1");


            } else {

                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);


                SpUtils.put(activity, "isboolean", true);

                setTheme(R.style.theme_2);

                Logger.log("", "theme_2");
            }


            // The snapshot overlay keeps the old look visible while ColorUiUtil recolors the views
            // beneath it at the start of the 400 ms fade.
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

                    // When the fade ends the overlay is removed first, then its bitmap is
                    // recycled, since the overlay draws from that bitmap.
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
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }
        } catch (Exception e) {

        }
    }


    /**
     * Matches setStatusBarColor2 on the column screen. On O and above, both bars get the first
     * color, or transparent when none is given. From Lollipop to O, the second
     * setSystemUiVisibility call replaces the first, leaving only the light status bar flag. Below
     * Lollipop nothing happens.
     */
    @SuppressLint("NewApi")
    private void setStatusBarColor3(int... colors) {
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

        // A true flag selects theme_2, and false selects theme_1.
        applyTheme(model.isCheck());

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_special_new_main_zhun);
    }

    @Override
    public void initListeners() {
        // Base listeners are set up first, then the keyboard search action is tied to
        // performSearch; other editor actions return false.
        super.initListeners();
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
    }

    /**
     * Reads the box, hides the keyboard and passes the text, empty or not, to the fragment created
     * in initView. Unlike the column screen, there is no toast for an empty keyword.
     */
    public void performSearch() {
        String search = ToastUtils.getText(et_search_result);
        hideSoftKeyboard();
        zhunFragment.searchWithKeyword(search);
    }

    @Override
    public void handleIntent(Intent intent) {
        categoryId = intent.getStringExtra("id");
        backgroundUrl = intent.getStringExtra("background");
    }
}
