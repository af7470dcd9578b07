/*
 * Carries a response with a check code, an owner nickname, a valid count, an end time and a list
 * of ListBean entries, each holding an avatar, end time, id and nickname. All state is private and
 * reached through plain getters and setters. These store and return references as given, so the
 * list handed out by getList is the same object held inside. The nested type is Serializable too,
 * so the whole object graph can go through Java serialization.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class GiveFriendsTextCardListBean implements Serializable {

    private String check_code;
    private String nickname;
    /**
     * Reads 0 until setValid_num is called, since int fields default to zero.
     */
    private int valid_num;
    private String end_time;
    private List<ListBean> list;

    public String getCheck_code() {
        return check_code;
    }

    public void setCheck_code(String check_code) {
        this.check_code = check_code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getValid_num() {
        return valid_num;
    }

    public void setValid_num(int valid_num) {
        this.valid_num = valid_num;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean  implements Serializable {

        private String avatar;
        private String end_time;
        private String id;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
