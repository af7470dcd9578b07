/*
 * Holds one product page response: apply state and type codes, contact and user details, texts for
 * the apply flow, and lists of feature and profession entries. Codes such as has_apply, apply_type
 * and second_type are ints that read 0 when unset, and their meanings are not defined in this
 * file.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialProductListBean implements Serializable {

    public int has_apply;
    public ContactBean contact;
    public UserBean user;
    public int apply_type;
    public int second_type;
    public ApplyTextBean apply_text;
    /**
     * SecondText lacks the Bean suffix used elsewhere but is a plain nested holder like
     * ApplyTextBean, with a third text line where ApplyTextBean has a checking one.
     */
    public SecondText second_text;
    public List<FeatureBean> feature;
    public List<ProfessionBean> profession;

    public static class FeatureBean implements Serializable {

        public String id;
        public String name;
        public String image;
        public String pc_href;
        public String sign_name;
        public String sign_id;
        public int is_recommend;
        public int is_ready;
        public String background;
        public int is_ready_type;
        public String toast_text;
        public String toast_image;
        public int type;
        public int view_type;
    }

    public static class ProfessionBean implements Serializable {
        public String id;
        public String name;
        public String image;
        public String sign_name;
        public String sign_id;
        public int is_recommend;
        public int is_ready;
    }

    public static class ContactBean implements Serializable {

        public String title;
        public String tel;
        public String wechat;
        public String qrcode_url;
    }

    public static class UserBean implements Serializable {
        /**
         * name :
         * id : 0
         * end_time : 0000-00-00 00:00:00
         * user_type : 0
         * nickname :
         */

        public String name;
        public int id;
        /**
         * Held as a String, so an all-zero value like the sample stays plain text; parse it before
         * doing any date logic.
         */
        public String end_time;
        public int user_type;
        public String nickname;
    }

    public static class ApplyTextBean implements Serializable {

        public String first;
        public String second;
        public String checking;
    }

    public static class SecondText implements Serializable {
        public String first;
        public String second;
        public String third;
    }
}
