/*
 * Shows the invite-friends screen: it fetches invite details from the server and fills the rule
 * texts, the invite count and a grid of invited users, padding the grid with blank slots. It then
 * shows either the task panel or the finished panel depending on has_reward. The share buttons and
 * blank grid slots send a link built from the server's invite_code through ShareHelper, and one
 * UMShareListener shows and hides progressDialog around each share. Claiming a reward posts to a
 * second endpoint and reloads the details when has_reward comes back 0. checkAppLock asks a lock
 * endpoint and may show a non-cancelable VIP dialog that starts VipRechargeActivity with request
 * code 999.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.InvitationFriendsAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.bean.InvitationFriendsInfoBean;
import com.selsanex.toushi.dialog.InvitationReceiveDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.MyGridView;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationFriendsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.back_iv)
    ImageView back_iv;

    @BindView(R.id.invitation_reward)
    TextView invitation_reward;

    @BindView(R.id.invitation_friends_rule)
    TextView invitation_friends_rule;

    @BindView(R.id.invitation_count_tv)
    TextView invitation_count_tv;

    @BindView(R.id.tv_complete_task)
    TextView tv_complete_task;

    @BindView(R.id.iv_complete_task)
    ImageView iv_complete_task;

    @BindView(R.id.tv_complete_task_des)
    TextView tv_complete_task_des;

    @BindView(R.id.invitation_friends_gv)
    MyGridView invitation_friends_gv;

    @BindView(R.id.invitation_fiends_wx_iv)
    ImageView invitation_fiends_wx_iv;

    @BindView(R.id.invitation_share_to_wx_circle)
    LinearLayout invitation_share_to_wx_circle;

    @BindView(R.id.invitation_copy_url)
    LinearLayout invitation_copy_url;

    @BindView(R.id.invitation_task_ll)
    LinearLayout invitation_task_ll;

    @BindView(R.id.invitation_finish_task_ll)
    LinearLayout invitation_finish_task_ll;

    @BindView(R.id.invitation_receive_tv)
    TextView invitation_receive_tv;

    /**
     * Set whenever a share is launched; onResume reads it to close the progress dialog and then
     * resets it to false.
     */
    private boolean waitingForShare;
    /**
     * Shown by shareListener.onStart and closed by the result, error and cancel callbacks, or by
     * the next onResume after a share.
     */
    private ProgressDialog progressDialog;

    /**
     * Backing list that the adapter reads. loadInviteInfo clears and refills this same list
     * object, so it must not be replaced after initListeners hands it to the adapter.
     */
    private List<InvitationFriendsInfoBean.InviteUserBean> inviteUsers;
    private InvitationFriendsAdapter inviteAdapter;
    /**
     * Latest invite details; null until the first successful load, and the share and copy buttons
     * do nothing while it is null.
     */
    private InvitationFriendsInfoBean inviteInfo;
    /**
     * Created in initListeners with an empty callback; receiveReward only sets its texts.
     */
    private InvitationReceiveDialog receiveResultDialog;
    /**
     * Recreated by every checkAppLock call; onActivityResult dismisses it when a 999 request
     * returns 102.
     */
    private ReadLimitDialog2 vipDialog;

    /**
     * Requests the invite details with auth headers and no parameters; the loading indicator stays
     * up until success, login-required or a network error.
     */
    private void loadInviteInfo(){
        showLoading("");
        final StringParamRequest request = new StringParamRequest("https://www.app-host.example/api/invite_info",null, AppConfig.getAuthHeaders(activity),new ApiResponseHandler(this,"获取邀请好友详情",2,activity){
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                if (JsonResponse.isSuccess(result)) {
                    // Only the first element of the parsed data list is used.
                    List<InvitationFriendsInfoBean> inviteInfos=(List<InvitationFriendsInfoBean>) ResponseParser.parseDataList(result, InvitationFriendsInfoBean.class);
                    inviteInfo=inviteInfos.get(0);
                    if (inviteInfo!=null) {
                        // Each setting replaces its view only when it is not an empty string. An
                        // empty word2 hides tv_complete_task, while an empty word3 or image leaves
                        // the description and picture as they were.
                        if (inviteInfo.setting!=null){
                            if (!"".equals(inviteInfo.setting.word1))
                                invitation_friends_rule.setText(inviteInfo.setting.word1);
                            if (!"".equals(inviteInfo.setting.word2)) {
                                tv_complete_task.setVisibility(View.VISIBLE);
                                tv_complete_task.setText(inviteInfo.setting.word2);
                            }else
                                tv_complete_task.setVisibility(View.GONE);
                            if (!"".equals(inviteInfo.setting.word3)) {
                                tv_complete_task_des.setVisibility(View.VISIBLE);
                                tv_complete_task_des.setText(inviteInfo.setting.word3);
                            }if (!"".equals(inviteInfo.setting.image))
                                ImageLoader2.getInstance().loadImage(activity,inviteInfo.setting.image,iv_complete_task,R.drawable.invitaion_friends_explain_iv);
                        }
                        // Concatenating with an empty string turns the count into text before it
                        // is set.
                        invitation_count_tv.setText(inviteInfo.invite_num + "");
                        // Cleared before refilling so that a reload, for example after a claim,
                        // does not append to the old grid.
                        inviteUsers.clear();
                        // pad the grid with empty slots up to the number of invites needed per reward
                        if (inviteInfo.invite_user!=null&&inviteInfo.invite_user.size()>0) {
                            inviteUsers.addAll(inviteInfo.invite_user);
                            // Example: per_reward_num 5 with 2 invited users adds 3 blank
                            // InviteUserBean entries, giving 5 cells; with 6 users nothing is
                            // added and all 6 are shown.
                            if (inviteInfo.setting!=null&&inviteInfo.invite_user.size()<inviteInfo.setting.per_reward_num) {
                                for (int i = 0; i < (inviteInfo.setting.per_reward_num-inviteInfo.invite_user.size()); i++) {
                                    inviteUsers.add(new InvitationFriendsInfoBean.InviteUserBean(0, "",""));
                                }
                            }
                        }else if (inviteInfo.setting!=null) {
                            for (int i = 0; i < inviteInfo.setting.per_reward_num; i++) {
                                inviteUsers.add(new InvitationFriendsInfoBean.InviteUserBean(0, "",""));
                            }
                        }
                        inviteAdapter.notifyDataSetChanged();
                        // has_reward 0 shows the task panel; any other value shows the finished
                        // panel instead.
                        invitation_task_ll.setVisibility(inviteInfo.has_reward==0?View.VISIBLE:View.GONE);
                        invitation_finish_task_ll.setVisibility(inviteInfo.has_reward==0?View.GONE:View.VISIBLE);
                    }
                }
            }
            // Hides the loading indicator, runs the base handling, then calls handleErrorCode with
            // code 2, the same code passed to the handler's constructor.
            @Override
            public void handleLoginRequired(String result){
                dismissLoading();
                super.handleLoginRequired(result);
                handleErrorCode(result,2);
            }
        }, error -> {
            dismissLoading();
            ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Posts the claim request; on success it reads has_reward and is_vip from the response's data
     * object.
     */
    private void receiveReward(){
        showLoading("");
        final StringParamRequest request = new StringParamRequest("https://www.app-host.example/api/invite_receive_reward",null, AppConfig.getAuthHeaders(activity),new ApiResponseHandler(this,"立即领取",2,activity){
            @Override
            public void onSuccess(String result) {
                dismissLoading();
               if (JsonResponse.isSuccess(result)){
                   try {
                       JSONObject jsonObject=new JSONObject(result);
                       JSONObject dataObj=jsonObject.getJSONObject("data");
                       int has_reward=dataObj.getInt("has_reward");
                       int is_vip=dataObj.getInt("is_vip");
                       // is_vip 1 selects the extended-VIP wording and any other value the granted
                       // wording; the dialog only receives its texts here.
                       receiveResultDialog.setTexts("领取成功",is_vip==1?"您的VIP已延长1个月":"1个月VIP时长已发放","返回","继续邀请得时长");

                       invitation_task_ll.setVisibility(has_reward==0?View.VISIBLE:View.GONE);
                       invitation_finish_task_ll.setVisibility(has_reward==0?View.GONE:View.VISIBLE);
                       // When has_reward comes back 0, the details are reloaded so the count and
                       // grid are refreshed; otherwise only the finished panel is shown.
                       if (has_reward==0)
                           loadInviteInfo();
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
            }

            @Override
            public void handleLoginRequired(String result){
                dismissLoading();
                super.handleLoginRequired(result);
                handleErrorCode(result,2);
            }
        }, error -> {
            dismissLoading();
            ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Runs the base login flow and then reloads the invite details.
     */
    @Override
    public void toLoginForResult() {
        super.toLoginForResult();
        loadInviteInfo();
    }

    /**
     * After the base class handles the pending intent, the lock check and the details load both
     * run again.
     */
    @Override
    public void handlePendingIntent(Intent pendingIntent) {
        super.handlePendingIntent(pendingIntent);
        checkAppLock();
        loadInviteInfo();
    }

    /**
     * Creates inviteUsers and progressDialog, which the adapter and shareListener use later; the
     * rules text opens InvitationRiteActivity.
     */
    @Override
    public void initView() {
        inviteUsers=new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        findViewById(R.id.invitation_rite_tv).setOnClickListener(v -> startActivity(new Intent(activity, InvitationRiteActivity.class)));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result 102 from the VIP recharge screen closes the lock dialog
        if (requestCode==999&&resultCode==102){
            vipDialog.dismissDialog();
        }else
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches the six bound clicks by view id. Both share cases set waitingForShare even when
     * inviteInfo is null, so the next onResume still closes the progress dialog.
     */
    @OnClick({ R.id.back_iv,R.id.invitation_reward,R.id.invitation_fiends_wx_iv,R.id.invitation_share_to_wx_circle,R.id.invitation_copy_url,R.id.invitation_receive_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // When the screen was opened from a push message, MainActivity is started with
                // first_enter 1 before this screen finishes.
                if (isPushMessage) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("first_enter", 1);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.invitation_reward:
                startActivity(new Intent(activity,InvitationHistoryActivity.class));
                break;
            case R.id.invitation_fiends_wx_iv:
                waitingForShare = true;
                // The shared link is the invite page with the server's invite_code appended as a
                // query parameter; the circle share, the copy button and grid clicks build the
                // same link.
                if (inviteInfo != null)
                    ShareHelper.shareWebWeixin("我正在用示例App，情报级金融信息终端", "投融资专业人士都在用", "", null,
                            null, "https://www.app-host.example/portal/details/invitefive.html" + "?invite_code=" + inviteInfo.invite_code, activity, shareListener);
                break;
            case R.id.invitation_share_to_wx_circle:
                waitingForShare = true;
                if (inviteInfo != null)
                    ShareHelper.shareWebWeixinCircle("我正在用示例App，情报级金融信息终端", "投融资专业人士都在用", "", null,
                            null, "https://www.app-host.example/portal/details/invitefive.html" + "?invite_code=" + inviteInfo.invite_code, activity, shareListener);
                break;
            case R.id.invitation_copy_url:
                if (inviteInfo != null)
                    ToastUtils.copyToClipboard(activity,"https://www.app-host.example/portal/details/invitefive.html" + "?invite_code=" + inviteInfo.invite_code);
                break;
            case R.id.invitation_receive_tv:
                    receiveReward();
                break;
        }
    }

    /**
     * The back key mirrors back_iv, and returning true consumes the event so the default back
     * handling does not also run.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPushMessage) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("first_enter", 1);
                startActivity(intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by every share call; each outcome (result, error or cancel) closes the progress
     * dialog that onStart opened.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };

    /**
     * On Lollipop and later, the status bar colour and the light-status-bar flag are applied on
     * every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.invitation_friends_bg_color));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Closes the share progress dialog if a share was started, in case no share callback
        // closed it.
        if (waitingForShare) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        waitingForShare=false;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_invitation_friends);
    }

    /**
     * Builds the result dialog and the adapter over inviteUsers, wires grid clicks, then starts
     * the first load. The adapter must exist before loadInviteInfo's success path calls
     * notifyDataSetChanged.
     */
    @Override
    public void initListeners() {
        receiveResultDialog = new InvitationReceiveDialog(activity, (dialogType, obj) -> {

        });
        inviteAdapter=new InvitationFriendsAdapter(activity,inviteUsers);
        invitation_friends_gv.setAdapter(inviteAdapter);
        invitation_friends_gv.setOnItemClickListener((parent, view, position, id) -> {
            waitingForShare = true;
            // Only blank slots (empty name) start a share; tapping an invited user's cell just
            // sets waitingForShare.
            if (TextUtils.isEmpty(inviteUsers.get(position).name))
                ShareHelper.shareWebWeixin("我正在用示例App，情报级金融信息终端", "投融资专业人士都在用", "", null,
                        null, "https://www.app-host.example/portal/details/invitefive.html" + "?invite_code=" + inviteInfo.invite_code, activity, shareListener);
        });
        loadInviteInfo();
    }

    @Override
    public void handleIntent(Intent paramIntent) {
        super.handleIntent(paramIntent);
        // The lock check runs only for logged-in users.
        if (isLogin()) {
            checkAppLock();
        }
    }

    /**
     * Creates a new vipDialog whose button sends logged-out users to login and others to
     * VipRechargeActivity with code 999. It then asks the lock endpoint using the position
     * parameters.
     */
    public void checkAppLock() {
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int type, Object... obj) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                Intent intent = new Intent(activity, VipRechargeActivity.class);
                startActivityForResult(intent, 999);
            }
        });
        Map<String, String> params = AppConfig.getPositionParams();
        StringParamRequest request = new StringParamRequest("https://www.app-host.example/api/app_lock_toast", params, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "app锁定接口", 0, activity) {

            @Override
            public void onSuccess(String result) {
                if (JsonResponse.isSuccess(result)) {
                    AppLockToastBean appLockToast = ResponseParser.parseData(result, AppLockToastBean.class);
                    if (appLockToast != null) {
                        // status 1 locks the screen: the dialog becomes non-cancelable with the
                        // server's msg. A VIP user whose membership is no longer valid gets the
                        // renewal text with type 0; everyone else gets the open-VIP text with type
                        // 1.
                        if (appLockToast.status == 1) {
                            vipDialog.setCancelableWithMessage(false, appLockToast.msg);
                            if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                                vipDialog.updateContent("您的VIP已过期", "立即续费", 0);
                            } else {
                                vipDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                            }
                            vipDialog.showDialog();
                        }
                    }
                }
            }

			@Override
			public void handleLoginRequired(String result) {
                super.handleLoginRequired(result);
                }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        NetworkManager.addRequest(request);
    }
}
