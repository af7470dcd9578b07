/*
 * Shows the experience cards a user can give to friends, lets them share an unused card, and shows
 * a VIP lock prompt when the server asks for one. loadCardInfo fetches the card data and fills the
 * shared cardList: cards already given come first, then one blank entry per valid card. If the
 * total is zero, the non-VIP layout is shown instead. Card data is reloaded on first setup, after
 * login, on a pending intent, and when VIP recharge returns result 102. loadAppLockToast builds a
 * fresh dialog and shows it only when the server reports status 1.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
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
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.GiveFriendsTextCardAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.bean.GiveFriendsTextCardListBean;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.dialog.ShareDialog2;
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

public class GiveFriendsTextCardActivity extends BaseActivity implements View.OnClickListener, GiveFriendsTextCardAdapter.ItemClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;//返回
    @BindView(R.id.head_title)
    TextView head_title;//标题
    @BindView(R.id.give_history)
    TextView give_history;//赠送记录
    @BindView(R.id.give_friend_end_time)
    TextView give_friend_end_time;//截止赠送时间
    @BindView(R.id.give_friends_text_card_count_left)
    TextView give_friends_text_card_count_left;//可赠送的体验卡
    @BindView(R.id.give_friends_text_card_count)
    TextView give_friends_text_card_count;//可赠送的体验卡数量
    @BindView(R.id.give_friends_text_card_count_right)
    TextView give_friends_text_card_count_right;//张
    @BindView(R.id.give_friend_gridview)
    GridView give_friend_gridview;//gridview
    @BindView(R.id.open_vip)
    TextView open_vip;//立即开通激活管理
    @BindView(R.id.give_text_card_no_vip_ll)
    LinearLayout give_text_card_no_vip_ll;//非vip用户
    @BindView(R.id.give_text_card_vip_ll)
    LinearLayout give_text_card_vip_ll;//vip用户

    /**
     * The same list instance is held by the adapter, so it is changed in place (clear, addAll,
     * add) and then notifyDataSetChanged refreshes the grid. Assigning a new list here would leave
     * the grid showing the old one.
     */
    private List<GiveFriendsTextCardListBean.ListBean> cardList;
    private GiveFriendsTextCardAdapter cardAdapter;//网格布局适配器
    /**
     * First element of the last successful card response. ItemClick reads its nickname, end time
     * and check code to build the share link.
     */
    private GiveFriendsTextCardListBean cardListBean;//当前页面信息列表
    private boolean needsRefresh = true;
    private ShareDialog2 shareDialog;
    /**
     * Set when a blank card is tapped. onResume closes the progress dialog only if this is set,
     * then clears it.
     */
    private boolean shareInProgress;
    private ProgressDialog progressDialog;

    //弹框
    private ReadLimitDialog2 vipDialog;//app限定提示  或 阅读限制提示
    private boolean hasIntentData = false;

    @Override
    public void handlePendingIntent(Intent pendingIntent) {
        super.handlePendingIntent(pendingIntent);
        hasIntentData = true;             // 标识收到了数据
        loadAppLockToast();               // 同步阅读限制提示
        loadCardInfo();                   // 再拉取卡信息
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_give_friends_text_card);
    }

    @Override
    public void initListeners() {
        //初始化分享弹窗
        progressDialog = new ProgressDialog(this);
        shareDialog = new ShareDialog2(activity, shareListener);
        cardList = new ArrayList<>();
        //适配器
        cardAdapter = new GiveFriendsTextCardAdapter(activity, cardList);
        cardAdapter.setOnClickInviteFriendsListener(this);//点击事件
        give_friend_gridview.setAdapter(cardAdapter);

        // The first card load happens here, after the adapter is attached to the grid, so the
        // response can refresh it.
        loadCardInfo();
    }

    @Override
    public void initView() {
        head_title.setText("赠送好友体验卡");
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (isLogin()) {
            //app限定提示
            loadAppLockToast();
        }
    }


    @Override
    public void ItemClick(int position) {
        if (TextUtils.isEmpty(cardList.get(position).getId())) {//没有数据
            shareInProgress = true;
            String shareUrl;
            // The link carries the giver's nickname, the card end time and the check code from
            // cardListBean as query parameters.
            shareUrl = "https://www.cardapp.example/portal/details/experiencevip.html?uname=" + cardListBean.getNickname() + "&utime=" + cardListBean.getEnd_time() + "&check=" + cardListBean.getCheck_code();
            shareDialog.setSimpleShareInfo(shareUrl, "送你汇智VIP体验卡：投融资专业人士都在用！", "加薪升职，一起走上人生巅峰");
        }
    }

    @OnClick({R.id.back_iv, R.id.give_history, R.id.open_vip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // When the screen was opened from a push message, MainActivity is started with
                // first_enter=1 before this screen finishes. The hardware back key below does the
                // same.
                if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
                }
                finish();
                break;
            case R.id.give_history://赠送记录
                startActivity(new Intent(activity, GiveFriendsTextCardHistoryActivity.class));
                break;
            case R.id.open_vip://立即开通激活管理
                // Request code 101 is matched in onActivityResult, which reloads the cards on
                // result 102.
                startActivityForResult(new Intent(activity, VipRechargeActivity.class), 101);
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        loadCardInfo();
    }

    /**
     * 获取当前赠送用户的信息
     */
    private void loadCardInfo() {
        Map<String, String> param = new HashMap<>();
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.cardapp.example/api/portal/card/presentcard",
                param,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "获取赠送体验卡信息", 2, activity) {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        if (JsonResponse.hasDataObject(result)) {
                            //1.解析数据
                            cardListBean = ResponseParser.parseDataList(result, GiveFriendsTextCardListBean.class).get(0);
                            if (cardListBean != null) {
                                // The VIP layout is shown first; showNotVipState below switches
                                // back if the counts turn out to be zero.
                                give_text_card_no_vip_ll.setVisibility(View.GONE);//不是vip状态
                                give_text_card_vip_ll.setVisibility(View.VISIBLE);//vip状态
                                give_friends_text_card_count.setVisibility(View.VISIBLE);
                                give_friends_text_card_count_right.setVisibility(View.VISIBLE);
                                give_friends_text_card_count_left.setText("可赠出的体验卡数量：");

                                //获取数据
                                cardList.clear();
                                if (cardListBean.getList() != null && cardListBean.getList().size() > 0) {
                                    cardList.addAll(cardListBean.getList());
                                }
                                // A null list skips both the empty check and the grid refresh.
                                if (cardListBean.getList() != null) {
                                    // The given cards and the still-valid count are added
                                    // together. For example, 2 given and 3 valid give 5 grid
                                    // entries, while 0 and 0 show the non-VIP layout.
                                    if (cardListBean.getList().size() + cardListBean.getValid_num() == 0) {//数据为空
                                        //没vip 展示
                                        showNotVipState();
                                    } else {//数据不为空
                                        //赠送人展示
                                        if (cardListBean.getValid_num() != 0) {
                                            // Each placeholder gets only the shared end time. No
                                            // id is set, which is what ItemClick tests with
                                            // TextUtils.isEmpty.
                                            for (int i = 0; i < cardListBean.getValid_num(); i++) {
                                                GiveFriendsTextCardListBean.ListBean listBean = new GiveFriendsTextCardListBean.ListBean();
                                                listBean.setEnd_time(cardListBean.getEnd_time());
                                                cardList.add(listBean);
                                            }
                                        }
                                        cardAdapter.notifyDataSetChanged();

                                        //截止日期
                                        give_friend_end_time.setText("截止赠送日期：" + cardListBean.getEnd_time());
                                        //有效赠送体验卡数量
                                        give_friends_text_card_count.setText("" + cardListBean.getValid_num());
                                    }
                                }
                            }
                        } else {
                            ToastUtils.show(activity, "数据异常", true);
                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        dismissLoading();
                        super.handleLoginRequired(result);
                        handleErrorCode(result,2);
                        //显示非会员
                        showNotVipState();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure only a toast appears; the layout and the list keep
                        // their previous state.
                        dismissLoading();
                        ToastUtils.show(activity, "网络异常，请稍后再试", true);
                    }
                }
        ));
    }


    //app限定提示
    public void loadAppLockToast() {
        // The dialog's action opens VIP recharge with request 999 for a logged-in user, and the
        // login screen otherwise.
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int dialogType, Object... objects) {
                if (UserPrefs.isLoggedIn()) {//用户已经登录
                    // 在vip购买后返回需要刷新
                    Intent intent = new Intent(activity, VipRechargeActivity.class);
                    startActivityForResult(intent, 999);
                } else {//用户未登录
                    toLoginActivity();
                }
            }
        });
        Map<String, String> param = AppConfig.getPositionParams();
        NetworkManager.addRequest(new StringParamRequest("https://www.cardapp.example/api/app_lock_toast",
                param,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "app锁定接口", 0, activity) {
                    @Override
                    public void onSuccess(String result) {
                        if (JsonResponse.isSuccess(result)) {
                            AppLockToastBean bean = ResponseParser.parseData(result, AppLockToastBean.class);
                            if (null != bean) {
                                // Status 1 means the app is locked. The dialog is made
                                // non-cancelable with the server message, and its content depends
                                // on the VIP state: a VIP user whose membership is no longer valid
                                // gets the renew text with type 0, and everyone else gets the open
                                // text with type 1.
                                if (bean.status == 1) {
                                    vipDialog.setCancelableWithMessage(false, bean.msg);
                                    //判断是vip还是成员
                                    if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {//是vip用户 但是显示 vip过期
                                        vipDialog.updateContent("您的VIP已过期", "立即续费", 0);
                                    } else {//非vip用户
                                        vipDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                                    }
                                    //立即显示为app的锁定状态
                                    vipDialog.showDialog();
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ));
    }

    //显示 非 vip 页面
    public void showNotVipState() {
        give_friends_text_card_count_left.setText("您还不是会员");
        give_friends_text_card_count.setVisibility(View.GONE);
        give_friends_text_card_count_right.setVisibility(View.GONE);
        give_text_card_no_vip_ll.setVisibility(View.VISIBLE);//不是vip状态
        give_text_card_vip_ll.setVisibility(View.GONE);//是vip状态
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareInProgress) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        shareInProgress = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 102) {//激活vip
            //获取当前赠送用户的信息
            loadCardInfo();
        } else if (requestCode == 999 && resultCode == 102) {
            // Request 999 comes from the lock dialog. Only the dialog is closed; the cards are
            // not reloaded.
            vipDialog.dismissDialog();
        }
    }

    /**
     * Shows the progress dialog when a share starts and closes it on result, error or cancel, so
     * every end path hides it.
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
}
