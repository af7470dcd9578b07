/*
 * Bottom sheet for sharing a screenshot. setScreenshot may watermark the image with a masked phone
 * number, saves it to a path, previews a second bitmap and shows the sheet. onClick then passes
 * the stored bitmap to ShareHelper or ShareImageUtils, copies fixed text, or shares a web page,
 * and closes the sheet after every tap. maskPhone must be set before setScreenshot, because the
 * watermark is decided there. createDialog picks white or black icons for two buttons from a
 * stored preference.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ImageSaveUtils;
import com.selsanex.toushi.utils.BitmapWatermark;
import com.selsanex.toushi.utils.ShareImageUtils;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    private TextView wxView;
    private TextView zoneView;
    private TextView copyView;
    private TextView moreView;
    private TextView signView;
    private TextView qqView;
    private ImageView dismissView;
    private ImageView screenView;

    /**
     * bitmap is what every image share uses; watermarkedBitmap is set only when a watermark is
     * applied.
     */
    private Bitmap bitmap,watermarkedBitmap; // 添加水印的Bitmap
    /**
     * Path given to setScreenshot, used for saving and again for the system share.
     */
    private String imagePath;
    /**
     * Read only by setScreenshot.
     */
    public boolean maskPhone; // 是否加电话
    /**
     * This and the following title, content, image and link fields are read only by the sign-in
     * share.
     */
    private String shareTitle = "投实";
    private String shareContent = "投实";

    private String shareImageUrl = "http://b.hiphotos.baidu.com/zhidao/pic/item/d000baa1cd11728b56560d01c9fcc3cec3fd2c9d.jpg";
    private String shareLink = "";

    public UMShareListener shareListener;
    public String title;
    public String subject;

    public ShareDialog(Context context, UMShareListener umShareListener) {
        super(context);
        this.shareListener = umShareListener;
    }

    @Override
    public Dialog createDialog(Context context) {
        View inflate = View.inflate(context, R.layout.screen_share_dialog, null);
        wxView = inflate.findViewById(R.id.tv_share_wx);
        zoneView = inflate.findViewById(R.id.tv_share_wzone);
        copyView = inflate.findViewById(R.id.tv_share_copy_text);
        moreView = inflate.findViewById(R.id.tv_share_more);
        signView = inflate.findViewById(R.id.tv_share_sign);
        qqView = inflate.findViewById(R.id.tv_share_qq);
        dismissView = inflate.findViewById(R.id.dialogdimiss_iv);
        screenView = inflate.findViewById(R.id.screen_iv);

        // The "isboolean" preference defaults to false, and true picks white icons; the cast
        // expects the stored value to be a Boolean.
        if ((boolean) SpUtils.get(context, "isboolean", false)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_share_more_white);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            moreView.setCompoundDrawables(null, drawable, null, null);

            Drawable drawable1 = context.getResources().getDrawable(R.drawable.icon_share_copytext_white);
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            copyView.setCompoundDrawables(null, drawable1, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_share_more_black);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            moreView.setCompoundDrawables(null, drawable, null, null);

            Drawable drawable1 = context.getResources().getDrawable(R.drawable.icon_share_copytext_black);
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            copyView.setCompoundDrawables(null, drawable1, null, null);
        }

        wxView.setOnClickListener(this);
        zoneView.setOnClickListener(this);
        copyView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        signView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        // Full width at the bottom, sliding with the input-method animation.
        return createMatchWidthDialog(inflate, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    public void setMaskPhone(boolean b) {
        this.maskPhone = b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_sign:
                //签到打卡
                ShareHelper.shareWebWeixin(shareTitle, shareContent, shareImageUrl, null, null, shareLink, context, shareListener);
                break;
            case R.id.tv_share_wx:
                ShareHelper.shareImageWeixin(bitmap, context,shareListener);
                break;
            case R.id.tv_share_copy_text:
                ToastUtils.copyToClipboard((Activity) context,
                        "http://static.example/app/release/image_qrcode.png");
                break;
            case R.id.tv_share_wzone:
                ShareHelper.shareImageWeixinCircle(bitmap, context,shareListener);
                break;
            case R.id.tv_share_more:
                ShareImageUtils.shareImage(context, bitmap, imagePath, "截图分享");
                break;
            case R.id.tv_share_qq:
                ShareHelper.shareBitmapToQQ(bitmap, context, shareListener);
                break;
            default:
                break;
        }
        dismissDialog();
    }

    public void setScreenshot(Bitmap bitmap2, Bitmap bitmap1, String saveUrl) {
        // Both bitmaps are dereferenced here, so a null argument throws.
        if (TextUtils.isEmpty(bitmap2.toString()) || TextUtils.isEmpty(bitmap1.toString())) {
            return;
        }
        this.imagePath = saveUrl;
        if (maskPhone && !TextUtils.isEmpty(UserPrefs.getUserPhone())) {
            String phone = UserPrefs.getUserPhone();
            // Keeps the first three digits and characters 7 to 10, so 12345678901 becomes
            // 123****8901; a phone shorter than 11 characters throws
            // StringIndexOutOfBoundsException.
            String phoneNumber = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            watermarkedBitmap=BitmapWatermark.addTiledTextWatermark(context, bitmap2, "投实用户：" + phoneNumber);
            this.bitmap = watermarkedBitmap;
        } else {
            this.bitmap = bitmap2;
        }
        // Saves the bitmap that will be shared, watermarked if one was applied, not the preview
        // bitmap.
        ImageSaveUtils.saveBitmap(bitmap, saveUrl); //保存图片
        if (bitmap != null) {
            // The preview shows bitmap1, which can differ from the bitmap being shared.
            screenView.setImageBitmap(bitmap1);
            showDialog();
        }
    }
}
