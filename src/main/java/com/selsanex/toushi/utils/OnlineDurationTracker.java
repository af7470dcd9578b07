/*
 * Tracks whether any activity of the app is started, once registered as activity lifecycle
 * callbacks. A counter of started activities makes the first start report online status '0' and
 * the last stop report '1' to the server. Each resume compares the current time with the last stop
 * and broadcasts the action 'com.main.article' after more than 30 minutes away. The network flag
 * in AppConfig, refreshed on every start, gates the timing.
 */
package com.selsanex.toushi.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.net.NetworkManager;
import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.net.AppConfig;

import java.util.Date;
import java.util.Map;

/**
 * 监听启动、退出
 */
public class OnlineDurationTracker implements Application.ActivityLifecycleCallbacks {
    private Context context;
    /**
     * Started minus stopped activities; zero means no activity of the app is currently started.
     */
    private int activeActivityCount = 0;
    private String lastStopTime = "";
    private String lastResumeTime = "";

    public OnlineDurationTracker(Context context) {
        this.context = context;
    }

    // 上传在线状态（0在线1离线）
    private void reportOnlineStatus(String status) {
        // Adds the status as 'type' to AppConfig's position parameters and posts them with the
        // base headers; errors are ignored and the reply is only logged.
        Map params = AppConfig.getPositionParams();
        params.put("type", status);
        OkHttpUtils.post().url("https://www.app-server.example/api/portal/integral/online")
                .params(params)
                .headers(AppConfig.getBaseHeaders(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ToastUtils.log("上传状态",response);
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Whether the phone is online, for the away-time check below.
        AppConfig.isOnNetWork = NetworkManager.isNetworkAvailable(context);
        // 应用或内存从后台回到前台
        if(activeActivityCount == 0){
            reportOnlineStatus("0");
        }
        activeActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (AppConfig.isOnNetWork) {
            lastResumeTime = DateUtils.formatDateTime(new Date());
            if (!TextUtils.isEmpty(lastStopTime)) {
                // E.g. a stop at 12:00 and a resume at 12:31 give 31, which exceeds 30 and sends
                // the broadcast; exactly 30 does not.
                long minuteDiff = DateUtils.getMinuteDiff(lastStopTime, lastResumeTime);
                if (minuteDiff > 30) { // 超过30分钟
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.main.article");
                    context.sendBroadcast(mIntent);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeActivityCount--;
        if(activeActivityCount == 0) {
            reportOnlineStatus("1");
        }
        // 应用或内存切换到后台
        if (AppConfig.isOnNetWork) {
            // Recorded on every stop, not only when the count reaches zero, so switching between
            // two activities also refreshes it.
            lastStopTime = DateUtils.formatDateTime(new Date());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


}
