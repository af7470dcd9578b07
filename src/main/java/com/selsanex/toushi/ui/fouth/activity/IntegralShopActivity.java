/*
 * Runs the points shop screen: loadStore fetches the store, copies its goods into itemList (the
 * list the grid adapter reads) and shows the point total, and the grid click handler picks one of
 * four paths for a tapped item. Exchanges go through confirmExchange, then exchangeIntegral posts
 * the request and writes the new total back into shopBean and integral_value. shopBean is the
 * shared state: loadStore sets it, exchangeIntegral and the ChangeIntegral event update its total,
 * and the click handler compares item scores against it. initListeners must build the dialog, list
 * and adapter before it calls loadStore, because the load callback uses all three.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.IntegralShopAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ExChangeInfoBean;
import com.selsanex.toushi.bean.IntegralShopBean;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.dialog.IntegralExchangeDialog;
import com.selsanex.toushi.modle.IntegralChangeModel;
import com.selsanex.toushi.modle.MissionCenterTaskToMainModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.ShopFantaikeH5Activity;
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

/**
 * Points shop screen. It loads the store once from initListeners and again after login, shows the
 * user's point total, and lists goods in a grid. A tapped good is exchanged after a confirm
 * dialog (goods that are shipped open ExChangeInfoActivity), or a not-enough-points hint is shown.
 */
public class IntegralShopActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.integral_value)
    TextView integral_value;
    @BindView(R.id.integral_info)
    TextView integral_info;
    @BindView(R.id.my_exchange)
    TextView my_exchange;
    @BindView(R.id.make_integral)
    ImageView make_integral;
    @BindView(R.id.shop_buy_iv)
    ImageView shop_buy_iv;

    @BindView(R.id.integral_exchange_gridview)
    MyGridView integral_exchange_gridview;

    /**
     * Created once in initListeners and reused for every confirmation.
     */
    private IntegralExchangeDialog confirmDialog;

    /**
     * This is the same list instance handed to the adapter, so it is only cleared and refilled,
     * never reassigned; assigning a new list would leave the grid showing the old data.
     */
    private List<IntegralShopBean.ListBean> itemList;
    private IntegralShopAdapter adapter;

    /**
     * Last parsed store response, null until the first loadStore succeeds; its total is the
     * balance the click handler checks against.
     */
    private IntegralShopBean shopBean;

    //积分兑换
    private void exchangeIntegral(int goods_id) {
        // The request sends the position parameters plus goods_id as a string, so goods_id 12 is
        // sent as "12".
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("goods_id", goods_id + "");
        showLoading("");
        StringParamRequest request = new StringParamRequest("https://www.shop.example/api/portal/integral/exchange", params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "积分兑换", 3, activity) {
                    @Override
                    public void onSuccess(String jsonData) {
                        dismissLoading();
                        // Only a response with a data object changes anything; otherwise the
                        // loading indicator is dismissed and the shown total stays as it was.
                        if (JsonResponse.hasDataObject(jsonData)) {
                            try {
                                JSONObject object = new JSONObject(jsonData);
                                JSONObject dataObject = object.getJSONObject("data");
                                // The server's post-exchange total replaces the cached one, so
                                // later clicks compare against the reduced balance; a
                                // JSONException leaves both the field and the label unchanged.
                                int total_integral = dataObject.getInt("total_integral");
                                shopBean.setTotal_integral(total_integral);
                                integral_value.setText("" + shopBean.getTotal_integral());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Both request handlers use this same override: hide the loading indicator
                    // first, then hand the response to the base handler and to handleErrorCode.
                    @Override
                    public void handleLoginRequired(String jsonData) {
                        dismissLoading();
                        super.handleLoginRequired(jsonData);
                        handleErrorCode(jsonData, 2);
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

    private void showNotEnoughDialog() {
        // Only the onFailure callback acts, opening MissionCenterActivity; onSuccess does nothing.
        new HintDialog(activity).showFullTwoButtons("取消", "去赚积分", "",
                "积分不足", new ResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {
                startActivity(new Intent(activity, MissionCenterActivity.class));
            }
        });
    }

    //购物城详情
    private void loadStore() {
        Map<String, String> params = AppConfig.getPositionParams();
        showLoading("");
        StringParamRequest request = new StringParamRequest("https://www.shop.example/api/portal/integral/store", params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "积分商城详情", 2, activity) {
                    @Override
                    public void onSuccess(String jsonData) {
                        dismissLoading();
                        if (JsonResponse.hasDataObject(jsonData)) {
                            // Takes the first element of the parsed data list as the store.
                            shopBean = ResponseParser.parseDataList(jsonData, IntegralShopBean.class).get(0);
                            // An empty or missing goods list leaves the grid, the point total and
                            // the buy image as an earlier load left them.
                            if (shopBean != null && shopBean.getList() != null && shopBean.getList().size() > 0) {
                                itemList.clear();
                                itemList.addAll(shopBean.getList());
                                // With no is_view_ftc object, the buy image's visibility is left
                                // untouched.
                                if (shopBean.getIs_view_ftc() != null) {
                                    if (shopBean.getIs_view_ftc().getIs_view() == 1) {
                                        // Appends a synthetic entry whose score field holds a
                                        // slogan rather than a number and which has no id; the
                                        // click handler recognises it by its name and must test
                                        // that before parsing the score.
                                        IntegralShopBean.ListBean listBean = new IntegralShopBean.ListBean();
                                        listBean.setImage(shopBean.getIs_view_ftc().getPic2());
                                        listBean.setName("积分抵现金");
                                        listBean.setScore("品牌好物，精心甄选");
                                        itemList.add(listBean);
                                        // pic1 fills the separate buy image, while pic2 above is
                                        // the image of the grid tile.
                                        ImageLoader2.getInstance().loadImage(activity, shopBean.getIs_view_ftc().getPic1(), shop_buy_iv);
                                        shop_buy_iv.setVisibility(View.VISIBLE);
                                    } else {
                                        shop_buy_iv.setVisibility(View.GONE);
                                    }
                                }
                                // Required because the adapter's list was changed in place.
                                adapter.notifyDataSetChanged();
                                integral_value.setText(shopBean.getTotal_integral() + "");
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String jsonData) {
                        dismissLoading();
                        super.handleLoginRequired(jsonData);
                        handleErrorCode(jsonData, 2);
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

    private void confirmExchange(String integral, int goods_id) {
        // The exchange request is sent only from onFailure; onSuccess does nothing, so that
        // outcome leaves the points untouched.
        confirmDialog.showExchangeConfirm(new ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                exchangeIntegral(goods_id);
            }
        }, integral);
    }

    /**
     * Receives point changes posted elsewhere: the label shows event.value as given, and the
     * cached total is parsed from it so the affordability check stays in step, e.g. "450" shows
     * 450 and sets the total to 450.
     */
    @Subscribe
    public void ChangeIntegral(IntegralChangeModel event){
        integral_value.setText(event.value);
        if (shopBean != null) {
            shopBean.setTotal_integral(Integer.valueOf(event.value));
        }
    }

    /**
     * Closes this screen when a MissionCenterTaskToMainModel event arrives.
     */
    @Subscribe
    public void ToMain(MissionCenterTaskToMainModel event){
        finish();
    }

    @Override
    public void toLoginForResult() {
        // Runs after the base handling, so the goods and total are fetched again with the current
        // auth headers.
        super.toLoginForResult();
        loadStore();
    }

    @Override
    public void initView() {
        head_title.setText("积分商城");
    }

    @Override
    @OnClick({R.id.back_iv,R.id.integral_info,R.id.my_exchange,R.id.make_integral,R.id.shop_buy_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                // When the screen was opened from a push message, MainActivity is started with
                // first_enter 1 before this screen finishes.
                if(isPushMessage){
                    startActivity(new Intent(activity,MainActivity.class).putExtra("first_enter",1));
                }
                finish();
                break;
            case R.id.integral_info://积分规则
                startActivity(new Intent(activity,IntegralInfoActivity.class));
                break;
            case R.id.my_exchange://我的兑换
                startActivity(new Intent(activity,ExChangeRecordActivity.class));
                break;
            case R.id.make_integral://赚积分
                startActivity(new Intent(activity,MissionCenterActivity.class));
                break;
            case R.id.shop_buy_iv://我要买
                startActivity(new Intent(activity, ShopFantaikeH5Activity.class));
                break;
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs; unlike
        // the back_iv path, a push-message launch here also sets AppConfig.pendingCount to 1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //监控/拦截/屏蔽返回键
            //退出操作
            if(isPushMessage){
                startActivity(new Intent(activity,MainActivity.class).putExtra("first_enter",1));
                AppConfig.pendingCount=1;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_integral_shop);
    }

    @Override
    public void initListeners() {

        confirmDialog = new IntegralExchangeDialog(activity);

        itemList = new ArrayList<>();

        adapter = new IntegralShopAdapter(activity, itemList);
        integral_exchange_gridview.setAdapter(adapter);


        integral_exchange_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Items with an empty score are ignored entirely.
                if(!TextUtils.isEmpty(itemList.get(position).getScore())){
                    if(itemList.get(position).getName().equals("积分抵现金")){
                        startActivity(new Intent(activity,ShopFantaikeH5Activity.class));
                    }else {
                        // Example: a score of "300" with a total of 500 passes (300 <= 500), then
                        // type 1 goods open ExChangeInfoActivity and the others go to the confirm
                        // dialog; a score of "600" against the same total shows the not-enough
                        // dialog instead.
                        if(Integer.valueOf(itemList.get(position).getScore()) <= shopBean.getTotal_integral()){
                            if (itemList.get(position).type == 1) {
                                // Shipped goods go through the exchange pages, which ask for the address.
                                ExChangeInfoBean goods = new ExChangeInfoBean(itemList.get(position).getName(), itemList.get(position).getImage(),
                                        itemList.get(position).price, "", itemList.get(position).getScore());
                                // The id is carried as a string on the bean passed to
                                // ExChangeInfoActivity under the "change_bean" extra.
                                goods.id = itemList.get(position).getId() + "";
                                startActivity(new Intent(activity, ExChangeInfoActivity.class).putExtra("change_bean", goods));
                            } else {
                                confirmExchange(itemList.get(position).getScore(),itemList.get(position).getId());
                            }
                        }else {
                            showNotEnoughDialog();
                        }
                    }
                }
            }
        });

        // Called last because its callback fills itemList and notifies the adapter created above.
        loadStore();

    }


}
