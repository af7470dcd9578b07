/*
 * Wraps the social share library so that callers pick a platform by method name. The web methods
 * build a link card with a title, a description and an optional thumbnail. The image and emoji
 * methods wrap a bitmap, an image URL or a GIF URL. Every path ends in share, which starts one
 * ShareAction. All methods are static and keep no state, so each call is a single independent
 * share.
 */
package com.selsanex.toushi.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 友盟分享：网页、图片和表情分享到微信、朋友圈、QQ、微博或系统分享。The listener hears how the share
 * went, including that the platform app is not installed. context must be an Activity.
 */
public class ShareHelper {

    /**
     * The web share methods differ only in the platform constant; shareWeb does all of the card
     * building.
     */
    public static void shareWebWeixin(String title, String description, String thumbUrl, Bitmap thumbBitmap, File thumbFile, String url, Context context, UMShareListener listener) {
        shareWeb(SHARE_MEDIA.WEIXIN, title, description, thumbUrl, thumbBitmap, thumbFile, url, context, listener);
    }

    public static void shareWebWeixinCircle(String title, String description, String thumbUrl, Bitmap thumbBitmap, File thumbFile, String url, Context context, UMShareListener listener) {
        shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE, title, description, thumbUrl, thumbBitmap, thumbFile, url, context, listener);
    }

    public static void shareWebQQ(String title, String description, String thumbUrl, Bitmap thumbBitmap, File thumbFile, String url, Context context, UMShareListener listener) {
        shareWeb(SHARE_MEDIA.QQ, title, description, thumbUrl, thumbBitmap, thumbFile, url, context, listener);
    }

    public static void shareWebSina(String title, String description, String thumbUrl, Bitmap thumbBitmap, File thumbFile, String url, Context context, UMShareListener listener) {
        shareWeb(SHARE_MEDIA.SINA, title, description, thumbUrl, thumbBitmap, thumbFile, url, context, listener);
    }

    /** 系统分享 */
    public static void shareWebMore(String title, String description, String thumbUrl, Bitmap thumbBitmap, File thumbFile, String url, Context context, UMShareListener listener) {
        shareWeb(SHARE_MEDIA.MORE, title, description, thumbUrl, thumbBitmap, thumbFile, url, context, listener);
    }

    /**
     * Image shares send only the picture, with no title or link, wrapped in the library's image
     * type.
     */
    public static void shareImageWeixin(Bitmap bitmap, Context context, UMShareListener listener) {
        share(SHARE_MEDIA.WEIXIN, new UMImage(context, bitmap), context, listener);
    }

    public static void shareImageWeixinCircle(Bitmap bitmap, Context context, UMShareListener listener) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, new UMImage(context, bitmap), context, listener);
    }

    public static void shareBitmapToQQ(Bitmap bitmap, Context context, UMShareListener listener) {
        share(SHARE_MEDIA.QQ, new UMImage(context, bitmap), context, listener);
    }

    /** 分享网络图片（如二维码）到微信 */
    public static void shareImagePathWeixin(String imageUrl, Context context, UMShareListener listener) {
        share(SHARE_MEDIA.WEIXIN, new UMImage(context, imageUrl), context, listener);
    }

    /** 分享动图表情到微信 */
    public static void shareEmojiWeixin(String gifUrl, Context context, UMShareListener listener) {
        share(SHARE_MEDIA.WEIXIN, new UMEmoji(context, gifUrl), context, listener);
    }

    /** The thumb comes from the first of thumbBitmap, thumbFile and thumbUrl that is given. */
    private static void shareWeb(SHARE_MEDIA platform, String title, String description, String thumbUrl, Bitmap thumbBitmap, File thumbFile, String url, Context context, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // The order sets the precedence: a bitmap wins even when a file or URL is also passed.
        // When none of the three is given, the card goes out without a thumbnail.
        if (thumbBitmap != null) {
            web.setThumb(new UMImage(context, thumbBitmap));
        } else if (thumbFile != null) {
            web.setThumb(new UMImage(context, thumbFile));
        } else if (!TextUtils.isEmpty(thumbUrl)) {
            // An empty thumbUrl counts as absent, the same as null.
            web.setThumb(new UMImage(context, thumbUrl));
        }
        share(platform, web, context, listener);
    }

    private static void share(SHARE_MEDIA platform, BaseMediaObject media, Context context, UMShareListener listener) {
        // The cast throws ClassCastException when context is not an Activity. The callback is set
        // before share() starts the action.
        new ShareAction((Activity) context).setPlatform(platform).withMedia(media).setCallback(listener).share();
    }
}
