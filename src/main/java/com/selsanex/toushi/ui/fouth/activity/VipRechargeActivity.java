/*
 * Hosts the membership purchase screen: a tab strip bound to a pager holding a subscription page,
 * an optional miniVIP page and a group purchase page. handleIntent stores the launch extras and
 * the stored miniVIP flag. initListeners then builds the fragments, tabs and dialogs from those
 * values, using the title and fragment lists that initView creates. The back button and the system
 * back key run the same exit logic. That logic picks a result code from the subscription
 * fragment's state and may show a coupon dialog instead of finishing. Share callbacks show and
 * close one shared progress dialog.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.HelpCenterBean;
import com.selsanex.toushi.bean.PreferentialBean;
import com.selsanex.toushi.dialog.CompanyGroupDialog;
import com.selsanex.toushi.dialog.SendCouponDialog;
import com.selsanex.toushi.dialog.ServiceContactDialog;
import com.selsanex.toushi.modle.GroupBuyLoginForVipBuyChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.ShopFantaikeH5Activity;
import com.selsanex.toushi.ui.fouth.fragment.EnterpriseGroupPurchaseFragment;
import com.selsanex.toushi.ui.fouth.fragment.MiniVipRechargeFragment;
import com.selsanex.toushi.ui.fouth.fragment.VipRechargeFragment;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.utils.DeviceUtils;
import com.selsanex.toushi.utils.TabLayoutUtil;
import com.selsanex.toushi.widget.MyGridView;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipRechargeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.vip_pay_top)
    ImageView vip_pay_top;
    @BindView(R.id.first_tab)
    TabLayout first_tab;
    @BindView(R.id.viewpager__whole_callcard)
    ViewPager viewpager__whole_callcard;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.pay_right_now)
    TextView pay_right_now;
    @BindView(R.id.vip_pay_gridview)
    MyGridView vip_pay_gridview;
    private ZmPagerAdapter pagerAdapter;
    private List<String> titles;
    private List<Fragment> fragments;
    private VipRechargeFragment vipRechargeFragment;
    private MiniVipRechargeFragment miniVipRechargeFragment;
    private EnterpriseGroupPurchaseFragment enterpriseGroupPurchaseFragment;
    /**
     * Starts empty; a from_type extra or a user_enter_id in the push payload replaces it, and the
     * value is forwarded to the subscription fragment as its enter id.
     */
    private String fromType = "";
    private String articleId = "";
    private String useType;
    public boolean isUserVip;
    private boolean fromDialog;
    /**
     * Any nonzero value selects pager index 1 instead of 0 when the tabs are built.
     */
    private int buyItemCurrent;
    String minivipStatus = "";
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    /**
     * Becomes true once the coupon exit dialog reports any action, so the next back press finishes
     * without showing that dialog again.
     */
    private boolean shouldFinish;//返回键标识
    private SendCouponDialog exitDialog;
    private ProgressDialog progressDialog;
    /**
     * Read and reset by onResume; when true, the progress dialog is closed on resume.
     */
    private boolean needCloseDialog;
    private CompanyGroupDialog serviceContactDialog;
    private ServiceContactDialog contactDialog;

    /**
     * 加载客服信息
     */
    private void loadCustomerService() {
        // Posts an empty parameter map with auth headers. On success it turns the help-center
        // contact block into a group entry for the company group dialog. It stops quietly when the
        // data object, the parsed bean or its contact block is missing.
        HashMap<String, String> params = new HashMap<>();
        NetworkManager.addRequest(new StringParamRequest("https://www.api-host.example/api/portal/help/index", params, AppConfig
                .getAuthHeaders(activity), new ApiResponseHandler(VipRechargeActivity.this, "获取机构客服信息", 0, activity) {
            @Override
            public void onSuccess(String response) {
                VipRechargeActivity.this.dismissLoading();
                if (!JsonResponse.hasDataObject(response)) return;
                HelpCenterBean bean = ResponseParser.parseData(response, HelpCenterBean.class);
                if (bean == null) return;
                HelpCenterBean.ContactBean contactBean = bean.contact;
                if (contactBean == null) return;
                PreferentialBean.ActivityBean.GroupBean groupBen = new PreferentialBean.ActivityBean.GroupBean(contactBean
                        .service_tel, contactBean.service_name, contactBean.service_qrcode_url, contactBean.service_wechat);
                // serviceContactDialog is created only in initListeners, so this request has to be
                // issued after that.
                serviceContactDialog.showGroup(groupBen, 1);
            }

            @Override
            public void handleLoginRequired(String errorMessage) {
                VipRechargeActivity.this.dismissLoading();
                super.handleLoginRequired(errorMessage);
                // Loading is dismissed first, then the base login handling runs, then the
                // activity's error-code handling runs with code 2.
                VipRechargeActivity.this.handleErrorCode(errorMessage, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VipRechargeActivity.this.dismissLoading();
            }
        }));
    }

    @Override
    public void loadAdvertisement() {
        Map<String, String> params = new HashMap<>();
        // Null device values are replaced with empty strings, so the request map never holds a
        // null value.
        params.put("phone_brand", DeviceUtils.getBrand() == null ? "" : DeviceUtils.getBrand());
        params.put("phone_model", DeviceUtils.getModel() == null ? "" : DeviceUtils.getModel());
        params.put("phone_system", DeviceUtils.getSystemVersion() == null ? "" : DeviceUtils.getSystemVersion());
        params.put("multipart", "1");
        NetworkManager.addRequest(new StringParamRequest("https://www.api-host.example/api/portal/advertisement/index", params, AppConfig.getAuthHeaders
                (activity), new ApiResponseHandler(VipRechargeActivity.this, "广告图", 0) {
            @Override
            public void onSuccess(String response) {
                // Responses that do not report success are ignored.
                if (!JsonResponse.isSuccess(response)) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Every read below comes before any write. A missing key throws JSONException
                    // and leaves AppConfig, the stored preferences and isUserVip unchanged.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONObject userObject = dataObject.getJSONObject("user");
                    int userType = userObject.getInt("user_type");
                    String endTime = userObject.getString("end_time");
                    int tryCount = dataObject.getInt("recruit");
                    int scale = dataObject.getInt("review");
                    int speed = dataObject.getInt("review");
                    AppConfig.retryCount = tryCount;
                    AppConfig.pageSize = scale;
                    AppConfig.pageIndex = speed;
                    // user_type and end_time are saved to shared preferences for later screens.
                    SpUtils.putData(VipRechargeActivity.this.activity, "user_type", userType);
                    SpUtils.putData(VipRechargeActivity.this.activity, "end_time", endTime);
                    isUserVip = true;
                    // Both fragments are built in initListeners after this request is queued, so
                    // this relies on the response arriving once they exist.
                    vipRechargeFragment.setWalkFinish(isUserVip);
                    enterpriseGroupPurchaseFragment.setWalkFinish(isUserVip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }));
    }

    @Override
    public void handlePendingIntent(Intent intent) {
        // Refreshes both purchase pages in card-only mode. The null checks cover an intent that
        // arrives before initListeners has created the fragments.
        super.handlePendingIntent(intent);
        //刷新会员订阅与企业团购页面
        if (vipRechargeFragment != null) {
            vipRechargeFragment.setCardOnly(true);
            vipRechargeFragment.loadPrices();
        }
        if (enterpriseGroupPurchaseFragment != null) {
            enterpriseGroupPurchaseFragment.loadGroupPriceDetail();
        }
    }


    @Subscribe
    public void getGroupBuyForVipMessage(GroupBuyLoginForVipBuyChangeModel GroupBuyLoginForVipBuyChange) {
        // Reloads subscription prices whenever a GroupBuyLoginForVipBuyChangeModel is posted on
        // the event bus.
        vipRechargeFragment.loadPrices();
    }

    @Override
    public void initView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The contact dialog shares shareListener, so sharing from it shows the same progress
        // dialog.
        contactDialog = new ServiceContactDialog(activity, shareListener);

    }

    @Override
    @OnClick({R.id.back_iv, R.id.tv_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // A screen opened from a push message also starts MainActivity with first_enter 1,
                // so the user lands in the app rather than leaving it.
                if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
                }
                // When both flags hold, the later setResult wins. For example, pendingRefresh true
                // with orderState 1 returns 102, not 103.
                if (vipRechargeFragment.pendingRefresh) {
                    setResult(103);
                }

                if (vipRechargeFragment.orderState == 1) {
                    setResult(102);
                }
                if (shouldFinish) {
                    finish();
                } else {
                    // A coupon status of "1" shows the coupon dialog instead of finishing; the
                    // dialog's callback then sets shouldFinish so the next back press exits.
                    if (!TextUtils.isEmpty(vipRechargeFragment.ftkCouponStatus) && vipRechargeFragment.ftkCouponStatus.equals
                            ("1")) {
                        exitDialog.showDialog();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.tv_contact:
                // Asks the contact dialog to load the contact info.
                contactDialog.loadContactInfo();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//监听系统返回键，执行点击按钮事件
        // Repeats the back_iv logic for the system back key. Returning true consumes the key, so
        // the base class does not finish the activity on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPushMessage) {
                startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
            }
            if (vipRechargeFragment.pendingRefresh) {
                setResult(103);
            }

            if (vipRechargeFragment.orderState == 1) {
                setResult(102);
            }
            if (shouldFinish) {
                finish();
            } else {
                if (!TextUtils.isEmpty(vipRechargeFragment.ftkCouponStatus) && vipRechargeFragment.ftkCouponStatus.equals
                        ("1")) {
                    exitDialog.showDialog();
                } else {
                    finish();
                }
            }

            return true;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needCloseDialog) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        // Always cleared, so only the first resume after the flag is set closes the dialog.
        needCloseDialog = false;
    }

    @Override
    public void initFragment(Bundle data) {
        // Only sets the layout; the pager and fragments are set up in initListeners.
        setContentLayout(R.layout.vip_recharge_activity);
    }

    @Override
    public void initListeners() {
        // The advertisement request is sent only when AppConfig.pendingCount is zero.
        if (AppConfig.pendingCount == 0) {
            loadAdvertisement();
        }
        progressDialog = new ProgressDialog(activity);
        vipRechargeFragment = new VipRechargeFragment();
        miniVipRechargeFragment = new MiniVipRechargeFragment();
        // fromDialog decides whether the subscription page starts in card-only mode.
        vipRechargeFragment.setCardOnly(fromDialog);
        vipRechargeFragment.setWalkFinish(isUserVip);
        enterpriseGroupPurchaseFragment = new EnterpriseGroupPurchaseFragment();
        enterpriseGroupPurchaseFragment.setWalkFinish(isUserVip);
        if (fromType != "") {
            vipRechargeFragment.setEnterId(fromType);
        }
        // The article id is forwarded only when fromType is "1".
        if (fromType != "" && "1".equals(fromType)) {
            vipRechargeFragment.setArticleId(articleId);
        }
        if (!TextUtils.isEmpty(useType)) {
            vipRechargeFragment.setVipType(useType);
        }
        TabLayoutUtil.reflex(first_tab);
        titles.add("会员订阅");
        // Titles and fragments are added under the same condition and in the same order, so the
        // adapter pairs each tab with its page. With minivip_status "1" there are three tabs
        // (subscription, miniVIP, group purchase); otherwise there are two.
        if ("1".equals(minivipStatus)) {
            titles.add("miniVIP");
        }

        titles.add("企业团购");
        fragments.add(vipRechargeFragment);
        if ("1".equals(minivipStatus)) {
            fragments.add(miniVipRechargeFragment);
        }
        fragments.add(enterpriseGroupPurchaseFragment);
        pagerAdapter = new ZmPagerAdapter(fragmentManager, fragments, titles);
        viewpager__whole_callcard.setAdapter(pagerAdapter);
        first_tab.setupWithViewPager(viewpager__whole_callcard);
        // Index 1 is the miniVIP page when that tab exists; otherwise it is the group purchase
        // page.
        viewpager__whole_callcard.setCurrentItem(buyItemCurrent == 0 ? 0 : 1);
        // This listener is added after setCurrentItem, so the initial selection does not trigger
        // it, and tv_contact keeps its layout visibility until the first page change.
        viewpager__whole_callcard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The contact link shows only on the last tab, the group purchase page. With three
                // titles, position 2 shows it and positions 0 and 1 hide it.
                if (position != titles.size() - 1) {
                    tv_contact.setVisibility(View.GONE);
                } else {
                    tv_contact.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //领券活动返回弹框
        exitDialog = new SendCouponDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int action, Object... params) {
                // Any action from the coupon dialog lets the next back press finish. Action 1 also
                // opens the H5 shop page with entry "1".
                shouldFinish = true;//返回键标识
                if (action == 1) {
                    startActivity(new Intent(activity, ShopFantaikeH5Activity.class).putExtra("entry", "1"));
                }

            }
        });
        serviceContactDialog = new CompanyGroupDialog(activity, shareListener, new EventCallback() {
            @Override
            public void dispatch(int action, Object... params) {
                // Any action from the company group dialog closes the shared progress dialog.
                SocializeUtils.safeCloseDialog(progressDialog);
            }
        });
    }

    private String
            jMessageExtra = null;//推送附加的数据

    /**
     * Reads the push payload from the JMessageExtra extra and stops when it is missing or empty.
     * Its user_enter_id replaces fromType. A payload without that key throws JSONException, which
     * is caught, and fromType keeps its earlier value.
     */
    public void readJMessageExtra(Intent filter) {
        try {
            jMessageExtra = filter.getStringExtra("JMessageExtra");

            ToastUtils.log("下发参数", jMessageExtra);
            if (TextUtils.isEmpty(jMessageExtra)) {
                return;
            }
            JSONObject json = new JSONObject(jMessageExtra);
            String user_enter_id = json.getString("user_enter_id");
            if (user_enter_id != "") {
                fromType = user_enter_id;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public
    @Override
    void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing from_type extra becomes an empty string.
        fromType = intent.getStringExtra("from_type");
        if (fromType == null) {
            fromType = "";
        }
        articleId = intent.getStringExtra("article_id");
        useType = intent.getStringExtra("use_type");
        fromDialog = intent.getBooleanExtra("isFromDialog", false);
        // Defaults to 0, which selects the first tab.
        buyItemCurrent = intent.getIntExtra("buy_item_current", 0);
        com.smarttop.library.utils.Logger.log("fromType======", fromType + "");
        // The stored miniVIP flag defaults to an empty string; only "1" adds the miniVIP tab.
        minivipStatus = (String) SpUtils.getData(AppHolder.context, "minivip_status", "");
        // Runs last, so a user_enter_id from the push payload overrides the from_type extra.
        readJMessageExtra(intent);
    }


    /*
       * 分享第三方的监听
       * */
    private UMShareListener shareListener = new UMShareListener() {
        // The field initializer runs at construction, so the dialogs created later receive a
        // non-null listener. Share start shows the progress dialog; result, error and cancel each
        // close it again.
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
