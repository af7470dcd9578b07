/*
 * Holds a count and a list of ArticleTalkListBean entries. Each entry carries a user holder, a
 * parent holder, its own ids, content and like data, and a son list of SonBean entries that repeat
 * the same fields one level down. SonBean has no son list of its own, so the nesting stops at two
 * levels. count is kept apart from the list, and nothing here makes it equal list.size().
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文章评论列表
 */
public class ArticleInfoTalkListBean implements Serializable
{
    public int count;
    public List<ArticleTalkListBean> list;

    public static class ArticleTalkListBean implements Serializable
    {
        public UserBean user;

        public ParentBean parent;
        public int to_user_id;
        public int parent_id;
        public String content;
        public int object_id;
        public int user_id;
        /**
         * is_like and like_count are separate ints that nothing here ties together, so a caller
         * changing one must update the other itself.
         */
        public int is_like;
        public int like_count;
        public int create_time;
        public int id;
        public String nickname;
        public String avatar;

        public List<SonBean> son;
        public String post_title;
        public int status;

        /**
         * UserBean and ParentBean have the same four fields but are distinct types, as are
         * UserSonBean and ParentSonBean, so one cannot stand in for the other.
         */
        public static class UserBean implements Serializable
        {
            public int id;
            public String name;
            public String nickname;
            public String avatar;
        }

        public static class ParentBean implements Serializable
        {
            public int id;
            public String name;
            public String nickname;
            public String avatar;
        }

        public static class SonBean implements Serializable
        {
            public UserSonBean user;

            public ParentSonBean parent;
            public int to_user_id;
            public int parent_id;
            public String content;
            public int object_id;
            public int user_id;
            public int is_like;
            public int like_count;
            public int create_time;
            public int id;
            public String nickname;
            public String avatar;
            public String post_title;
            public int status;

            public static class UserSonBean implements Serializable
            {
                public int id;
                public String name;
                public String nickname;
                public String avatar;
            }

            public static class ParentSonBean implements Serializable
            {
                public int id;
                public String name;
                public String nickname;
                public String avatar;
            }
        }
    }
}
