/*
 * Gathers search keywords, a single keyword, a list of Sections, a bottom-right ad, customer
 * service info and a floating activity holder as public Serializable fields. Sections has a
 * four-argument constructor for callers that build entries in code; it leaves has_tips at 0.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryListBean implements Serializable
{
    public List<String> keywords;
    public List<Sections> sections;
    public String keyword;
    public BottomRightAdv bottom_right_adv;
    public KeFuInfo kefu_info;
    /**
     * has_view_section and has_customize are ints here, while ArticleListBean keeps has_customize
     * as a String, so the two cannot be compared directly.
     */
    public int has_view_section;
    public DecActivityBallBean dec_activity_ball;
    public int has_customize;

    public static class BottomRightAdv implements Serializable
    {
        /**
         * object_id : 22593114
         * act_type : 50
         * type : 1
         * profession_show_status : 0
         * status : 1
         */

        public String object_id;
        public String thumb;
        public String act_type;
        public String type;
        public String profession_name;
        public String profession_show_status;
        public String url;
        public String wx_url;
        /**
         * status, like type and object_id, is a String in this ad holder, so checks on it compare
         * text.
         */
        public String status;
    }

    public static class Sections implements Serializable
    {
        /**
         * category_id : 92
         * title : 直播列表
         * type : 1
         */

        public String category_id;
        public String title;
        public String type;
        /**
         * is_profession is an int, unlike the string category_id and type beside it.
         */
        public int is_profession;
        public int has_tips;

        public Sections(String category_id, String title, String type, int is_profession)
        {
            this.category_id = category_id;
            this.title = title;
            this.type = type;
            this.is_profession = is_profession;
        }

        public Sections()
        {
        }
    }

    public static class DecActivityBallBean implements Serializable
    {
        /**
         * activity_id : 31
         * activity_url :
         */

        public String activity_id;
        public String image_url;
        public String activity_url;
    }

    public static class KeFuInfo implements Serializable
    {
        public String phone;
        public String weixin;
        public String wx_qrcode;
    }
}
