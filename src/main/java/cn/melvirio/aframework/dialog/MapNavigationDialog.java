/*
 * Bottom dialog that lets the user pick one of three map apps to navigate from a start point to an
 * end point. The caller supplies both points through setNavigationData, which stores them and then
 * shows the dialog. A tap on a map entry first reports the choice to the optional listener, then
 * hands the stored coordinates and names to the matching MapUtils launcher. The second and third
 * entries pass their coordinates through MapUtils conversion first. Every tap, including cancel,
 * ends by dismissing the dialog.
 */
package cn.melvirio.aframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.R;
import cn.melvirio.aframework.response.MapUtils;

public class MapNavigationDialog extends BaseDialog {

    private TextView baiduButton, gaodeButton, qqButton, cancelButton;
    private double startLatitude, startLongitude, endLatitude, endLongitude;
    private String startName, endName;
    private OnMapNavigationListener listener;

    public MapNavigationDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_map_navigation, null);
        baiduButton = view.findViewById(R.id.tv_baidu_map);
        gaodeButton = view.findViewById(R.id.tv_gaode_map);
        qqButton = view.findViewById(R.id.tv_qq_map);
        cancelButton = view.findViewById(R.id.tv_dialog_cancel);
        baiduButton.setOnClickListener(this);
        gaodeButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return createBottomDialog(view, context);
    }

    /**
     * Must be called with both points before a map is chosen, because onClick reads these fields;
     * the default 0.0 values would be used otherwise. Calling it also shows the dialog, so no
     * separate show call is needed.
     */
    public void setNavigationData(double startLatitude, double startLongitude, String startName, double endLatitude, double endLongitude, String endName) {
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.startName = startName;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.endName = endName;
        showDialog();
    }

    @Override
    public void onClick(View v) {
        // Listener codes are 1, 2 and 3 for the first, second and third map entries; cancel
        // reports nothing and only falls through to dismiss.
        if (v.getId() == R.id.tv_baidu_map) {
            if (listener != null) listener.onMapSelected(1);
            MapUtils.openBaiduMap(context, startLatitude, startLongitude, startName, endLatitude, endLongitude, endName);
        } else if (v.getId() == R.id.tv_gaode_map) {
            if (listener != null) listener.onMapSelected(2);
            // Each conversion returns a two-element array read as [0] latitude and [1] longitude,
            // matching the argument order of the open call below.
            double[] start = MapUtils.toGaodeCoordinate(startLatitude, startLongitude);
            double[] end = MapUtils.toGaodeCoordinate(endLatitude, endLongitude);
            MapUtils.openGaodeMap(context, start[0], start[1], startName, end[0], end[1], endName);
        } else if (v.getId() == R.id.tv_qq_map) {
            if (listener != null) listener.onMapSelected(3);
            double[] start = MapUtils.toQqCoordinate(startLatitude, startLongitude);
            double[] end = MapUtils.toQqCoordinate(endLatitude, endLongitude);
            MapUtils.openQqMap(context, start[0], start[1], startName, end[0], end[1], endName);
        }
        // Reached for every click, so choosing a map closes the dialog just as cancel does.
        dismissDialog();
    }

    public void setOnMapNavigationListener(OnMapNavigationListener l) {
        this.listener = l;
    }

    /**
     * Receives 1, 2 or 3 for the chosen map, before that map is launched.
     */
    public interface OnMapNavigationListener {
        void onMapSelected(int map);
    }
}
