/*
 * Shows a read-only list of invalid coupons for one type value, fetched from the server.
 * newInstance stores the type in the arguments, and onCreateView copies it into state. initData
 * builds an empty list, gives it to the adapter and starts loadData. loadData's callbacks then
 * rewrite that list or reveal the empty-state layout. Refresh and load-more gestures are both off,
 * and loadData is called only from initData and toLoginSuccess.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.InvalidCouponAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.InvalidCouponListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvalidCouponFragment extends  BaseFragment{
    /**
     * Type code sent as the request's type parameter; it stays 0 when the fragment was created
     * without arguments.
     */
    private int state;
    @BindView(R.id.subscribe_rl)  RecyclerView subscribe_rl;
    @BindView(R.id.mSmartRefreshLayout1)  SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_data_rl)  RelativeLayout no_data_rl;
    @BindView(R.id.details_iv)  ImageView details_iv;
    @BindView(R.id.loading_ll_details) RelativeLayout loading_ll_details;

    /**
     * Handed to the adapter in initData; loadData clears and refills it, then calls
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<InvalidCouponListBean.ListBean> items;
    private InvalidCouponAdapter adapter;
    /**
     * Stores the type under the "state" key, which onCreateView reads back; for example,
     * newInstance(1) leads to type=1 in the request.
     */
    public static InvalidCouponFragment newInstance(int state) {
        InvalidCouponFragment fragment = new InvalidCouponFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so no layout params from the container are applied to the
        // root view here.
        view = inflater.inflate(R.layout.fragment_invalid_volume, null);
        return view;    }

    @Override
    public void initView(View view) {
        // With both gestures disabled, the refresh layout only hosts the list and never triggers a
        // reload.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {

        items = new ArrayList<>();
        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter=new InvalidCouponAdapter(0,items);
        subscribe_rl.setAdapter(adapter);
        // Runs after the list and adapter exist, because the success callback writes into both.
        loadData();

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before delegating to super, so state is already set for anything the base class
        // runs while creating the view.
        Bundle args = getArguments();
        if (args != null) {
            // 取出参数
            state = args.getInt("state");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void toLoginSuccess(Intent data) {
        // Repeats the fetch with the current state and with auth headers read again from
        // AppConfig.
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // String concatenation gives the decimal text of the int, for example state 2 becomes "2".
        params.put("type", state + "");
        String url = "https://www.app-server.example/api/portal/coupon/invalidlist";
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(InvalidCouponFragment.this, "获取失效卷列表",
                        2, mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // When there is no data object, the current rows are left untouched and
                        // only the empty-state layout is shown.
                        if (JsonResponse.hasDataObject(response)) {
                            // Takes the first parsed element as the page bean; its getList()
                            // carries the coupon rows.
                            InvalidCouponListBean bean = ResponseParser.parseDataList(
                                    response, InvalidCouponListBean.class).get(0);

                            // Checked for null because the binding's unbind sets this field to
                            // null.
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.GONE);
                            }
                            // Cleared and notified before the check below, so stale rows disappear
                            // even when the new list is empty.
                            items.clear();
                            adapter.notifyDataSetChanged();

                            // Rows are added only for a non-null, non-empty list; otherwise the
                            // empty-state layout hidden above is shown again.
                            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {

                                items.addAll(bean.getList());
                                adapter.notifyDataSetChanged();

                            } else {
                                if (no_data_rl != null) {
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String msg) {
                        if (no_data_rl != null) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                        super.handleLoginRequired(msg);
                        TokenChange(msg, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a transport error, the rows already shown are kept, the empty-state layout
                // becomes visible and a network-error toast appears.
                if (no_data_rl != null) {
                    no_data_rl.setVisibility(View.VISIBLE);
                }
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        }));
    }
}
