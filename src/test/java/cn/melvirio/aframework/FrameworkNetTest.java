/*
 * Exercises the framework's networking pieces under Robolectric. It covers the static JsonResponse
 * envelope readers under two field layouts, and a VersionPresenter request that travels to the
 * ServerRule server and back into an UpdateView. It also covers VolleyResponseListener's split
 * between 401 replies and normal handling, and the OkGo StringCallback's success toast. The
 * recording Screen view collects what the framework reports. JsonResponse's field configuration is
 * static and shared by every test, so the one test that changes it puts the code/msg/data layout
 * back in a finally block.
 */
package cn.melvirio.aframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.bean.AppVersion;
import cn.melvirio.aframework.listener.VolleyResponseListener;
import cn.melvirio.aframework.presenter.VersionPresenter;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.view.UpdateView;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FrameworkNetTest {

    /**
     * A fresh ServerRule wraps each test, and the version check relies on it answering the request
     * the presenter sends.
     */
    @org.junit.Rule

    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        // Runs before every test, so the framework code driven below starts with AppHolder holding
        // the Robolectric application.
        AppHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void jsonResponseReadsTheEnvelopeUnderEachProtocol() {
        // In the default layout, code 200 marks success, msg is the message and data holds a
        // two-element array. So parseList returns two Named rows with the second named "b", and
        // the data counts as an array, not an object.
        String ok = "{\"code\":200,\"msg\":\"成功\",\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}";
        assertTrue(JsonResponse.isSuccess(ok));
        assertEquals("成功", JsonResponse.getMessage(ok));
        assertEquals(2, JsonResponse.parseList(ok, Named.class).size());
        assertEquals("b", JsonResponse.parseList(ok, Named.class).get(1).name);
        assertTrue(JsonResponse.hasDataArray(ok));
        assertFalse(JsonResponse.hasDataObject(ok));

        // A 401 reply without data is not a success but is unauthorized, and parseList returns an
        // empty list instead of failing. Input that is not JSON reads as not successful, and an
        // empty string has no message.
        String expired = "{\"code\":401,\"msg\":\"请重新登录\"}";
        assertFalse(JsonResponse.isSuccess(expired));
        assertTrue(JsonResponse.isUnauthorized(expired));
        assertTrue(JsonResponse.parseList(expired, Named.class).isEmpty());
        assertFalse(JsonResponse.isSuccess("not json"));
        assertNull(JsonResponse.getMessage(""));

        // Switches to a layout where the "state" field, here the string "true", decides success
        // and "result" holds the rows.
        JsonResponse.setStateConfig("state", "result");
        try {
            assertTrue(JsonResponse.isSuccess("{\"state\":\"true\",\"result\":[{\"name\":\"c\"}]}"));
            assertEquals("c", JsonResponse.parseList("{\"state\":\"true\",\"result\":[{\"name\":\"c\"}]}", Named.class).get(0).name);
        } finally {
            // Restores the default layout even when an assertion fails, since the configuration is
            // static and would otherwise carry over into later tests.
            JsonResponse.setCodeConfig("code", "msg", "data");
        }
    }

    @Test
    public void versionCheckGoesThroughVolleyToTheServerAndBack() {
        Screen screen = new Screen();
        VersionPresenter presenter = new VersionPresenter();
        // The view is attached before the request so the presenter has somewhere to deliver the
        // parsed AppVersion. The test then waits until onVersionResult has stored it.
        presenter.attachView(screen);
        presenter.checkVersion("https://www.appserver.example/api/portal/version/androidversion");
        Loop.until(() -> screen.version != null);
        assertNotNull(screen.version);
    }

    @Test
    public void unauthorizedResponseSkipsTheHandlerAndTellsTheScreen() {
        Screen screen = new Screen();
        // A one-element array lets the anonymous subclass set a flag, since a captured local must
        // be effectively final.
        final boolean[] handled = {false};
        VolleyResponseListener listener = new VolleyResponseListener(screen, null, 3) {
            @Override
            public void handleResponse(String response) {
                handled[0] = true;
            }
        };
        // The 401 message goes to the screen's onErrorCodeResponse and handleResponse is not
        // called. The later 200 reply with an object in data does reach handleResponse.
        listener.onResponse("{\"code\":401,\"msg\":\"登录已失效\"}");
        assertEquals("登录已失效", screen.errorCode);
        assertFalse(handled[0]);
        listener.onResponse("{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        assertTrue(handled[0]);
    }

    @Test
    public void okGoCallbackShowsItsSuccessToastOnSuccessOnly() {
        // The last constructor argument is the text toasted on success. onResponse is left empty
        // so only the base class behaviour is tested.
        cn.melvirio.aframework.request.StringCallback callback = new cn.melvirio.aframework.request.StringCallback(new Screen(), null, 0, "已保存") {
            @Override
            public void onResponse(String response) {
            }
        };
        // A failed call with a null body and an IOException shows no toast, while a successful 200
        // envelope shows exactly the configured text.
        callback.onError(new com.lzy.okgo.model.Response<>(null, new java.io.IOException("timeout")));
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        callback.onSuccess(new com.lzy.okgo.model.Response<>("{\"code\":200,\"msg\":\"ok\",\"data\":{}}", null));
        assertEquals("已保存", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Row type for parseList; the assertions show each array element's "name" value landing in
     * name.
     */
    public static class Named {
        public String name;
    }

    /**
     * An UpdateView that only records the version result and the error message. The other
     * callbacks do nothing, the request tag is "test" and isLogin reports logged out.
     */
    static class Screen implements UpdateView {
        AppVersion version;
        String errorCode;

        @Override
        public void onVersionResult(AppVersion version) {
            this.version = version;
        }

        @Override
        public void showLoading(CharSequence msg) {
        }

        @Override
        public void dismissLoading() {
        }

        @Override
        public String getRequestTag() {
            return "test";
        }

        @Override
        public void hideSoftKeyboard() {
        }

        @Override
        public void showSoftKeyboard() {
        }

        @Override
        public void onErrorCodeResponse(String message) {
            errorCode = message;
        }

        @Override
        public void initData() {
        }

        @Override
        public boolean isLogin() {
            return false;
        }

        @Override
        public void toLoginActivity() {
        }

        @Override
        public void toLoginSuccess(Intent intent) {
        }
    }
}
