/*
 * Shows and edits the user's four push switches (master, VIP, section, night do-not-disturb),
 * loading them from the server and posting every change back. The OS notification permission gates
 * all of it: onResume reads it, and while it is off the switches are forced off, nothing loads and
 * every toggle only reopens the permission dialog. Each switch routes through the single
 * onCheckedChanged. Whenever code sets switches itself (after a load or a permission reset),
 * listeners are detached first so those changes are not sent back to the server.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.ApiResponseHandler;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSettingsActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.push_tv_turn_off_title)
    TextView push_tv_turn_off_title;
    @BindView(R.id.push_remark_tv_turn_off)
    TextView push_remark_tv_turn_off;
    @BindView(R.id.push_time_tv_turn_off)
    TextView push_time_tv_turn_off;
    @BindView(R.id.weight_push)
    TextView weight_push;
    @BindView(R.id.push_vip)
    TextView push_vip;
    @BindView(R.id.push_channel)
    TextView push_channel;
    @BindView(R.id.push_night)
    TextView push_night;
    @BindView(R.id.push_history)
    TextView push_history;
    @BindView(R.id.switch_open_or_off)
    Switch switch_open_or_off;
    @BindView(R.id.vip_switch)
    Switch vip_switch;
    @BindView(R.id.channel_switch)
    Switch channel_switch;
    @BindView(R.id.night_switch)
    Switch night_switch;

    /**
     * Read again in every onResume; while false, onCheckedChanged saves nothing and reopens the
     * permission dialog instead.
     */
    private boolean notificationsEnabled;

    /**
     * Values from the last successful load. Only 1 counts as on in applySettingsToViews; any other
     * number leaves the switch off.
     */
    private int allPush;
    private int vipPush;
    private int sectionPush;
    private int disturbPush;

    /**
     * Created once in initView and reused by every showPermissionDialog call.
     */
    private HintDialog permissionDialog;

    //是否需要加载数据
    private boolean needLoadSettings;

    /**
     * Listeners are detached first so that setChecked in applySettingsToViews does not count as
     * user toggles and trigger saves. The success, login-required and network-error paths each
     * reattach them.
     */
    private void loadPushSettings() {
        switch_open_or_off.setOnCheckedChangeListener(null);
        vip_switch.setOnCheckedChangeListener(null);
        channel_switch.setOnCheckedChangeListener(null);
        night_switch.setOnCheckedChangeListener(null);
        Map<String, String> map = new HashMap<>();
        showLoading("");
        StringParamRequest request = new StringParamRequest("https://www.app-server.example/api/portal/push/getset", map, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "获取推送设置", 2, activity) {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // Without a data object nothing is parsed, the switches keep their state and
                // needLoadSettings stays true.
                if (JsonResponse.hasDataObject(result)) {
                    try {
                        JSONObject dataObj = new JSONObject(result).getJSONObject("data");
                        // getInt throws JSONException if a key is missing or not numeric. The
                        // fields set before it keep their new values, but the views are not
                        // updated.
                        allPush = dataObj.getInt("all_push"); // 推送总开关(0:关闭 1:开启)
                        vipPush = dataObj.getInt("vip_push"); // vip推送设置(0:关闭 1:开启)
                        sectionPush = dataObj.getInt("section_push"); // 板块推送设置(0:关闭 1:开启)
                        disturbPush = dataObj.getInt("disturb_push"); // 夜间免打扰设置(0:关闭 1:开启)
                        //同步view状态
                        applySettingsToViews();
                        needLoadSettings = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not parsing succeeded, so the switches always respond again
                // after a reply.
                attachSwitchListeners();
            }

            @Override
            public void handleLoginRequired(String jsonResponse) {
                // Loading is dismissed and listeners restored before the shared login handling
                // runs; a later login success comes back through toLoginSuccess, which reloads.
                dismissLoading();
                attachSwitchListeners();
                super.handleLoginRequired(jsonResponse);
                handleErrorCode(jsonResponse, 2);
            }
        }, error -> {
            // On a network failure the switches stay as they were, with listeners reattached, and
            // only a toast is shown.
            dismissLoading();
            attachSwitchListeners();
            ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
        });
        NetworkManager.addRequest(request);

    }

    /**
     * All four switches share this activity as their listener, and onCheckedChanged tells them
     * apart by view id.
     */
    private void attachSwitchListeners() {
        switch_open_or_off.setOnCheckedChangeListener(this);
        vip_switch.setOnCheckedChangeListener(this);
        channel_switch.setOnCheckedChangeListener(this);
        night_switch.setOnCheckedChangeListener(this);
    }

    /**
     * Sends the current state of all four switches, not just the one that changed. Example: master
     * on, VIP off, section on, night off gives all_push=1, vip_push=0, section_push=1,
     * disturb_push=0.
     */
    private void savePushSettings() {
        Map<String, String> map = new HashMap<>();
        map.put("all_push", "" + (switch_open_or_off.isChecked() ? 1 : 0)); // 推送总开关(0:关闭 1:开启)
        map.put("vip_push", "" + (vip_switch.isChecked() ? 1 : 0)); // vip推送设置(0:关闭 1:开启)
        map.put("section_push", "" + (channel_switch.isChecked() ? 1 : 0)); // 板块推送设置(0:关闭 1:开启)
        map.put("disturb_push", "" + (night_switch.isChecked() ? 1 : 0)); // 夜间免打扰设置(0:关闭 1:开启)
        NetworkManager.addRequest(new StringParamRequest("https://www.app-server.example/api/portal/push/pushset", map, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "设置推送开关", 2, activity) {

            // Nothing to do on success, because the switches already show the saved state.
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void handleLoginRequired(String jsonResponse) {
                super.handleLoginRequired(jsonResponse);
                handleErrorCode(jsonResponse, 2);
            }
        }, error -> {
            // The switches are not rolled back on failure, so the screen can differ from the
            // server until the next load.
            ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
        }));
    }


    /**
     * Example: all_push=0 with vip_push=1 leaves the master switch off and the VIP switch on, and
     * shows the turned-off remark.
     */
    private void applySettingsToViews() {
        //更新view
        switch_open_or_off.setChecked(this.allPush == 1);
        vip_switch.setChecked(this.vipPush == 1);
        channel_switch.setChecked(this.sectionPush == 1);
        night_switch.setChecked(this.disturbPush == 1);
        //重新添加监听
        attachSwitchListeners();

        // The remark follows the master switch's final state, not the raw allPush value.
        if (switch_open_or_off.isChecked()) {
            push_remark_tv_turn_off.setVisibility(View.GONE);
        } else {
            push_remark_tv_turn_off.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        head_title.setText("推送设置");
        push_tv_turn_off_title.getPaint().setFakeBoldText(true);
        weight_push.getPaint().setFakeBoldText(true);
        push_vip.getPaint().setFakeBoldText(true);
        push_channel.getPaint().setFakeBoldText(true);
        push_night.getPaint().setFakeBoldText(true);
        // Listeners go on immediately, but no load happens here; onResume starts it after checking
        // the permission.
        attachSwitchListeners();
        permissionDialog = new HintDialog(this.activity);
        needLoadSettings = true;
    }

    /**
     * Without notification permission every toggle is cancelled: showPermissionDialog turns all
     * four switches back off and asks again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!this.notificationsEnabled) {
            showPermissionDialog();
            return;
        }
        switch (buttonView.getId()) {
            case R.id.channel_switch:
                savePushSettings();
                break;
            case R.id.night_switch:
                savePushSettings();
                break;
            case R.id.switch_open_or_off:
                // Turning the master switch off also turns off the three sub-switches while their
                // listeners are attached. Each one that was on fires its own onCheckedChanged and
                // save before this branch saves once more.
                if (!isChecked) {
                    push_remark_tv_turn_off.setVisibility(View.VISIBLE);
                    vip_switch.setChecked(false);
                    channel_switch.setChecked(false);
                    night_switch.setChecked(false);
                } else {
                    push_remark_tv_turn_off.setVisibility(View.GONE);
                }
                savePushSettings();
                break;
            case R.id.vip_switch:
                savePushSettings();
                break;
            default:
                break;
        }

    }

    /**
     * ButterKnife's generated binding also attaches debounced click listeners to these two views
     * that call this method.
     */
    @OnClick({R.id.back_iv, R.id.push_history})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.push_history:
                //推送记录
                startActivity(new Intent(activity, PushHistoryActivity.class));
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Checked on every resume, so returning from the system settings screen picks up a
            // newly granted permission.
            this.notificationsEnabled = NotificationManagerCompat.from(this.activity).areNotificationsEnabled();
            if (!this.notificationsEnabled) {
                showPermissionDialog();
            }
        } catch (Exception e) {
            // If the check throws, notificationsEnabled keeps its previous value, which is false
            // on the first resume.
            e.printStackTrace();
        }

        // Loads only with permission and only until one load has parsed fully.
        if (this.notificationsEnabled && needLoadSettings) {
            loadPushSettings();
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_push_settings);
    }

    //显示没有权限的弹窗
    public void showPermissionDialog() {
        // Listeners are detached while forcing all switches off, so the reset is not saved to the
        // server and does not re-enter onCheckedChanged.
        switch_open_or_off.setOnCheckedChangeListener(null);
        vip_switch.setOnCheckedChangeListener(null);
        channel_switch.setOnCheckedChangeListener(null);
        night_switch.setOnCheckedChangeListener(null);
        switch_open_or_off.setChecked(false);
        vip_switch.setChecked(false);
        channel_switch.setChecked(false);
        night_switch.setChecked(false);
        attachSwitchListeners();
        // Only the onFailure callback acts; onSuccess closes the dialog with no further action.
        permissionDialog.showFullTwoButtons("取消", "确认", "", "检测到您没有打开通知权限，是否去打开", new ResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {
                // Builds an intent for this package's application details screen in system
                // settings. FLAG_ACTIVITY_NEW_TASK starts that screen as its own task.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
            }
        });

    }

    /**
     * After a login forced by the login-required response, settings are fetched again with the new
     * auth headers.
     */
    @Override
    public void toLoginSuccess(Intent loginbackintent) {
        loadPushSettings();
    }
}
