/*
 * Builds Volley string requests whose URL passes through NetworkManager.resolveUrl: the
 * three-argument constructor makes a GET with no params and empty headers, the others a POST whose
 * params Volley encodes as a form body. Volley reads the stored maps through getParams and
 * getHeaders when it sends the request.
 */
package app.net.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.net.NetworkManager;

/**
 * A Volley string request: GET without params, else POST with the params as a form and the given
 * headers.
 */
public class StringParamRequest extends StringRequest {

    private final Map<String, String> params;
    private final Map<String, String> headers;

    public StringParamRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, NetworkManager.resolveUrl(url), listener, errorListener);
        this.params = null;
        this.headers = new HashMap<>();
    }

    public StringParamRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(url, params, new HashMap<String, String>(), listener, errorListener);
    }

    public StringParamRequest(String url, Map<String, String> params, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, NetworkManager.resolveUrl(url), listener, errorListener);
        // The maps are stored as passed, so changes the caller makes before the request is sent
        // show up in it.
        this.params = params;
        this.headers = headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
