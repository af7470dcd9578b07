/*
 * Volley success listener that turns a response body into a typed list. VolleyResponseListener
 * handles loading, caching, messages and status checks, and calls handleResponse only for
 * successful responses. handleResponse parses the body with JsonResponse.parseList into clazz
 * elements and passes the list to onListParsed.
 */
package cn.melvirio.aframework.listener;

import java.util.List;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.view.BaseView;

public abstract class ListResponseListener<T> extends VolleyResponseListener {

    protected Class<T> clazz;

    public ListResponseListener(BaseView activity, Class<T> clazz) {
        super(activity);
        this.clazz = clazz;
    }

    @Override
    public void handleResponse(String response) {
        // With a null clazz the response is dropped, and onListParsed is not called at all.
        if (clazz != null) {
            List<T> result = JsonResponse.parseList(response, clazz);
            onListParsed(result);
        }
    }

    public ListResponseListener(BaseView activity, String cacheKey, Class<T> clazz) {
        super(activity, cacheKey);
        this.clazz = clazz;
    }

    public ListResponseListener(BaseView activity, String cacheKey, int responseMode, Class<T> clazz) {
        super(activity, cacheKey, responseMode);
        this.clazz = clazz;
    }

    public abstract void onListParsed(List<T> list);
}
