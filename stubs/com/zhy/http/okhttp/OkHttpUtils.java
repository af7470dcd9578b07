// Stand-in for okhttputils (not served): builds form posts and runs them on OkHttp.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * Static here, while okhttputils gets the client through getInstance().
     */
    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
