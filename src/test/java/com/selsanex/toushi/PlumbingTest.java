/*
 * Sends real requests through the app's network layer and records which callback of the response
 * handler fires. send() queues a StringParamRequest carrying the app's auth headers on
 * NetworkManager, wraps an ApiResponseHandler whose callbacks each append one entry to outcome,
 * and blocks on Loop.until until an entry exists; each test then reads outcome.get(0). The
 * ServerRule's server supplies the login, wrong-password and token-rejection replies, and the last
 * test calls AppConfig.logout directly to check which stored preferences survive it.
 */
package com.selsanex.toushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.VolleyError;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ResponseParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;
import cn.melvirio.aframework.Loop;
import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.response.SpUtils;
import server.ServerRule;

/** Requests through NetworkManager, StringParamRequest and ApiResponseHandler against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    /**
     * A JUnit rule, so its server runs around every test in this class.
     */
    @org.junit.Rule

    public final ServerRule server = new ServerRule();
    private Context context;
    /**
     * Shared by every callback and by the error listener; send() returns once it is non-empty, so
     * each test sends one request and checks only the first entry.
     */
    private final List<String> outcome = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // AppHolder is pointed at this test's application before any request is built, since
        // Robolectric creates a fresh application for each test.
        AppHolder.init(context);
    }

    private void send(String path, Map<String, String> params, int mode) {
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/" + path, params,
                AppConfig.getAuthHeaders(context), new ApiResponseHandler(null, "test", mode, context) {
            @Override
            public void onSuccess(String response) {
                // Takes the first user in the reply's data list; a success reply with an empty
                // list would throw inside the callback instead of recording an outcome.
                outcome.add("success " + ResponseParser.parseDataList(response, UserInfoBean.class).get(0).user.mobile);
            }

            @Override
            public void onFailure() {
                outcome.add("failure");
            }

            @Override
            public void handleLoginRequired(String response) {
                // The base handling runs first, so by the time "login required" is recorded the
                // stored login state has already been changed.
                super.handleLoginRequired(response);
                outcome.add("login required");
            }
        }, (VolleyError error) -> outcome.add("error " + error)));
        // The request completes on other threads; this keeps the loop running until some callback
        // has written.
        Loop.until(() -> !outcome.isEmpty());
    }

    @Test
    public void loginReachesOnSuccessWithTheServersUser() {
        Map<String, String> params = new HashMap<>();
        params.put("username", "13800000002");
        params.put("password", "pass123456");
        send("login", params, 0);
        assertEquals("success 13800000002", outcome.get(0));
    }

    @Test
    public void wrongPasswordReachesOnFailureWithTheServersMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("username", "13800000002");
        params.put("password", "wrong-password");
        send("login", params, 2);
        assertEquals("failure", outcome.get(0));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectedTokenReachesHandleLoginRequiredAndLogsOut() {
        // The login flag plus a token the server doesn't know make the request go out as a
        // logged-in user that the server then rejects.
        SpUtils.put(context, "user_token", "not-a-token-of-this-server");
        SpUtils.put(context, "is_login", true);
        send("bind_phone", new HashMap<>(), 0);
        assertEquals("login required", outcome.get(0));
        assertFalse(UserPrefs.isLoggedIn());
        // The token is cleared to an empty string, not removed to null.
        assertEquals("", UserPrefs.getUserToken());
    }

    @Test
    public void logoutKeepsTheNamedFlagsAndDropsTheRest() {
        // isboolean, captcha_type and isShowRecruitDialog come through logout unchanged.
        SpUtils.put(context, "isboolean", true);
        SpUtils.put(context, "captcha_type", true);
        SpUtils.put(context, "isShowRecruitDialog", true);
        SpUtils.put(context, "dialog_xieyi", "xieyi");
        SpUtils.put(context, "user_type", 2);
        SpUtils.put(context, "is_login", true);

        // Logout is called directly here, with no request involved.
        AppConfig.logout(context);

        assertTrue((boolean) SpUtils.get(context, "isboolean", false));
        assertTrue((boolean) SpUtils.get(context, "captcha_type", false));
        assertTrue((boolean) SpUtils.get(context, "isShowRecruitDialog", false));
        // The agreement flag is not kept as stored: after logout it reads "xieyi2" where "xieyi"
        // was put.
        assertEquals("xieyi2", SpUtils.get(context, "dialog_xieyi", ""));
        assertFalse(UserPrefs.isLoggedIn());
        // user_type was 2 before logout; afterwards isVipUser reports false.
        assertFalse(UserPrefs.isVipUser());
    }
}
