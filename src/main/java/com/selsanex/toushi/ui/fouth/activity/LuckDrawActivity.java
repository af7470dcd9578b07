/*
 * Runs a lucky-draw screen. It loads the prize list and draw count, loads every prize image on a
 * worker thread, then hands the prizes to LotteryView for drawing. A tap on the wheel's start cell
 * requests a reward when the activity status is 1, maps the reward id to a cell through ids, and
 * starts the wheel toward that cell. When the wheel reports a win, a dialog shows the reward
 * stored in reward. Separately, an app lock request may show a VIP dialog whose button leads to
 * login or recharge.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.bean.PrizeBean;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.LotteryView;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
*
* 幸运抽奖
*
*/

public class LuckDrawActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.luck_draw_count)
    TextView luck_draw_count;
    @BindView(R.id.luck_draw_my_bag)
    TextView luck_draw_my_bag;
    @BindView(R.id.luck_draw_rule)
    TextView luck_draw_rule;
    @BindView(R.id.lotteryView)
    LotteryView lotteryView;

    /**
     * Set to 1 after the first successful reward response and never reset. onResume uses it so
     * that state 2 is passed to the wheel only once a spin has happened.
     */
    private int hasSpun;

    // 奖品下标对应的转盘格子位置
    private int[] ids ={0,1,2,5,8,7,6,3};
    private ReadLimitDialog2 vipDialog; // app 锁定弹窗
    private List<PrizeBean> prizes; // 后端返回奖励列表
    private JSONObject reward; // 幸运奖励实体
    /**
     * Read from the prize list response, and the start tap draws only when it equals 1. Before
     * loadPrizes succeeds it is 0, so taps report the activity as over.
     */
    private int activityStatus; // 1:启用
    /**
     * Kept between draws, so a reward whose id matches no prize reuses the previous cell, or 0 on
     * the first draw.
     */
    private int targetSector; // 中奖结果对应的扇区
    /**
     * Set from left_times by loadPrizes and lowered by one on each successful reward response.
     * Here it only changes the count text; it does not block a tap.
     */
    private int leftTimes; // 剩余抽奖次数

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_luck_draw);
    }

    @Override
    public void initView() {
        head_title.setText("幸运抽奖");

        // 透明背景，置于窗口最上层
        lotteryView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        lotteryView.setZOrderOnTop(true);
    }

    // 调整控件间的间距
    private void adjustLayoutMargins(int countMargin, int drawMargin, int bagMargin, int ruleMargin) {

        // Each argument is a top margin in dp, converted with lotteryView.dp2px. The casts require
        // all four views to sit directly in a RelativeLayout, and setLayoutParams is called again
        // so each new margin takes effect.
        RelativeLayout.LayoutParams drawLayoutParams = (RelativeLayout.LayoutParams) lotteryView.getLayoutParams();
        RelativeLayout.LayoutParams countLayoutParams = (RelativeLayout.LayoutParams) luck_draw_count.getLayoutParams();
        RelativeLayout.LayoutParams bagLayoutParams = (RelativeLayout.LayoutParams) luck_draw_my_bag.getLayoutParams();
        RelativeLayout.LayoutParams ruleLayoutParams = (RelativeLayout.LayoutParams) luck_draw_rule.getLayoutParams();

        countLayoutParams.setMargins(0,lotteryView.dp2px(countMargin),0,0);
        luck_draw_count.setLayoutParams(countLayoutParams);

        drawLayoutParams.setMargins(0, lotteryView.dp2px(drawMargin),0,0);
        lotteryView.setLayoutParams(drawLayoutParams);

        bagLayoutParams.setMargins(0, lotteryView.dp2px(bagMargin),0,0);
        luck_draw_my_bag.setLayoutParams(bagLayoutParams);

        ruleLayoutParams.setMargins(0, lotteryView.dp2px(ruleMargin),0,0);
        luck_draw_rule.setLayoutParams(ruleLayoutParams);
    }


     // app 锁定 接口
    public void loadAppLockToast(){
        // 弹窗内容 请求完接口重写
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int requestCode, Object... args) {
                // The dialog button sends a guest to login and a logged-in user to recharge with
                // request code 999. onActivityResult matches that code to close this dialog.
                if (!UserPrefs.isLoggedIn()){
                    toLoginActivity();
                } else {
                    Intent intent = new Intent(activity, VipRechargeActivity.class);
                    startActivityForResult(intent, 999);
                }
            }
        });
        // The dialog is built before the request so its button works once shown. Only a success
        // response with status 1 fills in its text and displays it.
        Map<String, String> params = AppConfig.getPositionParams();
        String url = "https://www.app-host.example/api/app_lock_toast";
        StringParamRequest userInfoRequest = new StringParamRequest(url, params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this,"app锁定接口",0,activity){

                    @Override
                    public void onSuccess(String response) {
                        if (JsonResponse.isSuccess(response)){
                            AppLockToastBean obj = ResponseParser.parseData(response, AppLockToastBean.class);
                            if (obj != null){
                                if (obj.status == 1 ){
                                    vipDialog.setCancelableWithMessage(false,obj.msg);
                                    // A VIP whose membership is no longer valid gets the renewal
                                    // text with 0 as the last argument. Anyone else, including a
                                    // non-VIP, gets the open text with 1.
                                    if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                                        // VIP 过期
                                        vipDialog.updateContent("您的VIP已过期", "立即续费", 0);
                                    } else {
                                        // 普通用户
                                        vipDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                                    }
                                    vipDialog.showDialog();
                                }
                            }

                        }
                    }

                    @Override
                    public void handleLoginRequired(String message) {
                        super.handleLoginRequired(message);
                    }

                }, new Response.ErrorListener() {
            // Network errors are ignored here, so a failed lock check simply shows no dialog.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        NetworkManager.addRequest(userInfoRequest);
    }

    // 请求抽奖奖励
    public void requestLotteryReward(){

        String url = "https://www.app-host.example/api/lottery_get_reward";

        StringParamRequest userInfoRequest = new StringParamRequest(url,  null, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this,"获取抽奖奖励",2,activity){

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        if (JsonResponse.isSuccess(response)){
                            try {
                                // reward is kept on the field because the win listener reads it
                                // after the wheel stops, which happens after this callback
                                // returns.
                                JSONObject dataObject = new JSONObject(response).getJSONObject("data");
                                reward = dataObject.getJSONObject("reward");
                                // The reward's position in prizes picks a cell from ids, which
                                // never contains 4. For example, a reward matching the fourth
                                // prize (index 3) gives cell 5. A matched index must stay below 8,
                                // the length of ids.
                                for (int i = 0; i < prizes.size(); i++) {
                                    if (reward.getInt("id") == prizes.get(i).getId()){
                                        targetSector = ids[i];
                                    }
                                }
                                if (targetSector == 4){
                                    // 4 号格不作为终点
                                    targetSector = 0;
                                }
                                // 接口调用一次 次数 -1
                                leftTimes--;

                                // With left_times 3, the first draw shows 2 chances left and the
                                // third switches to the no-chance text.
                                if (leftTimes <= 0){
                                    luck_draw_count.setText("今天没有机会了,明天再来吧");
                                }else {
                                    luck_draw_count.setText("今天还有" + leftTimes + "次机会");
                                }
                                // Setting hasSpun here arms the onResume check before the wheel
                                // starts.
                                hasSpun = 1;
                                // 设置surfaceView点击可点击状态
                                lotteryView.setResume(1);
                                // 设置终点位置
                                lotteryView.setLottery(targetSector);
                                // 开始转盘
                                lotteryView.start();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // Each path that ends without a spin calls setStartFlags(false) on the wheel,
                    // as the inactive-activity branch of the start tap does too.
                    @Override
                    public void onFailure() {
                        lotteryView.setStartFlags(false);
                    }

                    @Override
                    public void handleLoginRequired(String message) {
                        lotteryView.setStartFlags(false);
                        dismissLoading();
                        super.handleLoginRequired(message);
                        handleErrorCode(message,2);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                lotteryView.setStartFlags(false);
                dismissLoading();
                ToastUtils.showMessage(activity,"网络异常，请稍后再试",true);
            }
        });
        NetworkManager.addRequest(userInfoRequest);
    }

    // 幸运抽奖奖励 接口
    public void loadPrizes(){

        // The loading indicator shown here is dismissed in each callback: success, login-required
        // and network error.
        showLoading("");

        String url = "https://www.app-host.example/api/lottery_rewards";

        StringParamRequest userInfoRequest = new StringParamRequest(url,  null, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this,"获取抽奖列表",2,activity){

                    @Override
                    public void onSuccess(String response) {
                       dismissLoading();
                        if (JsonResponse.isSuccess(response)){
                            try {
                                JSONObject dataObject = new JSONObject(response).getJSONObject("data");
                                JSONArray prizesArray = dataObject.getJSONArray("list");
                                // A missing status, left_times or rule key throws JSONException.
                                // The exception is printed, and the wheel gets no new prizes.
                                activityStatus = dataObject.getInt("status");
                                leftTimes = dataObject.getInt("left_times");
                                String rule = dataObject.getString("rule");
                                if (leftTimes <= 0){
                                    luck_draw_count.setText("今天没有机会了,明天再来吧");
                                }else {
                                    luck_draw_count.setText("今天还有" + leftTimes + "次机会");
                                }
                                luck_draw_rule.setText(rule);
                                // The parsed list replaces prizes. The extra entry, with id -1 and
                                // the bundled start image, goes last, so with eight server prizes
                                // it sits at index 8.
                                prizes = JSON.parseArray(prizesArray.toString(), PrizeBean.class);
                                Bitmap bitmapButton = ((BitmapDrawable) getResources().getDrawable(R.drawable.lottery_now_iv)).getBitmap();
                                prizes.add(new PrizeBean(-1,"点击抽奖","",bitmapButton));
                                loadPrizeBitmaps();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void handleLoginRequired(String message) {
                        dismissLoading();
                        super.handleLoginRequired(message);
                        handleErrorCode(message,2);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                ToastUtils.showMessage(activity,"网络异常，请稍后再试",true);
            }
        });
        NetworkManager.addRequest(userInfoRequest);
    }

    // 抽奖奖励图片 加载完成后 绘制转盘
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                lotteryView.setVisibility(View.VISIBLE);
                lotteryView.setPrizeBeans(prizes);
                // Prizes are set before surfaceCreated is invoked by hand, so that call sees the
                // full list with its bitmaps.
                lotteryView.surfaceCreated(lotteryView.getHolder());
            }
        }
    };

    // 读取bitmaps 到内存
    public void loadPrizeBitmaps(){
        // Glide's submit(...).get() blocks until the image is ready, so the loop runs on a new
        // thread. Images load one after another at 310 by 310 pixels, center cropped.
        new Thread(() ->{
            Bitmap bitmap;
            for (int i = 0; i < prizes.size(); i++) {
                // Index 8 is skipped because, with eight server prizes, it holds the start entry,
                // whose bitmap is already set from resources.
                if (i != 8) {
                    bitmap = null;
                    try {
                        RequestOptions requestOptions = new RequestOptions().centerCrop();
                        bitmap = Glide.with(LuckDrawActivity.this)
                                .asBitmap()
                                .load(prizes.get(i).getImage())
                                .apply(requestOptions)
                                .submit(310, 310)
                                .get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    // A failed or interrupted load leaves bitmap null, and that null is stored on
                    // the prize.
                    prizes.get(i).setBitmap(bitmap);
                }
            }
            // Sent after every image has been attempted, so the wheel appears once, with the whole
            // list.
            handler.sendEmptyMessage(1);
        }).start();

    }

    @Override
    public void handlePendingIntent(Intent intent) {
        super.handlePendingIntent(intent);
        loadAppLockToast();
        loadPrizes();
    }

    @Override
    public void handleIntent(Intent pendingIntent) {
        super.handleIntent(pendingIntent);
        if (isLogin()){
            loadAppLockToast();
        }
    }

    @Override
    public void initListeners() {
        // prizes starts empty so the reward loop has nothing to match until loadPrizes replaces
        // the list.
        prizes = new ArrayList<>();
        loadPrizes();

        // surfaceView 点击事件
        lotteryView.setOnStartClickListener(() ->{
            // 开始抽奖 判断活动
            if(activityStatus == 1){
                // 有活动 抽奖
                requestLotteryReward();
            }else {
                // 活动已结束
                lotteryView.setStartFlags(false);
                ToastUtils.showMessage(activity,"活动已结束",true);
            }

        });

        // 中奖展示
        lotteryView.setOnTransferWinningListener(position -> {
            // 中奖结果实体 如果报错 打印log
            try {
                // reward is null until a reward response succeeds, so a win reported before that
                // shows nothing.
                if (reward == null){
                    return;
                }
                // Type 1 shows the reward name with one button. Any other type offers two buttons
                // and passes redirect_type to LuckDrawCallback. Inside this lambda, this is the
                // activity, because lambdas do not rebind this.
                if (reward.getInt("type") == 1){
                    // 无需跳转 直接提示
                    new HintDialog(activity).showOneButtonMessage(reward.getString("name"),"确认");
                }else {
                    int activityId = reward.getInt("redirect_type");
                    HintDialog hintDialog = new HintDialog(activity);
                    hintDialog.showStyledTwoButtons("恭喜你获得奖励"+reward.getString("name"),"立即使用","查看奖励", new LuckDrawCallback(this, activityId));

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
    }

    @OnClick({R.id.back_iv, R.id.luck_draw_my_bag})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                // Unlike the back key in onKeyDown, this path does not set AppConfig.pendingCount.
                if (isPushMessage){
                    // 返回首页
                    startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
                }
                finish();
                break;
            case R.id.luck_draw_my_bag:
                // 背包
                startActivity(new Intent(activity, MyPrizeActivity.class));
                break;

        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the base handling does not also run; finish is
        // called whether or not the home screen was started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPushMessage){
                // 返回首页
                startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter",1));
                AppConfig.pendingCount = 1;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hasSpun stays 1 once set, so every later resume passes 2 to the wheel.
        if (hasSpun != 0){
            // 设置surfaceView 点击不可点击状态
            lotteryView.setResume(2);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than 102 for request 999 leaves the lock dialog open.
        if(requestCode == 999 && resultCode == 102){
            // 从充值页面返回
            vipDialog.dismissDialog();
        }
    }
}
