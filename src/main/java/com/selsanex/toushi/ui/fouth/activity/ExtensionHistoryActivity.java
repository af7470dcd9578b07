/*
 * Lists the user's referral records and supports three actions: searching them by phone, editing a
 * note on a row, and granting a trial VIP. initView builds historyList, the adapter over it and
 * the note dialog, and initListeners then calls loadHistory. loadHistory fetches page 1 filtered
 * by searchPhone and replaces the list contents. onMarkerClick stores the row in selectedPosition
 * for updateRemark, which the dialog callback invokes with non-empty text. onTryUseVipClick asks
 * for confirmation before tryUseVip. Both write requests change the local row only after a success
 * response.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.ExtensionAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ExtensionHistoryListBean;
import com.selsanex.toushi.dialog.ExtensionMarkerDialog;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推广记录
 *
 */

public class ExtensionHistoryActivity extends BaseActivity implements View.OnClickListener, ExtensionAdapter.ExtensionActionListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    @BindView(R.id.extension_history_rl)
    RecyclerView extension_history_rl;

    @BindView(R.id.et_feed_back_title)
    EditText et_feed_back_title;
    @BindView(R.id.tv_search)
    TextView tv_search;

    private ExtensionAdapter adapter;
    private List<ExtensionHistoryListBean> historyList;
    private ExtensionMarkerDialog remarkDialog;
    /**
     * Starts empty and is overwritten only by the search button; each loadHistory sends its
     * current value as the phone parameter.
     */
    private String searchPhone = "";

    @Override
    public void initView() {
        head_title.setText("推广记录");
        historyList = new ArrayList<>();
        // The dialog passes the edited note as args[0]; an empty note is ignored and no request is
        // sent.
        remarkDialog = new ExtensionMarkerDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... args) {
                String remark = (String) args[0];
                if (!TextUtils.isEmpty(remark)) {
                    updateRemark(remark);
                }
            }
        });
        adapter = new ExtensionAdapter(0, historyList);
        extension_history_rl.setLayoutManager(new LinearLayoutManager(activity));
        // This activity receives the adapter's per-row note and trial-VIP clicks.
        adapter.setOnExtensionTryUseVipClickListener(this);
        extension_history_rl.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        loadHistory();
    }

    private void loadHistory() {
        Map<String, String> map = new HashMap<>();
        // Only page 1 with limit 100 is requested, and no further pages are ever fetched.
        map.put("page", "1");
        map.put("limit", "100");
        map.put("phone", searchPhone);
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/portal/company_spread/myspreadrecord", map, AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ToastUtils.log("获取推广记录", response);
                    dismissLoading();
                    if (JsonResponse.isSuccess(response)) {
                        // The data.list array is turned back into a string so that fastjson can
                        // map it to ExtensionHistoryListBean objects.
                        JSONObject json = new JSONObject(response);
                        JSONObject data = json.getJSONObject("data");
                        JSONArray listArray = data.getJSONArray("list");
                        String listStr = listArray.toString();
                        List<ExtensionHistoryListBean> listBeans = JSON.parseArray(listStr, ExtensionHistoryListBean.class);
                        // Each result replaces the rows; a search with no hits shows the no-data view.
                        historyList.clear();
                        if (null != listBeans) historyList.addAll(listBeans);
                        adapter.notifyDataSetChanged();
                        no_data_rl.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    // A missing data or list key makes JSONObject throw, which lands here and
                    // shows the no-data view and a network toast.
                    e.printStackTrace();
                    no_data_rl.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error shows the no-data view but leaves any previous rows in
                // historyList.
                no_data_rl.setVisibility(View.VISIBLE);
                dismissLoading();
            }
        }));
    }

    @OnClick({R.id.back_iv, R.id.tv_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_search:
                // Whatever is typed, including nothing, replaces the previous filter before the
                // reload.
                searchPhone = ToastUtils.getInputText(et_feed_back_title);
                loadHistory();
                break;
        }
    }

    /**
     * Row index written by onMarkerClick and read by updateRemark, both when building the request
     * and again when the success response arrives.
     */
    private int selectedPosition;

    @Override
    public void onMarkerClick(int position) {
        this.selectedPosition = position;
        // The dialog is preloaded with the row's current note.
        remarkDialog.setNote(historyList.get(position).beizhu);
    }

    private void updateRemark(String remark) {
        Map<String, String> map = new HashMap<>();
        // base_user_id is turned into text by string concatenation, because the parameter map
        // holds strings.
        map.put("base_user_id", historyList.get(selectedPosition).base_user_id + "");
        map.put("beizhu", remark);
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/portal/company_spread/myspreadbeizhu", map, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "修改备注", 3, activity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.isSuccess(response)) {
                    // The new note is written into the row and the list redrawn only after
                    // success; any other outcome keeps the old note on screen.
                    historyList.get(selectedPosition).beizhu = remark;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleLoginRequired(String json) {
                dismissLoading();
                super.handleLoginRequired(json);
                handleErrorCode(json, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    @Override
    public void onTryUseVipClick(int position) {
        HintDialog hintDialog = new HintDialog(activity);
        // The callback's onFailure branch is the one that starts tryUseVip; onSuccess does
        // nothing.
        hintDialog.showFullTwoButtons("取消", "确定", "", "试用VIP", new ResultCallback() {
            @Override
            public void onFailure() {
                tryUseVip(position);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private void tryUseVip(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("base_user_id", historyList.get(position).base_user_id + "");
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/portal/company_spread/addprobationvip", map, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "试用vip", 3, activity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.isSuccess(response)) {
                    // On success the row's is_use is set to 1 locally and the list is redrawn
                    // without reloading from the server.
                    historyList.get(position).is_use = 1;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleLoginRequired(String json) {
                dismissLoading();
                super.handleLoginRequired(json);
                handleErrorCode(json, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Supplies the layout that holds the search field, recycler view and no-data view bound to
        // this activity.
        setContentLayout(R.layout.activity_extension_history);
    }

}
