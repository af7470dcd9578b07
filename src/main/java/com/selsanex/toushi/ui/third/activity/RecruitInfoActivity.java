/*
 * Shows one recruitment posting fetched by its id, with its logo, announcement, contact details
 * and job list, and lets the user favorite it, share it, open the company page or submit a resume.
 * The id comes from the "id" extra or, when that is empty, from the JSON in a push payload.
 * initListeners builds the job list adapter and starts loadRecruitDetail, whose response fills
 * recruitBean and calls showRecruitDetail. Every click action except back and refresh checks
 * recruitBean first, so those actions do nothing until a detail response has succeeded. A separate
 * lock check may raise a VIP dialog whose recharge screen reports back through onActivityResult.
 */
package com.selsanex.toushi.ui.third.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.RecuritInfoAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.bean.RecuritInfoNeedBean;
import com.selsanex.toushi.dialog.ShareDialog2;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.ThirdCollectChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.bigimage.ShowBigImageListActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import cn.melvirio.aframework.activity2.ActivityStack;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.utils.ProxyUtil;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import app.event.bus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecruitInfoActivity extends BaseActivity implements OnClickListener {
    @BindView(R.id.artical_iv)
    ImageView artical_iv;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.contact_mode)
    TextView contact_mode;
    @BindView(R.id.down_load_recurit_file)
    TextView down_load_recurit_file;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.head_title_lines)
    TextView head_title_lines;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    @BindView(R.id.network_wrong_rl)
    RelativeLayout network_wrong_rl;
    @BindView(R.id.recruit_baoming)
    TextView recruit_baoming;
    @BindView(R.id.recruit_gonggao)
    TextView recruit_gonggao;
    @BindView(R.id.recruit_lianxi)
    TextView recruit_lianxi;
    @BindView(R.id.recruit_zhiweiyaoqiu)
    TextView recruit_zhiweiyaoqiu;
    @BindView(R.id.recurit_father_ll)
    LinearLayout recurit_father_ll;
    @BindView(R.id.recurit_info_tv_company)
    TextView recurit_info_tv_company;
    @BindView(R.id.recurit_listview)
    RecyclerView recurit_listview;
    @BindView(R.id.recurit_tv_ad)
    TextView recurit_tv_ad;
    @BindView(R.id.refresh_text)
    TextView refresh_text;
    @BindView(R.id.submit_resume)
    TextView submit_resume;
    @BindView(R.id.recurit_info_tv_time)
    TextView recurit_info_tv_time;


    /**
     * Icons for the favorite button: index 0 is not favorited in day mode, 1 is not favorited in
     * night mode, and 2 is favorited in either mode. showRecruitDetail and toggleFavorite choose
     * among them from is_favorite and UserPrefs.isNightMode().
     */
    private int[] favoriteIcons = new int[]{
            R.drawable.recurit_collect, R.drawable.recurit_collect_anye, R.drawable.artical_collect_selected};


    @BindView(R.id.artical_tv_title)
    TextView artical_tv_title;
    @BindView(R.id.singup_type)
    TextView singup_type;

    @BindView(R.id.details_iv)
   ImageView details_iv;


    // 招聘id
    private String jobId;
    // 招聘详情
    private RecuritInfoNeedBean recruitBean;
    // 招聘列表
    private List<RecuritInfoNeedBean.JobsBean> jobList;
    // 招聘适配器
    private RecuritInfoAdapter jobAdapter;
    // 分享对话框
    private ShareDialog2 shareDialog;
    //推送参数
    private String pushParams = null;
    //VIP限定弹窗
    private ReadLimitDialog2 vipDialog;
    // 展开收起状态
    private int expandState = MSG_EXPAND;
    /**
     * MSG_COLLAPSE clamps the announcement to two lines and offers "展开>". MSG_EXPAND shows every
     * line and offers "收起". expandState stores whichever of the two was last applied, starting at
     * MSG_EXPAND.
     */
    private static final int MSG_COLLAPSE = 1;
    private static final int MSG_EXPAND = 2;

    /**
     * Values passed to setNetworkErrorState: NO_ERROR hides the network error layout and
     * SERVER_ERROR shows it.
     */
    private static final int NO_ERROR = 0;
    private static final int SERVER_ERROR = 1;


    private static final String COLLAPSE_TEXT = "收起";
    private static final String EXPAND_TEXT = "展开>";
    private ProgressDialog progressDialog;


    /**
     * Set when the share icon is tapped and cleared on the next onResume, which closes the share
     * progress dialog only if the flag was set.
     */
    private boolean shareReturned;



    /**
     * 展开收起Hander
     */
    @SuppressLint("HandlerLeak")
    private Handler expandHandler = new Handler() {
        // Overrides dispatchMessage, so each message is handled here directly. An announcement of
        // two lines or fewer is always shown in full with the toggle hidden, and expandState is
        // left unchanged. Otherwise msg.what picks the collapsed or expanded form; for example a
        // five-line announcement sent MSG_COLLAPSE is cut to two lines and the toggle reads "展开>".
        @Override
        public void dispatchMessage(Message msg) {
            if (recurit_tv_ad.getLineCount() <= 2) {
                recurit_tv_ad.setMaxLines(Integer.MAX_VALUE);
                head_title_lines.setVisibility(View.GONE);
            } else {
                switch (msg.what) {
                    case MSG_COLLAPSE:
                        recurit_tv_ad.setMaxLines(2);
                        head_title_lines.setVisibility(View.VISIBLE);
                        head_title_lines.setText(EXPAND_TEXT);
                        expandState = MSG_COLLAPSE;
                        break;
                    case MSG_EXPAND:
                        recurit_tv_ad.setMaxLines(Integer.MAX_VALUE);
                        head_title_lines.setVisibility(View.VISIBLE);
                        head_title_lines.setText(COLLAPSE_TEXT);
                        expandState = MSG_EXPAND;
                        break;
                }
            }
        }
    };


    /**
     * Fills the views from recruitBean and is only called after loadRecruitDetail has parsed a
     * successful response. It relies on jobList and jobAdapter having been created by
     * initListeners.
     */
    private void showRecruitDetail() {
        if (recruitBean == null)
            return;
        artical_tv_title.setText(recruitBean.title);
        recurit_info_tv_time.setText(recruitBean.add_time);
        ImageLoader2.getInstance().loadImage(activity, recruitBean.logo, artical_iv, R.drawable.recurit_default);

        // is_favorite 0 means not favorited; any other value shows the selected icon.
        if (recruitBean.is_favorite == 0) {
            iv_collect.setImageResource(UserPrefs.isNightMode() ? favoriteIcons[1] : favoriteIcons[0]);
        } else {
            iv_collect.setImageResource(favoriteIcons[2]);
        }
        if (recruitBean != null) {
            recurit_tv_ad.setText(recruitBean.announcement);
            // Starts collapsed; the handler falls back to the full text when the announcement has
            // two lines or fewer.
            expandHandler.sendEmptyMessage(MSG_COLLAPSE);
        }
        singup_type.setText(recruitBean.join_way);
        contact_mode.setText(recruitBean.phone);
        // A long press on the phone text lets the parent layout take focus before its children.
        // Returning false leaves the event unconsumed, so the view's default long-click handling
        // still runs.
        contact_mode.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                recurit_father_ll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                return false;
            }
        });

        // Appends the jobs to the list the adapter holds and then tells the adapter to redraw;
        // entries already in jobList are kept.
        jobList.addAll(recruitBean.jobs);
        jobAdapter.notifyDataSetChanged();
    }

    /**
     * 记录职位分享
     */
    private void shareJob() {
        // Records a share of this job with the server, using type "3" and jobId as object_id.
        // Success replies and network errors are ignored; only a login-required reply dismisses
        // the loading view and runs the error-code handling. It is called from the share
        // listener's onStart.
        final String ShareUrl = "https://www.jobs-portal.example/api/portal/share/index";
        final Map<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("object_id", jobId);
        StringParamRequest jobShareRequest = new StringParamRequest(ShareUrl, params, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "分享成功记录", 0) {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void handleLoginRequired(String json) {
                dismissLoading();
                super.handleLoginRequired(json);
                handleErrorCode(json, 2);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        });
        NetworkManager.addRequest(jobShareRequest);
    }

    /**
     * Chooses the request from the current is_favorite: 1 uses the cancel endpoint and the "取消收藏"
     * loading text, and any other value uses the add endpoint. The local flag and the icon change
     * only once the server reports success.
     */
    private void toggleFavorite() {
        String msg = "收藏";
        String url = "https://www.jobs-portal.example/api/portal/recruit/dofavorite";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + recruitBean.recruit_id);
        if (recruitBean.is_favorite == 1) {
            msg = "取消" + msg;
            url = "https://www.jobs-portal.example/api/portal/recruit/cancelfavorite";
        }
        showLoading(msg + "职位...");
        StringParamRequest favorRequest = new StringParamRequest(url, params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "收藏", 3, activity) {
                    @Override
                    public void onSuccess(String json) {
                        dismissLoading();
                        // Flips is_favorite from its value at response time. For example, 1
                        // becomes 0 and shows the unselected icon for the current day or night
                        // mode. The posted ThirdCollectChangeModel tells other EventBus
                        // subscribers that the favorites changed.
                        if (JsonResponse.isSuccess(json)) {
                            if (recruitBean.is_favorite == 1) {
                                recruitBean.is_favorite = 0;
                                iv_collect.setImageResource(UserPrefs.isNightMode() ? favoriteIcons[1] : favoriteIcons[0]);
                            } else {
                                iv_collect.setImageResource(favoriteIcons[2]);
                                recruitBean.is_favorite = 1;
                            }
                            EventBus.getDefault().post(new ThirdCollectChangeModel());
                        }
                    }

                    @Override
                    public void handleLoginRequired(String json) {
                        dismissLoading();
                        super.handleLoginRequired(json);
                        handleErrorCode(json, 2);
                    }
                }, new ErrorListener() {
            // A network failure leaves is_favorite and the icon as they were and only shows a
            // toast.
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(favorRequest);

    }

    /**
     * Fetches the posting for jobId. When a proxy is enabled it shows a toast, finishes every
     * activity on the stack and this one, and sends no request.
     */
    private void loadRecruitDetail() {
        if (ProxyUtil.isProxyEnabled(activity)) {
            ToastUtils.showToast(activity, "请检查网络设置是否正常,程序退出！", true);
            try {
                ActivityStack.getInstance().finishAllActivities();
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        final String url = "https://www.jobs-portal.example/api/portal/recruit/read";
        final Map<String, String> params = new HashMap<>();
        params.put("id", jobId);


        StringParamRequest stringParamRequest = new StringParamRequest(url, params, AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastUtils.log("职位详情",response);
                    dismissLoading();

                    // On success the share icon appears, the error layout is hidden and the first
                    // parsed entry becomes recruitBean. An empty or null list throws, and the
                    // catch below turns that into the error layout and a generic toast.
                    if (JsonResponse.isSuccess(response)) {
                        if(iv_share != null)
                            iv_share.setVisibility(View.VISIBLE);
                        setNetworkErrorState(NO_ERROR);
                        List<RecuritInfoNeedBean> list = ResponseParser.parseDataList(response, RecuritInfoNeedBean.class);
                        recruitBean = list.get(0);
                        showRecruitDetail();
                    } else {
                        setNetworkErrorState(SERVER_ERROR);
                        // An unauthorized reply or status 1002 logs the user out before the
                        // server's msg is shown. If msg is missing, getString throws and the
                        // generic toast is shown instead.
                        if (JsonResponse.isUnauthorized(response) || JsonResponse.isStatusCode1002(response)) AppConfig.logout(activity);
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showToast(activity, msg, true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    setNetworkErrorState(SERVER_ERROR);
                    ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                }
            }
        }, new ErrorListener() {
            // A transport error only hides the loading view and shows the error layout, from which
            // refresh_text retries.
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                setNetworkErrorState(SERVER_ERROR);
            }
        });
        NetworkManager.addRequest(stringParamRequest);
    }


    /**
     * onStart records the share and shows progressDialog, and the result, error and cancel
     * callbacks each close it. onResume also closes it when shareReturned is set.
     */
    private com.umeng.socialize.UMShareListener shareListener = new com.umeng.socialize.UMShareListener() {


        /**
         * @descrition 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            shareJob();
            SocializeUtils.safeShowDialog(progressDialog);

        }



        /**
         * @descrition 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        /**
         * @descrition 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        /**
         * @descrition 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

    };

    /**
     * Runs the lock check again and then initListeners, which rebuilds the job list and adapter
     * and loads the detail again for the current jobId.
     */
    @Override
    public void handlePendingIntent(Intent intent) {
        super.handlePendingIntent(intent);
        checkAppLockToast();
        initListeners();
    }

    /**
     * Creates progressDialog here, which the share listener uses later. details_iv shows the
     * animated loading drawable, with Glide caching only the decoded resource on disk.
     */
    @Override
    public void initView() {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(R.drawable.details_gif_iv)
                .apply(requestOptions)
                .into(details_iv);
        progressDialog = new ProgressDialog(this);
        head_title.setText("招聘详情");
        recurit_info_tv_company.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
        recurit_info_tv_company.getPaint().setAntiAlias(true);

        TextPaint tp = artical_tv_title.getPaint();
        tp.setFakeBoldText(true);

        TextPaint tp2 = recruit_gonggao.getPaint();
        tp2.setFakeBoldText(true);

        TextPaint tp3 = recruit_zhiweiyaoqiu.getPaint();
        tp3.setFakeBoldText(true);

        TextPaint tp4 = recruit_lianxi.getPaint();
        tp4.setFakeBoldText(true);

        TextPaint tp5 = recruit_baoming.getPaint();
        tp5.setFakeBoldText(true);
    }

    /**
     * Request code 999 belongs to the VIP recharge screen started from the lock dialog, and result
     * 102 closes that dialog. vipDialog is assigned before that screen can be started, so it is
     * set when this branch runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 999 && resultCode == 102) {
            vipDialog.dismissDialog();
        }
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.head_title_lines, R.id.submit_resume, R.id.artical_iv, R.id.back_iv, R.id.refresh_text, R.id.iv_collect, R.id.iv_share, R.id.recurit_info_tv_company})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // When the screen was opened from a push message, MainActivity is started with
                // first_enter 1 before this screen finishes. onKeyDown does the same for the back
                // key.
                if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
                }
                finish();
                break;
            case R.id.submit_resume:
                if (recruitBean != null) {
                    startActivity(new Intent(activity, SubmitResumeActivity.class)
                            .putExtra("recruit_id", recruitBean.recruit_id));
                }

                break;
            case R.id.head_title_lines:
                if (recruitBean != null) {
                    // expandState holds the last applied state, so a tap requests the opposite
                    // one. A short announcement stays in full whichever message is sent.
                    if (expandState == MSG_EXPAND) {
                        expandHandler.sendEmptyMessage(MSG_COLLAPSE);
                    } else {
                        expandHandler.sendEmptyMessage(MSG_EXPAND);
                    }
                }
                break;
            case R.id.iv_collect:
                if (recruitBean != null) {
                    toggleFavorite();
                }
                break;
            case R.id.iv_share:
                if (recruitBean != null) {

                    // Marks the share so that onResume closes the progress dialog. The share
                    // content is the job page link built from jobId, with the title as heading,
                    // the announcement as text and the logo as image.
                    shareReturned = true;
                    shareDialog.setShareContent("", "https://www.jobs-portal.example/portal/details/job.html?id=" + jobId,
                            recruitBean.title, recruitBean.announcement, recruitBean.logo);
                }
                break;
            case R.id.recurit_info_tv_company:
                if (recruitBean != null) {
                    startActivity(new Intent(activity, CompanyInfoActivity.class)
                            .putExtra("logo", recruitBean.logo)
                            .putExtra("name", recruitBean.company)
                            .putExtra("information", recruitBean.information)
                            .putExtra("tag", recruitBean.tag));
                }
                break;
            case R.id.artical_iv:
                // Opens the logo full screen as a one-image list starting at page 0; a null or
                // empty logo does nothing.
                if (recruitBean != null && !TextUtils.isEmpty(recruitBean.logo)) {
                    ArrayList<String> images = new ArrayList<>();
                    images.add(recruitBean.logo);
                    startActivity(new Intent(activity, ShowBigImageListActivity.class)
                            .putExtra("page", 0)
                            .putExtra("images", images));
                }
                break;
            case R.id.refresh_text:
                // Retry from the error layout: shows the loading view and requests the detail
                // again.
                showLoading("");
                loadRecruitDetail();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, after the same push-message handling as
        // back_iv; other keys go to the default handling.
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
    protected void onResume() {
        super.onResume();

        // Closes a progress dialog left over from a share only when the share icon was tapped. It
        // then clears the flag so that later resumes do nothing.
        if(shareReturned)
        {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        shareReturned = false ;


    }


    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.recurit_info_activity);
    }

    /**
     * Creates shareDialog, jobList and jobAdapter before calling loadRecruitDetail, because the
     * response handler writes into jobList and notifies jobAdapter. An advertisement load runs
     * first, but only when a push payload was read and AppConfig.pendingCount is 0.
     */
    @Override
    public void initListeners() {
        if (pushParams != null && AppConfig.pendingCount == 0) {
            loadAdvertisement();
        }

        shareDialog = new ShareDialog2(activity, shareListener);
        jobList = new ArrayList<>();
        jobAdapter = new RecuritInfoAdapter(0, jobList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        // With auto-measure on and nested scrolling off, the list sizes itself to all its rows
        // inside the surrounding layout instead of scrolling on its own.
        mLayoutManager.setAutoMeasureEnabled(true);
        recurit_listview.setLayoutManager(mLayoutManager);
        recurit_listview.setHasFixedSize(true);
        recurit_listview.setNestedScrollingEnabled(false);
        recurit_listview.setAdapter(jobAdapter);
        loadRecruitDetail();
    }

    /**
     * jobId comes from the "id" extra. An empty value is treated as a push launch: it is counted
     * with a stats event and jobId is read from the payload instead.
     */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        jobId = intent.getStringExtra("id");
        if (TextUtils.isEmpty(jobId)) {
            StatService.onEvent(activity, "A33_Click", "弹出推送点击量");
            parsePushIntent(intent);
        }

        // Here the lock check runs only for logged-in users, while handlePendingIntent runs it
        // without that condition.
        if (isLogin()) {   //判断是否在登录状态
            checkAppLockToast();
        }
    }

    /**
     * Creates a new vipDialog and asks the server whether reading is locked, sending the position
     * parameters. The dialog's button sends logged-out users to login and everyone else to
     * VipRechargeActivity with request code 999.
     */
    public void checkAppLockToast() {
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... args) {
                if(!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                Intent intent = new Intent(activity, VipRechargeActivity.class) ;
                startActivityForResult(intent, 999);
            }
        }) ;
        final String url = "https://www.jobs-portal.example/api/app_lock_toast";
        final Map<String, String> params = AppConfig.getPositionParams();
        StringParamRequest stringParamRequest = new StringParamRequest(url, params, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "app锁定接口", 0, activity) {
            @Override
            public void onSuccess(String json) {
                if (JsonResponse.isSuccess(json)) {
                    AppLockToastBean lockToastBean = ResponseParser.parseData(json, AppLockToastBean.class);
                    // Status 1 shows a dialog with the server's message that the user cannot
                    // dismiss. An expired VIP gets the renew text with mode 0, and everyone else
                    // gets the open-VIP text with mode 1. Errors and other statuses show nothing.
                    if(lockToastBean != null && lockToastBean.status == 1) {
                        vipDialog.setCancelableWithMessage(false, lockToastBean.msg);
                        if(UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                            vipDialog.updateContent("您的VIP已过期", "立即续费", 0) ;
                        }else {
                            vipDialog.updateContent("您还不是VIP用户", "立即开通", 1) ;
                        }
                        vipDialog.showDialog();
                    }
                }
            }

            @Override
            public void handleLoginRequired(String json) {
                super.handleLoginRequired(json);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // 在请求队列中添加请求
        NetworkManager.addRequest(stringParamRequest);
    }

    /**
     * Stores the "JMessageExtra" extra in pushParams and takes jobId from its "id" field. An empty
     * payload returns early, and invalid JSON or a missing id is only printed, leaving jobId
     * unchanged.
     */
    public void parsePushIntent(Intent intent) {
        try {
            pushParams = intent.getStringExtra("JMessageExtra");
            ToastUtils.log("下发参数",pushParams);
            if (TextUtils.isEmpty(pushParams)) {
                return;
            }

            org.json.JSONObject object = new org.json.JSONObject(pushParams);
            jobId = object.getString("id");

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null checks let this run when the views are not bound. Either state hides
     * loading_ll_details, so every finished detail response removes the loading view.
     */
    public void setNetworkErrorState(int state) {
        if (network_wrong_rl != null) {
            network_wrong_rl.setVisibility(state == SERVER_ERROR ? View.VISIBLE : View.GONE);
        }
        if (loading_ll_details != null) {
            loading_ll_details.setVisibility(View.GONE);
        }
    }


}
