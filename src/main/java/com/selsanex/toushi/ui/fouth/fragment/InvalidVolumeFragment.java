/*
 * Shows a read-only list of invalid cards for one type value, loaded once from the server. The
 * type travels from newInstance's arguments into state in onCreateView, and from there into both
 * the adapter and the request parameter. initData wires an empty list to the adapter and calls
 * loadData. The callbacks replace that list's contents or show the empty-state layout. Gestures
 * are disabled, so loadData runs only from initData and toLoginSuccess.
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
import com.selsanex.toushi.adapter.InvalidVolumeAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.InvalidVolumnListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvalidVolumeFragment extends BaseFragment {
    /**
     * Type code used twice: it is passed to the adapter and sent as the type parameter; it
     * defaults to 0 without arguments.
     */
    private int state;
    @BindView(R.id.subscribe_rl)  RecyclerView subscribe_rl;
    @BindView(R.id.mSmartRefreshLayout1)  SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_data_rl)  RelativeLayout no_data_rl;
    @BindView(R.id.details_iv)  ImageView details_iv;
    @BindView(R.id.loading_ll_details) RelativeLayout loading_ll_details;

    /**
     * Same list instance the adapter receives in initData; loadData edits it in place and notifies
     * the adapter afterwards.
     */
    private List<InvalidVolumnListBean.ListBean> items;
    private InvalidVolumeAdapter adapter;
    /**
     * Saves the type under "state" so it survives through the fragment arguments to onCreateView.
     */
    public static InvalidVolumeFragment newInstance(int state) {
        InvalidVolumeFragment fragment = new InvalidVolumeFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null root means the container's layout params are not applied to the inflated view.
        view = inflater.inflate(R.layout.fragment_invalid_volume, null);
        return view;    }

    @Override
    public void initView(View view) {
        // Refresh and load-more are switched off, so no gesture can trigger a second load.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        items = new ArrayList<>();
        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        // Also receives state, so the adapter can tell which type of list it is showing.
        adapter=new InvalidVolumeAdapter(0, items,state);
        subscribe_rl.setAdapter(adapter);
        // Called last because the success callback needs items and adapter to be assigned.
        loadData();

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Done before super.onCreateView so state is set before any view setup the base class
        // triggers.
        Bundle args = getArguments();
        if (args != null) {
            // 取出参数
            state = args.getInt("state");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void toLoginSuccess(Intent data) {
        // Reloads the list; loadData rebuilds the params from state and fetches the auth headers
        // again.
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // For example, state 3 is sent as type "3".
        params.put("type", state + "");
        String url = "https://www.app-server.example/api/portal/card/invalidList";
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(InvalidVolumeFragment.this, "获取失效卷列表",
                        2, mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        if (JsonResponse.hasDataObject(response)) {
                            // Uses the first element of the parsed list; its getList() holds the
                            // rows to show.
                            InvalidVolumnListBean bean = ResponseParser.parseDataList(
                                    response, InvalidVolumnListBean.class).get(0);
                            // Null-checked because unbind on the binding class sets this field to
                            // null.
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.GONE);
                            }
                            // Unlike the coupon list, a single notify follows in whichever branch
                            // runs, so the clear and refill show as one change.
                            items.clear();
                            // Non-empty data hides the empty state; a null bean or an empty list
                            // leaves the adapter empty and shows it.
                            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                                items.addAll(bean.getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                                if (no_data_rl != null) {
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A reply with no data object keeps the previous rows and only reveals
                            // the empty-state layout.
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String msg) {
                        // Reveals the empty state before the base handler runs, then forwards the
                        // message to TokenChange.
                        if (no_data_rl != null) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                        super.handleLoginRequired(msg);
                        TokenChange(msg, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure keeps the existing rows, shows the empty-state layout and shows
                // a retry-later toast.
                if (no_data_rl != null) {
                    no_data_rl.setVisibility(View.VISIBLE);
                }
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        }));
    }
}
