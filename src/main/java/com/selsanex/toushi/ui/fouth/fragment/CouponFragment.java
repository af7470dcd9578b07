/*
 * Shows two coupon lists in one screen, with a two-tab bar to switch between them: a claimable
 * coupon list loaded with Volley through NetworkManager, and a paged shop list loaded with
 * OkHttpUtils. The shop list is driven by the SmartRefreshLayout's pull-to-refresh and load-more
 * callbacks. Each adapter is built around a list field, and every response changes that same list
 * and then notifies its adapter. tabType records the visible tab and steers updateFooter and
 * updateEmptyState, which share the no_data_rl empty view and the no_data and shop_down images
 * between both tabs. Logging in again, or coming back from the recharge screen with a matching
 * result, reloads both lists from page 1.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.CouponAdapter;
import com.selsanex.toushi.adapter.CouponShopAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.CardBagBean;
import com.selsanex.toushi.bean.CouponCategoryListBean;
import com.selsanex.toushi.bean.FantaikeCouponListBean;
import com.selsanex.toushi.dialog.LoadingDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import app.event.bus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for the claim and use buttons in the coupon list, for the two tab headers, and for the
 * shop list's refresh and load-more gestures.
 */
public class CouponFragment extends BaseFragment implements CouponAdapter.CouponItemClickListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Set to 0 when any loaded coupon has status "0". Only onReceiveClick sets it back to 1,
     * before it rescans the list.
     */
    public int allReceived = 1;
    /**
     * Page number sent as currPage, starting at 1. onLoadMore increments it before a request. The
     * refresh, login and activity-result paths reset it to 1 and clear shopCouponList.
     */
    private int page = 1;
    /**
     * 1 while the claimable coupon tab is shown, 2 while the shop tab is shown; it starts at 1.
     */
    private int tabType = 1;

    private LoadingDialog loadingDialog;
    /**
     * True only after the shop endpoint answered code -999. Any later shop response or error
     * clears it, and the shop tab click reads it to choose between shop_down and no_data.
     */
    private boolean hasNoData;
    @BindView(R.id.coupon_rl)
    RecyclerView coupon_rl;
    private CouponAdapter couponAdapter;
    /**
     * Backing list given to couponAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter always sees the current items.
     */
    private List<CouponCategoryListBean.ListBean> couponList;

    @BindView(R.id.coupon_scrollView)
    NestedScrollView coupon_scrollView;
    @BindView(R.id.shop_rl)
    RecyclerView shop_rl;
    private CouponShopAdapter shopAdapter;
    /**
     * Collects shop pages in order: page 2 results are appended after those of page 1.
     */
    private List<FantaikeCouponListBean.ResultBean> shopCouponList;
    @BindView(R.id.shop_refresh)
    SmartRefreshLayout shop_refresh;
    @BindView(R.id.no_data)
    ImageView no_data;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    @BindView(R.id.shop_down)
    ImageView shop_down;

    @BindView(R.id.vip_coupon_ll)
    LinearLayout vip_coupon_ll;
    @BindView(R.id.vip_coupon_tv)
    TextView vip_coupon_tv;
    @BindView(R.id.vip_coupon_line)
    TextView vip_coupon_line;
    @BindView(R.id.quanyi_shop_ll)
    LinearLayout quanyi_shop_ll;
    @BindView(R.id.quanyi_shop_tv)
    TextView quanyi_shop_tv;
    @BindView(R.id.quanyi_shop_line)
    TextView quanyi_shop_line;
    @BindView(R.id.coupon_top_ll)
    LinearLayout coupon_top_ll;

    public static CouponFragment newInstance() {
        return new CouponFragment();
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent neither attaches the view nor applies the root's layout_
        // attributes against the container. The result is kept in the inherited view field and
        // also returned.
        view = inflater.inflate(R.layout.fragment_coupon, null);
        return view;
    }

    @Override
    public void initView(View view) {
        // loadShopCoupons shows this dialog, so it must exist before the first shop request in
        // initData.
        loadingDialog = new LoadingDialog(mActivity);
    }

    @Override
    public void initData() {
        // The lists are created before the adapters, so each adapter holds the same instance that
        // the callbacks later change.
        this.couponList = new ArrayList<>();
        this.shopCouponList= new ArrayList<>();

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
        // Auto-measure, together with nested scrolling turned off, lets the list size itself to
        // its content and scroll with its scrolling parent rather than on its own.
        linearLayoutManager2.setAutoMeasureEnabled(true);
        coupon_rl.setHasFixedSize(true);
        coupon_rl.setNestedScrollingEnabled(false);
        coupon_rl.setLayoutManager(linearLayoutManager2);
        couponAdapter = new CouponAdapter(0, couponList);
        // The claim and use buttons call back into onReceiveClick and onUseClick with the item
        // position.
        couponAdapter.setOnCouponItemClickListener(this);
        coupon_rl.setAdapter(couponAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setAutoMeasureEnabled(true);
        shop_rl.setHasFixedSize(true);
        shop_rl.setNestedScrollingEnabled(false);
        shop_rl.setLayoutManager(linearLayoutManager);
        shopAdapter = new CouponShopAdapter(0, shopCouponList);
        shop_rl.setAdapter(shopAdapter);

        // 商城列表的刷新头、加载尾与监听
        shop_refresh.setRefreshHeader(new ClassicsHeader(mActivity));
        shop_refresh.setRefreshFooter(new ClassicsFooter(mActivity));
        shop_refresh.setEnableRefresh(true);
        shop_refresh.setEnableLoadMore(true);
        // Pull-down calls onRefresh and pull-up calls onLoadMore. The layout's animation ends when
        // loadShopCoupons calls finishRefresh and finishLoadMore.
        shop_refresh.setOnRefreshListener(this);
        shop_refresh.setOnLoadMoreListener(this);


        // 标志位开启时隐藏顶部切换栏
        if (UserPrefs.isNightMode()) {
            coupon_top_ll.setVisibility(View.GONE);
        } else {
            coupon_top_ll.setVisibility(View.VISIBLE);
        }
        // The two loads start together, and neither waits for the other.
        loadValidCoupons();
        loadShopCoupons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 101, which onUseClick uses, and result 102 or 103. Any
        // other result leaves the lists unchanged.
        if (requestCode == 101) {
            if (resultCode == 102 || resultCode == 103) {
                loadValidCoupons();
                // page is reset and the list cleared before the request, because the success path
                // appends rather than replaces.
                page = 1;
                shopCouponList.clear();
                loadShopCoupons();

                // Notifies event-bus subscribers with a CardBagBean built from 10101.
                EventBus.getInstance().post(new CardBagBean(10101));
            }
        }
    }

    /**
     * Fetches the claimable coupons with an empty parameter map and the auth headers. A reply with
     * a data object replaces couponList. Every other outcome calls updateFooter(0) and
     * updateEmptyState, which show the empty view only if couponList is already empty.
     */
    private void loadValidCoupons() {
        Map<String, String> params = new HashMap<>();
        NetworkManager.addRequest(new StringParamRequest(
                "https://www.coupons.example/api/portal/coupon/validcoupons", params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "优惠券列表", 2, mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // The list is cleared only inside this branch, so a reply without a data
                        // object keeps the coupons already shown.
                        if (JsonResponse.hasDataObject(response)) {
                            if (couponList != null) {
                                couponList.clear();
                            }
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.GONE);
                            }
                            // Only the first parsed category is used, and its list becomes the
                            // whole coupon list.
                            CouponCategoryListBean couponCategoryBean = ResponseParser.parseDataList(response, CouponCategoryListBean.class).get(0);
                            if (couponCategoryBean != null) {
                                List<CouponCategoryListBean.ListBean> list = couponCategoryBean.list;
                                if (list != null && list.size() > 0) {
                                    // One item with status "0" is enough to set allReceived to 0.
                                    // A list where no item has that status leaves allReceived at
                                    // its previous value.
                                    for (int i = 0; i < couponCategoryBean.list.size(); i++) {
                                        if (couponCategoryBean.list.get(i).status.equals("0")) {
                                            allReceived = 0;
                                        }
                                    }
                                    couponList.addAll(couponCategoryBean.list);
                                    couponAdapter.notifyDataSetChanged();
                                } else {
                                    // couponList was cleared above, so on tab 1 this shows the
                                    // empty view.
                                    updateFooter(0);
                                    updateEmptyState();
                                }
                            } else {
                                updateFooter(0);
                                updateEmptyState();
                            }
                        } else {
                            updateFooter(0);
                            updateEmptyState();
                        }
                    }
                    @Override
                    public void handleLoginRequired(String response) {
                        updateEmptyState();
                        updateFooter(0);
                        super.handleLoginRequired(response);
                        CouponFragment.this.TokenChange(response, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                updateEmptyState();
                updateFooter(0);
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * Posts the stored phone number, fixed type and entry values, and the current page to the shop
     * endpoint, with the loading dialog shown until a callback runs. Results are appended to
     * shopCouponList, so callers that start again at page 1 must clear it first. Both callbacks
     * end any running refresh or load-more animation.
     */
    private void loadShopCoupons() {
        Map<String, String> params = new HashMap<>();
        // The phone number is read from shared preferences under user_phone. It defaults to an
        // empty string when none is stored.
        params.put("phone", (String) SpUtils.get(mActivity, "user_phone", ""));
        params.put("type", "1");
        params.put("entry", "4");
        // Concatenating with "" gives the decimal string, so page 3 is sent as "3".
        params.put("currPage", page + "");
        loadingDialog.showDialog();
        com.zhy.http.okhttp.OkHttpUtils.post().url("https://www.coupons.example/api/fantac/integral/couponsList")
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        loadingDialog.dismissDialog();
                        // A failed load-more undoes the increment from onLoadMore. For example, if
                        // page 3 fails, page goes back to 2 and the next pull-up asks for 3 again.
                        // A failure on page 1 leaves it at 1.
                        if (page > 1) {
                            page -= 1;
                        }

                        // A network failure also clears the -999 marker, so the shop tab shows
                        // no_data rather than shop_down.
                        hasNoData = false;
                        updateFooter(0);
                        updateEmptyState();
                        ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);

                        // unbind sets shop_refresh to null, so a callback that arrives after that
                        // skips the layout calls.
                        if (shop_refresh != null) {
                            shop_refresh.finishRefresh();
                            shop_refresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Reset before parsing, so hasNoData stays true, and shop_down stays
                        // shown, only when this very response carries -999.
                        hasNoData = false;
                        updateFooter(0);
                        loadingDialog.dismissDialog();
                        ToastUtils.log("权益商城优惠券列表", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On code 1 the page's items are appended. Page 1 starts from an empty
                            // list only because the callers that reset page clear it first.
                            if (jsonObject.getInt("code") == 1) {
                                // fastjson maps each element of the result array to a ResultBean.
                                // getJSONArray throws a JSONException when result is missing or
                                // not an array, which is handled in the catch below.
                                List<FantaikeCouponListBean.ResultBean> couponListBean = JSON.parseArray(jsonObject.getJSONArray("result").toString(), FantaikeCouponListBean.ResultBean.class);

                                if (couponListBean != null && couponListBean.size() > 0) {
                                    // The empty view is hidden here only while the shop tab is
                                    // active, so tab 1's empty view is left alone.
                                    if (tabType == 2 && no_data_rl != null) {
                                        no_data_rl.setVisibility(View.GONE);
                                    }
                                    shopCouponList.addAll(couponListBean);
                                    shopAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty page appends nothing. On a later page the earlier
                                    // items remain, so updateEmptyState keeps the empty view
                                    // hidden.
                                    updateEmptyState();
                                }
                            } else if (jsonObject.getInt("code") == -999) {
                                // 清空商城列表并显示 shop_down 提示
                                shopCouponList.clear();
                                shopAdapter.notifyDataSetChanged();
                                // With the list cleared and hasNoData set, updateFooter(1) makes
                                // shop_down replace no_data, but only while the shop tab is
                                // active.
                                hasNoData = true;
                                updateFooter(1);
                                updateEmptyState();
                            } else {
                                updateEmptyState();
                                // Any other code shows the server's msg text. If msg is missing,
                                // getString throws into the catch.
                                ToastUtils.showToast(mActivity, jsonObject.getString("msg"), true);
                            }
                        } catch (JSONException e) {
                            updateEmptyState();
                            ToastUtils.showToast(mActivity, "服务器异常", true);
                            e.printStackTrace();
                        }
                        // Runs after the success path and after the JSON error path alike.
                        if (shop_refresh != null) {
                            shop_refresh.finishRefresh();
                            shop_refresh.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * On tab 1, no_data shows and shop_down hides whatever type is. On tab 2, type 1 shows
     * shop_down and hides no_data, and any other value does the reverse; for example, tabType 2
     * with type 0 shows no_data. Returns early once unbind has set either image to null.
     */
    private void updateFooter(int type) {
        if (shop_down == null || no_data == null) {
            return;
        }
        if (tabType == 1) {
            shop_down.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        } else {
            shop_down.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            no_data.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows no_data_rl when the active tab's list is empty, hides it otherwise, and then refreshes
     * that tab's adapter. A tabType other than 1 or 2 changes nothing.
     */
    private void updateEmptyState() {
        if (tabType == 1) {
            if (couponList != null && couponList.size() == 0) {
                if (no_data_rl != null) {
                    no_data_rl.setVisibility(View.VISIBLE);
                }
            } else {
                if (no_data_rl != null) {
                    no_data_rl.setVisibility(View.GONE);
                }
            }
            if (couponAdapter != null) {
                couponAdapter.notifyDataSetChanged();
            }
        } else if (tabType == 2) {
            if (shopCouponList != null && shopCouponList.size() != 0) {
                if (no_data_rl != null) {
                    no_data_rl.setVisibility(View.GONE);
                }
            } else {
                if (no_data_rl != null) {
                    no_data_rl.setVisibility(View.VISIBLE);
                }
            }
            if (shopAdapter != null) {
                shopAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Claims the coupon at position by its id. On success only that local item is marked "1",
     * without a reload, and allReceived is recomputed from the whole list. For example, statuses
     * 0,1,0 become 1,1,0 after claiming the first item, so allReceived ends at 0.
     */
    @Override
    public void onReceiveClick(final int position) {
        Map<String, String> params = new HashMap<>();
        // The callback uses this same position later, so it refers to whatever item is at that
        // index in couponList when the reply arrives.
        params.put("id", couponList.get(position).id + "");
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest(
                "https://www.coupons.example/api/portal/coupon/receive", params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "领取优惠券", 3, mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        CouponFragment.this.dismissLoading();
                        // A reply that is not a success leaves the item and allReceived unchanged.
                        if (JsonResponse.isSuccess(response)) {
                            allReceived = 1;
                            couponList.get(position).status = "1";
                            for (int i = 0; i < couponList.size(); i++) {
                                if (couponList.get(i).status.equals("0")) {
                                    allReceived = 0;
                                }
                            }
                            couponAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void handleLoginRequired(String response) {
                        CouponFragment.this.dismissLoading();
                        super.handleLoginRequired(response);
                        CouponFragment.this.TokenChange(response, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        }));
    }

    @Override
    public void onUseClick(final int position) {
        // Passes the coupon's use_type as a string extra and request code 101, which
        // onActivityResult checks before reloading both lists.
        startActivityForResult(new Intent(mActivity, VipRechargeActivity.class).putExtra("use_type", couponList.get(position).use_type + ""), 101);
    }

    @OnClick({R.id.vip_coupon_ll, R.id.quanyi_shop_ll})
    @Override
    public void onClick(View v) {
        // Reached through the ButterKnife binding for the two tab headers. Tab 1 sets the footer
        // back to no_data. Tab 2 brings back shop_down if the last shop reply was -999.
        switch (v.getId()) {
            case R.id.vip_coupon_ll:
                selectTab(1);
                tabType = 1;
                updateFooter(0);
                break;
            case R.id.quanyi_shop_ll:
                tabType = 2;
                selectTab(2);
                updateFooter(hasNoData ? 1 : 0);
                break;
        }
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // After a login both lists reload from scratch. The shop list is cleared and page reset
        // because loadShopCoupons appends.
        loadValidCoupons();
        page = 1;
        shopCouponList.clear();
        loadShopCoupons();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before the request. onError steps it back if the request fails.
        page += 1;
        loadShopCoupons();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 1 and clears the list before the request, because results are appended.
        page = 1;
        shopCouponList.clear();
        loadShopCoupons();
    }

    /**
     * Treats 1 as tab 1 and any other value as tab 2. The chosen tab gets the select color, its
     * underline and its visible list. The other tab gets white text in night mode or light gray
     * otherwise, and its list is hidden. The empty view follows the size of the newly shown list.
     * This method does not change tabType; callers set it themselves.
     */
    private void selectTab(int tab) {
        if (tab == 1) {
            vip_coupon_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.main_tab_select_color));
            vip_coupon_line.setVisibility(View.VISIBLE);
            coupon_rl.setVisibility(View.VISIBLE);
            quanyi_shop_tv.setTextColor(UserPrefs.isNightMode() ? ContextCompat.getColor(mActivity, R.color.colorWhite) : ContextCompat.getColor(mActivity, R.color.colorTextLighterGray));
            quanyi_shop_line.setVisibility(View.GONE);
            shop_rl.setVisibility(View.GONE);

            if (couponList != null && couponList.size() == 0) {
                if (no_data_rl != null) {
                    no_data_rl.setVisibility(View.VISIBLE);
                }
            } else {
                if (no_data_rl != null) {
                    no_data_rl.setVisibility(View.GONE);
                }
            }
            return;
        }

        if (shopCouponList != null && shopCouponList.size() != 0) {
            if (no_data_rl != null) {
                no_data_rl.setVisibility(View.GONE);
            }
        } else {
            if (no_data_rl != null) {
                no_data_rl.setVisibility(View.VISIBLE);
            }
        }
        vip_coupon_tv.setTextColor(UserPrefs.isNightMode() ? ContextCompat.getColor(mActivity, R.color.colorWhite) : ContextCompat.getColor(mActivity, R.color.colorTextLighterGray));
        vip_coupon_line.setVisibility(View.GONE);
        coupon_rl.setVisibility(View.GONE);

        quanyi_shop_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.main_tab_select_color));
        quanyi_shop_line.setVisibility(View.VISIBLE);
        shop_rl.setVisibility(View.VISIBLE);
    }
}
