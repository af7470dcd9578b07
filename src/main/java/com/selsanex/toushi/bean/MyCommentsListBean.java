/*
 * Describes one comment: ids for the post object, author, parent comment and target user, the post
 * title, text, status, like count and creation time, plus nested parent content, parent user and
 * author records.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class MyCommentsListBean implements Serializable {

    public int object_id;
    public int user_id;
    public int parent_id;
    public int to_user_id;
    public String post_title;
    public ParentContentBean parent_content;
    public ParentBean parent;
    public UserBean user;
    public String content;
    public int status;
    public int like_count;
    public int id;
    /**
     * create_time is held as an int, so it needs no parsing, unlike the string times in other
     * beans.
     */
    public int create_time;

    public static class ParentContentBean implements Serializable {

        public int id;
        public String status;
        public String content;
    }

    public static class ParentBean implements Serializable {

        public String nickname;
        public String name;
        public String avatar;
        public int id;
    }

    public static class UserBean implements Serializable {

        public String nickname;
        public String name;
        public String avatar;
        public int id;
    }
}
