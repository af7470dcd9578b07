/*
 * Fetches the user's gift-record list from the server and shows it in a vertical RecyclerView,
 * showing the no-data layout instead when the reply has no rows or the request fails. initFragment
 * sets the layout, initView creates recordList and sets the title, and initListeners builds the
 * adapter over recordList and starts the first load. initView must therefore run before
 * initListeners. recordList is shared between the activity and the adapter: loadRecords appends
 * rows to it and then tells the adapter the data changed. A successful login reported through
 * toLoginSuccess triggers another load.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.TakeGiveRecordAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.TakeGiveRecordListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TakeGiveRecordActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Created in initListeners around recordList and notified by loadRecords whenever rows are
     * appended.
     */
    private TakeGiveRecordAdapter adapter;
    /**
     * Backing list for the adapter, created in initView; loadRecords only appends to it.
     */
    private List<TakeGiveRecordListBean.ListBean> recordList;
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    /**
     * Posts an empty parameter map with the auth headers and hides the loading indicator on every
     * outcome. Unbinding sets the view fields to null, and the callbacks can arrive after that, so
     * every use of no_data_rl is null-checked.
     */
    private void loadRecords() {
        HashMap<String, String> params = new HashMap<>();
        showLoading("");
        String url = "https://www.app-host.example/api/portal/order/presentlist";
        StringParamRequest request = new StringParamRequest(url,
                params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "收赠记录列表", 2, activity) {
                    @Override
                    public void onSuccess(String responseObj) {
                        dismissLoading();
                        if (JsonResponse.hasDataObject(responseObj)) {
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.GONE);
                            }
                            // The data is parsed as a list, and only its first element is used;
                            // the rows are in that element's inner list. With a parsed list of one
                            // bean holding three rows, the three rows are appended.
                            List<TakeGiveRecordListBean> recordsObj = ResponseParser.parseDataList(responseObj, TakeGiveRecordListBean.class);
                            TakeGiveRecordListBean takeGiveRecordListBean=recordsObj.get(0);
                            // A null or empty inner list shows the no-data layout and leaves
                            // recordList unchanged, so any rows already on screen stay.
                            if (takeGiveRecordListBean.getList()!=null&&takeGiveRecordListBean.getList().size()>0){
                                // Rows are appended without clearing, so a second call adds its
                                // rows after those already in the list.
                                recordList.addAll(takeGiveRecordListBean.getList());
                                adapter.notifyDataSetChanged();
                            }else {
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
                    public void handleLoginRequired(String responseObj) {
                        dismissLoading();
                        if (no_data_rl != null) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                        super.handleLoginRequired(responseObj);
                        handleErrorCode(responseObj, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failure: the no-data layout plus a network-error toast.
                dismissLoading();
                if (no_data_rl != null) {
                    no_data_rl.setVisibility(View.VISIBLE);
                }
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    @Override
    public void initView() {
        recordList = new ArrayList<>();
        head_title.setText("收赠记录");
    }

    @Override
    @OnClick({R.id.back_iv
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_take_give_record);
    }

    @Override
    public void initListeners() {
        // Column count 0 is passed to the adapter.
        int mColNum = 0;
        adapter = new TakeGiveRecordAdapter(mColNum, recordList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        subscribe_rl.setLayoutManager(layoutManager);
        subscribe_rl.setAdapter(adapter);
        // The load starts only after the adapter is attached, so the notifyDataSetChanged in
        // loadRecords reaches the RecyclerView.
        loadRecords();
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // Reloads after login; the rows are appended to whatever recordList already holds.
        loadRecords();
    }


}
