/*
 * Describes a like record: ids for the object, users, comment and type, the post title, int
 * timestamps, the liked comment and its parent comment, and parent and acting user records.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class MyCommentsZanBean implements Serializable {

    public int object_id;
    public String full_name;
    public int to_user_id;
    public int type;
    public int user_id;
    public String post_title;
    public int delete_time;
    public CommentBean comment;
    public ParentBean parent;
    public UserBean user;
    public int create_time;
    public int id;
    public int comment_id;
    public int update_time;
    /**
     * CommentParentBean has the same fields as CommentBean, and ParentBean matches UserBean, but
     * each is its own class, so a value of one cannot be assigned to the other.
     */
    public CommentParentBean comment_parent;

    public static class CommentBean implements Serializable {

        public String content;
        public int id;
        public int status;
    }

    public static class UserBean implements Serializable {

        public String nickname;
        public String name;
        public String avatar;
        public int id;
    }

    public static class ParentBean implements Serializable {

        public String nickname;
        public String name;
        public String avatar;
        public int id;
    }

    public static class CommentParentBean implements Serializable {

        public String content;
        public int id;
        public int status;
    }
}
