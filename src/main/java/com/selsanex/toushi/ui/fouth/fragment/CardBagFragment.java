/*
 * Shows one card type's list in the card bag and activates unactivated cards on tap. newInstance
 * packs the type and card list into arguments, and onCreateView unpacks them. initView creates the
 * hint dialog, and initData either builds a list for type 0 or shows an empty-state image for
 * types 1 to 3. A tap on a status-0 card records its position and calls activateCard, whose
 * response marks that card activated or removes it. When ProxyUtil reports a proxy, no request is
 * sent and the app's activities are closed instead.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.CardBagAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.CardBagBean;
import com.selsanex.toushi.dialog.HintDialog2;
import com.selsanex.toushi.net.AppConfig;
import cn.melvirio.aframework.activity2.ActivityStack;
import com.selsanex.toushi.utils.ProxyUtil;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 卡包列表中的卡种
 */
public class CardBagFragment extends BaseFragment implements CardBagAdapter.CardBagItemClickListener {

    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    /**
     * Public and filled from arguments; for type 0 a null list is replaced by an empty one in
     * initData.
     */
    public List<CardBagBean.CardListBean> cardList;
    private int cardType;//卡种的类型
    private CardBagAdapter adapter;
    @BindView(R.id.details_iv)
    ImageView details_iv;
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    @BindView(R.id.no_data)
    ImageView no_data;
    private HintDialog2 tipDialog;
    /**
     * Position of the last tapped card, set in onItemClick before activateCard and read again
     * inside the response callback.
     */
    private int position;

    /**
     * 体验卡的图标
     */
    private int[] experienceNoCardIcons = new int[]{R.drawable.experience_no_card_white_iv, R.drawable.experience_no_card_anye_iv};
    /**
     * 邀请码的图标
     */
    private int[] inviteNoCardIcons = new int[]{R.drawable.invite_card_no_white, R.drawable.invite_card_no_anye};
    /**
     * 折扣卡的图标
     */
    private int[] discountNoCardIcons = new int[]{R.drawable.discount_card_no_white, R.drawable.discount_card_no_anye};
    /**
     * 兑换码的图标
     */
    private int[] exchangeNoCardIcons = new int[]{R.drawable.exchange_code_no_white, R.drawable.exchange_code_no_anye};

    /**
     * Checks for a proxy first; only without one does it send the activation request for the card
     * at position.
     */
    private void activateCard() {
        if (ProxyUtil.isProxyEnabled(mActivity)) {
            ToastUtils.showToast(mActivity, "请检查网络设置是否正常,程序即将退出！", true);
            try {

                // Finishes every activity on the stack and then the host; any exception while
                // closing is printed and ignored.
                ActivityStack.getInstance().finishAllActivities();
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Map<String, String> params = new HashMap<>();
            // The card's id is the only request parameter.
            params.put("id", cardList.get(position).getId());

            showLoading("");

            StringParamRequest request = new StringParamRequest("https://www.app-service.example/api/portal/card/activeexperiencecard", params, AppConfig.getAuthHeaders(mActivity), new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    dismissLoading();
                    try {
                        ToastUtils.log("领取卡包", s);
                        // A success without a data object changes nothing and shows no message.
                        if (JsonResponse.isSuccess(s)) {
                            if (JsonResponse.hasDataObject(s)) {
                                tipDialog.updateHint(1, "激活成功");
                                // The first parsed element is saved as user_type 2 and posted on
                                // the event bus; the tapped card is then marked status 1 in place
                                // so only its row redraws.
                                List<CardBagBean> list_cardBagBean = ResponseParser.parseDataList(s, CardBagBean.class);
                                CardBagBean cardBagBean = list_cardBagBean.get(0);
                                //刷新我的界面
                                SpUtils.put(mActivity, "user_type", 2);
                                app.event.bus.EventBus.getDefault().post(cardBagBean);
                                //刷新卡包界面
                                cardList.get(position).setStatus(1);
                                adapter.notifyItemChanged(position);
                            }
                        } else {
                            // Status 1002 logs the user out and passes the response to
                            // TokenChange; any other failure shows the server's msg and removes
                            // the card, e.g. a failed activation of item 2 shifts item 3 into its
                            // place.
                            if (JsonResponse.isStatusCode1002(s)) {
                                AppConfig.logout(mActivity);
                                TokenChange(s, 2);
                            } else {
                                JSONObject object = new JSONObject(s);
                                String msg = object.getString("msg");
                                ToastUtils.showToast(mActivity, msg, true);
                                cardList.remove(position);
                                adapter.notifyItemRemoved(position);
                            }
                        }
                    } catch (Exception e) {
                        // Parsing errors, including a response without msg, end here with no
                        // toast.
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissLoading();
                    ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
                }
            });
            NetworkManager.addRequest(request);
        }
    }

    /**
     * The list is cast to Serializable for the Bundle, so a List that isn't serializable makes
     * this cast throw ClassCastException; ArrayList passes.
     */
    public static CardBagFragment newInstance(List<CardBagBean.CardListBean> list_card, int cardType) {
        CardBagFragment cardBagFragment = new CardBagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("card_type", cardType);
        bundle.putSerializable("cardListBeans", (Serializable) list_card);
        cardBagFragment.setArguments(bundle);
        return cardBagFragment;
    }

    @Override
    public void onItemClick(int postion) {
        // Only status 0 triggers activation; taps on activated cards do nothing.
        if (cardList.size() > 0) {
            this.position = postion;
            int status = cardList.get(postion).getStatus();//0、未激活，1、已激活
            if (status == 0) {
                activateCard();
            }
        }
    }

    @Override
    public void initData() {
        // Only type 0 gets an adapter; types 1 to 3 only show the empty image, so adapter stays
        // null for them.
        switch (cardType) {
            case 0://体验卡
                // No list in the arguments means no cards: an empty list keeps the adapter usable
                // while the placeholder is shown.
                if (cardList == null) {
                    cardList = new ArrayList<>();
                    no_data_rl.setVisibility(View.VISIBLE);
                    // The "isboolean" preference picks the icon: true uses index 0 of the pair,
                    // false or unset uses index 1.
                    no_data.setImageResource((boolean) SpUtils.get(mActivity, "isboolean", false) ?
                            experienceNoCardIcons[0] : experienceNoCardIcons[1]);
                }
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(mActivity);
                layoutManager1.setAutoMeasureEnabled(true);
                subscribe_rl.setHasFixedSize(true);
                // Auto-measure with nested scrolling off lets the list size itself to its content
                // rather than scroll on its own.
                subscribe_rl.setNestedScrollingEnabled(false);
                subscribe_rl.setLayoutManager(layoutManager1);
                adapter = new CardBagAdapter(0, cardList);
                adapter.setOnCardBagItemClickListener(this);
                subscribe_rl.setAdapter(adapter);
                break;
            case 1:
                // Types 1, 2 and 3 all use the exchange-code icon pair.
                no_data_rl.setVisibility(View.VISIBLE);
                no_data.setImageResource((boolean) SpUtils.get(mActivity, "isboolean", false) ?
                        exchangeNoCardIcons[0] : exchangeNoCardIcons[1]);
                break;
            case 2:
                no_data_rl.setVisibility(View.VISIBLE);
                no_data.setImageResource((boolean) SpUtils.get(mActivity, "isboolean", false) ?
                        exchangeNoCardIcons[0] : exchangeNoCardIcons[1]);
                break;
            case 3:
                no_data_rl.setVisibility(View.VISIBLE);
                no_data.setImageResource((boolean) SpUtils.get(mActivity, "isboolean", false) ?
                        exchangeNoCardIcons[0] : exchangeNoCardIcons[1]);
                break;
            default:
                break;
        }
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_bag, null);
        // The inflated view is also kept in the base class's view field.
        this.view = view;
        return view;
    }

    @Override
    public void initView(View view) {
        // Created up front because a successful activation calls updateHint on it.
        tipDialog = new HintDialog2(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Type and list are read before the base implementation runs, so they are set for the
        // setup it performs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardType = bundle.getInt("card_type");
            cardList = (List<CardBagBean.CardListBean>) bundle.getSerializable("cardListBeans");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
