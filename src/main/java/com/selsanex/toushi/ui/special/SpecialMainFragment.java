/*
 * Builds the VIP zone from two independent requests: loadFeatures fills the VIP header, the
 * feature grid and the zone grid from one reply, while loadRecommends fills the recommended
 * blocks. Both run on first load and on pull to refresh, but only the loadFeatures handlers stop
 * the refresh indicator. The contact details from the features reply are kept for the customer
 * service button, which otherwise asks the dialog to fetch them. Returning from the recharge
 * screen with result 102, or a login success, reruns loadFeatures so the VIP state is current.
 */
package com.selsanex.toushi.ui.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.dd.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.SpecialAreaAdapter;
import com.selsanex.toushi.adapter.SpecialFunctionAdapter;
import com.selsanex.toushi.adapter.SpecialMainRecommendAdapter;
import com.selsanex.toushi.base.BaseMainFragment;
import com.selsanex.toushi.bean.SpecialMainRecommendListBean;
import com.selsanex.toushi.bean.SpecialProductListBean;
import com.selsanex.toushi.dialog.ServiceContactDialog;
import com.selsanex.toushi.dialog.SpecialUseApplyDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.ShopFantaikeH5Activity;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.CardBagActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveFriendsTextCardActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveOtherVipActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.ui.special.activity.SpecialFunctionNoSearchActivity;
import com.selsanex.toushi.ui.special.activity.SpecialNewMainColumnActivity;
import com.selsanex.toushi.ui.special.activity.SpecialNewMainZhunActivity;
import com.selsanex.toushi.utils.DateUtils;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.ColorRelativeLayout;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The VIP zone tab: the user's VIP state with its shortcuts (day and _dark night twins), the
 * feature grid, the zone (profession) grid and the recommended blocks. Features open their list
 * or the enterprise directory; a feature not open yet shows its toast text or, for
 * is_ready_type 1, sends a use application.
 */
public class SpecialMainFragment extends BaseMainFragment implements View.OnClickListener, OnRefreshListener,
        SpecialFunctionAdapter.FunctionItemClickListener, SpecialAreaAdapter.AreaItemClickListener,
        SpecialMainRecommendAdapter.RecommendItemClickListener {

    /**
     * Day views and their _dark twins are written and handled as pairs, so both stay in step
     * whichever of ll_vip_light and ll_vip_dark is showing.
     */
    RecyclerView special_main_function_rl;
    RecyclerView special_main_area_rl;
    RecyclerView special_main_rl;
    SmartRefreshLayout mSmartRefreshLayout1;
    ShadowLayout shadowlayout_main_function;
    TextView special_main_vip_time;
    ColorRelativeLayout rl_vip_bg;
    TextView special_main_vip_time_dark;
    ImageView special_main_vip_iv;
    ImageView special_main_vip_iv_dark;
    TextView special_main_give_other_vip_tv;
    TextView special_main_give_other_vip_tv_dark;
    LinearLayout special_main_costomer_ll;
    LinearLayout special_main_costomer_ll_dark;
    LinearLayout special_main_vip_send_ll;
    LinearLayout special_main_vip_send_ll_dark;
    LinearLayout special_main_shop_ll;
    LinearLayout special_main_shop_ll_dark;
    LinearLayout special_main_card_ll;
    TextView tv_special_main_vip;
    TextView tv_special_main_vip_dark;
    LinearLayout special_main_card_ll_dark;
    ColorRelativeLayout ll_vip_dark;
    ImageView iv_vip;
    ColorRelativeLayout ll_vip_light;

    /**
     * The three lists are shared with their adapters; each reply clears and refills one list in
     * place, so the adapter's reference stays valid.
     */
    private final List<SpecialProductListBean.FeatureBean> features = new ArrayList<>();
    private final List<SpecialProductListBean.ProfessionBean> professions = new ArrayList<>();
    private final List<SpecialMainRecommendListBean.ListBeanX> recommends = new ArrayList<>();
    private SpecialFunctionAdapter functionAdapter;
    private SpecialAreaAdapter areaAdapter;
    private SpecialMainRecommendAdapter recommendAdapter;
    /**
     * Null until a features reply arrives; onClick then falls back to the dialog loading the
     * details itself.
     */
    private SpecialProductListBean.ContactBean contact;
    private ServiceContactDialog contactDialog;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_special_main, container, false);
    }

    @Override
    public void initView(View view) {
        functionAdapter = new SpecialFunctionAdapter(0, features);
        functionAdapter.setOnSpecialFunctionClickListener(this);
        // The feature grid and the zone grid both use four columns.
        special_main_function_rl.setLayoutManager(new GridLayoutManager(mActivity, 4));
        special_main_function_rl.setAdapter(functionAdapter);
        areaAdapter = new SpecialAreaAdapter(0, professions);
        areaAdapter.setOnSpecialAreaClickListener(this);
        special_main_area_rl.setLayoutManager(new GridLayoutManager(mActivity, 4));
        special_main_area_rl.setAdapter(areaAdapter);
        recommendAdapter = new SpecialMainRecommendAdapter(0, recommends);
        recommendAdapter.setOnRecommendItemClickListener(this);
        special_main_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        special_main_rl.setAdapter(recommendAdapter);
        // Only pull to refresh is used, since none of the three lists is paged.
        mSmartRefreshLayout1.setEnableLoadMore(false);
        mSmartRefreshLayout1.setOnRefreshListener(this);
        // The night flag is read here, when the view is set up, to choose which VIP header twin is
        // visible.
        boolean night = UserPrefs.isNightMode();
        ll_vip_light.setVisibility(night ? View.GONE : View.VISIBLE);
        ll_vip_dark.setVisibility(night ? View.VISIBLE : View.GONE);
        // Only share errors reach the user, as a toast with the throwable's message; start, result
        // and cancel do nothing.
        contactDialog = new ServiceContactDialog(mActivity, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showToast(mActivity, t.getMessage(), false);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadFeatures();
        loadRecommends();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFeatures();
        loadRecommends();
    }

    /** The header, feature grid and zone grid, from featureIndexUrl. */
    private void loadFeatures() {
        NetworkManager.addRequest(new StringParamRequest("https://www.app-host.example/api/feature_index_new", AppConfig.getPositionParams(),
                AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "获取vip专区", 0, mActivity) {
            @Override
            public void onSuccess(String response) {
                // The indicator stops first, so it ends even when the reply has no data object; in
                // that case the header and grids keep their previous content.
                mSmartRefreshLayout1.finishRefresh();
                if (!JsonResponse.hasDataObject(response)) {
                    return;
                }
                SpecialProductListBean bean = ResponseParser.parseDataList(response, SpecialProductListBean.class).get(0);
                // Replaced with every reply, so a reply with no contact makes the next customer
                // service tap load it through the dialog.
                contact = bean.contact;
                showVipState(bean.user);
                features.clear();
                if (bean.feature != null) {
                    features.addAll(bean.feature);
                }
                // The feature card is hidden when no features come back, while the zone grid stays
                // in place even when empty.
                shadowlayout_main_function.setVisibility(features.isEmpty() ? View.GONE : View.VISIBLE);
                functionAdapter.notifyDataSetChanged();
                professions.clear();
                if (bean.profession != null) {
                    professions.addAll(bean.profession);
                }
                areaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                mSmartRefreshLayout1.finishRefresh();
            }

            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
                mSmartRefreshLayout1.finishRefresh();
                TokenChange(response, 2);
            }
        }, error -> {
            mSmartRefreshLayout1.finishRefresh();
            ToastUtils.showToast(mActivity, "网络异常，请稍后再试", false);
        }));
    }

    private void loadRecommends() {
        NetworkManager.addRequest(new StringParamRequest("https://www.app-host.example/api/feature_recommend", AppConfig.getPositionParams(),
                AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "获取vip专区推荐", 0, mActivity) {
            @Override
            public void onSuccess(String response) {
                // Cleared before parsing, so a reply without a data object empties the recommended
                // blocks; a network error leaves them as they were.
                recommends.clear();
                if (JsonResponse.hasDataObject(response)) {
                    SpecialMainRecommendListBean bean = ResponseParser.parseDataList(response, SpecialMainRecommendListBean.class).get(0);
                    if (bean.list != null) {
                        recommends.addAll(bean.list);
                    }
                }
                recommendAdapter.notifyDataSetChanged();
            }
        }, error -> { }));
    }

    /** Expiry line and buy/renew label, the same in the day and night twins. */
    private void showVipState(SpecialProductListBean.UserBean user) {
        // Only user_type 2 counts as VIP, and a null user is treated as not VIP.
        boolean vip = user != null && user.user_type == 2;
        // Validity is checked with DateUtils.isNotBeforeDay on today's date, formatted by
        // formatDotDate, and end_time; it is never checked for a non-VIP.
        boolean valid = vip && DateUtils.isNotBeforeDay(DateUtils.formatDotDate(new Date()), user.end_time);
        // For example, a user_type 2 user who fails the date check sees 您的VIP已过期 with 立即续费, and a
        // user_type 1 user sees 您还不是VIP用户 with 立即开通.
        String time = valid ? "VIP有效期至" + user.end_time : vip ? "您的VIP已过期" : "您还不是VIP用户";
        String buy = vip ? "立即续费" : "立即开通";
        special_main_vip_time.setText(time);
        special_main_vip_time_dark.setText(time);
        tv_special_main_vip.setText(buy);
        tv_special_main_vip_dark.setText(buy);
        // The VIP badge shows only while the VIP is valid.
        special_main_vip_iv.setVisibility(valid ? View.VISIBLE : View.GONE);
        special_main_vip_iv_dark.setVisibility(valid ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFunctionItemClick(int position) {
        SpecialProductListBean.FeatureBean feature = features.get(position);
        // A feature whose is_ready is not 1 never opens: is_ready_type 1 sends a use application,
        // and any other type shows the server's toast_text.
        if (feature.is_ready != 1) {
            if (feature.is_ready_type == 1) {
                applyFeature(feature.id);
            } else {
                ToastUtils.showToast(mActivity, feature.toast_text, true);
            }
            return;
        }
        // type 2 opens the list without search and every other type opens
        // SpecialNewMainZhunActivity; both receive the feature's id and background.
        startActivity(new Intent(mActivity, feature.type == 2 ? SpecialFunctionNoSearchActivity.class : SpecialNewMainZhunActivity.class)
                .putExtra("id", feature.id)
                .putExtra("background", feature.background));
    }

    /** Asks to use a feature that is not open yet; SpecialUseApplyDialog confirms it was sent. */
    private void applyFeature(String id) {
        // Login is checked before the request; after logging in, toLoginSuccess reloads features
        // but does not resend the application.
        if (!isLogin()) {
            toLoginActivity();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        NetworkManager.addRequest(new StringParamRequest("https://www.app-host.example/api/feature_apply", params,
                AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "申请使用", 2, mActivity) {
            @Override
            public void onSuccess(String response) {
                // The dialog shows only when the reply reports success; otherwise nothing is shown
                // here.
                if (JsonResponse.isSuccess(response)) {
                    new SpecialUseApplyDialog(mActivity).showDialog();
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
                TokenChange(response, 2);
            }
        }, error -> ToastUtils.showToast(mActivity, "网络异常，请稍后再试", false)));
    }

    @Override
    public void onAreaItemClick(int position) {
        SpecialProductListBean.ProfessionBean profession = professions.get(position);
        // The profession id travels as "index" and its name as "province_name".
        startActivity(new Intent(mActivity, SpecialNewMainColumnActivity.class)
                .putExtra("index", profession.id)
                .putExtra("province_name", profession.name));
    }

    @Override
    public void OnItemClick(int position1, int position2) {
        // position1 picks the recommended block and position2 the article within that block's
        // list.
        startActivity(new Intent(mActivity, ArticalInfoActivity.class)
                .putExtra("id", recommends.get(position1).list.get(position2).id));
    }

    @Override
    public void onClick(View v) {
        // Every button here needs login, customer service and buying VIP included; without it the
        // tap only opens login.
        if (!isLogin()) {
            toLoginActivity();
            return;
        }
        int id = v.getId();
        if (id == R.id.special_main_give_other_vip_tv || id == R.id.special_main_give_other_vip_tv_dark) {
            startActivity(new Intent(mActivity, GiveOtherVipActivity.class));
        } else if (id == R.id.special_main_costomer_ll || id == R.id.special_main_costomer_ll_dark) {
            // The contact cached from the last features reply is used directly; without it the
            // dialog loads the details itself.
            if (contact != null) {
                contactDialog.setContactInfo(contact.tel, contact.wechat, contact.qrcode_url);
            } else {
                contactDialog.loadContactInfo();
            }
        } else if (id == R.id.special_main_vip_send_ll || id == R.id.special_main_vip_send_ll_dark) {
            startActivity(new Intent(mActivity, GiveFriendsTextCardActivity.class));
        } else if (id == R.id.special_main_shop_ll || id == R.id.special_main_shop_ll_dark) {
            startActivity(new Intent(mActivity, ShopFantaikeH5Activity.class));
        } else if (id == R.id.special_main_card_ll || id == R.id.special_main_card_ll_dark) {
            startActivity(new Intent(mActivity, CardBagActivity.class).putExtra("current_type", "0"));
        } else if (id == R.id.ll_buy_vip || id == R.id.ll_buy_vip_dark) {
            // Request code 101 is matched in onActivityResult together with result code 102 to
            // reload the VIP state.
            startActivityForResult(new Intent(mActivity, VipRechargeActivity.class), 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of recharge, leaves the header as it was.
        if (requestCode == 101 && resultCode == 102) {
            loadFeatures();
        }
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // Only features are reloaded after login, since that reply carries the user's VIP state
        // and contact; the recommended blocks stay as they are.
        loadFeatures();
    }
}
