/*
 * Shows a paged article list for a category id passed in the intent, loading 10 items per page
 * from a remote endpoint and appending them to a list that the adapter shares. Pull-to-refresh
 * resets to page 1, and load-more advances the page before requesting again. The page counter
 * decides whether an empty or failed response shows the no-data placeholder. Tapping an item
 * routes on its act_type to an article or special-topic screen, with VIP checks that may open a
 * recharge dialog. An event-bus theme event recolors the screen behind a fading snapshot.
 */
package com.selsanex.toushi.ui.third;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.ArticleListAdapter;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ArticleListBean;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.first.activity.MySubscribeSearchKeyActivity;
import com.selsanex.toushi.ui.first.activity.SpecialInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.smartfreshview.MyRefreshFooter;
import com.selsanex.toushi.widget.smartfreshview.MyRefreshHeader;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.net.NetworkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具页点击后的搜索结果文章列表页
 */
public class ToolsSearchResultActivity extends BaseActivity implements OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    /**
     * Sent as the "id" request parameter; it is read from the intent extras in handleIntent.
     */
    String categoryId;
    String title;

    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    /**
     * Index of the last tapped list item, set before any detail screen opens.
     */
    public int clickedPosition;

    /**
     * Wraps articleList itself, so adds and clears on that list appear after notifyDataSetChanged.
     */
    ArticleListAdapter adapter;

    /**
     * Shared end step for the failure, login-required and network-error paths. On page 1 it shows
     * the placeholder and hides the whole refresh layout. On later pages it only stops the
     * spinners, so rows already loaded stay visible.
     */
    public void finishLoading() {
        if (page == 1 && no_data_rl != null) {
            no_data_rl.setVisibility(View.VISIBLE);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (page == 1) {
                smartRefreshLayout.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Event-bus subscriber for theme toggles; the model's flag selects the second theme when true.
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel model) {
        boolean isCheck = model.isCheck();
        applyTheme(isCheck);
    }

    @Override
    public void initView() {

        // Loads the animated loading image with Glide, caching the source data on disk. Any
        // exception is only printed, so the rest of setup still runs.
        try {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    ;
            com.bumptech.glide.Glide.with(activity)
                    .load(R.drawable.details_gif_iv)
                    .apply(options)
                    .into(details_iv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        smartRefreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // This activity handles both refresh and load-more callbacks.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(ToolsSearchResultActivity.this);

        // Dialog callback: a user who is not logged in goes to login. Otherwise it records a stat
        // event only when sourceType equals "search", then opens the recharge page on tab 0.
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int position, Object... data) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }

                if (!TextUtils.isEmpty(sourceType) && sourceType.equals("search")) {
                    StatService.onEvent(activity, "A37_Click", "搜索栏搜索进入充值页面行为");
                }
                startActivity(new Intent(activity, VipRechargeActivity.class)
                        .putExtra("buy_item_current", 0));
            }
        });

        // Creates the adapter that finishLoading and the success callback later notify.
        setupRecyclerView();
        head_title.setText(title);
    }

    /**
     * One-based page number. onLoadMore increments it; refresh and login success reset it to 1.
     */
    private int page = 1;
    /**
     * Accumulates every loaded page in order and backs the adapter directly.
     */
    List<ArticleListBean.ListBean> articleList = new ArrayList<>();

    /**
     * 加载查询结果本质上还是查询article列表
     */
    private void loadResults() {
        // Parameters are the category id, a page size of 10, and the current page, all as strings.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + categoryId);
        params.put("limit", "10");
        params.put("page", "" + page);
        // The response handler receives parsed outcomes (success, failure, login required). The
        // Volley ErrorListener handles transport errors.
        NetworkManager.addRequest(new app.net.request.StringParamRequest(
                "https://www.service.example/api/explore_list",
                params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "工具页面搜索结果页", 2, activity) {
                    @Override
                    public void onFailure() {
                        // Hides the loader, then shows the placeholder only on page 1, before the
                        // shared finishLoading cleanup.
                        super.onFailure();
                        if (loading_ll_details != null) {
                            loading_ll_details.setVisibility(View.GONE);
                        }
                        if (page == 1 && no_data_rl != null) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Hides the placeholder and loader first. They are shown again below only
                        // if page 1 turns out empty.
                        if (no_data_rl != null) {
                            no_data_rl.setVisibility(View.GONE);
                        }
                        if (loading_ll_details != null) {
                            loading_ll_details.setVisibility(View.GONE);
                        }

                        if (JsonResponse.hasDataObject(data)) {
                            // Only the first element of the parsed data list is used. For example,
                            // page 2 returning 10 items grows the list from 10 to 20.
                            List<ArticleListBean> pages = ResponseParser.parseDataList(data, ArticleListBean.class);
                            ArticleListBean firstPage = pages != null && !pages.isEmpty()
                                    ? pages.get(0) : null;
                            // An empty later page leaves the existing rows and a hidden
                            // placeholder, so the list just stops growing.
                            if (firstPage == null
                                    || firstPage.list == null
                                    || firstPage.list.size() == 0) {
                                if (page == 1 && no_data_rl != null) {
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            }
                            // Appends even when the placeholder was shown, as long as the list is
                            // non-null.
                            if (firstPage != null && firstPage.list != null) {
                                articleList.addAll(firstPage.list);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (page == 1 && no_data_rl != null) {
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Success does not call finishLoading; it shows the refresh layout again
                        // here.
                        if (smartRefreshLayout != null) {
                            // On an empty page 1 this leaves both the placeholder and the refresh
                            // layout visible, unlike finishLoading, which hides the layout.
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String message) {
                        if (loading_ll_details != null) {
                            loading_ll_details.setVisibility(View.GONE);
                        }
                        if (no_data_rl != null) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                        finishLoading();
                        super.handleLoginRequired(message);
                        handleErrorCode(message, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loading_ll_details != null) {
                            loading_ll_details.setVisibility(View.GONE);
                        }
                        if (page == 1 && no_data_rl != null) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                        finishLoading();
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }));
    }

    /**
     * Built in initView; updateContent is called with mode 0 to renew an expired VIP or 1 to open
     * a new one.
     */
    private ReadLimitDialog2 vipDialog;
    /**
     * Only compared with "search" in the dialog callback, where it decides whether a stat event is
     * recorded.
     */
    private String sourceType;

    /**
     * 用adapter将 查询结果的article列表，显示为recyclerView文章列表 方便
     */
    private void setupRecyclerView() {
        // A vertical linear list over the shared articleList.
        adapter = new ArticleListAdapter(articleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnTagClickListener(new ArticleListAdapter.ArticleActionListener() {
            @Override
            public void OnItemClick(int position) {
                // The non-empty guard ignores taps while the list is cleared during a reload. An
                // act_type value other than "0", "1" or "2" does nothing.
                if (articleList != null && articleList.size() > 0) {
                    clickedPosition = position;
                    if (articleList.get(position).act_type.equals("0")) {
                        StatService.onEvent(activity, "A41_Click", "文章点击量");
                        Intent intent = new Intent(activity, ArticalInfoActivity.class);
                        intent.putExtra("id", articleList.get(position).id);
                        // Opened for a result with request code 100.
                        startActivityForResult(intent, 100);
                    } else if (articleList.get(position).act_type.equals("2")) {
                        StatService.onEvent(activity, "A8_Click", "专题点击量");
                        // When is_vip is "0" the topic is free and opens directly. Otherwise the
                        // user must be a VIP with a valid membership, or else the dialog is shown.
                        if (articleList.get(position).is_vip.equals("0")) {
                            startActivity(new Intent(activity, SpecialInfoActivity.class)
                                    .putExtra("id", articleList.get(position).id));
                        } else {
                            if (UserPrefs.isVipUser()) {
                                if (!UserPrefs.isMembershipValid()) {
                                    vipDialog.updateContent("您的VIP已过期", "立即续费", 0);
                                } else {
                                    startActivity(new Intent(activity, SpecialInfoActivity.class)
                                            .putExtra("id", articleList.get(position).id));
                                }
                            } else {
                                vipDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                            }
                        }
                    } else if (articleList.get(position).act_type.equals("1")) {
                        StatService.onEvent(activity, "A41_Click", "文章点击量");
                        Intent intent = new Intent(activity, ArticalInfoActivity.class);
                        intent.putExtra("id", articleList.get(position).id);
                        startActivityForResult(intent, 100);
                    }
                }
            }

            @Override
            public void TagClick(String key) { //标签搜索
                // Opens keyword search with type 1 and the tapped tag text.
                startActivity(new Intent(activity, MySubscribeSearchKeyActivity.class)
                        .putExtra("type", 1)
                        .putExtra("key", key));
            }
        });
    }

    /**
     * Stores the choice under "isboolean" and switches the style. The checked branch also recolors
     * the status bar and title. Any exception is swallowed silently, so a failed switch leaves the
     * screen as it was.
     */
    private void applyTheme(boolean isCheck) {
        try {
            if (!isCheck) {
                SpUtils.put(activity, "isboolean", false);
                super.setTheme(R.style.theme_1);
                com.smarttop.library.utils.Logger.log("", "theme_1");
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                SpUtils.put(activity, "isboolean", true);
                super.setTheme(R.style.theme_2);
                com.smarttop.library.utils.Logger.log("", "theme_2");
            }
            final View decorView = activity.getWindow().getDecorView();

            // Below Ice Cream Sandwich the views are recolored immediately with no fade.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                // Copies the drawing cache so the cache can be disabled right after while the
                // snapshot survives for the overlay.
                Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                if (bitmap != null && decorView instanceof ViewGroup) {
                    final View tmpView = new View(activity.getApplicationContext());
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    tmpView.setBackgroundDrawable(drawable);
                    // A full-screen overlay showing the old look; it fades to transparent over 400
                    // ms.
                    ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(tmpView, layoutParam);

                    tmpView.animate()
                            .alpha(0f)
                            .setDuration(400)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    // Recolors the real views beneath the overlay as the fade
                                    // starts, so the fade reveals the new theme.
                                    ColorUiUtil.changeTheme(decorView, activity.getTheme());
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    ((ViewGroup) decorView).removeView(tmpView);
                                    // The bitmap is recycled only after the overlay is removed and
                                    // no longer draws it.
                                    bitmap.recycle();
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }

                            })
                            .start();

                }
            } else {
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the list and notifies before the request, so stale rows vanish right away instead of
     * mixing with page 1 results.
     */
    private void reloadFromFirstPage() {
        page = 1;
        articleList.clear();
        adapter.notifyDataSetChanged();
        loadResults();
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Sets the content layout that the view bindings look up.
        setContentLayout(R.layout.activity_tools_search_result);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Starts the first page load once listeners are set.
        loadResults();
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Missing extras leave the id or the header title as null.
        categoryId = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page advances before the request, so the response is appended as the next page.
        ++page;
        loadResults();
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        reloadFromFirstPage();
    }

    /**
     * Bound through the generated view binding; back_iv just closes the screen.
     */
    @OnClick({R.id.back_iv})
    public void onClick(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }

    /**
     * Every request outcome hides this loader.
     */
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.details_iv)
    ImageView details_iv;

    @Override
    public void toLoginSuccess(Intent data) {
        page = 1;
        articleList.clear();
        loadResults();
    }

}
