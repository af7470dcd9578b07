/*
 * Shows a pull-to-refresh list of bills of one type, fetched from the order_list endpoint with the
 * type as its only parameter. newInstance stores the type in the arguments and onCreateView reads
 * it back. initView creates the backing list and wires the refresh listener, and initData builds
 * the adapter on that list and sends the first request. Each response appends to bills;
 * refreshNone handles empty or failed outcomes by ending the refresh animation and, on page 1,
 * swapping the list for a placeholder. Pull-to-refresh, a successful login and a posted
 * BillInvoiceModel event all reload through refreshData, and tapping an item's invoice action
 * opens the invoice form or the invoice details depending on its status.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.BillAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.BillListBean;
import com.selsanex.toushi.modle.BillInvoiceModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.fouth.activity.InvoiceInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.MakeInvoiceActivity;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillFragment extends BaseFragment implements OnRefreshListener, BillAdapter.BillItemClickListener {
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    /**
     * refreshNone compares page with 1 to decide whether the placeholder replaces the list;
     * refreshData resets it to 1.
     */
    private int page = 1;//请求的页数
    private BillAdapter adapter;
    /**
     * Backing list shared with the adapter: created in initView, appended to by responses and
     * cleared by refreshData, so the adapter is notified after each change.
     */
    private List<BillListBean.CostumListBean> bills;
    /**
     * Bill type from the "type" argument, sent unchanged as the "type" request parameter.
     */
    private int billType;

    /**
     * Results are appended to bills, not replaced, so a caller that wants a fresh list clears
     * bills first, as refreshData does.
     */
    private void requestBillList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", billType + "");
        StringParamRequest request = new StringParamRequest("https://www.app-service.example/api/order_list", params,
                AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "账单列表", 2, mActivity) {
            @Override
            public void onSuccess(String json) {
                dismissLoading();
                // Only a response carrying a data object is parsed; anything else goes to the
                // empty-state handling.
                if (JsonResponse.hasDataObject(json)) {
                    List<BillListBean> billLists = ResponseParser.parseDataList(json, BillListBean.class);
                    // The bills are in the list field of the first parsed element.
                    BillListBean billList = billLists.get(0);
                    RelativeLayout no_data_rl = BillFragment.this.no_data_rl;
                    if (no_data_rl != null) {
                        // 8 is View.GONE: the placeholder is hidden once data arrives, and
                        // refreshNone just below may show it again when the list is empty.
                        no_data_rl.setVisibility(8);
                    }
                    // An empty list shows the placeholder and hides the list; a null list takes
                    // the else branch, so the refresh layout is shown with nothing appended.
                    if (billList.list != null && billList.list.size() == 0) {
                        BillFragment.this.refreshNone();
                    } else {
                        BillFragment.this.smartRefreshLayout.finishRefresh();//如果成功了，关闭刷新动画
                        BillFragment.this.smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (billList.list != null) {
                        BillFragment.this.bills.addAll(billList.list);
                    }
                    BillFragment.this.adapter.notifyDataSetChanged();
                } else {
                    BillFragment.this.refreshNone();
                }
            }

            @Override
            public void onFailure() {
                // A failure clears the loading and empty states first, then opens the login
                // screen.
                dismissLoading();
                refreshNone();
                toLoginActivity();
            }

            @Override
            public void handleLoginRequired(String json) {
                dismissLoading();
                refreshNone();
                // The base handler runs first, then TokenChange with the same value 2 the handler
                // was constructed with.
                super.handleLoginRequired(json);
                TokenChange(json,2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors show the placeholder and a network-error toast but stay on this
                // screen.
                dismissLoading();
                refreshNone();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", false);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * The bill type travels in the arguments under "type" so it survives fragment recreation;
     * onCreateView reads the same key.
     */
    public static BillFragment newInstance(int billType) {
        BillFragment billFragment = new BillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", billType);
        billFragment.setArguments(bundle);
        return billFragment;
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Resets paging, empties the list and notifies the adapter before the request, so stale
        // rows disappear while the new data loads; the null check covers calls before initData has
        // built the adapter.
        page = 1;
        bills.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requestBillList();
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // After a successful login the list is reloaded from scratch.
        refreshData();
    }

    /**
     * Event-bus subscriber: any posted BillInvoiceModel reloads the list; the event's contents are
     * not read.
     */
    @Subscribe
    public void InvoiceBill(BillInvoiceModel invoice) {
        refreshData();
    }

    @Override
    public void initData() {
        // The adapter wraps the list created in initView, so initView must run before initData or
        // the adapter receives null.
        adapter = new BillAdapter(0, bills);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        subscribe_rl.setLayoutManager(layoutManager);
        adapter.setOnBillItemClickListener(this);
        subscribe_rl.setAdapter(adapter);
        requestBillList();
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill, null);
        return view;
    }

    @Override
    public void initView(View view) {
        // Created here because initData hands this same list to the adapter.
        bills = new ArrayList<>();
        smartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onInvoiceClick(int position) {
        // Signed-out users are sent to log in before any invoice screen opens.
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }

        //开票
        if (bills.get(position).invoice_status.equals("0")) {
            // Status "0" opens the invoice form with the bill id as "sn" plus its money; any other
            // status opens the invoice details with the id as "order_id".
            startActivity(new Intent(mActivity, MakeInvoiceActivity.class).putExtra("sn", bills.get(position).id + "")
                    .putExtra("money", bills.get(position).money));
        } else {
            //查看发票
            startActivity(new Intent(mActivity, InvoiceInfoActivity.class)
                    .putExtra("order_id", bills.get(position).id + ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before delegating to the base, so billType is set for whatever setup
        // the base performs during view creation.
        Bundle bundle = getArguments();
        if (bundle != null) {
            billType = bundle.getInt("type");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Shared end state for empty and failed loads: the refresh animation always stops, and only on
     * page 1 is the list hidden and the placeholder shown; e.g. page 1 with no rows leaves just
     * the placeholder visible. The null checks allow calls after the views are unbound.
     */
    public void refreshNone() {
        if (page == 1) {
            RelativeLayout no_data_rl = this.no_data_rl;
            if (no_data_rl != null) {
                no_data_rl.setVisibility(View.VISIBLE);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();//关闭刷新动画
            if (page == 1) {
                smartRefreshLayout.setVisibility(View.GONE);
            }
        }
    }
}
