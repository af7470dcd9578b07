/*
 * Permission prompt with an optional title, a contact link and two buttons, plus two child dialogs
 * built in createDialog: a ServiceContactDialog for the contact link and an ExclusiveDialog for
 * the install offer. setContent stores the type, fills the texts, shows or hides the title and
 * contact link together, and shows the dialog. The stored type is the state both buttons read.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;

import com.umeng.socialize.UMShareListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.utils.AppUtils;

/**
 * Permission prompt. Confirm hands the stored type back to the caller. For types 1 to 3, cancel
 * opens the app with package "com.selsanex.shili" or offers to install it.
 */
public class ProductPermissionDialog extends BaseDialog {

    private TextView permissionTitle;
    private TextView contactView;
    private TextView permissionContent;
    private TextView confirmView;
    private TextView cancelView;
    /**
     * The same callback given to super, kept in its own field so the anonymous listeners can reach
     * it.
     */
    private EventCallback callback;
    /**
     * Holds the contact dialog opened from the contact link.
     */
    private ServiceContactDialog shareDialog;
    private UMShareListener shareListener;
    /**
     * Install offer: its position 0 launches the app, and any other position opens the app gallery
     * with the context cast to Activity.
     */
    private ExclusiveDialog installDialog;
    /**
     * Set by setContent; it stays 0 until then.
     */
    private int type;

    public ProductPermissionDialog(Context context, EventCallback callback, UMShareListener shareListener) {
        super(context, callback);
        this.callback = callback;
        this.shareListener = shareListener;
    }

    @Override
    public Dialog createDialog(final Context context) {
        View inflate = View.inflate(context, R.layout.dialog_product_permission, null);
        permissionTitle = inflate.findViewById(R.id.tv_permission_title);
        contactView = inflate.findViewById(R.id.tv_contact);
        permissionContent = inflate.findViewById(R.id.tv_permission_content);
        // Built once per createDialog and reused on each cancel tap.
        installDialog = new ExclusiveDialog(context, new EventCallback() {
            @Override
            public void dispatch(int position, Object... args) {
                if (position == 0) {
                    // 确定
                    AppUtils.startAppLaunchIntent(context, "com.selsanex.shili");
                } else {
                    // 取消
                    AppUtils.openHuaweiAppGallery((Activity) context);
                }
            }
        });
        confirmView = inflate.findViewById(R.id.tv_confirm);
        shareDialog = new ServiceContactDialog(context, shareListener);
        //确定
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.dispatch(type);
                dismissDialog();
            }
        });
        //取消
        cancelView = inflate.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any type other than 1, 2 or 3, cancel just closes the dialog.
                if (type == 1 || type == 2 || type == 3) {
                    if (AppUtils.isAppInstalled(context, "com.selsanex.shili")) {
                        AppUtils.startAppLaunchIntent(context, "com.selsanex.shili");
                    } else {
                        // The install offer opens while this dialog is closed on the next line.
                        installDialog.showExclusive("您还没有安装实力终端", "下载实力APP", 1);
                    }
                }
                // Closes through the base dialog field directly, not through dismissDialog as
                // confirm does.
                dialog.dismiss();
            }
        });
        //联系客服分享二维码
        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog stays open and hands over to the contact dialog.
                shareDialog.loadContactInfo();
            }
        });
        return createWindow(inflate, context, Gravity.CENTER, android.R.style.Animation_Toast,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    /**
     * 设置显示内容
     */
    public void setContent(String content, String title, String confirmViewContent, String cancelViewContent, int type) {
        this.type = type;
        permissionContent.setText(content);
        confirmView.setText(confirmViewContent);
        cancelView.setText(cancelViewContent);
        // An empty or null title hides both the title and the contact link; setContent(msg, "",
        // ...) shows only the body and buttons.
        if (TextUtils.isEmpty(title)) {
            permissionTitle.setVisibility(View.GONE);
            contactView.setVisibility(View.GONE);
        } else {
            permissionTitle.setVisibility(View.VISIBLE);
            contactView.setVisibility(View.VISIBLE);
            permissionTitle.setText(title);
        }
        showDialog();
    }

}
