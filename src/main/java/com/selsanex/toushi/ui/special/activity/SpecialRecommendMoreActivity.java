/*
 * Shows a paged, pull-to-refresh list of recommended items for one special section and opens an
 * article screen when an item is tapped. handleIntent stores the header title, initView sets up
 * the refresh layout, and initListeners builds the shared dataList and adapter before the first
 * request. loadData asks for one page of ten items at the current page counter and appends the
 * results to dataList; a refresh resets the counter and the list, and a load-more advances the
 * counter. A theme event restyles the window behind a fading screenshot overlay.
 */
package com.selsanex.toushi.ui.special.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.SpecialMainRecommendListAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.SpecialMainRecommendListBean;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own refresh listener, load-more listener, back-button click handler and
 * adapter item-click listener.
 */
public class SpecialRecommendMoreActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, SpecialMainRecommendListAdapter.RecommendListItemClickListener{
    private String title;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    private SpecialMainRecommendListAdapter adapter;
    /**
     * Backing list shared with the adapter: loadData appends to it and notifies, onRefresh clears
     * it, and OnItemClick reads ids from it, so it must exist before any of those run.
     */
    private List<SpecialMainRecommendListBean.ListBeanX.ListBean> dataList;
    @BindView(R.id.no_data_refresh)
    TextView no_data_refresh;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    @BindView(R.id.sepcial_more_rl)
    RecyclerView sepcial_more_rl;
    /**
     * 1-based page number sent with each request; it holds the page the most recent loadData call
     * asked for.
     */
    private int page=1;
    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_special_recommed_more);
    }
    /**
     * Builds the request from AppConfig's position parameters plus the page and a fixed limit of
     * 10, and queues it with the auth headers on NetworkManager. Each callback below hides the
     * loading view and ends both the refresh and load-more indicators, so the layout can take the
     * next gesture.
     */
    private void loadData(){
        Map<String ,String> map=AppConfig.getPositionParams();
        map.put("page",""+page);
        map.put("limit","10");
        StringParamRequest request=new StringParamRequest("https://www.app-server.example/api/feature_recommend_more",
                map, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this,"获取vip专区推荐更多",2,activity) {
            @Override
            public void onSuccess(String s) {
                loading_ll_details.setVisibility(View.GONE);
                if (JsonResponse.hasDataObject(s)) {
                    // Only the first element of the parsed data list is used; its inner list holds
                    // the page's items. For example, page 2 returning eight items appends them
                    // after the ten from page 1, giving 18 rows.
                    SpecialMainRecommendListBean.ListBeanX listBeanX= ResponseParser.parseDataList(s, SpecialMainRecommendListBean.ListBeanX.class).get(0);
                    // An empty page leaves dataList and the no-data view as they were, so loading
                    // past the end just stops the footer.
                    if (listBeanX!=null&&listBeanX.list!=null&&listBeanX.list.size()>0){
                        dataList.addAll(listBeanX.list);
                        adapter.notifyDataSetChanged();
                        no_data_rl.setVisibility(View.GONE);
                    }
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void handleLoginRequired(String code) {
                loading_ll_details.setVisibility(View.GONE);
                no_data_rl.setVisibility(View.VISIBLE);
                super.handleLoginRequired(code);
                handleErrorCode(code, 2);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (adapter!=null)adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading_ll_details.setVisibility(View.GONE);
                no_data_rl.setVisibility(View.VISIBLE);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (adapter!=null)adapter.notifyDataSetChanged();
                // Undoes the increment made in onLoadMore so the failed page is requested again
                // next time; a failed load of page 3 returns the counter to 2, while a failed
                // first load stays at 1.
                if (page>1)page--;
                ToastUtils.showToast(activity,"网络异常，请稍后再试",true);
            }
        });
        NetworkManager.add(request);
    }
    @Override
    public void initView() {
        // title is read from the intent in handleIntent; a missing or empty extra leaves the
        // header blank.
        if (TextUtils.isEmpty(title)){
            head_title.setText("");
        }else{
            head_title.setText(title);
        }

        // Both gestures are enabled and routed to this activity's onRefresh and onLoadMore.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }
    @Override
    public void initListeners() {
        // The list and adapter are created before the first loadData, because the response
        // callbacks write to them.
        dataList=new ArrayList<>();
        adapter=new SpecialMainRecommendListAdapter(0,dataList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        sepcial_more_rl.setLayoutManager(layoutManager);
        adapter.setOnRecommendListItemClickListener(this);
        sepcial_more_rl.setAdapter(adapter);
        loadData();
    }

    @Override
    public void handleIntent(Intent intent) {
        title=intent.getStringExtra("title");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from the first page; clearing dataList first makes the reloaded page replace
        // the old rows instead of adding to them.
        page=1;
        dataList.clear();
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page moves forward before the request; a network error moves it back.
        page++;
        loadData();
    }

    /**
     * Reached through the view binding's debounced listener; only the back arrow is handled, and
     * it closes the screen.
     */
    @OnClick({R.id.back_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }


    /**
     * Event-bus subscriber for theme changes; isCheck true selects theme_2 and false selects
     * theme_1.
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel themeChangeModel) {   //主题切换
        applyTheme(themeChangeModel.isCheck());
    }
    /**
     * Saves the choice under the "isboolean" preference, sets the theme, then recolors views with
     * ColorUiUtil. On ICE_CREAM_SANDWICH and later, the recolor is hidden behind a snapshot of the
     * decor view that fades out over 400 ms. An exception during the switch is caught here and
     * does not reach the event dispatcher.
     */
    private void applyTheme(boolean isCheck) {
        try {
            if (!isCheck) {

                SpUtils.put(activity,"isboolean",false);
                setTheme(R.style.theme_1);
                com.smarttop.library.utils.Logger.log("","theme_1");
            } else {
                // The theme_2 branch also sets the status bar and title colors and resets the
                // system UI flags; the theme_1 branch leaves the window as it is.
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                SpUtils.put(activity,"isboolean",true);
                setTheme(R.style.theme_2);
                com.smarttop.library.utils.Logger.log("","theme_2");
            }
            final View decorView = activity.getWindow().getDecorView();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Cache the decorView to bitmap
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                // The snapshot is taken before any recoloring, so it still shows the old look.
                final Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                // Apply the cached bitmap
                if (bitmap != null && decorView instanceof ViewGroup) {
                    // A full-size view holding the snapshot is laid over the decor view, so the
                    // user sees the old look while the views underneath change.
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

                        // Once the overlay is fully transparent it is removed from the decor view
                        // and its bitmap is recycled.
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

    @Override
    public void OnItemClick(int position) {
        // position indexes dataList directly, so rows must appear in the adapter in list order for
        // the right id to be passed.
        startActivity(new Intent(activity,ArticalInfoActivity.class).putExtra("id",dataList.get(position).id));
    }
}
