/*
 * Shows an update prompt that cannot be canceled, with a title built from a version string, a
 * message, an update image and a close icon. Tapping the image dispatches 0 and dismisses at once.
 * Tapping the close icon calls cancelUpdate, which posts an update-cancel request and, only on
 * success, dispatches 1 and dismisses. The caller fills and shows the prompt with setUpdateInfo
 * after createDialog has run.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.view.BaseView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;

public class UpdateDialog extends BaseDialog {


    private ImageView updateImageView;
    private ImageView dismissView;
    private TextView titleView;
    private TextView messageView;

    public UpdateDialog(Context context, EventCallback listener) {
        super(context, listener);
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_update, null);
        updateImageView = (ImageView) view.findViewById(R.id.update_iv);
        dismissView = (ImageView) view.findViewById(R.id.dis_iv);
        titleView = (TextView) view.findViewById(R.id.update_title);
        messageView = (TextView) view.findViewById(R.id.update_message);
        updateImageView.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        Dialog dialog = createWindow(view, context, Gravity.CENTER, android.R.style.Animation_Toast, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.6f);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs before the switch, so whatever BaseDialog does on a click happens
        // first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.update_iv:
                callbackListener.dispatch(0);
                dismissDialog();
                break;
            case R.id.dis_iv:
                // No dismiss happens here; the dialog stays until the request succeeds, so after a
                // failed request nothing is dispatched and the prompt remains.
                cancelUpdate();
                break;
        }
    }

    /**
     * 设置跟新信息
     * 并显示对话框
     * @param version
     * @param message
     */
    public void setUpdateInfo(String version, String message) {
        // The version is placed between fixed text and 【】 brackets.
        titleView.setText("【星桥" + version + "】");
        messageView.setText(message);
        showDialog();
    }

    public void cancelUpdate() {
        HashMap<String,String> params = new HashMap<>();
        String url = "https://www.app-host.example/api/portal/version/updatecancel";
        // The cast requires context to implement BaseView, or ClassCastException is thrown when
        // the request is built. params is empty, so the request carries only the auth headers from
        // AppConfig.
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(context), new ApiResponseHandler((BaseView) context, "取消更新", 0) {
            @Override
            public void onSuccess(String response) {
                // Code 1 marks the close path, distinct from code 0 for the image tap, and it is
                // sent before the dialog closes.
                callbackListener.dispatch(1);
                dismissDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

}
