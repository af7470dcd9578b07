/*
 * Shows one discount-package order, picked by the intent's "id" extra. Setup builds the
 * benefit-row list and its adapter, then posts an order-info request and fills the views from the
 * first parsed PreferentialOrderBean. When the adapter reports a confirmed phone through
 * onPhoneConfirm, a bind request is posted, and on success that row turns into a bound row. Clicks
 * copy the express number, open the address screen (whose result rewrites the address block in
 * onActivityResult), or open an invoice screen. orderId, orderBean and benefitList are the state
 * these steps share.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selsanex.toushi.adapter.PreferentialOrderStatusBuyAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.BenefitChildBean;
import com.selsanex.toushi.bean.PreferentialOrderBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
   优惠套餐订单
 */
public class PreferentialOrderActivity extends BaseActivity implements View.OnClickListener, PreferentialOrderStatusBuyAdapter.OnPhoneConfirmListener {


    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.make_voice_tv)
    TextView make_voice_tv;

    /**
     * Adapter over benefitList. It is built in initListeners on that same list instance, so rows
     * appended to benefitList appear once the adapter is notified.
     */
    private PreferentialOrderStatusBuyAdapter buyAdapter;
    @BindView(R.id.preferential_order_specifications)
    TextView preferential_order_specifications;
    @BindView(R.id.preferential_order_gift)
    TextView preferential_order_gift;
    @BindView(R.id.preferential_order_time)
    TextView preferential_order_time;
    @BindView(R.id.preferential_order_money)
    TextView preferential_order_money;
    @BindView(R.id.preferential_order_address_ll)
    RelativeLayout preferential_order_address_ll;
    @BindView(R.id.preferential_order_name)
    TextView preferential_order_name;
    @BindView(R.id.preferential_order_phone)
    TextView preferential_order_phone;
    @BindView(R.id.preferential_order_address)
    TextView preferential_order_address;
    @BindView(R.id.recive_address_tv)
    TextView recive_address_tv;
    @BindView(R.id.preferential_order_stats_buy_tv)
    TextView preferential_order_stats_buy_tv;
    @BindView(R.id.preferential_order_rl)
    RecyclerView preferential_order_rl;
    @BindView(R.id.preferential_order_add_address_ll)
    LinearLayout preferential_order_add_address_ll;
    @BindView(R.id.preferential_order_state)
    TextView preferential_order_state;
    @BindView(R.id.preferential_order_recive_state_rl)
    RelativeLayout preferential_order_recive_state_rl;
    @BindView(R.id.preferential_order_ll)
    LinearLayout preferential_order_ll;
    @BindView(R.id.preferential_order_num)
    TextView preferential_order_num;
    @BindView(R.id.preferential_order_recive_state)
    TextView preferential_order_recive_state;
    @BindView(R.id.preferential_order_num_copy)
    TextView preferential_order_num_copy;

    /**
     * One row per benefit slot. itemType 0 rows carry a bound value; itemType 1 rows start with an
     * empty string and change to 0 once a phone is bound for them.
     */
    private List<BenefitChildBean> benefitList;
    /**
     * Last parsed order. It stays null until the detail request succeeds, so the click handlers
     * check it before use.
     */
    private PreferentialOrderBean orderBean;

    /**
     * Order id taken from the launching intent; both requests send it as order_id.
     */
    private String orderId;

    @Override
    public void handleIntent(Intent intent) {

        orderId = intent.getStringExtra("id");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_preferential_order);

    }

    /**
     * Called by the adapter when a phone is confirmed for a row. The position indexes benefitList
     * directly, because the adapter was built on that list.
     */
    @Override
    public void onPhoneConfirm(int position, String phone) {
        bindBenefitPhone(phone, position);
    }

    /*
        领取优惠签套餐
     */
    private void bindBenefitPhone(final String phone, final int position) {
        // Adds order_id and phone to the shared position params and shows the loading indicator
        // until a reply or an error arrives.
        String url = "https://www.orders.example/api/dec_add_benefit";
        Map<String, String> map = AppConfig.getPositionParams();
        map.put("order_id", orderId);
        map.put("phone", phone);
        showLoading("");

        // Success, login-required and network failure each dismiss the loading indicator first, so
        // it does not stay up on any path.
        StringParamRequest request = new StringParamRequest(url, map, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "确认开通账号", 3,activity) {

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // Only a success reply changes the row: it becomes itemType 0 with the confirmed
                // phone, and only that row is redrawn. Any other reply leaves the row in its input
                // state.
                if (JsonResponse.isSuccess(response)) {
                    benefitList.get(position).itemType = 0;
                    benefitList.get(position).phone=phone;
                    buyAdapter.notifyItemChanged(position);
                }

            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                handleErrorCode(response,2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });

        NetworkManager.addRequest(request);
    }

    /*
    获得具体订单信息
 */
    private void loadOrderDetail() {
        // Fetches the order detail. Only the first element of the parsed data list is used.
        String url = "https://www.orders.example/api/dec_order_info";
        Map<String, String> map = AppConfig.getPositionParams();
        map.put("order_id", orderId);

        showLoading("");

        StringParamRequest request = new StringParamRequest(url, map, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "获取活动订单详情", 2,activity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // Nothing is drawn unless the response has a data object, so the views keep their
                // layout defaults.
                if (JsonResponse.hasDataObject(response)) {
                    List<PreferentialOrderBean> list = ResponseParser.parseDataList(response, PreferentialOrderBean.class);
                    orderBean = list.get(0);
                    if (orderBean != null) {
                        if (orderBean.benefit != null) {
                            preferential_order_stats_buy_tv.setText(orderBean.benefit.title);
                            // Only a title of exactly "0张" hides the label; any other title stays
                            // visible with its text.
                            if (orderBean.benefit.title.equals("0张")) {
                                preferential_order_stats_buy_tv.setVisibility(View.GONE);
                            }
                            if (orderBean.benefit.benefits != null) {
                                // For any count not below zero, the three branches make
                                // benefitList hold exactly count rows, with bound rows from
                                // benefits first and empty rows filling the rest. Example: count 3
                                // with 1 benefit gives one itemType 0 row and two itemType 1 rows;
                                // count 2 with 4 benefits keeps only the first two, as itemType 0.
                                if (orderBean.benefit.count > orderBean.benefit.benefits.size()) {
                                    for (int i = 0; i < orderBean.benefit.benefits.size(); i++) {//显示
                                        BenefitChildBean childBean = new BenefitChildBean(0, orderBean.benefit.benefits.get(i));
                                        benefitList.add(childBean);

                                    }
                                    for (int i = 0; i < orderBean.benefit.count - orderBean.benefit.benefits.size(); i++) {//显示
                                        BenefitChildBean childBean = new BenefitChildBean(1, "");
                                        benefitList.add(childBean);

                                    }
                                } else if (orderBean.benefit.count == orderBean.benefit.benefits.size()) {
                                    for (int i = 0; i < orderBean.benefit.benefits.size(); i++) {//绑定
                                        BenefitChildBean childBean = new BenefitChildBean(0, orderBean.benefit.benefits.get(i));
                                        benefitList.add(childBean);
                                    }
                                } else if (orderBean.benefit.count < orderBean.benefit.benefits.size()) {//显示
                                    for (int i = 0; i < orderBean.benefit.count; i++) {
                                        BenefitChildBean childBean = new BenefitChildBean(0, orderBean.benefit.benefits.get(i));
                                        benefitList.add(childBean);

                                    }
                                }


                            }
                            // A full refresh is used because rows were appended in bulk. It also
                            // runs when benefits is null, drawing whatever the list already holds.
                            buyAdapter.notifyDataSetChanged();
                        }
                        // Exactly one of the two address blocks is shown: the filled block when a
                        // non-empty street address exists, otherwise the add-address entry.
                        if (orderBean.address == null || TextUtils.isEmpty(orderBean.address.address)) {
                            preferential_order_address_ll.setVisibility(View.GONE);
                            preferential_order_add_address_ll.setVisibility(View.VISIBLE);

                        } else {
                            preferential_order_address_ll.setVisibility(View.VISIBLE);
                            preferential_order_add_address_ll.setVisibility(View.GONE);
                        }
                        // The state label reads 待发货 while there is no express number and 复制订单号
                        // once one exists; clicking the label copies express_no.
                        if (orderBean.express != null) {
                            if (TextUtils.isEmpty(orderBean.express.express_no)) {
                                preferential_order_state.setText("待发货");
                            } else {
                                preferential_order_state.setText("复制订单号");
                            }
                        }
                        if (orderBean.order != null) {
                            preferential_order_specifications.setText(orderBean.order.goods_name);
                            preferential_order_gift.setText(orderBean.order.gift_name);
                            preferential_order_time.setText(orderBean.order.pay_time);
                            preferential_order_money.setText(orderBean.order.pay_price);
                            // When over_deadline is "1", this hides the address entry, state
                            // label, benefit label and benefit list. It overrides the visibility
                            // set earlier in this callback, so it has to stay after those calls.
                            if (orderBean.order.over_deadline.equals("1")){
                                recive_address_tv.setVisibility(View.GONE);
                                preferential_order_add_address_ll.setVisibility(View.GONE);
                                preferential_order_state.setVisibility(View.GONE);
                                preferential_order_stats_buy_tv.setVisibility(View.GONE);
                                preferential_order_rl.setVisibility(View.GONE);
                            }

                            make_voice_tv.setText("" + orderBean.order.invoice_status_str);

                        }
                        if (orderBean.address != null) {
                            preferential_order_name.setText(orderBean.address.name);
                            preferential_order_phone.setText(orderBean.address.phone);
                            // The displayed address is the four parts joined with no separator.
                            preferential_order_address.setText(orderBean.address.province + orderBean.address.city + orderBean.address.area + orderBean.address.address);
                        }
                    }
                }

            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                handleErrorCode(response,2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });

        NetworkManager.addRequest(request);
    }

    @Override
    public void initListeners() {
        // The list and adapter must exist before loadOrderDetail runs, because its success
        // callback appends to benefitList and notifies buyAdapter.
        benefitList = new ArrayList<>();
        buyAdapter = new PreferentialOrderStatusBuyAdapter(0, benefitList);
        buyAdapter.setOnPhoneConfirmListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        preferential_order_rl.setLayoutManager(manager);
        preferential_order_rl.setNestedScrollingEnabled(false);
        preferential_order_rl.setAdapter(buyAdapter);
        loadOrderDetail();


    }

    /**
     * Wired through the generated binding. Every case except back_iv does nothing until orderBean
     * has loaded.
     */
    @OnClick({R.id.back_iv, R.id.make_voice_tv,R.id.preferential_order_add_address_ll,R.id.preferential_order_state})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv://返回键
                finish();
                break;
            case R.id.preferential_order_state:
                // Copies the express number whether or not it is empty; the label text set during
                // loading shows which case holds.
                if (orderBean != null && orderBean.express!=null){
                    ToastUtils.copyToClipboard(activity,orderBean.express.express_no);
                }
                break;
            case R.id.preferential_order_add_address_ll:
                if (orderBean != null) {
                    // Request code 100 matches the check in onActivityResult. Type "1" and the
                    // order id are passed as extras.
                    startActivityForResult(new Intent(activity, ManageAddressActivity.class).putExtra("type", "1").putExtra("order_id",""+orderBean.order.id),100);
                }
                break;
            case R.id.make_voice_tv:
                if (orderBean != null && orderBean.order!=null){
                    // An invoice_status of "0" opens MakeInvoiceActivity with the order id as sn
                    // and the paid price as money. Any other status opens InvoiceInfoActivity with
                    // only the order id.
                    if (orderBean.order.invoice_status.equals("0")){
                        startActivity(new Intent(activity, MakeInvoiceActivity.class).putExtra("sn",""+orderBean.order.id)
                                .putExtra("money",""+orderBean.order.pay_price));
                    }else {
                        startActivity(new Intent(activity, InvoiceInfoActivity.class).putExtra("order_id",""+orderBean.order.id));
                    }

                }
                break;
        }
    }
    //地址
    private String receiverName = "";
    /**
     * Last address returned by the address screen. These fields start empty and are written only
     * in onActivityResult.
     */
    private String receiverPhone = "";
    private String region = "";
    private String detailAddress = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply is applied only for request 100 with result code 101 and a non-null intent. The
        // address block then replaces the add-address entry and the state label is shown again,
        // even if over_deadline had hidden it. Region and address are joined with no separator, as
        // in the loaded view.
        if (requestCode == 100 && resultCode == 101&&data!=null) {
            receiverName= data.getStringExtra("name");
            receiverPhone= data.getStringExtra("phone");
            region= data.getStringExtra("region");
            detailAddress= data.getStringExtra("address");

            preferential_order_name.setText(receiverName);
            preferential_order_phone.setText(receiverPhone);
            preferential_order_address.setText(region+detailAddress);
            preferential_order_add_address_ll.setVisibility(View.GONE);
            preferential_order_address_ll.setVisibility(View.VISIBLE);
            preferential_order_state.setVisibility(View.VISIBLE);
        }

    }
}
