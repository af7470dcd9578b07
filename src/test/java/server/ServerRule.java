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
        System.setProperty(NetworkManager.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @Override
    protected void after() {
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

    /** The server's orders (seed and created), one of which a test may mark paid ("status" 1), as a payment's notice would. */
    public com.alibaba.fastjson.JSONArray orders() {
        return server.store.list("orders");
    }
}
