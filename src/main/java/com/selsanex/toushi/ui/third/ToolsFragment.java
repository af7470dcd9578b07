/*
 * Shows a two-pane browser of tool categories: a left list of top-level categories and a right
 * two-column grid in which each category's header row spans both columns and is followed by its
 * sub-items. initData sends two requests, one that fills the search hint and one that builds the
 * category data. The second builds sortBeans, then the flattened sortItems, then positionIndexMap.
 * A left click scrolls the grid to that category's header, and scrolling the grid moves the left
 * selection, with positionIndexMap and each header's position linking the two. A theme-change
 * event recolors the window and the visible rows, clears the recyclers' cached views, and fades a
 * snapshot of the old screen over the new theme.
 */
package com.selsanex.toushi.ui.third;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.toolsadapter.LeftAdapter;
import com.selsanex.toushi.adapter.toolsadapter.RightAdapter;
import com.selsanex.toushi.adapter.toolsadapter.SimpleRecyclerAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.SortBean;
import com.selsanex.toushi.bean.SortItem;
import com.selsanex.toushi.bean.ToolsListBean;
import com.selsanex.toushi.bean.ToolsSlideListBean;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.third.activity.ProjectActivity;
import com.selsanex.toushi.ui.third.activity.RecruitListActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.ColorLinerLayout;
import com.selsanex.toushi.widget.ColorRelativeLayout;
import com.selsanex.toushi.widget.ColorTextView;
import com.selsanex.toushi.widget.VerticalTextview;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data lists are created once and shared by reference with the adapters, so filling them in a
 * response and calling setItems is enough to show the rows.
 */
public class ToolsFragment extends BaseFragment {

    @BindView(R.id.ll_search)
    ColorLinerLayout ll_search;
    @BindView(R.id.tv_static_search)
    TextView tv_static_search;
    @BindView(R.id.left_recycle_view)
    RecyclerView leftRecyclerView;
    @BindView(R.id.right_recycle_view)
    RecyclerView rightRecyclerView;
    @BindView(R.id.tv_search)
    ColorTextView tv_search;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    /**
     * Rotating hint view, shown instead of tv_static_search only when the slide request returns
     * more than one title.
     */
    @BindView(R.id.tv_all_search)
    VerticalTextview tv_all_search;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    /**
     * One entry per top-level category, in response order; an entry's index is its left-list
     * position and its key in positionIndexMap.
     */
    private final List<SortBean> sortBeans = new ArrayList<>();
    /**
     * Flattened grid rows: for each category a header (viewType 0, position set to the category
     * index) followed by its sub-items (viewType 1, position not set here).
     */
    private final List<SortItem> sortItems = new ArrayList<>();
    /**
     * Maps a category index to the index of its header in sortItems; categories A with 3 items and
     * B with 2 give {0→0, 1→4}.
     */
    private final Map<Integer, Integer> positionIndexMap = new HashMap<>();
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    View fragmentView;
    /**
     * Set in onCreate only on API 21 and up; it stays null below that, and ChangeTheme does
     * nothing then.
     */
    private Window window;
    /**
     * Set true by each failure path of the slide request: unsuccessful body, login required or
     * network error.
     */
    private boolean loadFailed;

    /**
     * Event-bus handler for a theme switch; UserPrefs.isNightMode already holds the new mode when
     * it runs. The order matters: window colors and activity theme first, then setThemeChange
     * recolors rows and drops cached views, then the root is snapshotted and the snapshot fades
     * away while the new theme is applied beneath it.
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel event) {
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Night branch leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so status icons stay
                // light on the dark bar; the day branch adds it for dark icons on white.
                if (UserPrefs.isNightMode()) {
                    //浅色转深色
                    window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                    window.setTitleColor(getResources().getColor(R.color.colorWhite));
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//使用白色状态栏
                    // Changing the activity theme here is what makes mActivity.getTheme(), passed
                    // to ColorUiUtil below, resolve the new colors.
                    mActivity.setTheme(R.style.theme_2);//切换主题

                } else {
                    //深色转浅色
                    window.setStatusBarColor(Color.WHITE);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    mActivity.setTheme(R.style.theme_1);
                }
            }
            // 创建 View 缓存，然后设置主题颜色，并制作主题过渡动画效果
            setThemeChange();
            // Below this API level there is no snapshot or fade; the theme is applied at once.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                rootView.setDrawingCacheEnabled(true);
                rootView.buildDrawingCache(true);
                // The bitmap is copied because turning the drawing cache off on the next line
                // releases the cache bitmap; the copy is what the overlay shows.
                final Bitmap cacheBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);
                // The overlay must be added as a child, so a root that is not a ViewGroup gets no
                // overlay and no fade.
                if (null != cacheBitmap && rootView instanceof ViewGroup) {
                    // Added last, so it draws above every other child and hides the switch while
                    // it is opaque.
                    final View themeColorView = new View(mActivity.getApplicationContext());
                    themeColorView.setBackgroundDrawable(new BitmapDrawable(getResources(), cacheBitmap));
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    ((ViewGroup) rootView).addView(themeColorView, lp);
                    // Fades the snapshot from full to zero opacity over 400 ms.
                    themeColorView.animate().alpha(0f).setDuration(400)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // The new theme is applied while the overlay still covers the
                                    // screen, so the old look appears to dissolve into the new
                                    // one.
                                    ColorUiUtil.changeTheme(rootView, mActivity.getTheme());
                                }

                                // Removes the overlay and recycles the copied bitmap; nothing may
                                // touch cacheBitmap after this runs.
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ((ViewGroup) rootView).removeView(themeColorView);
                                    // 回收缓存图片，避免浪费内存
                                    cacheBitmap.recycle();
                                }
                            }).start();
                }
            } else {
                // 直接设置主题颜色吧
                ColorUiUtil.changeTheme(rootView, mActivity.getTheme());
            }

        }
    }

    /**
     * Both requests are queued back to back; their responses may arrive in either order, and each
     * updates different views.
     */
    @Override
    public void initData() {
        super.initData();
        loadSearchSlides();
        loadSortMenu();
    }

    /**
     * Inflated without a parent; the view is also kept in fragmentView.
     */
    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_tools, null);
        return fragmentView;
    }

    /**
     * Wires both lists to empty adapters before any data exists; rows appear when loadSortMenu
     * fills the shared lists and calls setItems again.
     */
    @Override
    public void initView(View rootView) {
        tv_all_search.setAnimTime(300);
        tv_all_search.setTextStillTime(3000);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) leftRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        leftAdapter = new LeftAdapter();
        leftAdapter.setItems(sortBeans);
        leftRecyclerView.setAdapter(leftAdapter);
        // Highlights the clicked category, centers it, and puts its header at the top of the grid
        // with zero offset; clicking category 1 in the example above jumps to row 4.
        leftAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortBean>() {
            @Override
            public void onItemClick(SortBean item, int position) {
                leftAdapter.selectItem(position);
                RecyclerScrollUtils.scrollToCenter(leftRecyclerView, position);
                ((GridLayoutManager) rightRecyclerView.getLayoutManager()).scrollToPositionWithOffset(positionIndexMap.get(position), 0);
            }
        });

        // Two spans per grid row, shared out by the lookup below.
        final GridLayoutManager rightLayoutManager = new GridLayoutManager(getActivity(), 2);
        rightLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take both spans and sub-items one each, so a category with 3 items shows
                // a header row, then a row of two, then a row of one.
                if (sortItems.get(position).viewType == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rightRecyclerView.setLayoutManager(rightLayoutManager);
        rightAdapter = new RightAdapter();
        rightAdapter.setItems(sortItems);
        rightRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(SortItem item, int position) {
                // Header rows ignore clicks.
                if (item.viewType == 0) {
                } else {
                    // The item's type string picks the screen: "1" projects, "2" recruit list, "9"
                    // article detail by id, and any other value opens search results with the id
                    // and title.
                    if ("1".equals(item.type)) {
                        Intent intent = new Intent(getActivity(), ProjectActivity.class);
                        startActivity(intent);
                    } else if ("2".equals(item.type)) {
                        Intent intent = new Intent(getActivity(), RecruitListActivity.class);
                        startActivity(intent);
                    } else if ("9".equals(item.type)) {
                        Intent intent = new Intent(mActivity, ArticalInfoActivity.class);
                        intent.putExtra("id", item.id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ToolsSearchResultActivity.class);
                        intent.putExtra("id", item.id);
                        intent.putExtra("title", item.name);
                        startActivity(intent);
                    }
                }
            }
        });
        // Every scroll step re-checks the top row so the left selection follows the grid.
        rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollRecyclerView();
            }
        });
    }

    /**
     * Reads the first visible grid row and acts only when it is a header; while sub-items sit at
     * the top, the left selection stays on the last header that reached the top. Child rows never
     * get a position set in loadSortMenu, and the check treats -1 as the mark of a row that is not
     * a header.
     */
    private void scrollRecyclerView() {
        int currentPosition = ((GridLayoutManager) rightRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (sortItems.get(currentPosition).position == -1) {
            return;
        }
        RecyclerScrollUtils.scrollToCenter(leftRecyclerView, sortItems.get(currentPosition).position);
        leftAdapter.selectItem(sortItems.get(currentPosition).position);
    }

    /**
     * Sends the slide request with no parameters and with the auth headers, then shows either a
     * static hint or a rotating hint based on how many titles come back.
     */
    private void loadSearchSlides() {
        StringParamRequest request = new StringParamRequest("https://www.service.example/api/explore_slide",
                null, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "发现工具搜索栏内容", 2, mActivity) {
            @Override
            public void onSuccess(String result) {
                // Logs the raw response body before it is parsed.
                com.smarttop.library.utils.Logger.log("ssss===", result);
                if (JsonResponse.isSuccess(result)) {
                    ToolsSlideListBean listBean = ResponseParser.parseData(result, ToolsSlideListBean.class);
                    if (listBean != null && listBean.list != null && listBean.list.size() > 0) {
                        // One title gives static text; two or more give the rotating view; a
                        // missing or empty list leaves both views unchanged.
                        if (listBean.list.size() == 1) {
                            tv_static_search.setText(listBean.list.get(0).title);
                            tv_static_search.setVisibility(View.VISIBLE);
                            tv_all_search.setVisibility(View.GONE);
                        } else {
                            tv_static_search.setVisibility(View.GONE);
                            tv_all_search.setVisibility(View.VISIBLE);
                            final ArrayList<String> strings = new ArrayList<>();
                            for (int i = 0; i < listBean.list.size(); i++) {
                                strings.add(listBean.list.get(i).title);
                            }
                            // The list is set, then the text color for the current mode, and only
                            // then is auto-scroll started.
                            tv_all_search.setTextList(strings);
                            if (UserPrefs.isNightMode()) {
                                tv_all_search.setText(mActivity.getResources().getColor(R.color.night_text_search_color));
                            } else {
                                tv_all_search.setText(mActivity.getResources().getColor(R.color.color_333333));
                            }
                            tv_all_search.startAutoScroll();
                            // A click on any rotating entry opens search with next_type 1; the
                            // clicked position is not used.
                            tv_all_search.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    startActivity(new Intent(mActivity, ToolsSearchActivity.class).putExtra("next_type", 1));
                                }
                            });
                        }
                    }
                } else {
                    // An unsuccessful body only sets the flag; the hint views keep their current
                    // state.
                    loadFailed = true;
                }
            }

            // Shows a fixed fallback hint, hides the rotating view, then runs the base handling
            // and TokenChange with code 2, the same number passed to the handler's constructor.
            @Override
            public void handleLoginRequired(String errorMessage) {
                // Null checks allow this callback to arrive when the bound views are not set.
                if (tv_static_search != null) {
                    tv_static_search.setVisibility(View.VISIBLE);
                    tv_static_search.setText("搜：河南");
                }
                if (tv_all_search != null) {
                    tv_all_search.setVisibility(View.GONE);
                }
                loadFailed = true;
                super.handleLoginRequired(errorMessage);
                ToolsFragment.this.TokenChange(errorMessage, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadFailed = true;
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        // Only queues the request; all view updates happen in the callbacks above.
        NetworkManager.addRequest(request);

    }

    /**
     * Sends the position parameters plus multipart set to "1". The success path must build
     * sortBeans, then sortItems, then positionIndexMap, because each step reads the indices of the
     * step before.
     */
    private void loadSortMenu() {
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("multipart", "1");
        StringParamRequest request = new StringParamRequest("https://www.service.example/api/explore",
                params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "发现工具一二级菜单", 2, mActivity) {
            @Override
            public void onSuccess(String result) {
                // The loading view is swapped for content before the body is checked; the failure
                // branches below then replace content with the no-data view.
                loading_ll_details.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                if (JsonResponse.isSuccess(result)) {
                    ToolsListBean toolsListBean = ResponseParser.parseData(result, ToolsListBean.class);
                    // A missing or empty category list shows the no-data view instead of the two
                    // panes.
                    if (toolsListBean != null && toolsListBean.list != null && toolsListBean.list.size() > 0) {
                        // Appends to sortBeans and does not clear it first.
                        for (int i = 0; i < toolsListBean.list.size(); i++) {
                            SortBean sortBean = new SortBean();
                            sortBean.bigSortId = toolsListBean.list.get(i).id;
                            sortBean.bigSortName = toolsListBean.list.get(i).title;
                            List<SortBean.ListBean> smallSorts = new ArrayList<>();
                            // A category with no items still gets an empty list, so it yields only
                            // a header row and the flatten loop below can read its list.
                            if (toolsListBean.list.get(i).items != null && toolsListBean.list.get(i).items.size() > 0) {
                                for (int j = 0; j < toolsListBean.list.get(i).items.size(); j++) {
                                    SortBean.ListBean listBean = new SortBean.ListBean();
                                    listBean.smallSortId = toolsListBean.list.get(i).items.get(j).id;
                                    listBean.smallSortName = toolsListBean.list.get(i).items.get(j).title;
                                    listBean.smallSortType = toolsListBean.list.get(i).items.get(j).type;
                                    smallSorts.add(listBean);
                                }
                            }
                            sortBean.list = smallSorts;
                            sortBeans.add(sortBean);
                        }
                        // Flattens into grid order: each header is followed at once by its own
                        // sub-items.
                        for (int i = 0; i < sortBeans.size(); i++) {
                            SortItem sortItem = new SortItem();
                            sortItem.viewType = 0;
                            sortItem.name = sortBeans.get(i).bigSortName;
                            // The header keeps its category index; scrollRecyclerView reads it to
                            // choose the left selection.
                            sortItem.position = i;
                            sortItems.add(sortItem);
                            for (int j = 0; j < sortBeans.get(i).list.size(); j++) {
                                SortItem mSortItem = new SortItem();
                                mSortItem.viewType = 1;
                                mSortItem.id = sortBeans.get(i).list.get(j).smallSortId;
                                mSortItem.name = sortBeans.get(i).list.get(j).smallSortName;
                                mSortItem.type = sortBeans.get(i).list.get(j).smallSortType;
                                sortItems.add(mSortItem);
                            }
                        }
                        // Records each header's grid index under its category index; rows whose
                        // position is -1 are skipped.
                        for (int i = 0; i < sortItems.size(); i++) {
                            if (sortItems.get(i).position != -1) {
                                positionIndexMap.put(sortItems.get(i).position, i);
                            }
                        }
                        // The lists are the ones already held by the adapters, so these calls
                        // refresh them with the new rows.
                        leftAdapter.setItems(sortBeans);
                        rightAdapter.setItems(sortItems);
                    } else {
                        no_data_rl.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                    }
                } else {
                    no_data_rl.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                }
            }
        }, new VolleyErrorListener(this, "发现工具一二级菜单") {
            // After the base error handling, hides loading and shows the no-data view in place of
            // content.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                loading_ll_details.setVisibility(View.GONE);
                no_data_rl.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Captures the window and lets it draw system bar backgrounds, which setStatusBarColor needs,
     * before setWindowTheme first reads the window.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            window = getActivity().getWindow();
            // 由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setWindowTheme();
    }

    /**
     * 设置window上的颜色
     */
    public void setWindowTheme() {
        // Sets the starting bar colors; they differ from ChangeTheme's (color_191b21 against
        // linear_bg at night, transparent against white by day).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (UserPrefs.isNightMode()) {
                //深色状态栏
                window.setStatusBarColor(getResources().getColor(R.color.color_191b21));//设置状态栏颜色
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//使用白色状态栏
            } else {
                //白色状态栏
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 设置主题
     */
    public void setThemeChange() {
        //左侧recyclerview
        if (leftRecyclerView != null) {
            // Only rows attached right now are recolored here; rows built later take their colors
            // from the adapter.
            int childCount = leftRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ViewGroup viewGroup = (ViewGroup) leftRecyclerView.getChildAt(i);
                // Each row is guarded on its own, so a row whose layout lacks one of these ids
                // fails with a logged exception and the loop goes on.
                try {
                    ColorTextView tv_left = viewGroup.findViewById(R.id.tv_left);
                    ColorRelativeLayout rl_left = viewGroup.findViewById(R.id.rl_left);
                    if (UserPrefs.isNightMode()) {
                        //深色
                        tv_left.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                        rl_left.setBackgroundColor(mActivity.getResources().getColor(R.color.selector_item_tools_left_dark));
                    } else {
                        //白色
                        tv_left.setTextColor(mActivity.getResources().getColor(R.color.colorText));
                        rl_left.setBackgroundColor(mActivity.getResources().getColor(R.color.selector_item_tools_left_light));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //回收缓存的ViewHolder对象
            try {
                // Reflection reaches the private Recycler and calls its clear method to drop
                // scrapped and cached views so they cannot be reused with old colors. If any
                // reflective step throws, the pool is not cleared either, because that call
                // follows in the same try.
                Field mRecycler = RecyclerView.class.getDeclaredField("mRecycler");
                mRecycler.setAccessible(true);
                // Class.forName on the class's own name resolves the same Recycler class.
                Method _clear = Class.forName(RecyclerView.Recycler.class.getName()).getDeclaredMethod("clear");
                _clear.setAccessible(true);
                _clear.invoke(mRecycler.get(leftRecyclerView));
                //清空缓存池
                leftRecyclerView.getRecycledViewPool().clear();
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

        }

        // Same recoloring and cache clearing as the left list, for the title text, the item text
        // and the item background in each grid row.
        if (rightRecyclerView != null) {
            int rightChildCount = rightRecyclerView.getChildCount();
            for (int i = 0; i < rightChildCount; i++) {
                ViewGroup rightViewGroup = (ViewGroup) rightRecyclerView.getChildAt(i);
                try {
                    ColorTextView tv_title = rightViewGroup.findViewById(R.id.tv_title);
                    ColorTextView tv_small = rightViewGroup.findViewById(R.id.tv_small);
                    ColorRelativeLayout rl_small = rightViewGroup.findViewById(R.id.rl_small);
                    if (UserPrefs.isNightMode()) {
                        //深色
                        tv_title.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                        tv_small.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                        // Backgrounds are swapped as drawables, not colors, so the 5dp shape comes
                        // with them.
                        rl_small.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_solid_black_5dp));
                    } else {
                        //白色
                        tv_title.setTextColor(mActivity.getResources().getColor(R.color.colorText));
                        tv_small.setTextColor(mActivity.getResources().getColor(R.color.colorText));
                        rl_small.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_solid_f9f9f9_5dp));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //回收缓存的ViewHolder对象
            try {
                // Same reflective clear as above, applied to the grid's Recycler.
                Field mRecycler = RecyclerView.class.getDeclaredField("mRecycler");
                mRecycler.setAccessible(true);
                Method _clear = Class.forName(RecyclerView.Recycler.class.getName()).getDeclaredMethod("clear");
                _clear.setAccessible(true);
                _clear.invoke(mRecycler.get(rightRecyclerView));
                //清空缓存池
                rightRecyclerView.getRecycledViewPool().clear();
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

        }

    }

    /**
     * Both search controls open search without extras, unlike a rotating-hint click, which adds
     * next_type 1.
     */
    @OnClick({R.id.ll_search, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), ToolsSearchActivity.class));
                break;
        }
    }
}
