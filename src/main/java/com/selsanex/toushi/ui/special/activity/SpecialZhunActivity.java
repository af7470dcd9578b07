/*
 * Shows a per-profession area. It reads a profession id and name from the launching intent, puts
 * the name in the back text and places a SpecialZhunFragment for that profession in the frame
 * layout. A keyword typed in the search box opens SpecialSearchZhunResultActivity with the keyword
 * and the same profession extras; it can be submitted by clicking the search text or by the
 * keyboard's search action. Theme-change events from the event bus switch between two styles,
 * store the choice and cross-fade from a snapshot of the old look. handleIntent must run before
 * initView, since the title and the fragment use the values it reads.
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
import android.widget.FrameLayout;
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
import com.selsanex.toushi.ui.special.fragment.SpecialZhunFragment;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

public class SpecialZhunActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.frame_layout_special_zhun)
    FrameLayout frame_layout_special_zhun;

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tv_search_result)
    TextView tv_search_result;
    @BindView(R.id.et_search_result)
    EditText et_search_result;

    /**
     * Set from the intent extras in handleIntent, passed to the fragment and forwarded unchanged
     * to the search results screen.
     */
    private String professionId;
    private String professionName;

    /**
     * False selects theme_1 and stores false under "isboolean". True also recolours the status bar
     * and title, stores true and selects theme_2. An exception anywhere is caught and ends the
     * method without further steps.
     */
    private void applyTheme(boolean isCheck) {
        try {
            if (!isCheck) {
                SpUtils.putData(activity, "isboolean", false);
                setTheme(R.style.theme_1);
                Logger.log("","theme_1");
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                SpUtils.putData(activity, "isboolean", true);
                setTheme(R.style.theme_2);
                Logger.log("","theme_2");
            }
            View decorView = activity.getWindow().getDecorView();

            // Below API 14 the views are recoloured at once, with no fade.
            if (Build.VERSION.SDK_INT <14) {
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
                return;
            }

            // Overlay a snapshot of the old look and fade it out while the new theme is applied
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache(true);
            // The cache is copied into a new bitmap before caching is turned off, so the overlay
            // keeps its pixels after the cache is released.
            final Bitmap localBitmap = Bitmap.createBitmap(decorView.getDrawingCache());
            decorView.setDrawingCacheEnabled(false);
            if ((null != localBitmap) && (decorView instanceof ViewGroup)) {
                final View localView = new View(activity.getApplicationContext());
                localView.setBackgroundDrawable(new BitmapDrawable(getResources(), localBitmap));
                // -1 is MATCH_PARENT in both directions, so the snapshot covers the whole decor
                // view.
                ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(-1, -1);
                ((ViewGroup) decorView).addView(localView, localLayoutParams);
                localView.animate().alpha(0.0f).setDuration(400L).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The new theme is applied under the opaque snapshot as the fade starts,
                        // so the new colours show through over 400 ms as alpha goes from 1 to 0.
                        ColorUiUtil.changeTheme(decorView, activity.getTheme());
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        ((ViewGroup) decorView).removeView(localView);
                        // The overlay is removed before its bitmap is recycled, so nothing draws
                        // from the freed pixels.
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

        } catch (Exception e) {

        }
    }

    /**
     * Event-bus handler; the model's isCheck flag picks which theme is applied.
     */
    @SuppressLint("NewApi")
    @Subscribe
    public void ChangeTheme(ThemeChangeModel model) {
        applyTheme(model.isCheck());
    }

    /**
     * TextUtils.isEmpty counts both null and zero-length text as empty; in that case a toast is
     * shown and nothing starts. Otherwise the keyboard is hidden first, and the result screen
     * receives the keyword plus the profession id and name.
     */
    public void startSearch(){
        String key = ToastUtils.getText(et_search_result);
        if(TextUtils.isEmpty(key)){
            ToastUtils.showToast(activity, "请输入关键词", true);
        }else{
            hideSoftKeyboard();
            startActivity(new Intent(activity, SpecialSearchZhunResultActivity.class)
                    .putExtra("search_key", key)
                    .putExtra("profession_id", professionId)
                    .putExtra("profession_name", professionName));
        }
    }

    @Override
    public void initView() {

        // Appends a fixed suffix to the profession name. The fragment gets the id, an empty second
        // argument and the name.
        back.setText(professionName + "专区");

        SpecialZhunFragment fragment = SpecialZhunFragment.newInstance(professionId,"",professionName);
        fragmentManager.beginTransaction().replace(R.id.frame_layout_special_zhun,fragment).commit();
    }

    /**
     * The binding class also forwards clicks on these two ids here; the switch ignores any other
     * id.
     */
    @OnClick({R.id.back, R.id.tv_search_result})
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_search_result:
                startSearch();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar, which
        // setStatusBarColor needs. This runs on every resume, so it resets any status-bar colour
        // applyTheme set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.main_tab_select_color));

            // Requests dark status-bar icons over the colour; passing this single flag replaces
            // the other system UI visibility flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        this.setContentLayout(R.layout.activity_special_zhun);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        et_search_result.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEven) {
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    startSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void handleIntent(Intent intent) {
        professionId = intent.getStringExtra("profession_id");
        professionName = intent.getStringExtra("profession_name");
    }
}
