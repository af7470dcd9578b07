package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.android.volley.VolleyError;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.MissionCenterMakeIntegralAdapter;
import com.selsanex.toushi.adapter.MissionCenterSignInAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.bean.MissionCenterBean;
import com.selsanex.toushi.dialog.IntegralSigninRulesDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.IntegralChangeModel;
import com.selsanex.toushi.modle.MissionCenterTaskToMainModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.ShopFantaikeH5Activity;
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
 * Task center screen showing the points total, the sign-in grid and the task list. It also
 * receives clicks on its own views and on the task rows from MissionCenterMakeIntegralAdapter.
 */
public class MissionCenterActivity extends BaseActivity implements View.OnClickListener ,MissionCenterMakeIntegralAdapter.MakeIntegralClickListener{


    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.integral_info_text)
    TextView  integral_info_text;

    @BindView(R.id.integral_shop_text)
    TextView  integral_shop_text;

    @BindView(R.id.my_integral_value)
    TextView my_integral_value;

    @BindView(R.id.integral_today_add)
    TextView integral_today_add;

    @BindView(R.id.integral_todady_add_text)
    TextView integral_todady_add_text;

    @BindView(R.id.singin_days_count)
    TextView singin_days_count;
    @BindView(R.id.signin_instructions)
    ImageView signin_instructions;


    @BindView(R.id.coutinuity_signin_days)
    TextView coutinuity_signin_days;


    @BindView(R.id.signin_table)
    MyGridView signin_table;

    @BindView(R.id.read_add_finish)
    TextView read_add_finish;

    @BindView(R.id.read_add_rl)
    RelativeLayout read_add_rl;

    @BindView(R.id.read_day_value)
    TextView read_day_value;


    @BindView(R.id.share_add_rl)
    RelativeLayout share_add_rl;

    @BindView(R.id.share_add_finish)
    TextView share_add_finish;

    @BindView(R.id.comment_add_rl)
    RelativeLayout comment_add_rl;
    @BindView(R.id.comment_add_finish)
    TextView comment_add_finish;

    @BindView(R.id.comment_day_value)
    TextView comment_day_value;

    @BindView(R.id.online_add_rl)
    RelativeLayout online_add_rl;
    @BindView(R.id.online_add_finish)
    TextView online_add_finish;


    @BindView(R.id.online_day_value)
    TextView online_day_value;

    @BindView(R.id.watch_make_rl)
    RelativeLayout watch_make_rl;

    @BindView(R.id.make_integral_rl)
    RecyclerView make_integral_rl;

    private IntegralSigninRulesDialog signInRulesDialog;

    private MissionCenterSignInAdapter signInAdapter;

    private List<MissionCenterBean.SignInBean.SignInListBean> signInItems;

    private List<MissionCenterBean.TasksBean> taskItems;

    private MissionCenterMakeIntegralAdapter makeIntegralAdapter;

    private MissionCenterBean missionCenterBean;

    private int fromType;

    private ReadLimitDialog2 vipDialog;

    @Override
    public void initView() {

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_mission_center);
    }

    @Override
    public void initListeners() {

        // Dialogs and adapters are created here, and loadMissionCenter runs last. Its response
        // handler refills signInItems and taskItems and notifies these adapters, so they must
        // exist before it runs.
        signInRulesDialog = new IntegralSigninRulesDialog(activity);


        //初始化签到数据
        signInItems = new ArrayList<>();
        // The adapter keeps this same list instance. Later code changes signInItems in place and
        // calls notifyDataSetChanged, so the field must never be reassigned to a new list.
        signInAdapter = new MissionCenterSignInAdapter(activity,signInItems);
        signin_table.setAdapter(signInAdapter);


        taskItems = new ArrayList<>();


        // Same rule as signInItems: taskItems is shared with the adapter and only ever changed in
        // place.
        makeIntegralAdapter = new MissionCenterMakeIntegralAdapter(0,taskItems);
        makeIntegralAdapter.setOnMakeIntegralClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Nested scrolling is off, so the list does not take scroll gestures itself. Auto-measure
        // lets it size to its content.
        linearLayoutManager.setAutoMeasureEnabled(true);
        make_integral_rl.setLayoutManager(linearLayoutManager);
        make_integral_rl.setHasFixedSize(true);
        make_integral_rl.setNestedScrollingEnabled(false);
        make_integral_rl.setAdapter(makeIntegralAdapter);


        signin_table.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first grid cell can trigger a sign-in, and only while its status is
                // "0". A successful sign-in sets it to "1", so tapping again does nothing.
                if(position == 0){
                    if(signInItems.get(position).getStatus().equals("0")){
                        signIn(position);
                    }
                }
            }
        });


        loadMissionCenter();
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // fromType is 0 when the intent carries no "type" extra.
        fromType = intent.getIntExtra("type",0);
        // On the first intent the lock prompt is requested only for logged-in users.
        // handlePendingIntent requests it without this check.
        if (isLogin()) {
            loadAppLockToast();
        }
    }

    @Override
    public void handlePendingIntent(Intent intent) {
        super.handlePendingIntent(intent);
        // A pending intent refreshes the lock prompt and then reloads the task data.
        loadAppLockToast();

        loadMissionCenter();
    }

    /**
     * The position is ignored, so every task row takes the same path: a
     * MissionCenterTaskToMainModel is posted on the event bus and then the screen closes.
     */
    @Override
    public void onTaskClick(int position) {
        app.event.bus.EventBus.getDefault().post(new MissionCenterTaskToMainModel());
        finish();
    }

    @Override
    @OnClick({R.id.back_iv,R.id.signin_instructions,R.id.integral_info_text,R.id.integral_shop_text})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                // When the screen was opened from a push message, MainActivity is started with
                // first_enter=1 before this screen closes.
                if(isPushMessage){
                    startActivity(new Intent(activity,MainActivity.class).putExtra("first_enter",1));
                }
                // postIntegralChange also finishes the activity. The back key path in onKeyDown
                // finishes without calling it.
                postIntegralChange();
                break;
            case R.id.signin_instructions:
                signInRulesDialog.showDialog();
                break;
            case R.id.integral_info_text:
                //我的积分
                startActivity(new Intent(activity,IntegralInfoActivity.class));
                break;
            case R.id.integral_shop_text:
                startActivity(new Intent(activity, ShopFantaikeH5Activity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used for VipRechargeActivity in loadAppLockToast. Only result
        // 102 from it dismisses the current lock dialog.
        if (requestCode == 999 && resultCode == 102) {
            vipDialog.dismissDialog();
        }
    }

    /**
     * position indexes signInItems, and that entry's integral string is parsed with
     * Integer.valueOf.
     */
    private void signIn(int position){

        Map<String,String> maps = AppConfig.getPositionParams();

        StringParamRequest signInRequest = new StringParamRequest("https://www.service.example/api/portal/integral/signin", maps, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "签到", 3,activity) {
            @Override
            public void onSuccess(String response) {


                 // The new total comes from the server. Today's gain and the day counts are
                 // instead worked out locally from the last load. For example, today_integral 10
                 // plus an entry integral of "5" shows "+15", and total_sign_in 6 shows 7.
                 if (JsonResponse.hasDataObject(response)) {
                   try{

                       JSONObject jsonObject = new JSONObject(response);
                       JSONObject objdata = jsonObject.getJSONObject("data");
                       int integrol = objdata.getInt("integral");

                       my_integral_value.setText(""+integrol);
                       integral_today_add.setText("+"+(missionCenterBean.getToday_integral()+Integer.valueOf(signInItems.get(position).getIntegral())));
                       signInItems.get(position).setStatus("1");
                       signInAdapter.notifyDataSetChanged();
                       if(missionCenterBean != null) {
                           singin_days_count.setText(""+(missionCenterBean.getSign_in().getTotal_sign_in()+1));
                       }
                       coutinuity_signin_days.setText("连续签到"+(missionCenterBean.getSign_in().getSign_in_row()+1)+"天");
                       coutinuity_signin_days.setVisibility(View.VISIBLE);


                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                 }
            }

            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
                handleErrorCode(response,2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(activity,"网络异常，请稍后再试",true);
            }
        });
        NetworkManager.addRequest(signInRequest);
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if(isPushMessage){
                startActivity(new Intent(activity,MainActivity.class).putExtra("first_enter",1));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void postIntegralChange() {
        // Whatever text my_integral_value currently shows is placed into IntegralChangeModel
        // before the screen closes.
        app.event.bus.EventBus.getDefault().post(new IntegralChangeModel(ToastUtils.getText(my_integral_value)));
        finish();
    }

    /**
     * Shows the loading indicator, and every callback path dismisses it again. The sign-in and
     * task lists are cleared and refilled in place.
     */
    private void loadMissionCenter(){
        Map<String,String> maps = AppConfig.getPositionParams();
        showLoading("");
        StringParamRequest missioncenerRequest = new StringParamRequest("https://www.service.example/api/portal/integral/task", maps, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "任务中心", 2,activity) {
            @Override
            public void onSuccess(String response) {
                    dismissLoading();
                if (JsonResponse.hasDataObject(response)) {
                    List<MissionCenterBean> dataList = ResponseParser.parseDataList(response,MissionCenterBean.class);
                    // Only the first element of the parsed data list is used.
                    missionCenterBean = dataList.get(0);
                    if(missionCenterBean != null){
                        my_integral_value.setText(missionCenterBean.getTotal_integral()+"");
                        integral_today_add.setText("+"+missionCenterBean.getToday_integral());

                        // The shop entry is visible only when fanatic_button is exactly 1. Any
                        // other value hides it.
                        integral_shop_text.setVisibility(missionCenterBean.getFanatic_button() == 1?View.VISIBLE:View.GONE);
                        // 签到信息
                        if(missionCenterBean.getSign_in() != null){
                            singin_days_count.setText(missionCenterBean.getSign_in().getTotal_sign_in()+"");
                            // The streak label is made visible only when sign_in_row is greater
                            // than 0. Nothing here hides it again.
                            if(missionCenterBean.getSign_in().getSign_in_row() > 0){
                                coutinuity_signin_days.setVisibility(View.VISIBLE);
                                coutinuity_signin_days.setText("连续签到"+missionCenterBean.getSign_in().getSign_in_row()+"天");
                            }
                             if(missionCenterBean.getSign_in().getSign_in_list() != null && missionCenterBean.getSign_in().getSign_in_list().size() > 0) {
                                 signInItems.clear();
                                 signInItems.addAll(missionCenterBean.getSign_in().getSign_in_list());
                                 signInAdapter.notifyDataSetChanged();
                             }
                        }
                        //任务列表

                       if(missionCenterBean.getTasks() != null && missionCenterBean.getTasks().size() > 0) {

                           taskItems.clear();
                           taskItems.addAll(missionCenterBean.getTasks());
                           makeIntegralAdapter.notifyDataSetChanged();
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
                ToastUtils.showToast(activity,"网络异常，请稍后再试",true);
            }
        });
        NetworkManager.addRequest(missioncenerRequest);
    }

    public void loadAppLockToast() {
        // Each call builds a new dialog and replaces vipDialog. onActivityResult acts on whichever
        // instance is current.
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int action, Object... args) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    Intent intent = new Intent(activity, VipRechargeActivity.class);
                    startActivityForResult(intent, 999);
                }
            }
        });
        Map<String,String> maps = AppConfig.getPositionParams();

        StringParamRequest toashRequest = new StringParamRequest("https://www.service.example/api/app_lock_toast", maps, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "app锁定接口", 0,activity) {
            @Override
            public void onSuccess(String response) {

                if (JsonResponse.isSuccess(response)) {
                    AppLockToastBean toastInfo = ResponseParser.parseData(response, AppLockToastBean.class);
                    // The dialog appears only when status is 1, and it is made non-cancelable with
                    // the server message.
                    if(toastInfo != null && toastInfo.status == 1 ) {
                        vipDialog.setCancelableWithMessage(false, toastInfo.msg);
                        // The expired-VIP text is used only for VIP users whose membership is no
                        // longer valid. Everyone else gets the "not a VIP" text.
                        if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()){
                            vipDialog.updateContent("您的VIP已过期", "立即续费", 0);
                        }else{
                            vipDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                        }
                        vipDialog.showDialog();
                    }
                }
            }
            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
            }
        }, new Response.ErrorListener() {
            // Network errors for this request are ignored without a message, unlike the other two
            // requests.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        NetworkManager.addRequest(toashRequest);
    }
}
