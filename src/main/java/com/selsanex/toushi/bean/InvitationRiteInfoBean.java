/*
 * Holds invitation data in two parts. An InviteBean carries a QR code string and counts of paying
 * users, invitees and total reward. A SettingBean carries share text, button text, and background
 * and description string lists. Fields are private and reached through getters and setters that
 * store and return references unchanged, so a list from getDescription or getBackground is the
 * live list inside the bean. Both nested types implement Serializable so the whole graph can go
 * through Java serialization.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class InvitationRiteInfoBean implements Serializable {

    private InviteBean invite;
    private SettingBean setting;

    public InviteBean getInvite() {
        return invite;
    }

    public void setInvite(InviteBean invite) {
        this.invite = invite;
    }

    public SettingBean getSetting() {
        return setting;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    public static class InviteBean  implements Serializable {
        /**
         * pay_num : 3
         * invite_num : 5
         * total_reward : 2700
         */

        private String qrcode;
        private int pay_num;
        private int invite_num;
        /**
         * Defaults to 0 until set, as do pay_num and invite_num, so a bean built without data
         * reads as zero counts rather than failing.
         */
        private int total_reward;

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public int getPay_num() {
            return pay_num;
        }

        public void setPay_num(int pay_num) {
            this.pay_num = pay_num;
        }

        public int getInvite_num() {
            return invite_num;
        }

        public void setInvite_num(int invite_num) {
            this.invite_num = invite_num;
        }

        public int getTotal_reward() {
            return total_reward;
        }

        public void setTotal_reward(int total_reward) {
            this.total_reward = total_reward;
        }
    }

    public static class SettingBean implements Serializable{
        /**
         * share_text : 我是分享文案内容
         * button_text : 立即邀请
         * description : ["邀+1人注册成功，得1瓶白酒","邀+1人支付订单","所有奖励累计+1"]
         */

        private String share_text;
        private String button_text;
        /**
         * background is not in the sample above; unless set it is null, so callers check it before
         * iterating.
         */
        private List<String> background;
        private List<String> description;

        public List<String> getBackground() {
            return background;
        }

        public void setBackground(List<String> background) {
            this.background = background;
        }

        public String getShare_text() {
            return share_text;
        }

        public void setShare_text(String share_text) {
            this.share_text = share_text;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public List<String> getDescription() {
            return description;
        }

        public void setDescription(List<String> description) {
            this.description = description;
        }
    }
}
