/*
 * Lists the user's group-buy sub-accounts in a RecyclerView and lets the user delete them, add new
 * ones or share a fixed page. initListeners creates the dialogs, seeds groupBuyList with a header
 * row, attaches GroupBuyAdapter and calls loadGroupList. Each successful load rebuilds the list
 * and the adapter's available count from the server. Row actions come back through the
 * GroupBuyActionListener methods: deleting posts a request and reloads, while adding opens either
 * the valid-group dialog or the recharge screen. Results from AddGroupBuyActivity (201/202) and
 * VipRechargeActivity (101/602) reload the list, and so does toLoginSuccess.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.GroupBuyAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.GroupBuyListBean;
import com.selsanex.toushi.dialog.GroupBuyDialog;
import com.selsanex.toushi.dialog.GroupBuyDoubtDialog;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupBuyActivity extends BaseActivity implements View.OnClickListener
        , GroupBuyAdapter.GroupBuyActionListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.iv_help)
    TextView iv_help;
    @BindView(R.id.group_buy_rl)
    RecyclerView group_buy_rl;

    /**
     * Rows backing the adapter. Index 0 holds a header item of type 0, added both on setup and on
     * every reload, and server rows follow with itemType 1, so an adapter position is a direct
     * index into this list.
     */
    private List<GroupBuyListBean.GroupsBean> groupBuyList;

    private List<GroupBuyListBean.ValidGroupsBean> validGroupList;

    private GroupBuyAdapter groupBuyAdapter;

    private HintDialog confirmDialog;
    private GroupBuyDialog validGroupDialog;

    private ProgressDialog progressDialog;//分享进度弹窗
    private boolean shareInProgress;

    private GroupBuyDoubtDialog deleteTimesDialog;//删除次数疑问弹窗
    /**
     * Last parsed server response, null until the first successful load; every reader checks it
     * first or is reached only after such a check.
     */
    private GroupBuyListBean groupBuyBean;
    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.group_buy_activity);
    }

    @Override
    public void initView() {
        head_title.setText("子账号");
        deleteTimesDialog = new GroupBuyDoubtDialog(activity);
    }

    @Override
    public void onDeleteClick(int position) {
        // The dialog's onFailure callback is the branch that runs the deletion; onSuccess only
        // closes the dialog.
        confirmDialog.showFullTwoButtons("取消", "确认删除", "", "删除次数有限，请谨慎", new ResultCallback() {
            @Override
            public void onSuccess() {
                confirmDialog.dismissDialog();
            }

            @Override
            public void onFailure() {
                deleteSubAccount(position);
            }
        });
    }

    @Override
    public void onWxNoticeClick(int position) {
        // The position is not used; every row shares the same fixed page. shareListener shows
        // and closes the progress dialog around it.
        ShareHelper.shareWebWeixin("示例会员企业团购领取：投融资专业人士都在用！", "一起走上人生巅峰",
                "", null, null, "https://www.app.example/portal/details/groupvip.html",
                activity, shareListener);
    }

    @Override
    public void onAddClick(int position) {
        // Adding needs a logged-in user; otherwise control goes to the login screen and nothing
        // else happens here.
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        // The dialog is offered only when the server reports a nonzero valid_num and a non-empty
        // valid_groups. For example, valid_num 2 with one valid group fills the dialog, while
        // valid_num 0 always leads to the recharge screen, whatever valid_groups holds.
        if (groupBuyBean != null && groupBuyBean.valid_num != 0
            && groupBuyBean.valid_groups != null && groupBuyBean.valid_groups.size() > 0) {
            validGroupDialog.updateGroups(groupBuyBean.valid_groups);
        }else {
            // Request code 101 pairs with result 602 in onActivityResult, which then reloads the
            // list.
            startActivityForResult(new Intent(activity, VipRechargeActivity.class)
                            .putExtra("buy_item_current", 1)
                    ,101);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like back_iv: when the screen was opened from a push message,
        // MainActivity is started with first_enter=1 before this screen finishes. Returning true
        // stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPushMessage) {
                startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these request/result pairs reload the list. 201/202 comes from AddGroupBuyActivity,
        // started by the valid-group dialog, and 101/602 from VipRechargeActivity, started in
        // onAddClick; any other result is ignored.
        if (requestCode == 201 && resultCode == 202) {
            loadGroupList();
        } else if (requestCode == 101 && resultCode == 602) {
            loadGroupList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The share progress dialog is closed only when the flag is set, but the flag is cleared
        // on every resume.
        if (shareInProgress) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        shareInProgress = false;
    }

    @Override
    @OnClick({R.id.back_iv, R.id.iv_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class)
                            .putExtra("first_enter", 1));
                }
                finish();
                break;
            case R.id.iv_help:
                // The help dialog needs delete_times from the server, so the tap does nothing
                // before the first successful load.
                if (groupBuyBean != null) {
                    deleteTimesDialog.showDoubtContent(groupBuyBean.delete_times);
                }
                break;
        }
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        loadGroupList();
    }

    @Override
    public void initListeners() {
        // The dialogs are created before the first load so that row callbacks and the help button
        // find them ready.
        progressDialog = new ProgressDialog(this);
        confirmDialog = new HintDialog(activity);
        validGroupDialog = new GroupBuyDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int resultCode, Object... data) {
                // data[0] must be a ValidGroupsBean. groupBuyBean is read without a null check
                // because this dialog is only filled in onAddClick, after that check has passed.
                GroupBuyListBean.ValidGroupsBean validGroupBean = (GroupBuyListBean.ValidGroupsBean) data[0];
                startActivityForResult(new Intent(activity, AddGroupBuyActivity.class)
                        .putExtra("id", validGroupBean.order_id)
                        .putExtra("delete_count", groupBuyBean.delete_times),201);
            }
        });
        groupBuyList = new ArrayList<>();
        validGroupList = new ArrayList<>();

        // The header row goes in before the adapter is attached, so position 0 never maps to a
        // server row.
        GroupBuyListBean.GroupsBean groupHeadItem = new GroupBuyListBean.GroupsBean(0);
        groupBuyList.add(groupHeadItem);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        group_buy_rl.setLayoutManager(layoutManager);
        groupBuyAdapter = new GroupBuyAdapter(groupBuyList);
        groupBuyAdapter.setActionListener(this);
        group_buy_rl.setAdapter(groupBuyAdapter);

        loadGroupList();
    }

    private void deleteSubAccount(int position) {
        Map<String, String> params = new HashMap<>();
        // position indexes groupBuyList directly, header included, and the row's id is the only
        // request parameter.
        params.put("id", groupBuyList.get(position).id);
        showLoading("");
        StringParamRequest request = new StringParamRequest("https://www.app.example/api/portal/order_group/delete", params
                , AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "删除子账户", 3, activity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.isSuccess(response)) {
                    // Removing the row locally shows the deletion at once. loadGroupList then
                    // rebuilds the whole list when its response arrives.
                    groupBuyList.remove(position);
                    loadGroupList();
                    groupBuyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleLoginRequired(String message) {
                // The loading indicator is closed first, then the message goes to the base handler
                // and to handleErrorCode.
                dismissLoading();
                super.handleLoginRequired(message);
                handleErrorCode(message, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                // A network failure closes the loading indicator and shows a toast, and the list
                // keeps its current rows.
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * 获取子账号信息
     */
    private void loadGroupList() {
        Map<String, String> params = new HashMap<>();
        showLoading("");
        StringParamRequest request = new StringParamRequest("https://www.app.example/api/portal/order_group/grouplist", params
                , AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "获取团购子账号列表", 2, activity) {
            @Override
            public void onSuccess(String message) {
                dismissLoading();
                if (JsonResponse.hasDataObject(message)) {
                    // Both lists are rebuilt from scratch, and the header row is re-added first so
                    // positions stay aligned with the adapter.
                    groupBuyList.clear();
                    validGroupList.clear();
                    GroupBuyListBean.GroupsBean groupHeadItem = new GroupBuyListBean.GroupsBean(0);
                    groupBuyList.add(groupHeadItem);
                    // Only the first element of the parsed data list is used.
                    groupBuyBean  = ResponseParser.parseDataList(message, GroupBuyListBean.class).get(0);
                    if (groupBuyBean != null && groupBuyBean.groups != null && groupBuyBean.groups.size() > 0) {
                        for (int i = 0; i < groupBuyBean.groups.size(); i++) {
                            // Server rows are marked type 1 to set them apart from the header,
                            // which is type 0.
                            groupBuyBean.groups.get(i).itemType = 1;
                        }
                        groupBuyList.addAll(groupBuyBean.groups);
                        // Available count rule: with sub-accounts present, valid_num is used when
                        // it is nonzero and 100000 otherwise. With none present, valid_num is used
                        // when nonzero and 0 otherwise. For example, 3 rows and valid_num 0 give
                        // 100000, while 0 rows and valid_num 0 give 0.
                        if (groupBuyBean.valid_num != 0) {
                            groupBuyAdapter.setAvailableCount(groupBuyBean.valid_num);
                        } else {
                            groupBuyAdapter.setAvailableCount(100000);
                        }
                    } else {
                        if (groupBuyBean.valid_num != 0) {
                            groupBuyAdapter.setAvailableCount(groupBuyBean.valid_num);
                        } else {
                            groupBuyAdapter.setAvailableCount(0);
                        }
                    }

                    if (groupBuyBean != null && groupBuyBean.valid_groups != null && groupBuyBean.valid_groups.size() > 0) {
                        validGroupList.addAll(groupBuyBean.valid_groups);
                    }
                    groupBuyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleLoginRequired(String message) {
                dismissLoading();
                super.handleLoginRequired(message);
                handleErrorCode(message, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * The progress dialog is shown when a share starts and closed on result, error or cancel, so
     * each outcome ends with it dismissed.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };
}
