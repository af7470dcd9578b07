/*
 * Shows one paged list, either an article feed or a recruitment list, and keeps it in step with
 * login, favourites and day/night theme switches. initData picks which list to build from
 * AppConfig values and matchesCurrentUser, and onRefresh, onLoadMore and ChangeTheme repeat the
 * same four-way decision, so all four must stay in agreement. Each fetch posts a form request with
 * a page number and page size, appends the parsed rows to the adapter's backing list and ends the
 * refresh and load-more animations, while each failure path goes through noDataUI. The shared
 * pager field is set to 1 on refresh, raised on load-more and lowered again when a later page
 * fails. An empty show_type means the default screen, which styles the status bar; any other value
 * hides the header and changes which recruit request is sent.
 */
package com.selsanex.toushi.ui.third;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.ArticleListAdapter;
import com.selsanex.toushi.adapter.RecuritAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.ArticleListBean;
import com.selsanex.toushi.bean.RecuritListBean;
import com.selsanex.toushi.dialog.LoadingDialog;
import com.selsanex.toushi.dialog.RecruitNeedKnowDialog;
import com.selsanex.toushi.modle.RecruitListRefreshModel;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.modle.ThirdCollectChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.first.activity.MySubscribeSearchKeyActivity;
import com.selsanex.toushi.ui.third.activity.RecruitActivity;
import com.selsanex.toushi.ui.third.activity.RecruitInfoActivity;
import com.selsanex.toushi.ui.third.activity.SearchRecuritActivity;
import com.selsanex.toushi.utils.AccountUtils;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.smartfreshview.MyRefreshHeader;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import app.event.bus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own buttons, both pull-to-refresh gestures and both list adapters, but each
 * adapter gets this fragment as listener only in the method that creates it, initMainAdapter or
 * initRecruitAdapter.
 */
public class ThirdFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, RecuritAdapter.OnRecuritClickListener, ArticleListAdapter.ArticleActionListener {

    /**
     * Root view returned by initFragment; ChangeTheme snapshots it to cross-fade between themes.
     */
    private View view;
    private LoadingDialog loadingDialog;
    @BindView(R.id.details_iv)
    ImageView details_iv;
    /**
     * Last recruit page parsed by getRecruitList; only its list is kept, by being appended to
     * recuritListBeans.
     */
    private RecuritListBean recuritListBean;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list handed to RecuritAdapter. It stays null until initRecruitAdapter runs, and
     * refreshAdapter relies on that null to tell which list is shown.
     */
    private List<RecuritListBean.RecuritListBeans> recuritListBeans;
    /**
     * Page sent with each list request, starting at 1; see noDataUI for how a failed page is
     * rolled back.
     */
    private int pager = 1;
    private RecuritAdapter recuritAdapter;
    @BindView(R.id.third_search_ll)
    LinearLayout third_search_ll;
    @BindView(R.id.edittext_search)
    TextView edittext_search;
    @BindView(R.id.recruit_ll)
    LinearLayout recruit_ll;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    @BindView(R.id.no_data_refresh)
    TextView no_data_refresh;
    /**
     * Built in initData; its callback records acceptance and opens the recruit details.
     */
    private RecruitNeedKnowDialog recruitNeedKnowDialog;
    /**
     * Cleared by every response path; handleLoginRequired only runs the base handler and
     * TokenChange while it is false.
     */
    private boolean isFirst;
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;

    //文章列表
    private ArticleListAdapter articleListAdapter;
    /**
     * Last article page parsed by getMainList; its list is appended to atricalListBeans.
     */
    private ArticleListBean articleListBean;
    private List<ArticleListBean.ListBean> atricalListBeans;

    /**
     * Assigned in onCreate only on the default screen and on API 21 or later; while it is null,
     * changeRecurit and changeUIZhiWei do nothing.
     */
    public Window window;

    //为空时为默认列表；"3" 为收藏，"2" 为浏览记录，其他值作为搜索关键字
    private String show_type = "";

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.third_fragment, null);
        return view;
    }

    @Override
    public void initView(View view) {


        // DiskCacheStrategy.DATA keeps the undecoded GIF data in Glide's disk cache, so later
        // loads of the same resource skip fetching it again.
        RequestOptions ro = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(mActivity).load(R.drawable.details_gif_iv).apply(ro).into(details_iv);
        loadingDialog = new LoadingDialog(mActivity);
        // A non-empty show_type hides the search bar, its shadow, the recruit entry and the top
        // bar, leaving only the list.
        if (!TextUtils.isEmpty(show_type)) {
            third_search_ll_father.setVisibility(View.GONE);
            third_shadow.setVisibility(View.GONE);
            recruit_ll.setVisibility(View.GONE);
            third_top.setVisibility(View.GONE);

        }
        // Both gestures call back into this fragment: onRefresh reloads page 1 and onLoadMore
        // fetches the next page.
        smartRefreshLayout.setRefreshHeader(new MyRefreshHeader(mActivity));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Article feed when AppConfig.retryCount is 0. Otherwise: if matchesCurrentUser accepts
        // the first three spellings, the article feed when pageSize is 0; if it accepts the second
        // three, the article feed when pageIndex is 0; in every other case the recruit list. For
        // example, retryCount 1 with neither match builds the recruit list.
        if (AppConfig.retryCount == 0) {
            initMainAdapter();
        } else {
            if (AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI")) {
                if (AppConfig.pageSize == 0) {
                    initMainAdapter();
                } else {
                    initRecruitAdapter();
                }
            } else {
                if (AccountUtils.matchesCurrentUser("Meizu", "meizu", "MEIZU")) {
                    if (AppConfig.pageIndex == 0) {
                        initMainAdapter();
                    } else {
                        initRecruitAdapter();
                    }
                } else {
                    initRecruitAdapter();
                }
            }

        }
        // The empty-state button shows the loading dialog and reloads page 1 of whichever list
        // exists.
        no_data_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.showDialog();
                refreshAdapter();
            }
        });
        // Stores isShowRecruitDialog as true, so ItemClickListener later skips the notice, and
        // opens RecruitInfoActivity for the recruit_id of the row whose index arrives as args[0].
        recruitNeedKnowDialog = new RecruitNeedKnowDialog(mActivity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... args) {
                SpUtils.putData(mActivity, "isShowRecruitDialog", true);
                int positon = (int) args[0];
                startActivity(new Intent(mActivity, RecruitInfoActivity.class).putExtra("id", recuritListBeans.get(positon).recruit_id + ""));
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the default screen touches the host activity's window; filtered screens leave the
        // status bar as the activity set it.
        if (TextUtils.isEmpty(show_type)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window = getActivity().getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色

            }
            // Must run after the window is assigned above, because setWindowTheme writes through
            // window.
            setWindowTheme();
        }
    }

    /**
     * Night mode gives a dark status bar and a white title colour; day mode gives a white bar with
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so its icons draw dark. SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN in
     * both cases lets content lay out beneath the status bar.
     */
    private void setWindowTheme() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (UserPrefs.isNightMode()) {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg)); //设置状态栏颜色
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.setStatusBarColor(Color.WHITE); //设置状态栏颜色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            }
        }
    }


    @BindView(R.id.third_search_ll_father)
    LinearLayout third_search_ll_father;
    @BindView(R.id.third_shadow)
    ImageView third_shadow;
    @BindView(R.id.third_top)
    LinearLayout third_top;

    /**
     * Any tap while logged out goes to login instead. Both search views open the same search
     * screen.
     */
    @Override
    @OnClick({R.id.third_search_ll, R.id.edittext_search, R.id.recruit_ll})
    public void onClick(View view) {

        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        switch (view.getId()) {
            case R.id.third_search_ll:
                startActivity(new Intent(mActivity, SearchRecuritActivity.class));
                break;
            case R.id.edittext_search:
                startActivity(new Intent(mActivity, SearchRecuritActivity.class));
                break;
            case R.id.recruit_ll:
                // Logs the click with StatService before opening the recruit posting screen.
                StatService.onEvent(mActivity, "A13_Click", "我要招聘点击量");
                startActivity(new Intent(mActivity, RecruitActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearGifView();
    }

    private void clearGifView() {
        //暂无需要释放的资源
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // After login, reloads page 1 so the rows match the signed-in account.
        refreshAdapter();
    }

    /**
     * The adapter holds the same list object as recuritListBeans, so later updates are addAll or
     * clear on that list followed by a notify call. The first fetch uses the current pager value.
     */
    private void initRecruitAdapter() {
        recuritListBeans = new ArrayList<>();
        recuritAdapter = new RecuritAdapter(0, recuritListBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        subscribe_rl.setLayoutManager(linearLayoutManager);
        subscribe_rl.setAdapter(recuritAdapter);
        recuritAdapter.setOnRecuritClickListener(ThirdFragment.this);
        getRecruitList();
    }


    /**
     * Article mode hides the search bar, shadow and recruit entry. Row and tag taps come back
     * through OnItemClick and TagClick.
     */
    private void initMainAdapter() {
        third_search_ll_father.setVisibility(View.GONE);
        third_shadow.setVisibility(View.GONE);
        recruit_ll.setVisibility(View.GONE);

        atricalListBeans = new ArrayList<>();
        subscribe_rl.setNestedScrollingEnabled(false);
        LinearLayoutManager dynamiclayoutManager = new LinearLayoutManager(mActivity);
        subscribe_rl.setLayoutManager(dynamiclayoutManager);
        articleListAdapter = new ArticleListAdapter(atricalListBeans);
        subscribe_rl.setAdapter(articleListAdapter);
        articleListAdapter.setOnTagClickListener(this);
        getMainList();
    }

    /**
     * Requests one article page of 10 rows with fixed type 1, empty keyword and region, and the
     * auth headers from AppConfig.
     */
    private void getMainList() {
        String url;
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("limit", "10");
        params.put("type", "1");
        params.put("keyword", "");
        params.put("region", "");
        url = "https://www.app-host.example/api/portal/articles/index";
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取文章列表", 2, mActivity) {

                    @Override
                    public void onFailure() {
                        noDataUI();
                    }

                    @Override
                    public void onSuccess(String result) {
                        clearGifView();
                        isFirst = false;
                        loadingDialog.dismissDialog();
                        // Success here is judged by isSuccess; when it fails, only the dialog is
                        // dismissed and the animations end, and the rows stay as they were.
                        if (JsonResponse.isSuccess(result)) {
                            if (loading_ll_details != null) {
                                loading_ll_details.setVisibility(View.GONE);
                            }
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.GONE);
                            }
                            // Only the first element returned by parseDataList is used as the
                            // page.
                            articleListBean = ResponseParser.parseDataList(result, ArticleListBean.class).get(0);

                            // An empty or missing list shows the empty state only on page 1; an
                            // empty later page leaves the existing rows in place.
                            if (articleListBean.list != null && articleListBean.list.size() > 0) {
                                atricalListBeans.addAll(articleListBean.list);
                            } else {
                                if (pager == 1) {
                                    if (no_data_rl != null) {
                                        no_data_rl.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            articleListAdapter.notifyDataSetChanged();
                        }

                        // Runs whether or not isSuccess passed, so the spinner of whichever
                        // gesture started the request always stops.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }


                    @Override
                    public void handleLoginRequired(String result) {
                        // The base handler and TokenChange with code 2 run only while isFirst is
                        // false; noDataUI runs either way.
                        if (!isFirst) {
                            super.handleLoginRequired(result);
                            TokenChange(result, 2);
                        }
                        noDataUI();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors reset the UI like other failures and add a network error toast.
                noDataUI();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * The endpoint follows show_type: "3" requests favourites and "2" requests history, both
     * sending type 3; any other value requests the recruit index with show_type as keyword. The
     * default empty value sends an empty keyword, and show_type "java" asks for recruits matching
     * "java".
     */
    private void getRecruitList() {
        String url;
        Map<String, String> params = new HashMap<>();
        params.put("page", pager + "");
        params.put("pagesize", "10");
        if (show_type.equals("3")) {
            params.put("type", "3");
            url = "https://www.app-host.example/api/portal/user_favorite/index";
        } else if (show_type.equals("2")) {
            params.put("type", "3");
            url = "https://www.app-host.example/api/portal/history/index";


        } else {
            params.put("keyword", show_type);
            url = "https://www.app-host.example/api/portal/recruit/index";
        }

        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取招聘列表", 2, mActivity) {

                    @Override
                    public void onFailure() {
                        noDataUI();
                    }

                    @Override
                    public void onSuccess(String result) {
                        clearGifView();
                        isFirst = false;
                        loadingDialog.dismissDialog();
                        // Unlike the article list, success is judged by hasDataObject; without a
                        // data object, page 1 shows the empty state.
                        if (JsonResponse.hasDataObject(result)) {
                            if (loading_ll_details != null) {
                                loading_ll_details.setVisibility(View.GONE);
                            }
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.GONE);
                            }
                            recuritListBean = ResponseParser.parseDataList(result, RecuritListBean.class).get(0);
                            // An empty list on page 1 shows the empty state; a null list adds
                            // nothing but the adapter is still notified.
                            if (recuritListBean.list != null && recuritListBean.list.size() == 0) {
                                if (pager == 1) {
                                    if (no_data_rl != null) {
                                        no_data_rl.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            if (recuritListBean.list != null) {
                                recuritListBeans.addAll(recuritListBean.list);
                            }
                            recuritAdapter.notifyDataSetChanged();
                        } else {
                            if (pager == 1) {
                                if (no_data_rl != null) {
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }


                    @Override
                    public void handleLoginRequired(String result) {
                        if (!isFirst) {
                            super.handleLoginRequired(result);
                            TokenChange(result, 2);
                        }
                        noDataUI();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                noDataUI();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * Shared by failure callbacks, error listeners and login-required handlers. It dismisses
     * loading, hides the loading layout, renotifies whichever adapters exist, shows the empty
     * state on page 1 and ends both animations.
     */
    private void noDataUI() {
        clearGifView();
        isFirst = false;
        loadingDialog.dismissDialog();
        if (loading_ll_details != null) {
            loading_ll_details.setVisibility(View.GONE);
        }
        if (articleListAdapter != null) {
            articleListAdapter.notifyDataSetChanged();
        }
        if (recuritAdapter != null) {
            recuritAdapter.notifyDataSetChanged();
        }
        if (pager == 1) {
            if (no_data_rl != null) {
                no_data_rl.setVisibility(View.VISIBLE);
            }
        }
        // Undoes the increment from onLoadMore so the failed page is requested again. For example,
        // pager 4 fails and drops to 3, and the next load-more asks for page 4 again.
        if (pager > 1) {
            pager--;
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts from page 1 and clears the chosen backing list before refetching, so the response
        // replaces the rows instead of appending. The branches mirror initData.
        pager = 1;
        if (AppConfig.retryCount == 0) {
            atricalListBeans.clear();
            getMainList();
        } else {
            if (AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI")) {
                if (AppConfig.pageSize == 0) {
                    atricalListBeans.clear();
                    getMainList();
                } else {
                    recuritListBeans.clear();
                    getRecruitList();
                }
            } else {
                if (AccountUtils.matchesCurrentUser("Meizu", "meizu", "MEIZU")) {
                    if (AppConfig.pageIndex == 0) {
                        atricalListBeans.clear();
                        getMainList();
                    } else {
                        recuritListBeans.clear();
                        getRecruitList();
                    }
                } else {
                    recuritListBeans.clear();
                    getRecruitList();
                }
            }

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is appended to the existing rows of the same list that initData chose.
        pager++;
        if (AppConfig.retryCount == 0) {
            getMainList();
        } else {
            if (AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI")) {
                if (AppConfig.pageSize == 0) {
                    getMainList();
                } else {
                    getRecruitList();
                }
            } else {
                if (AccountUtils.matchesCurrentUser("Meizu", "meizu", "MEIZU")) {
                    if (AppConfig.pageIndex == 0) {
                        getMainList();
                    } else {
                        getRecruitList();
                    }
                } else {
                    getRecruitList();
                }
            }

        }
    }

    /**
     * Handles theme-change events. It restyles the attached rows of the list in use, clears cached
     * row views, and then cross-fades from a snapshot of the old look.
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel themeChangeModel) {
        if (AppConfig.retryCount == 0) {
            changeUIZhiWei();
        } else {
            if (AccountUtils.matchesCurrentUser("Xiaomi", "xiaomi", "XIAOMI")) {
                if (AppConfig.pageSize == 0) {
                    changeUIZhiWei();
                } else {
                    changeRecurit();
                }
            } else {
                if (AccountUtils.matchesCurrentUser("Meizu", "meizu", "MEIZU")) {
                    if (AppConfig.pageIndex == 0) {
                        changeUIZhiWei();
                    } else {
                        changeRecurit();
                    }
                } else {
                    changeRecurit();
                }
            }

        }
        // Calls the private RecyclerView.Recycler.clear on the mRecycler field through reflection,
        // then clears the view pool, so rows scrolled in later are not reused views styled under
        // the old theme. Any reflection failure only prints a stack trace and the theme change
        // goes on.
        try {
            Field recyclerViewField = RecyclerView.class.getDeclaredField("mRecycler");
            recyclerViewField.setAccessible(true);
            Method recycleMethod = Class.forName(RecyclerView.Recycler.class.getName()).getDeclaredMethod("clear");
            recycleMethod.setAccessible(true);
            recycleMethod.invoke(recyclerViewField.get(subscribe_rl));
            subscribe_rl.getRecycledViewPool().clear();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Draws the root into a bitmap, lays it over the root as a full-size view and fades that
        // overlay out over 400 ms. ColorUiUtil restyles the real views when the animation starts,
        // hidden under the snapshot, and the end callback removes the overlay and recycles the
        // bitmap.
        final View root = view;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            root.setDrawingCacheEnabled(true);
            root.buildDrawingCache(true);
            // The cache is copied into its own bitmap first because disabling the drawing cache on
            // the next line releases it.
            final Bitmap bitmap = Bitmap.createBitmap(root.getDrawingCache());
            root.setDrawingCacheEnabled(false); // clear drawing cache
            if (null != bitmap && root instanceof ViewGroup) {
                final View view = new View(mActivity.getApplicationContext());
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                view.setBackgroundDrawable(drawable);
                ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((ViewGroup) root).addView(view, layoutParam);
                view.animate().alpha(0f).setDuration(400).setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator arg0) {
                        ColorUiUtil.changeTheme(root, mActivity.getTheme());
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((ViewGroup) root).removeView(view);
                        bitmap.recycle();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                }).start();
            }
        } else {
            // Below API 14 the new theme is applied at once, with no fade.
            ColorUiUtil.changeTheme(root, mActivity.getTheme());
        }
    }

    /**
     * Sets the activity theme style for the mode (theme_2 for night, theme_1 for day), styles the
     * status bar as setWindowTheme does, then recolours the title, content, time, background and
     * divider of each row. Nothing happens when window is null, as on filtered screens.
     */
    public void changeRecurit() {
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (UserPrefs.isNightMode()) {
                    window.setStatusBarColor(getResources().getColor(R.color.linear_bg)); //设置状态栏颜色
                    window.setTitleColor(getResources().getColor(R.color.colorWhite));
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                    mActivity.setTheme(R.style.theme_2);
                } else {
                    window.setStatusBarColor(Color.WHITE); //设置状态栏颜色
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    mActivity.setTheme(R.style.theme_1);
                }
            }


            // getChildCount counts only the rows attached to the RecyclerView; rows held elsewhere
            // are left to the cache clearing in ChangeTheme.
            final int childCount = subscribe_rl.getChildCount();
            for (int i = 0; i < childCount; i++) {

                ViewGroup view = (ViewGroup) subscribe_rl.getChildAt(i);
                TextView recurit_title = view.findViewById(R.id.artical_tv_title);
                TextView recurit_content = view.findViewById(R.id.artical_tv_content);
                TextView recurit_time = view.findViewById(R.id.recurit_time);
                LinearLayout recurit_fa_ll = view.findViewById(R.id.recurit_fa_ll);
                TextView recurit_split = view.findViewById(R.id.split_tv);
                if (UserPrefs.isNightMode()) {
                    //夜间模式

                    recurit_title.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                    recurit_content.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                    recurit_time.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                    recurit_fa_ll.setBackgroundColor(mActivity.getResources().getColor(R.color.linear_bg));
                    recurit_split.setTextColor(mActivity.getResources().getColor(R.color.dark_color));
                } else {
                    recurit_title.setTextColor(mActivity.getResources().getColor(R.color.colorText));
                    recurit_content.setTextColor(mActivity.getResources().getColor(R.color.colorTextLighterGray));
                    recurit_time.setTextColor(mActivity.getResources().getColor(R.color.colorTextLighterGray));
                    recurit_fa_ll.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
                    recurit_split.setTextColor(mActivity.getResources().getColor(R.color.colorDivider));
                }
            }
        }


    }

    /**
     * Article-row counterpart of changeRecurit. It swaps the row background, divider, title and
     * time colours and both tag backgrounds between dark and white/orange drawables. It sets no
     * activity theme or status bar, and does nothing when window or subscribe_rl is null.
     */
    public void changeUIZhiWei() {
        if (window != null) {
            if (subscribe_rl != null) {
                final int childCount = subscribe_rl.getChildCount();
                for (int i = 0; i < childCount; i++) {

                    ViewGroup view = (ViewGroup) subscribe_rl.getChildAt(i);
                    // findViewById returns null for a row without one of these ids, and the
                    // resulting exception is caught per row, so the remaining rows are still
                    // restyled.
                    try {
                        TextView artical_tv_title = view.findViewById(R.id.artical_tv_title);
                        TextView artical_tv_time = view.findViewById(R.id.artical_tv_time);
                        TextView artical_tv_type1 = view.findViewById(R.id.artical_tv_type1);
                        TextView artical_tv_type2 = view.findViewById(R.id.artical_tv_type2);
                        TextView split_artical_view = view.findViewById(R.id.split_artical_view);
                        LinearLayout artical_ll_fa = view.findViewById(R.id.artical_ll_fa);
                        if (UserPrefs.isNightMode()) {
                            //夜间模式

                            artical_ll_fa.setBackground(mActivity.getResources()
                                    .getDrawable(R.drawable.shape_solid_drak_10dp));
                            split_artical_view.setTextColor(mActivity.getResources()
                                    .getColor(R.color.dark_color));
                            artical_tv_title.setTextColor(mActivity.getResources()
                                    .getColor(R.color.colorWhite));
                            artical_tv_time.setTextColor(mActivity.getResources()
                                    .getColor(R.color.colorWhite));
                            artical_tv_type1.setBackground(
                                    mActivity.getResources().getDrawable(R.drawable.shape_solid_black_bg_50dp_stroke_grays));
                            artical_tv_type2.setBackground(
                                    mActivity.getResources().getDrawable(R.drawable.shape_solid_black_bg_50dp_stroke_grays));
                        } else {
                            artical_ll_fa.setBackground(
                                    mActivity.getResources().getDrawable(R.drawable.shape_solid_white_10dp));
                            split_artical_view.setTextColor(mActivity.getResources()
                                    .getColor(R.color.colorDivider));
                            artical_tv_title.setTextColor(mActivity.getResources().getColor(R.color.colorText));
                            artical_tv_time.setTextColor(mActivity.getResources()
                                    .getColor(R.color.colorTextLighterGray));
                            artical_tv_type1.setBackground(
                                    mActivity.getResources().getDrawable(R.drawable.shape_solid_orange_50dp));
                            artical_tv_type2.setBackground(
                                    mActivity.getResources().getDrawable(R.drawable.shape_solid_orange_50dp));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }


        }


    }

    /**
     * For a recruit row tap, logged-out users go to login. Until the notice has been accepted, the
     * tap only passes the row index to recruitNeedKnowDialog. After that it opens
     * RecruitInfoActivity with the row's recruit_id as a string.
     */
    @Override
    public void ItemClickListener(int position) {
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;

        }
        // The notice is shown until it has been accepted once; accepting opens the details.
        if (!(boolean) SpUtils.get(mActivity, "isShowRecruitDialog", false)) {
            recruitNeedKnowDialog.setRecruitId(position);
            return;
        }
        //跳转到招聘详情
        startActivity(new Intent(mActivity, RecruitInfoActivity.class).putExtra("id", recuritListBeans.get(position).recruit_id + ""));
    }

    /**
     * Favourite tap on a recruit row; login is required before collect runs.
     */
    @Override
    public void LikeListener(int position) {
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;

        }
        //点击收藏
        collect(position);
    }

    //刷新列表数据
    public void refreshAdapter() {
        // Reloads from page 1: the article list when initData built no recruit list, else the
        // recruit list.
        pager = 1;
        if (recuritListBeans == null) {
            atricalListBeans.clear();
            getMainList();
            return;
        }
        // Clearing first makes the page-1 response replace the rows instead of being appended.
        recuritListBeans.clear();
        getRecruitList();
    }

    //收藏招聘
    private void collect(int positon) {
        String url;
        Map<String, String> params = new HashMap<>();

        // The row's recruit_id is sent as a string.
        params.put("id", recuritListBeans.get(positon).recruit_id + "");
        loadingDialog.showDialog();
        // An is_favorite of 1 sends the cancel request; any other value sends the save request.
        if (recuritListBeans.get(positon).is_favorite == 1) {
            url = "https://www.app-host.example/api/portal/recruit/cancelfavorite";
        } else {
            url = "https://www.app-host.example/api/portal/recruit/dofavorite";
        }

        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "收藏", 3, mActivity) {

                    @Override
                    public void onSuccess(String result) {
                        loadingDialog.dismissDialog();
                        if (JsonResponse.isSuccess(result)) {
                            // On a filtered screen, a successful toggle removes the row and posts
                            // ThirdCollectChangeModel so a favourites screen reloads; removing the
                            // last row shows the empty state.
                            if (!TextUtils.isEmpty(show_type)) {
                                EventBus.getInstance().post(new ThirdCollectChangeModel());
                                recuritListBeans.remove(positon);
                                recuritAdapter.notifyDataSetChanged();
                                if (recuritListBeans.size() == 0) {
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // On the default screen, the flag is flipped in place and only
                                // that row is rebound, with no reload.
                                if (recuritListBeans.get(positon).is_favorite == 1) {
                                    recuritListBeans.get(positon).is_favorite = 0;
                                } else {
                                    recuritListBeans.get(positon).is_favorite = 1;
                                }
                                recuritAdapter.notifyItemChanged(positon);
                            }

                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        // Dismisses the loading dialog before the base handler and TokenChange
                        // with code 2 run; unlike the list fetches, isFirst is not checked.
                        loadingDialog.dismissDialog();
                        super.handleLoginRequired(result);
                        TokenChange(result, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * Reloads page 1 only on the favourites screen (show_type "3"), so saves and removals made on
     * other screens show up there.
     */
    @Subscribe
    public void getThirdCollect(ThirdCollectChangeModel thirdCollectChangeModel) {
        if (show_type.equals("3")) {
            refreshAdapter();
        }
    }


    @Subscribe
    public void refreshRecuritList(RecruitListRefreshModel recruitCollectChangeModel) {
        // initData then builds a fresh backing list and adapter, fetches page 1, and recreates the
        // empty-state listener and notice dialog.
        pager = 1;
        initData();
    }

    /**
     * onCreate and initView read show_type only when they run, so a later change does not alter
     * window styling or the hidden header; getRecruitList reads the current value on each request.
     */
    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    @Override
    public void OnItemClick(int position) {
        // Logs the click with StatService and opens the article details for the row's id, with
        // request code 100.
        StatService.onEvent(mActivity, "A41_Click", "文章点击量");
        startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", atricalListBeans.get(position).id), 100);
    }

    @Override
    public void TagClick(String tag) {
        // A tag tap opens the keyword search screen with type 1 and the tag as its key.
        startActivity(new Intent(mActivity, MySubscribeSearchKeyActivity.class).putExtra("type", 1)
                .putExtra("key", tag));

    }


}
