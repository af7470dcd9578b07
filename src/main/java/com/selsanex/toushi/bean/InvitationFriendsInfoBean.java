/*
 * Holds invitation data: the invite count and code, display settings with reward values, the list
 * of invited users and a has_reward flag.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class InvitationFriendsInfoBean implements Serializable {
    public int invite_num;
    public String invite_code;
    public SettingBean setting;
    public List<InviteUserBean> invite_user;
    public int has_reward;

    public static class SettingBean implements Serializable {
        public String word1;
        public String word2;
        public String word3;

        public String image;
        public int per_reward_num;
        public String reward_price;
    }

    public static class InviteUserBean implements Serializable {
        public int user_id;
        public String name;
        public String avatar;

        public InviteUserBean() {
        }

        /**
         * Sets all three fields at once; the no-arg constructor instead leaves user_id at 0 and
         * name and avatar null.
         */
        public InviteUserBean(int user_id, String name, String avatar) {
            this.user_id = user_id;
            this.name = name;
            this.avatar = avatar;
        }
    }
}
