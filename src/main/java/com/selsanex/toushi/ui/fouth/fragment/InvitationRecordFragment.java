/*
 * Shows the user's invitation records in a vertical list. The records are fetched from the server
 * when the view is set up, and fetched again after a login completes. initView creates the shared
 * records list and its adapter before the first request, so the request callbacks can refill that
 * list in place and notify the adapter. The empty-state layout no_data_rl appears when the
 * response has no rows, when the request fails, or when the server asks for login. Tapping the
 * empty-state text closes the host activity.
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

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.InvitationRecordAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.InvitationHistoryListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;

public class InvitationRecordFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Backing list passed to the adapter. The success callback clears and refills this same
     * instance and then notifies the adapter, so the list is never reassigned after initView.
     */
    private List<InvitationHistoryListBean.ListBean> records;
    private InvitationRecordAdapter adapter;
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    @BindView(R.id.invitation_nodata_tv)
    TextView invitation_nodata_tv;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invitation_history, null);
    }

    @Override
    public void initView(View view) {
        // The list and adapter must exist before loadInvitationRecords runs, because the success
        // callback uses both.
        records = new ArrayList<>();
        adapter = new InvitationRecordAdapter(0, records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        subscribe_rl.setLayoutManager(layoutManager);
        subscribe_rl.setAdapter(adapter);

        loadInvitationRecords();
    }

    @OnClick(R.id.invitation_nodata_tv)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.invitation_nodata_tv){
            getActivity().finish();
        }
    }
    private void loadInvitationRecords() {
        String url = "https://www.app-server.example/api/invite_record";
        StringParamRequest request = new StringParamRequest(url, null, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(
                this, "获取邀请记录", 2, mActivity) {
            @Override
            public void onSuccess(String response) {
                // Clearing and notifying before parsing removes rows from an earlier load, even
                // when this response carries none.
                records.clear();
                adapter.notifyDataSetChanged();
                if (JsonResponse.hasDataObject(response)) {
                    List<InvitationHistoryListBean> lists = ResponseParser.parseDataList(response, InvitationHistoryListBean.class);
                    // Only the first parsed element is read, and its nested getList() holds the
                    // rows. For example, one object whose list has 3 entries hides the empty state
                    // and shows 3 rows, while a null or empty list shows the empty state.
                    InvitationHistoryListBean invitationHistoryListBean = lists.get(0);
                    if (invitationHistoryListBean != null && invitationHistoryListBean.getList() != null && invitationHistoryListBean.getList().size() > 0) {
                        no_data_rl.setVisibility(View.GONE);
                        records.addAll(invitationHistoryListBean.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        no_data_rl.setVisibility(View.VISIBLE);
                    }
                } else {
                    no_data_rl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handleLoginRequired(String errorMessage) {
                super.handleLoginRequired(errorMessage);
                no_data_rl.setVisibility(View.VISIBLE);
                TokenChange(errorMessage, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures show the empty state and a network-error toast. Rows from an
                // earlier successful load stay in the list, because only onSuccess clears it.
                no_data_rl.setVisibility(View.VISIBLE);
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        // The request is only queued here; every UI change happens in the callbacks above.
        NetworkManager.addRequest(request);
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // Reissues the same request after login so the list reflects the new session.
        loadInvitationRecords();
    }
}
