/*
 * Handles callbacks from the push SDK's intent service. It stores the client id and binds the
 * device id as an alias through PushHelper. It also keeps a launcher badge count in the shared
 * NotificationBadge.counter, which changes on every arrival and click. The launcher badge itself
 * is changed only when the preference dialog_xieyi holds "xieyi2". onReceiveCommandResult picks a
 * message subtype by action code, and each log helper maps the result code to a string resource
 * for its log line.
 */
package com.selsanex.toushi.gpush;

import android.content.Context;

import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.smarttop.library.utils.Logger;
import com.selsanex.toushi.R;
import com.selsanex.toushi.juph.NotificationBadge;
import com.selsanex.toushi.net.AppConfig;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 定义继承 GTIntentService 的接收服务类
 */

public class GPushReceiver extends GTIntentService {

    /**
     * 接收透传的消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // Pass-through data is only logged by its message id; its payload is not read.
        Logger.log("", "透传消息----" + gtTransmitMessage.getMessageId());
    }

    /**
     * 得到g推送的regid
     */
    @Override
    public void onReceiveClientId(Context context, String s) {
        // Kept in a static AppConfig field, so later reads see the most recently issued client id.
        AppConfig.gePushClientId = s;
        String msg = "onReceiveClientId -> " + "clientid = " + s;
        // bindAlias2 only posts a message, and PushHelper performs the bind later, skipping it if
        // init has not yet given it a context. The badge reset likewise returns false without
        // effect before init.
        PushHelper.getInstance().bindAlias2(AppConfig.getDeviceId(context));
        //清除角标
        PushHelper.getInstance().setBadgeNum(0);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    /**
     * 个推通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {

        // The counter rises on every arrival regardless of the preference. So if three arrivals
        // come in while the preference is not set and a fourth comes with it set, the badge shows
        // 4.
        NotificationBadge.counter = NotificationBadge.counter + 1;
        Logger.log("个推通知到达", message.getTitle() + "----------" + message.getContent() + "");
        Logger.log("个推通知到达======", message.toString());
        String dialog_xieyi = SpUtils.getString(context, "dialog_xieyi", "");
        if (dialog_xieyi.equals("xieyi2")) {
            ShortcutBadger.applyCount(context, NotificationBadge.counter);
        }
    }

    /**
     * 个推通知消息的点击事件
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {

        String msg = "onNotificationMessageClicked -> " + "appid = " + message.getAppid() +
                "\ntaskid = " + message.getTaskId() + "\nmessageid = " + message.getMessageId() + "\npkg = " + message.getPkgName() +
                "\ncid = " + message.getClientId() + "\ncontent = " + message.getContent() + "\ntitle = " + message.getTitle() + "appid = " + message.getAppid() +
                "\ntaskid = " + message.getTaskId() + "\nmessageid = " + message.getMessageId() + "\npkg = " + message.getPkgName() +
                "\ncid = " + message.getClientId() + "\ncontent = " + message.getContent() + "\ntitle = " + message.getTitle();

        Logger.log("个推", message.getTitle() + "----------" + message.getContent() + "");

        // Clicking any notification clears the whole count, not just one.
        NotificationBadge.counter = 0;
        String dialog_xieyi = SpUtils.getString(context, "dialog_xieyi", "");
        // This uses the same preference gate as arrival; without it, only the counter resets and
        // the launcher badge is left as it is.
        if (dialog_xieyi.equals("xieyi2")) {
            ShortcutBadger.removeCount(context);
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

        ToastUtils.log("intentSer", "onReceiveCommandResult -> " + cmdMessage);

        // Action codes choose the subtype cast: 10009 is read as a set-tag result, 10010 as bind
        // alias, 10011 as unbind alias and 10006 as feedback. Any other action is only logged by
        // the line above.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            logBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            logUnbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        int text = R.string.add_tag_unknown_exception;
        // Integer.valueOf throws NumberFormatException when code is null or not a decimal number,
        // so such a result never reaches the log line. A parsed code with no case, such as 20007,
        // keeps the unknown-exception default.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20005:
                text = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            case 20011:
                text = R.string.add_tag_error_tagIllegal;
                break;
        }

        ToastUtils.log("intentSer", "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void logUnbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        // Codes without a case, for example 30004, keep this unknown-exception default; parsing
        // follows the same Integer.valueOf rule as the tag handler.
        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;

            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;

            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
        }

        ToastUtils.log("intentSer", "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void logBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        // This mirrors the unbind table code for code, using bind_alias strings; an unmatched code
        // such as 30004 logs the unknown-exception text.
        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;

            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;

            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
        }

        ToastUtils.log("intentSer", "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Feedback results carry no code to translate, so every field, including the client id and
     * timestamp, goes straight into one log line.
     */
    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskId = feedbackCmdMsg.getTaskId();
        String actionId = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();

        ToastUtils.log("intentSer", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = "
                + taskId + "\nactionid = " + actionId + "\nresult = " + result + "\ncid = " + feedbackCmdMsg.getClientId()
                + "\ntimestamp = " + timestamp);
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveDeviceToken(Context context, String s) {
        // Keeps the superclass handling and only adds a log line with the token.
        super.onReceiveDeviceToken(context, s);
        ToastUtils.log("intentSer", "token：" + s);
    }
}
