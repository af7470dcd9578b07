// Stand-in for the app's backend, which can't be had: the server's in-memory state, started from seed.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The seed's top-level lists ("users", later "articles", ...) become mutable lists of records; "settings" holds
 * switches. Tokens, issued SMS codes and captchas live beside them. Nothing is written back to disk.
 */
public final class Store {

    static final SecureRandom RANDOM = new SecureRandom();

    /** The whole seed, mutable: lists are read and changed in place. */
    final JSONObject data;
    /** Uploaded files kept by the name they are served under ("{base}/files/<name>"). */
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, Code> captchas = new HashMap<>();

    static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private Store(JSONObject data) {
        this.data = data;
    }

    static Store load() {
        String text;
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                text = Files.readString(Path.of("stubs/server/seed.json"), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: seed.json not on the class path nor at stubs/server/seed.json", e);
        }
        return new Store(JSON.parseObject(text, Feature.OrderedField));
    }

    /**
     * Adds an area's seed file beside this class (such as "seed-home.json"): its lists are appended to the
     * lists of the same name and its settings merged into the settings.
     */
    public void seed(String resource) {
        try (InputStream in = StandInServer.class.getResourceAsStream(resource)) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/server/" + resource), StandardCharsets.UTF_8);
            JSONObject more = JSON.parseObject(text, Feature.OrderedField);
            for (String key : more.keySet()) {
                Object value = more.get(key);
                if (value instanceof JSONArray) {
                    list(key).addAll((JSONArray) value);
                } else if (value instanceof JSONObject && key.equals("settings")) {
                    settings().putAll((JSONObject) value);
                } else {
                    data.put(key, value);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: " + resource + " not found", e);
        }
    }

    public JSONObject settings() {
        JSONObject s = data.getJSONObject("settings");
        if (s == null) data.put("settings", s = new JSONObject(true));
        return s;
    }

    /** A top-level list of the seed by name, created empty if the seed has none. */
    public JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) data.put(name, a = new JSONArray());
        return a;
    }

    public JSONObject byId(String list, int id) {
        for (Object o : list(list)) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("id") == id) return r;
        }
        return null;
    }

    public JSONObject find(String list, String field, Object value) {
        for (Object o : list(list)) {
            JSONObject r = (JSONObject) o;
            if (value != null && value.toString().equals(r.getString(field))) return r;
        }
        return null;
    }

    /** One more than the largest id in the list. */
    public int nextId(String list) {
        int max = 0;
        for (Object o : list(list)) max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        return max + 1;
    }

    // ---- users and sessions

    public JSONArray users() {
        return list("users");
    }

    public JSONObject userByPhone(String phone) {
        return find("users", "mobile", phone);
    }

    public JSONObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    public String newToken(JSONObject user) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), user.getIntValue("id"));
        return sb.toString();
    }

    // ---- SMS codes and image captchas (a person reads them in the server's log)

    /** A new random code for the phone, replacing any earlier one; valid for settings.sms_code_minutes. */
    String issueSmsCode(String phone) {
        int digits = Math.max(4, Math.min(6, settings().getIntValue("sms_code_digits") == 0 ? 6 : settings().getIntValue("sms_code_digits")));
        String code = randomDigits(digits);
        int minutes = settings().getIntValue("sms_code_minutes") == 0 ? 10 : settings().getIntValue("sms_code_minutes");
        smsCodes.put(phone, new Code(code, System.currentTimeMillis() + minutes * 60_000L));
        return code;
    }

    /** Checks the code last issued to the phone and uses it up; throws Fail with the message the user sees. */
    void useSmsCode(String phone, String code) {
        Code c = smsCodes.get(phone);
        if (code == null || code.isEmpty()) throw new StandInServer.Fail("请输入短信验证码");
        if (c == null) throw new StandInServer.Fail("请先获取短信验证码");
        if (System.currentTimeMillis() > c.expires) {
            smsCodes.remove(phone);
            throw new StandInServer.Fail("验证码已过期，请重新获取");
        }
        if (!c.value.equals(code)) throw new StandInServer.Fail("验证码错误");
        smsCodes.remove(phone);
    }

    String issueCaptcha(String phone) {
        String text = randomDigits(4);
        captchas.put(phone, new Code(text, System.currentTimeMillis() + 10 * 60_000L));
        return text;
    }

    void useCaptcha(String phone, String text) {
        Code c = captchas.remove(phone);
        if (c == null || System.currentTimeMillis() > c.expires) throw new StandInServer.Fail("图形验证码已失效，请刷新");
        if (!c.value.equalsIgnoreCase(text)) throw new StandInServer.Fail("图形验证码错误");
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + RANDOM.nextInt(9));
        while (sb.length() < n) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
