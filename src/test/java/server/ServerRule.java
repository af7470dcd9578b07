/*
 * Wraps each test in a fresh in-process server and points the app's network layer at it through a
 * system property. Tests read the server's request log, settings and orders through the rule.
 */
package server;

import org.junit.rules.ExternalResource;

import java.util.List;

import app.net.NetworkManager;

/**
 * Starts the stand-in server in the test's JVM before each test and points the app at it; stops it
 * after. Use it as {@code @Rule public final ServerRule server = new ServerRule();}.
 */
public class ServerRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() {
        server = StandInServer.start(0);
        // The port is read back from the server, so the address always matches where this test's
        // server listens.
        System.setProperty(NetworkManager.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    /**
     * The app's request queue outlives the test; requests still under way are cancelled and the
     * queue stopped before the server goes, so that no late answer reaches the next test's main
     * thread (the next test starts with a new queue, as a new process would).
     */
    @Override
    protected void after() {
        try {
            // The queue is a private static field, hence reflection and get(null). If the field is
            // missing, teardown throws IllegalStateException and the test fails.
            java.lang.reflect.Field queue = NetworkManager.class.getDeclaredField("queue");
            queue.setAccessible(true);
            com.android.volley.RequestQueue requests = (com.android.volley.RequestQueue) queue.get(null);
            if (requests != null) {
                requests.cancelAll(request -> true);
                requests.stop();
                queue.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The property is cleared before the server stops, so nothing can build a request to a
        // port that is closing.
        System.clearProperty(NetworkManager.SERVER_PROPERTY);
        server.stop();
    }

    public int port() {
        return server.port();
    }

    public List<String> log() {
        return server.log();
    }

    /** The server's settings (seed.json "settings"), which a test may change, e.g. the captcha mode. */
    public com.alibaba.fastjson.JSONObject settings() {
        return server.store.settings();
    }

    /** A payment made outside the app, by the test's own call (the server never pays): every order is recorded as paid. */
    public void payOrders() {
        // Every order, whatever its status, is set to 1. Orders created after this call are not
        // affected.
        for (Object order : server.store.list("orders")) ((com.alibaba.fastjson.JSONObject) order).put("status", 1);
    }
}
