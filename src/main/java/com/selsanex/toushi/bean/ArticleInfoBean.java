/*
 * Collects the fields of one article record in public Serializable fields. These are scalar
 * values, single nested holders such as adv_tips, read_file_toast, shili_down_toast,
 * activity_limit and dec_activity_ball, and lists of nested types for tags, coupons, ads, related
 * items, files and a further item list. No method reads or changes the data, so all behavior lies
 * with the code that fills and reads these fields. Int fields start at 0, and String, object and
 * list fields start at null, so for an int field a missing value cannot be told apart from a real
 * 0.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleInfoBean implements Serializable
{
    /**
     * files : []
     * is_vip : 0
     * rand_str :
     * minvip_to_vip : 1
     * has_pay : 1
     * source : 天天基金网
     * switch_type : 2
     * publish_time : 08-13
     * comment_count : 0
     * id : 1039478
     * price : 4
     * show_status : 4
     * thumb :
     * invite_id : 1
     * lists_name : 天天基金 / 基金
     * share_count : 4
     */


    public int minvip_to_vip;
    public int has_pay;
    public AdvTipsBean adv_tips;
    public String mask_content;
    public int is_vip;
    public String act_type;
    public String rand_str;
    public String excerpt;
    public String source;
    public int share_benefit_status;
    public String switch_type;
    public String publish_time;
    public int comment_count;
    /**
     * id is an int here, while the nested ListBean keeps its id as a String, so matching the two
     * needs a conversion, for example String.valueOf(id).
     */
    public int id;
    /**
     * price and activity_price are text, so any numeric comparison on them needs a parse first.
     */
    public String price;
    public String share_title;
    public String show_status;
    public String thumb;
    public String invite_id;
    public String title;
    public String lists_name;
    public String share_user;
    public int share_count;
    public ReadFileToast read_file_toast;
    public int profession_type;
    public String profession_id;
    public String profession_category_id;
    public String profession_name;
    public String profession_show_status;
    public String user_end_time;
    public int user_type_status;//0 未登录 1普通vip 3无限vip 2无vip
    public String content;
    public List<ListBean> list;
    /**
     * files holds FileListBean entries, whose is_vip is a String, unlike the int is_vip of this
     * class.
     */
    public List<FileListBean> files;
    public List<AdsBean> ads;
    public List<RelateBean> relate;
    public int pay_single;
    /**
     * The list named tags holds TabsBean elements, each an id and name string pair, while
     * RelateBean.tags holds plain strings.
     */
    public List<TabsBean> tags;
    public List<CouponBean> coupons;
    public ShiliDownToast shili_down_toast;
    /**
     * is_favorite is a String rather than a boolean or int, so callers test it by comparing text.
     */
    public String is_favorite;
    public String activity_price;
    public String activity_end_time;
    public int has_activity;
    public int view_type;
    /**
     * Stays null unless assigned; once present, its two int counters start at 0.
     */
    public ActivityLimitBean activity_limit;
    public DecActivityBallBean dec_activity_ball;


    public static class TabsBean implements Serializable
    {
        /**
         * id : 65
         * name : A股
         */

        public String id;
        public String name;
    }

    /**
     * Every field, full_money and minus_money included, is text, so comparing a price against
     * full_money or subtracting minus_money means parsing both first.
     */
    public static class CouponBean implements Serializable
    {
        /**
         * title : 50优惠券
         * id : 79
         * use_type : 1
         * full_money : 500
         * minus_money : 50
         * end_time : 2019-07-31
         */

        public String title;
        public String id;
        public String use_type;
        public String full_money;
        public String minus_money;
        public String end_time;
    }


    /**
     * Has the same three string fields as CategoryListBean.DecActivityBallBean, but the two are
     * distinct types, so an instance of one cannot be assigned to a field of the other.
     */
    public static class DecActivityBallBean implements Serializable
    {
        /**
         * activity_id : 20
         * activity_url :
         */

        public String image_url;
        public String activity_id;
        public String activity_url;
    }

    /**
     * Nothing here relates the two counters: with the sample values 100 and 83, a caller works out
     * the remaining 17 itself.
     */
    public static class ActivityLimitBean implements Serializable
    {
        /**
         * max_times : 100
         * current_times : 83
         */

        public int max_times;
        public int current_times;
    }

    /**
     * status and type are ints, but wait_time is a String, so a delay taken from it needs a parse;
     * ShiliDownToast keeps its wait_time as an int instead.
     */
    public static class AdvTipsBean implements Serializable
    {
        /**
         * id : 96
         * status : 0
         * type : 4
         * wait_time : 5
         */

        public String id;
        public String image;
        public int status;
        public int type;
        public String wait_time;
        public String url;
        public String act_type;
        public String profession_name;
        public String profession_show_status;
    }

    /**
     * wait_time is the only int in this holder; status, freq and id stay strings.
     */
    public static class ShiliDownToast implements Serializable
    {
        /**
         * status : 0
         * toast_title : 文章下载
         * toast_btn_cancel : 取消
         * wait_time : 3
         * reg_time : 2017-02-20 17:07:31
         * page_type : ishili_article_download_guide
         * id : 8
         * freq : 0
         */

        public String status;
        public String toast_txt;
        public String toast_title;
        public String toast_btn_cancel;
        public String toast_btn_success;
        public int wait_time;
        public String reg_time;
        public String page_type;
        public String id;
        public String freq;
    }

    public static class ReadFileToast implements Serializable
    {
        /**
         * status : 0
         */

        public String toast_thumb;
        public String status;
    }

    /**
     * id and is_vip are ints here, but act_type, show_excerpt and recommended are strings, the
     * reverse of ListBean for those three.
     */
    public static class RelateBean implements Serializable
    {
        /**
         * show_excerpt : 1
         * act_type : 49
         * id : 21269895
         */

        public String title;
        public String thumb;
        public String show_excerpt;
        public String act_type;
        public String diff_time;
        public int id;
        public int is_vip;
        public String post_source;
        public String recommended;
        public String special_view;
        public List<String> tags;
    }

    /**
     * Splits ads into bottom, top and middle lists. The three element types carry identical fields
     * but are distinct classes, so moving an entry from one list to another means copying its
     * fields into a new object.
     */
    public static class AdsBean implements Serializable
    {
        public List<BottomBean> bottom;
        public List<TopBean> top;
        public List<MiddleBean> middle;

        public static class BottomBean implements Serializable
        {
            /**
             * act_type : H5
             * content :
             * object_id : 21261183
             * page : 2
             * source : 1
             * position : 1
             */

            public String act_type;
            public String content;
            /**
             * object_id is an int in all three element types, while AdInfoBean and
             * ArticleListBean.AdsBean keep object_id as a String.
             */
            public int object_id;
            public int page;
            public int source;
            public int position;
            public String title;
            public String url;
            public int id;
            public String thumb;
            public int show;
            public String profession_name;
        }

        public static class TopBean implements Serializable
        {
            /**
             * act_type : H5
             * content :
             * object_id : 21261183
             * page : 2
             * source : 1
             * position : 1
             */

            public String act_type;
            public String content;
            public int object_id;
            public int page;
            public int source;
            public int position;
            public String title;
            public String url;
            public int id;
            public String thumb;
            public int show;
            public String profession_name;
        }

        public static class MiddleBean implements Serializable
        {
            /**
             * act_type : H5
             * content :
             * object_id : 21261183
             * page : 2
             * source : 1
             * position : 1
             */

            public String act_type;
            public String content;
            public int object_id;
            public int page;
            public int source;
            public int position;
            public String title;
            public String url;
            public int id;
            public String thumb;
            public int show;
            public String profession_name;
        }
    }

    /**
     * is_vip is a String in this holder.
     */
    public static class FileListBean implements Serializable
    {
        /**
         * is_vip : 0
         */

        public String url;
        public String name;
        public String is_vip;
    }

    public static class ListBean implements Serializable
    {

        /**
         * act_type : 50
         * id : 21498567
         * diff_time : 1小时前
         * recommended : 1
         * is_vip : 1
         * has_excerpt : 1
         * show_excerpt : 20
         * post_source : 天天基金网
         * tags : []
         * special_view : 2
         */

        public String title;
        public String post_source;
        public String thumb;
        public String id;
        /**
         * act_type, recommended and show_excerpt are ints in ListBean, while RelateBean keeps them
         * as strings.
         */
        public int act_type;
        public String diff_time;
        public int recommended;
        public int is_vip;
        public int has_excerpt;
        public int show_excerpt;
        public int special_view;
        /**
         * tags is typed List<?>, so its elements can be read only as Object, and nothing but null
         * can be added to it.
         */
        public List<?> tags;
    }
}
