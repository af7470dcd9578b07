/*
 * Wraps the push SDK's PushManager in a lazily created singleton that keeps one Context, set by
 * init. Alias binding, unbinding and tag setting are deferred: each validates its input, then
 * posts a message to a Handler that calls PushManager later. The methods that call PushManager
 * directly return false, an empty string or nothing until init has run. The handler drops queued
 * requests in that state too.
 */
package com.selsanex.toushi.gpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.regex.Pattern;

public class PushHelper {
    private static final String    TAG  = "b";
    private static       PushHelper instance;
    /**
     * Null until init, then held for the singleton's lifetime; every SDK call below checks it.
     */
    private              Context   context;

    @SuppressLint("HandlerLeak")
    // 负责将别名或分组变化同步到推送中心
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler was built with the no-argument constructor when the singleton was
            // created. So these cases run on the Looper of the thread that first called
            // getInstance, after the posting method has returned. Any other what value is ignored.
            switch (msg.what) {
                case PushConstants.MSG_BIND_ALIAS:
                    if (context != null) {
                        // The sequence string is the time of handling, not of posting.
                        PushManager.getInstance().bindAlias(context, (String) msg.obj, "" + System.currentTimeMillis());
                    }
                    break;
                case PushConstants.MSG_UNBIND_ALIAS:
                    if (context != null) {
                        PushManager.getInstance().unBindAlias(context, (String) msg.obj, false, "" + System.currentTimeMillis());
                    }
                    break;
                case PushConstants.MSG_SET_TAG:
                    if (context != null) {
                        PushManager.getInstance().setTag(context, (Tag[]) msg.obj, "" + System.currentTimeMillis());
                    }
                    break;
            }
        }
    };

    private PushHelper() {
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized PushHelper getInstance() {
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }

    /**
     * 设置别名时需要验证字符串的合法性
     *
     * @param alias
     * @return 是否合法
     */
    private boolean isValidAlias(String alias) {
        // Accepts CJK ideographs from U+4E00 to U+9FA5, digits, ASCII letters, underscore and
        // hyphen, in any number. For example, "user_01" passes and "user 01" fails on the space;
        // the pattern is compiled on every call.
        Pattern p = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_-]{0,}$");
        return p.matcher(alias).matches();
    }

    /**
     * 关闭推送服务
     */
    public void turnOffPush2() {
        if (context == null) {
            return;
        }
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     * 打开推送服务
     */
    public void turnOnPush2() {
        if (context == null) {
            return;
        }
        PushManager.getInstance().turnOnPush(context);
    }

    /**
     * 设置推送静默期
     */
    public void setSilentTime2(int startTime, int endTime) {
        if (context == null) {
            return;
        }
        PushManager.getInstance().setSilentTime(context, startTime, endTime);
    }

    /**
     * 给某个客户端设定alias
     *
     * @param alias 设定的alias
     */
    public void bindAlias2(String alias) {
        // Validation runs only for non-empty aliases, so null or empty skips the regex and is
        // still posted. An invalid non-empty alias returns without any request.
        if (!TextUtils.isEmpty(alias) && !isValidAlias(alias)) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = PushConstants.MSG_BIND_ALIAS;
        message.obj = alias;
        handler.sendMessage(message);
    }

    public void reset() {
        if (context == null) {
            return;
        }

    }

    /**
     * 获取客户端的cid
     */
    public String getClientId() {
        // Returns an empty string rather than null before init.
        if (context == null) {
            return "";
        }
        return PushManager.getInstance().getClientid(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取sdk的版本号
     *
     * @return String 版本号字符串
     */
    public String getSdkVersion() {
        if (context == null) {
            return "";
        }
        return PushManager.getInstance().getVersion(context);
    }

    /**
     * Must run before the other methods do anything: it keeps the given context and initializes
     * the SDK. With isDebuggable set, the SDK gets a logger whose log method discards every line.
     */
    public void init(Context context, boolean isDebuggable) {
        this.context = context;
        PushManager.getInstance().initialize(context);
        if (isDebuggable) {
            PushManager.getInstance().setDebugLogger(context, new IUserLoggerInterface() {
                @Override
                public void log(String s) {
                }
            });
        }
    }

    /**
     * 推送服务是否开启
     *
     * @return true  已开启
     * false 未开启
     */
    public boolean isPushTurnedOn2() {
        if (context == null) {
            return false;
        }
        return PushManager.getInstance().isPushTurnedOn(context);
    }


    // 设置华为角标
    public boolean setBadgeNum(int num) {
        if (context == null) {
            return false;
        }
        // Returns false without an SDK call before init; otherwise it returns the SDK's own
        // result.
        return PushManager.getInstance().setHwBadgeNum(context, num);
    }

    /**
     * 给某个客户端设定tag
     *
     * @param tags 设定的tag数组
     */
    public void setTags(String[] tags) {
        // Each string becomes a Tag with that name, in order. A null array throws
        // NullPointerException here, and an empty one posts an empty Tag array.
        Tag[] tagParam = new Tag[tags.length];

        for (int i = 0; i < tags.length; i++) {
            Tag tTag = new Tag();
            tTag.setName(tags[i]);
            tagParam[i] = tTag;
        }

        Message message = handler.obtainMessage();
        message.what = PushConstants.MSG_SET_TAG;
        message.obj = tagParam;
        handler.sendMessage(message);
    }

    /**
     * 给某个客户端解绑alias
     *
     * @param alias      需要解绑的alias
     */
    public void unbindAlias(String alias, boolean mIsSetting, String sn) {
        if (!TextUtils.isEmpty(alias) && !isValidAlias(alias)) {
            return;
        }
        // Only aliases over 40 characters are cut, and then to their first 39: a 45-character
        // alias keeps 39, while a 40-character one is left whole.
        if (alias != null && alias.length() > 40) {
            alias = alias.substring(0, 39);
        }

        Message message = handler.obtainMessage();
        message.what = PushConstants.MSG_UNBIND_ALIAS;
        message.obj = alias;
        handler.sendMessage(message);
    }
}
