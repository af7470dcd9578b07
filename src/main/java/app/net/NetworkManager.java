/*
 * Owns the app's single Volley queue, created lazily with a disk cache in the cache directory's
 * volley folder and started once. Every add path goes through addRequest, which first makes sure
 * the queue exists using AppHolder's context, so AppHolder must be set before the first request.
 * resolveUrl is what the request classes call to redirect URLs when the server property is set.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import cn.melvirio.aframework.app.AppHolder;

/**
 * The app's one Volley request queue.
 */
public class NetworkManager {

    /**
     * System property that points every request at another server: its value (such as
     * http://127.0.0.1:8080) replaces the scheme and host of each written URL. Unset, URLs stay as
     * written.
     */
    public static final String SERVER_PROPERTY = "toushi.server";

    private static RequestQueue queue;

    /**
     * Synchronized so concurrent first callers build only one queue; later calls do nothing,
     * whatever context they pass.
     */
    public static synchronized void init(Context context) {
        if (queue == null) {
            queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            queue.start();
        }
    }

    public static void addRequest(Request<?> request) {
        init(AppHolder.appContext);
        queue.add(request);
    }

    public static void add(Request<?> request) {
        addRequest(request);
    }

    public static void addRequest(Request<?> request, Object tag) {
        request.setTag(tag);
        addRequest(request);
    }

    /**
     * Does nothing before any request was queued or for a null tag.
     */
    public static void cancelAll(Object tag) {
        if (queue != null && tag != null) {
            queue.cancelAll(tag);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when the connectivity service or an active network is missing, or the network is
        // not connected.
        return info != null && info.isConnected();
    }

    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // Only absolute http or https URLs are rewritten; relative URLs and null pass through
        // unchanged.
        if (server == null || server.isEmpty() || url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        int host = url.indexOf("://");
        int path = host < 0 ? -1 : url.indexOf('/', host + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
