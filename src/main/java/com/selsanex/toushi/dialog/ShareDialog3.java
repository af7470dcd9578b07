/*
 * Shows a bottom share sheet with WeChat, save-to-local and email options, and dismisses after any
 * of them is tapped. The email option builds an ACTION_SENDTO intent with a fixed recipient,
 * subject and body. The WeChat option passes an empty image path and the constructor's
 * UMShareListener to ShareHelper.shareImagePathWeixin.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.umeng.socialize.UMShareListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.login.ShareHelper;

public class ShareDialog3 extends BaseDialog {

    private TextView saveLocalView;
    private TextView emailView;
    private TextView wxView;

    /**
     * Public and set by the constructor; it is passed to ShareHelper when sharing to WeChat.
     */
    public UMShareListener shareListener;

    public ShareDialog3(Context context, UMShareListener listener) {
        super(context);
        this.shareListener = listener;
    }

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_invoice_share, null);
        wxView = (TextView) view.findViewById(R.id.tv_share_wx);
        saveLocalView = (TextView) view.findViewById(R.id.tv_share_save_local);
        emailView = (TextView) view.findViewById(R.id.tv_share_email);
        wxView.setOnClickListener(this);
        saveLocalView.setOnClickListener(this);
        emailView.setOnClickListener(this);
        return createMatchWidthDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_save_local: // 保存到本地
                break;
            case R.id.tv_share_email:// 邮箱
                // ACTION_SENDTO with a mailto URI targets email apps; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:invoice@mail.example")); // 接收人
                intent.putExtra(Intent.EXTRA_SUBJECT, "发票文本"); // 主题
                // 正文
                intent.putExtra(Intent.EXTRA_TEXT, "这是内容");
                context.startActivity(intent);
                break;
            case R.id.tv_share_wx://微信
                ShareHelper.shareImagePathWeixin("",context,shareListener);
                break;
        }
        // This runs after every option.
        dismissDialog();
    }
}
