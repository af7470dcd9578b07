/*
 * Gathers the top-level sections as public Serializable fields: banners, topics, footers, a
 * Minivip holder, an invited-user toast, index ad data and mini program data. BannerBean is reused
 * both in the banner list and inside IndexAdvBean.new_ads_list, and BannerListBean reuses it as
 * well. isLock is the only field with an explicit initial value. It starts true, so a newly built
 * instance reads as locked until a caller sets it to false.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class BannerList implements Serializable
{
    public List<BannerBean> banner;

    public List<TopicsBean> topics;
    public List<Footers> footers;
    public Minivip minivip;
    public boolean isLock = true;
    public int investment_view;//0文章详情 1列表展示
    public AppInvitedUserToast invited_user_toast;
    public IndexAdvBean index_adv;
    public MiniProgram mini_program;

    public static class TopicsBean implements Serializable
    {
        /**
         * id : 82
         * name : Bitocin
         */
        public String id;
        public String name;
        public String logo;
        public String view_type;
        /**
         * locked is a primitive boolean that starts false; neither constructor sets it or
         * view_type.
         */
        public boolean locked;

        /**
         * Sets id, name and logo only.
         */
        public TopicsBean(String id, String name, String logo)
        {
            this.id = id;
            this.name = name;
            this.logo = logo;
        }

        public TopicsBean()
        {
        }
    }

    public static class IndexAdvBean implements Serializable
    {

        /**
         * type : 4
         * status : 0
         * object_id : 21278681
         * act_type : 49
         * url :
         * profession_name :
         */

        public String thumb;
        /**
         * type and status are ints in this holder, while object_id stays a String.
         */
        public int type;
        public int status;
        public String object_id;
        public String act_type;
        public String url;
        public String profession_name;
        public String profession_show_status;
        public String new_ads_list_time;
        public List<BannerBean> new_ads_list;//流媒体

    }

    public static class MiniProgram implements Serializable
    {

        /**
         * username :
         * homepage :
         * appid :
         */

        public String username;
        public String homepage;
        public String appid;
        public String pc_icon_btn;
        public String pc_icon_href;
    }

    public static class Footers implements Serializable
    {
        /**
         * show : 1
         * has_sign : 0
         */

        public String url;
        public String show;
        public String has_sign;
        public String sign_url;
        public String ext_sign_url;
        public String ext_url;
    }

    public static class AppInvitedUserToast implements Serializable
    {
        public int status;//0关闭(1h5访问) 1弹窗 2邀请用户登录填写码
        public int freq;//0不限制, 1一次, 2每天一次
        public int wait_time;//常用要求配置为3,其余时间为后台配置
        public String toast_title;//广告位标题
        public String msg;//★活动内容的配置：网站正在举行内容营销新媒体活动，热爱写作的你是否Ready好，点击查看活动详情>>
    }

    public static class Minivip implements Serializable
    {
        public String status;//0关闭 1打开
        public String mini_weburl;//网站VIP页面
        public String mini_wxurl;//小程序页面
        public String mini_upurl;//App-ui页面
    }

    public static class AppLock implements Serializable
    {
        public int status;//1 锁定
    }

    public static class BannerBean implements Serializable
    {
        /**
         * type : 2    3 24hour  4爱问 5内链  6银信 7kol
         * position : 1
         * object_id : international_currency
         * act_type : H5
         * profession_show_status : 1
         */

        public String thumb;
        public String title;
        public String url;
        public String type;
        /**
         * position is the only int field here. type is a String even though its sample values are
         * numbers, so callers compare it as text, for example "2".equals(type).
         */
        public int position;
        public String object_id;
        public String act_type;
        public String profession_name;
        public String profession_show_status;
    }
}
