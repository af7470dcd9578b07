// Stand-in for the app's backend, which can't be had: the pages the web views load (ad page, agreements, captcha,
// online chat) and the online-status report.
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import server.StandInServer.Auth;
import server.StandInServer.Call;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static server.StandInServer.ok;

/** Pages come from seed-web.json "pages" (path as the app writes it after the host, title, body); reports are kept in "online_reports". */
final class WebApi {

    private WebApi() {
    }

    static void register(StandInServer s) {
        s.store.seed("seed-web.json");
        s.route("portal/integral/online", Auth.OPTIONAL, WebApi::online);
    }

    /** OnlineDurationTracker: type 0 = the app came to the foreground, 1 = it left; position "lat,lng". */
    private static StandInServer.Reply online(Call c) {
        JSONObject r = new JSONObject(true);
        r.put("user_id", c.userId());
        r.put("type", c.str("type"));
        r.put("position", c.str("position"));
        r.put("time", System.currentTimeMillis() / 1000);
        c.store.list("online_reports").add(r);
        c.server.log("online report: user " + r.getIntValue("user_id") + " type " + r.getString("type"));
        return ok("0".equals(r.getString("type")) ? "在线" : "离线", r);
    }

    /** Sends the seeded page at this path (e.g. "portal/details/userAgreement.html"); false if there is none. */
    static boolean page(StandInServer s, HttpExchange ex, String path) throws IOException {
        JSONObject p = s.store.find("pages", "path", path);
        if (p == null) return false;
        byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.getString("title") + "</title></head><body><h1>"
                + p.getString("title") + "</h1>" + p.getString("body") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, html.length);
        ex.getResponseBody().write(html);
        s.log("GET /" + path + " -> page " + p.getString("title"));
        return true;
    }
}
