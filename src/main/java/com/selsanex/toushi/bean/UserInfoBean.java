/*
 * Holds the signed-in user's profile response: token, nested user record, invite and activity
 * texts, advert blocks and many int status flags. The four save methods copy chosen fields into
 * SpUtils under fixed string keys, so other code can read them back by the same keys without this
 * bean. saveUserInfo writes the full login set, saveMineUserInfo refreshes profile fields without
 * the token, login flag or wx_bind, and the last two each write a single key.
 */
package com.selsanex.toushi.bean;

import android.content.Context;

import cn.melvirio.aframework.response.SpUtils;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {

    public String reward_type;
    public int vip_view;
    public UserBean user;
    public String token;
    public String has_bind;
    public int app_id;
    public int app_nav_vip;
    public int exchange_status;
    public int coupon_num;
    public int invite_reward;
    public String has_reward;
    public int invite_num;
    public int integral;
    public int left_invite;
    public String has_message;
    public InviteWordsBean invite_words;
    public ActivityWordsBean activity_words;
    /**
     * Reuses ActivityWordsBean, so the old and new activity texts share one shape.
     */
    public ActivityWordsBean new_activity_words;
    public DecActivityBallBean dec_activity_ball;
    public AdvListBean adv_list;
    public int ftk_tips_status;
    public boolean captcha;
    public int captcha_type;
    public int is_company_spread;
    public int group_buy_status;
    public int index_page_limit;
    public List<DecActivityImagesBean> dec_activity_images;
    public int lottery_status;

    public static class DecActivityImagesBean implements Serializable {

        public String activity_id;
        public String image_url;
        public String activity_url;
    }


    public static class UserBean implements Serializable {
        public int id;
        public String name;
        public String mobile;
        public String nickname;
        public String avatar;
        public int user_status;
        public String end_time;
        public int user_type;
        public int is_minivip;
        public int has_customize;
        public String jpush_alias;
        public String wxopenid;

    }

    public static class InviteWordsBean implements Serializable {
        public String title_first;
        public String title_second;
        public String is_view;
    }

    public static class ActivityWordsBean implements Serializable {
        public String activity_id;
        public String title_first;
        public String title_second;
    }

    public static class DecActivityBallBean implements Serializable {
        public String activity_url;
        public String activity_id;
        public String image_url;
    }

    public static class AdvListBean implements Serializable {


        public TopBean top;
        public BottomBean bottom;

        public static class TopBean implements Serializable {

            public String type;
            public String image;
            public String link;
            /**
             * TopBean and BottomBean have identical fields but are distinct types, so one cannot
             * be assigned where the other is expected.
             */
            public List<BannerList.BannerBean> new_ads_list;
        }

        public static class BottomBean implements Serializable {

            public String type;
            public String image;
            public String link;
            public List<BannerList.BannerBean> new_ads_list;
        }
    }

    /**
     * Requires user to be non-null: the token is written first, then user.id throws
     * NullPointerException, leaving only user_token stored. It also sets is_login to true every
     * time it runs.
     */
    public void saveUserInfo(Context context) {
        SpUtils.put(context, "user_token", token);
        SpUtils.put(context, "user_id", user.id);
        SpUtils.put(context, "user_avatar", user.avatar);
        SpUtils.put(context, "user_nick_name", user.nickname);
        SpUtils.put(context, "is_minivip", user.is_minivip);
        SpUtils.put(context, "user_type", user.user_type);
        SpUtils.put(context, "is_login", true);
        // The user's name field is stored under the user_phone key, so anything reading user_phone
        // gets user.name.
        SpUtils.put(context, "user_phone", user.name);
        //用户的vip到期时间
        SpUtils.put(context, "end_time", user.end_time);
        SpUtils.put(context, "wx_bind", has_bind);
        SpUtils.put(context, "captcha_type", captcha);
        // Appending an empty string stores the int as text, so 20 is saved as "20" and readers
        // must parse it back; group_buy_status below works the same way.
        SpUtils.put(context, "index_page_limit", index_page_limit + "");
        SpUtils.put(context, "group_buy_status", group_buy_status + "");
    }

    /**
     * Writes the same keys as saveUserInfo except user_token, is_login and wx_bind, so any earlier
     * values under those three keys stay as they were. It also needs a non-null user, but because
     * user.id is its first write, a null user stores nothing.
     */
    public void saveMineUserInfo(Context context) {
        SpUtils.put(context, "user_id", user.id);
        SpUtils.put(context, "user_avatar", user.avatar);
        SpUtils.put(context, "user_nick_name", user.nickname);
        SpUtils.put(context, "is_minivip", user.is_minivip);
        SpUtils.put(context, "user_type", user.user_type);
        SpUtils.put(context, "user_phone", user.name);
        //用户的vip到期时间
        SpUtils.put(context, "end_time", user.end_time);
        SpUtils.put(context, "captcha_type", captcha);
        SpUtils.put(context, "index_page_limit", index_page_limit + "");
        SpUtils.put(context, "group_buy_status", group_buy_status + "");
    }

    /**
     * Writes only user_avatar and throws NullPointerException if user is null.
     */
    public void saveImage(Context context) {
        SpUtils.put(context, "user_avatar", user.avatar);
    }

    public void saveCaptchaType(Context context) {
        SpUtils.put(context, "captcha_type", captcha);
    }


}
