/*
 * Lists the user's invitation reward records from one server request sent without a parameter map.
 * initView creates the record list, hands it to the adapter and starts loadData. The success
 * callback rewrites that list and toggles the empty-state layout, while login-required and network
 * errors show the empty state. Tapping the empty-state text closes the host activity, and
 * toLoginSuccess repeats the request.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.InvitationPickRecordAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.InvitationPickRecordBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;

public class InvitationPickRecordFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    @BindView(R.id.invitation_nodata_tv)
    TextView invitation_nodata_tv;

    /**
     * Created together with records in initView; loadData's callbacks use both, so they must exist
     * before a request is sent.
     */
    private InvitationPickRecordAdapter adapter;
    private List<InvitationPickRecordBean.ListBean> records;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the container's layout params are not applied.
        return inflater.inflate(R.layout.fragment_invitation_history, null);
    }

    @Override
    public void initView(View view) {
        // The list, adapter and first fetch are all set up here rather than in initData, so
        // loadData cannot run before initView.
        records = new ArrayList<>();
        adapter = new InvitationPickRecordAdapter(0, records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        subscribe_rl.setLayoutManager(layoutManager);
        subscribe_rl.setAdapter(adapter);
        loadData();

    }

    private void loadData() {

        String url = "https://www.app-server.example/api/invite_reward";

        // No parameter map is passed; the URL and the auth headers are all that identify the
        // request.
        NetworkManager.addRequest(new StringParamRequest(url, null, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(InvitationPickRecordFragment.this, "获取奖励记录",
                        2, mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // Cleared before the response is checked, so any success reply, even one
                        // without a data object, empties the list.
                        records.clear();
                        adapter.notifyDataSetChanged();
                        if (JsonResponse.hasDataObject(response)) {
                            InvitationPickRecordBean bean = ResponseParser.parseDataList(
                                    response, InvitationPickRecordBean.class).get(0);

                            // The empty state is hidden only when rows actually arrive.
                            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                                no_data_rl.setVisibility(View.GONE);
                                records.addAll(bean.getList());
                                adapter.notifyDataSetChanged();

                            } else {

                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        } else {

                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void handleLoginRequired(String msg) {
                        // Order here is base handler first, then the empty state, then TokenChange
                        // with the same message.
                        super.handleLoginRequired(msg);
                        no_data_rl.setVisibility(View.VISIBLE);
                        TokenChange(msg, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Keeps any rows already shown, reveals the empty state and shows the
                // network-error toast.
                no_data_rl.setVisibility(View.VISIBLE);
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        }));
    }

    @Override
    @OnClick({R.id.invitation_nodata_tv})
    public void onClick(View v) {
        // Only the empty-state text's id is handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.invitation_nodata_tv:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // Runs the same unparameterised request again with freshly read auth headers.
        loadData();
    }
}
