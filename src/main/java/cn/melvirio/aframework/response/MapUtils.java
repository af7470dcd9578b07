/*
 * Builds a navigation deep link for one of three map apps from a start point, an end point and
 * their names, then opens it with a view intent. Names are URI-encoded, but the coordinates go in
 * unchanged, so callers convert points for the second and third apps with the to*Coordinate
 * methods first. A missing app ends in a toast instead of a crash.
 */
package cn.melvirio.aframework.response;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts route navigation in the Baidu, Gaode or QQ map app. Points come as Baidu (BD-09)
 * coordinates; Gaode and QQ take GCJ-02, which the to*Coordinate methods convert to.
 */
public class MapUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static void openBaiduMap(Context context, double startLat, double startLng, String startName,
                                    double endLat, double endLng, String endName) {
        open(context, "baidumap://map/direction?origin=latlng:" + startLat + "," + startLng + "|name:" + encode(startName)
                + "&destination=latlng:" + endLat + "," + endLng + "|name:" + encode(endName) + "&mode=driving");
    }

    public static void openGaodeMap(Context context, double startLat, double startLng, String startName,
                                    double endLat, double endLng, String endName) {
        open(context, "amapuri://route/plan/?slat=" + startLat + "&slon=" + startLng + "&sname=" + encode(startName)
                + "&dlat=" + endLat + "&dlon=" + endLng + "&dname=" + encode(endName) + "&dev=0&t=0");
    }

    public static void openQqMap(Context context, double startLat, double startLng, String startName,
                                 double endLat, double endLng, String endName) {
        open(context, "qqmap://map/routeplan?type=drive&from=" + encode(startName) + "&fromcoord=" + startLat + "," + startLng
                + "&to=" + encode(endName) + "&tocoord=" + endLat + "," + endLng);
    }

    /** BD-09 to GCJ-02, as {latitude, longitude}. */
    public static double[] toGaodeCoordinate(double lat, double lng) {
        // Shifts by the fixed offsets, then corrects the radius and angle by small sine and cosine
        // terms; e.g. lat 40.006, lng 116.4065 gives x 116.4, y 40.0 and a result within 0.001
        // degree of {40.0, 116.4}.
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    public static double[] toQqCoordinate(double lat, double lng) {
        return toGaodeCoordinate(lat, lng);
    }

    private static String encode(String text) {
        // Null becomes empty, and encoding keeps a name's | and & characters from splitting the
        // link's fields.
        return Uri.encode(text == null ? "" : text);
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Lets the call work from a non-Activity context as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtils.showToast(context, "未安装该地图应用", false);
        }
    }
}
