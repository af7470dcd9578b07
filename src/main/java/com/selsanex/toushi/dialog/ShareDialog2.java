/*
 * Bottom sheet that offers sharing a web link to several social targets, copying a text to the
 * clipboard, or more options. Callers fill the shared fields with setShareContent or
 * setSimpleShareInfo, and each of these also shows the dialog. onClick then hands the title,
 * description, link and copyText to the matching ShareHelper call, together with the
 * UMShareListener given to the constructor, and dismisses after every tap.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.umeng.socialize.UMShareListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.login.ShareHelper;

/**
 * 分享弹框
 */
public class ShareDialog2 extends BaseDialog implements View.OnClickListener {

    private TextView wxView;
    private TextView wzoneView;
    private TextView copyTextView;
    private TextView moreView;
    private TextView signView;
    private TextView wxFreeView;
    private TextView wzoneFreeView;
    private TextView qqView;
    View rootView;
    /**
     * Passed to each ShareHelper call so share results reach the caller.
     */
    public UMShareListener shareListener;
    public String shareHeading;
    public String shareCopyText;
    /**
     * Text copied to the clipboard and passed to every ShareHelper call; it comes from
     * shareCopyText or from the info argument.
     */
    private String copyText;

    /**
     * These defaults are used only if onClick runs before either setter.
     */
    private String shareTitle="示例";
    private String shareDescription= "示例";
    private String shareLinkUrl="http://b.hiphotos.baidu.com/zhidao/pic/item/d000baa1cd11728b56560d01c9fcc3cec3fd2c9d.jpg";
    private ImageView dismissView;

    public ShareDialog2(Context context, UMShareListener shareListener) {
        super(context);
        this.shareListener=shareListener;
    }

    @Override
    public Dialog createDialog(Context context) {
        rootView = View.inflate(context, R.layout.dialog_share, null);
        wxView = (TextView) rootView.findViewById(R.id.tv_share_wx);
        wzoneView = (TextView) rootView.findViewById(R.id.tv_share_wzone);
        copyTextView = (TextView) rootView.findViewById(R.id.tv_share_copy_text);
        moreView = (TextView) rootView.findViewById(R.id.tv_share_more);
        signView = (TextView) rootView.findViewById(R.id.tv_share_sign);
        wxFreeView = (TextView) rootView.findViewById(R.id.share_wx_dialog_free);
        wzoneFreeView = (TextView) rootView.findViewById(R.id.share_wzone_dialog_free);
        qqView = (TextView) rootView.findViewById(R.id.tv_share_qq);
        dismissView = (ImageView) rootView.findViewById(R.id.dialogdimiss_iv);

        // A stored boolean picks white or black icons for the more and copy buttons; the result is
        // cast to Boolean, so the stored value must be a boolean.
        boolean isboolean =(Boolean) SpUtils.getData(context, "isboolean", false);
        if (isboolean) {
            Drawable drawable2 = context.getResources().getDrawable(R.drawable.icon_share_more_white);
            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // intrinsic size is applied first; without it the icon would have empty bounds.
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            moreView.setCompoundDrawables(null, drawable2, null, null);
            Drawable drawable3 = context.getResources().getDrawable(R.drawable.icon_share_copytext_white);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
            copyTextView.setCompoundDrawables(null, drawable3, null, null);
        } else {
            Drawable drawable2 = context.getResources().getDrawable(R.drawable.icon_share_more_black);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            moreView.setCompoundDrawables(null, drawable2, null, null);
            Drawable drawable3 = context.getResources().getDrawable(R.drawable.icon_share_copytext_black);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
            copyTextView.setCompoundDrawables(null, drawable3, null, null);
        }
        wxView.setOnClickListener(this);
        wzoneView.setOnClickListener(this);
        copyTextView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        signView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        // Full-width window anchored to the bottom with the input-method slide animation.
        return createMatchWidthDialog(rootView, context, Gravity.BOTTOM,
                android.R.style.Animation_InputMethod);
    }
    public View getRootView(){
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_wx:
                // 微信
                ShareHelper.shareWebWeixin(shareTitle,shareDescription,shareLinkUrl,null,null,copyText,context,shareListener);
                break;
            case R.id.tv_share_wzone:
                // 微信朋友圈
                ShareHelper.shareWebWeixinCircle(shareTitle,shareDescription,shareLinkUrl,null,null,copyText,context,shareListener);
                break;
            case R.id.tv_share_copy_text:
                // 复制口令
                ToastUtils.copyToClipboard((Activity) context,copyText);
                break;
            case R.id.tv_share_sign:
                // 新浪微博
                ShareHelper.shareWebSina(shareTitle,shareDescription,shareLinkUrl,null,null,copyText,context,shareListener);
                break;
            case R.id.tv_share_qq:
                ShareHelper.shareWebQQ(shareTitle,shareDescription,shareLinkUrl,null,null,copyText,context,shareListener);
                break;
            case R.id.tv_share_more:
                ShareHelper.shareWebMore(shareTitle,shareDescription,shareLinkUrl,null,null,copyText,context,shareListener);
                break;
        }
        // Reached for every click, including the close icon, which has no case of its own.
        dismissDialog();
    }
    //显示微信、朋友圈的免费标识
    public void showFreeItems(){
        wxFreeView.setVisibility(View.VISIBLE);
        wzoneFreeView.setVisibility(View.VISIBLE);
    }
    public void setShareContent(String shareHeading, String shareCopyText, String shareTitle, String shareDescription, String shareLinkUrl) {
        this.shareHeading = shareHeading;
        this.shareCopyText = shareCopyText;
        this.shareTitle=shareTitle;
        this.shareDescription=shareDescription;
        this.shareLinkUrl=shareLinkUrl;
        // copyText mirrors shareCopyText, so the copy button and the share calls use the same
        // text.
        this.copyText=shareCopyText;
        // Only the description gets a fallback; an empty title or link is passed on as given.
        if (TextUtils.isEmpty(shareDescription)){
            this.shareDescription="投融资专业人士都在用";
        }
        showDialog();
    }

    public void setSimpleShareInfo(String info, String title, String description) {
        shareTitle=title;
        shareDescription=description;
        copyText = info;
        if (TextUtils.isEmpty(shareDescription)) {
            shareDescription = "精准垂直金融信息终端";
        }
        // QQ and copy are hidden here and setShareContent does not show them again, so an instance
        // used for both keeps them hidden.
        qqView.setVisibility(View.GONE);
        copyTextView.setVisibility(View.GONE);
        showDialog();
    }
}
