/*
 * Shows the detail screen for one project: it takes a project id from the launching intent or,
 * when that is empty, from a push payload, then fetches the record and fills the labels, the
 * favorite icon and an HTML body shown in the WebView. The id is set in handleIntent, and
 * initListeners then starts loadDetail. initListeners also reads jpushMessage, which only
 * readPushId sets, so the push path needs handleIntent to run first. Once projectBean is loaded,
 * the favorite and share taps act on it. Leaving by the back button or back key returns result 102
 * with the favorite flag when it differs from the value stored at bind time. A separate lock check
 * can show a blocking dialog that leads to login or VIP recharge.
 */
package com.selsanex.toushi.ui.second.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.bean.ProjectInfoBean;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.dialog.ShareDialog2;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import cn.melvirio.aframework.activity2.ActivityStack;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.utils.ProxyUtil;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目详情
 */
public class ProjectInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.project_info_iv)
    ImageView project_info_iv;
    @BindView(R.id.project_info_area)
    TextView project_info_area;
    @BindView(R.id.project_info_time)
    TextView project_info_time;
    @BindView(R.id.project_info_state)
    TextView project_info_state;
    @BindView(R.id.project_info_title)
    TextView project_info_title;
    @BindView(R.id.project_info_industry)
    TextView project_info_industry;
    @BindView(R.id.project_info_paymode)
    TextView project_info_paymode;
    @BindView(R.id.project_info_count)
    TextView project_info_count;
    @BindView(R.id.project_contect_tv)
    TextView project_contect_tv;
    @BindView(R.id.project_info_ecplain)
    TextView project_info_ecplain;
    @BindView(R.id.project_info_collect)
    ImageView project_info_collect;
    @BindView(R.id.project_contact)
    TextView project_contact;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.refresh_text)
    TextView refresh_text;
    @BindView(R.id.network_wrong_rl)
    RelativeLayout network_wrong_rl;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.details_iv)
    ImageView details_iv;
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;

    private WebSettings webSettings;
    /**
     * Comes from the "id" extra or from the push JSON, and is sent as "id" or "object_id" in the
     * detail, favorite and share requests.
     */
    private String projectId;
    /**
     * Null until the first successful detail load; the click handlers check it before favoriting
     * or sharing, and toggleFavorite keeps its is_favorite in step with the icon.
     */
    private ProjectInfoBean projectBean;

    /**
     * Stays null unless readPushId finds the push extra; initListeners only loads the
     * advertisement when it is non-null.
     */
    private String jpushMessage = null;
    /**
     * Index 0 is the not-favorite icon and index 1 the favorite icon; bindProject and
     * toggleFavorite pick by the current favorite state.
     */
    private int[] likeIcons = {R.drawable.project_like_normal, R.drawable.project_like_selected};
    /**
     * Shown when a share starts and closed by every other share callback or by onResume after a
     * share tap.
     */
    private ProgressDialog progressDialog;
    /**
     * Chooses which endpoint toggleFavorite calls, and is flipped only after a successful
     * response, so a failed request leaves icon and state matching.
     */
    private boolean isFavorite;
    private ShareDialog2 shareDialog;

    /**
     * Rebuilt on every checkAppLock call, so each lock check gets a dialog with a fresh callback.
     */
    private ReadLimitDialog2 vipDialog;

    /**
     * Set when the share button is tapped; onResume reads it once to close a progress dialog left
     * open after returning from the share target, then clears it.
     */
    private boolean shareInProgress;

    // 包装 HTML
    private String buildHtml(String content) {
        // Wraps server content in a full page whose style caps images at screen width and fixes
        // paragraph spacing; content is appended as given, so its markup renders directly in the
        // page body.
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        // Defaults to false, so a missing preference gives the plain style; true adds light
        // paragraph text on a dark background.
        Boolean b = (Boolean) SpUtils.get(activity, "isboolean", false);
        if(b) {
            sb.append("<head>");
            sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">");
            sb.append(" <style>img{max-width: 100%; height:auto;}p{color:#FFFFFF!important;background:#181B20!important;line-height:30px!important;margin:10px 0!important}*{margin:0px;}</style>");
            sb.append("</head>");
        }
        else {
            sb.append("<head>");
            sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">");
            sb.append(" <style>img{max-width: 100%; height:auto;}p{line-height:30px!important;margin:10px 0!important}*{margin:0px;}</style>");
            sb.append("</head>");
        }
        sb.append("<body style=text-align:justify;margin:0;>");
        sb.append(content);
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }

    /**
     * Requests the project by projectId and binds it, hiding the loading overlay either way; any
     * failure shows the retry layout through setLoadingState(1). If a proxy is detected, it shows
     * a toast, closes every activity on the stack and returns without sending anything.
     */
    private void loadDetail() {
        if (ProxyUtil.isProxyEnabled(activity)) {
            ToastUtils.showToast(activity,"请检查网络设置是否正常,程序退出！",true);
            try {
                ActivityStack.getInstance().finishAllActivities();
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", projectId);

        StringParamRequest request = new StringParamRequest(
                "https://www.projectportal.example/api/portal/clause/read",
                params,
                AppConfig.getAuthHeaders(activity),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parsed up front only so "msg" can be read on failure; a body that is
                            // not JSON throws here and the catch shows the retry layout with a
                            // generic toast.
                            JSONObject jsonObject = new JSONObject(response);
                            ToastUtils.log("项目详情", response);
                            // Also dismisses the loading view started by a tap on the retry text.
                            dismissLoading();
                            if(JsonResponse.isSuccess(response)){
                                if (iv_share != null) {
                                    iv_share.setVisibility(View.VISIBLE);
                                }
                                setLoadingState(0);
                                // Only the first element is used; an empty list makes get(0)
                                // throw, which the catch below turns into the error state.
                                List<ProjectInfoBean> beanList = ResponseParser.parseDataList(response,ProjectInfoBean.class);
                                projectBean = beanList.get(0);
                                bindProject();
                            }
                            else {
                                setLoadingState(1);
                                // A token the server no longer takes also logs the user out before
                                // the server message is shown.
                                if (JsonResponse.isUnauthorized(response) || JsonResponse.isStatusCode1002(response)) AppConfig.logout(activity);
                                String msg = jsonObject.getString("msg");
                                ToastUtils.showToast(activity,msg,true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            setLoadingState(1);
                            ToastUtils.showToast(activity,"网络异常，请稍后再试",true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport errors show only the retry layout, with no toast.
                        dismissLoading();
                        setLoadingState(1);
                    }
                });

        NetworkManager.addRequest(request);
    }

    /**
     * State 1 shows the network-error layout with its retry text and any other value hides it; the
     * loading overlay is hidden in both cases, and null views are skipped.
     */
    private void setLoadingState(int state) {
        if (loading_ll_details != null) {
            loading_ll_details.setVisibility(View.GONE);
        }
        if (network_wrong_rl != null) {
            network_wrong_rl.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills every label from projectBean and stores its is_favorite under "is_facorite"; that
     * stored value is the baseline the back handlers compare against to decide whether to report a
     * change to the caller.
     */
    private void bindProject() {
        if (projectBean == null) return;

        // Only "1" counts as favorited; any other value shows the normal icon.
        if (projectBean.is_favorite.equals("1")) {
            isFavorite = true;
            project_info_collect.setImageResource(likeIcons[1]);
        } else {
            project_info_collect.setImageResource(likeIcons[0]);
        }
        SpUtils.put(activity, "is_facorite", projectBean.is_favorite);

        ImageLoader2.getInstance().loadImage(
                activity,
                projectBean.thumb,
                project_info_iv,
                R.drawable.project_default
        );

        project_info_area.setText("所在区域：" + projectBean.area_name);
        project_info_time.setText(projectBean.time);
        project_info_state.setText(projectBean.status_str);
        project_info_title.setText(projectBean.title);
        project_info_industry.setText("所属行业：" + projectBean.industry_name);
        project_info_paymode.setText("投资方式：" + projectBean.method_name);
        project_info_count.setText("融资额度：" + projectBean.price_name);
        project_info_ecplain.setText("[免责声明]" + projectBean.declaration);
        project_contact.setText("手机：" + projectBean.tel);

        // 使用 WebView 加载内容
        webview.loadDataWithBaseURL(
                null,
                buildHtml(projectBean.content),
                "text/html",
                "UTF-8",
                null
        );
    }

    /**
     * Reports to the server that this project was shared, sending type "3" and the project id.
     * Success and network errors are silent; a login-required answer dismisses the loading view
     * and passes the message to handleErrorCode with code 2.
     */
    private void recordShare() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("object_id", projectId);

        StringParamRequest request = new StringParamRequest(
                "https://www.projectportal.example/api/portal/share/index",
                params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "分享成功记录", 0) {
                    @Override
                    public void onSuccess(String response) {
                        // 不需要提示，只记录即可
                    }

                    @Override
                    public void handleLoginRequired(String message) {
                        ProjectInfoActivity.this.dismissLoading();
                        super.handleLoginRequired(message);
                        ProjectInfoActivity.this.handleErrorCode(message,2);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        // 忽略网络异常
                    }
                });

        NetworkManager.addRequest(request);
    }

    /**
     * Share callbacks: the start records the share with the server and shows the progress dialog
     * before the outcome is known. Result, error and cancel all close the dialog, and only a
     * result shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            recordShare();
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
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

    /**
     * Sends the cancel request when the project is already a favorite and the add request
     * otherwise, showing a matching loading message. On success it flips isFavorite and updates
     * projectBean.is_favorite and the icon together. Network errors dismiss loading and show a
     * toast.
     */
    private void toggleFavorite() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", projectId);
        String url = isFavorite ? "https://www.projectportal.example/api/portal/clause/cancelfavorite"
                : "https://www.projectportal.example/api/portal/clause/dofavorite";
        if(isFavorite){
            showLoading("取消收藏项目...");
        }else {
            showLoading("收藏项目...");
        }
        StringParamRequest request = new StringParamRequest(
                url,
                params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "收藏", 3,activity) {
                    @Override
                    public void onSuccess(String response) {
                        // A body that is not a success leaves the flag, bean and icon unchanged.
                        if (JsonResponse.isSuccess(response)) {
                            isFavorite = !isFavorite;
                            if (isFavorite) {
                                projectBean.is_favorite = "1";
                                project_info_collect.setImageResource(likeIcons[1]);
                            } else {
                                projectBean.is_favorite = "0";
                                project_info_collect.setImageResource(likeIcons[0]);
                            }
                        }
                    }
                    @Override
                    public void handleLoginRequired(String message) {
                        ProjectInfoActivity.this.dismissLoading();
                        super.handleLoginRequired(message);
                        ProjectInfoActivity.this.handleErrorCode(message,2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        dismissLoading();
                        ToastUtils.showToast(activity,"网络异常，请稍后再试",true);
                    }
                });
        NetworkManager.addRequest(request);
    }

    /**
     * Takes projectId from the "id" member of the JSON in the "JMessageExtra" extra. A missing or
     * empty extra returns early, and bad JSON or a missing "id" is only logged; both leave
     * projectId as it was.
     */
    public void readPushId(Intent intent) {
        try {
            jpushMessage = intent.getStringExtra("JMessageExtra");
            ToastUtils.log("下发参数", jpushMessage);
            if (TextUtils.isEmpty(jpushMessage)) return;
            JSONObject jsonObject = new JSONObject(jpushMessage);
            projectId = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handlePendingIntent(Intent intent) {
        // After the base handling, the lock check runs again for a pending intent whatever the
        // login state, unlike handleIntent, which checks login first.
        super.handlePendingIntent(intent);
        checkAppLock();
    }

    @Override
    public void initView() {
        // The loading animation keeps the original resource data in the disk cache so later
        // screens decode it without reloading.
        com.bumptech.glide.request.RequestOptions options =
                new com.bumptech.glide.request.RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
        com.bumptech.glide.Glide.with(activity)
                .load(R.drawable.details_gif_iv)
                .apply(options)
                .into(details_iv);

        // Created here so the share callbacks always have a dialog to show or close.
        progressDialog = new ProgressDialog(this);
        head_title.setText("项目详情");
        webSettings = webview.getSettings();
        // JavaScript is enabled for the server-supplied detail HTML, and zoom is turned off to
        // match the fixed viewport in buildHtml.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.back_iv, R.id.project_info_collect,R.id.refresh_text,R.id.iv_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // A push launch first opens the main screen with first_enter set to 1, then falls
                // through to the same result check and finish as a normal back.
                if (isPushMessage) {
                    Intent intent2 = new Intent(activity, MainActivity.class);
                    intent2.putExtra("first_enter", 1);
                    startActivity(intent2);
                    finish();
                }
                // Result 102 carries the new favorite flag only when a project is loaded and its
                // flag differs from the value bindProject stored.
                if(projectBean != null && !SpUtils.get(activity,"is_facorite","").equals(projectBean.is_favorite)){
                    Intent intent = new Intent();
                    intent.putExtra("isfacorite", projectBean.is_favorite);
                    setResult(102,intent);
                }
                finish();
                break;
            case R.id.iv_share:
                if (projectBean != null) {
                    // Lets onResume close the progress dialog after returning from the share
                    // target; the share content is the project's link, title, content and
                    // thumbnail.
                    shareInProgress = true;
                    shareDialog.setShareContent(
                            "",
                            "https://www.projectportal.example/portal/details/project.html?id=" + projectBean.id,
                            projectBean.title,
                            projectBean.content,
                            projectBean.thumb
                    );
                }
                break;
            case R.id.project_info_collect:
                 // Ignored until the detail has loaded, since toggleFavorite writes to
                 // projectBean.
                 if (projectBean == null) return;
                  toggleFavorite();
                break;
            case R.id.refresh_text:
                // The loading view shown here is dismissed by loadDetail's response or error
                // callback.
                showLoading("");
                loadDetail();
                break;
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as the back button and returns true to
        // consume it; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截返回键
            if(isPushMessage){
                Intent intent2 = new Intent(activity, MainActivity.class);
                intent2.putExtra("first_enter",1);
                startActivity(intent2);
                finish();
            }
            if(projectBean != null && !SpUtils.get(activity,"is_facorite","").equals(projectBean.is_favorite)){
                Intent intent = new Intent();
                intent.putExtra("isfacorite", projectBean.is_favorite);
                setResult(102,intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag after each resume, so only the first return after a share tap closes the
        // dialog.
        if (shareInProgress) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        shareInProgress = false;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Only sets the layout; no fragment is added.
        setContentLayout(R.layout.project_info_activity);
    }

    @Override
    public void initListeners() {
        // The advertisement loads only for a push launch and only while AppConfig.pendingCount is
        // zero.
        if (jpushMessage != null && AppConfig.pendingCount == 0) {
            loadAdvertisement();
        }

        // Created before loadDetail, so the dialog exists by the time the share button can act on
        // a loaded project.
        shareDialog = new ShareDialog2(
                activity,
                shareListener
        );

        loadDetail();
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Prefers the "id" extra; when it is empty, a statistics event is recorded and the push
        // payload is read instead.
        projectId = intent.getStringExtra("id");
        if (TextUtils.isEmpty(projectId)) {
            StatService.onEvent(activity, "A33_Click", "弹出推送点击量");
            readPushId(intent);
        }

         // Only logged-in users get the lock check on a normal launch.
         if (isLogin()) {
            checkAppLock();
        }


    }

    /**
     * Builds the dialog whose action sends a logged-out user to login and otherwise opens VIP
     * recharge with request code 999, then asks the server for the lock state. Status 1 shows the
     * dialog, non-cancelable, with the server's message. Network errors are ignored, so the screen
     * stays usable.
     */
    public void checkAppLock(){
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int resultCode, Object... args) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    // 跳转到VIP充值界面
                    Intent intent = new Intent(activity, VipRechargeActivity.class);
                    startActivityForResult(intent,999);
                }
            }
        });

        // 获取基础公共参数
        Map<String, String> params = AppConfig.getPositionParams();
        StringParamRequest request = new StringParamRequest(
                "https://www.projectportal.example/api/app_lock_toast",
                params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "app锁定接口", 0,activity) {
                    @Override
                    public void onSuccess(String response) {
                        if (JsonResponse.isSuccess(response)) {
                            // An empty data list or a null element is skipped.
                            AppLockToastBean bean = ResponseParser.parseData(response, AppLockToastBean.class);
                            if(bean != null) {
                                if (bean.status == 1) {
                                    //如果是VIP会员
                                    if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                                        vipDialog.updateContent(
                                                "您的VIP已过期",
                                                "立即续费",
                                                0
                                        );
                                    } else {
                                        vipDialog.updateContent(
                                                "您还不是VIP用户",
                                                "立即开通",
                                                1
                                        );
                                    }
                                    vipDialog.setCancelableWithMessage(false,bean.msg);
                                    vipDialog.showDialog();
                                }
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String message) {
                        super.handleLoginRequired(message);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        // 忽略网络异常
                    }
                });
        NetworkManager.addRequest(request);
    }

}
