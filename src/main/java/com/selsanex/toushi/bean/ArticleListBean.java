/*
 * Holds a page of list data as public Serializable fields: ads, slides and items, a total count,
 * and several flags and ids. ListBean is the only type with behavior. It implements the adapter
 * library's MultiItemEntity, so a multi-type RecyclerView adapter picks a layout for each item
 * from itemType. Its three filling constructors each set a different subset of fields for a
 * different kind of row. Nothing here ties total to list.size().
 */
package com.selsanex.toushi.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ArticleListBean implements Serializable
{
    public List<AdsBean> ads;
    public List<SlidesBean> slides;
    public List<ListBean> list;
    public int total;
    public String has_customize;
    public int is_henan;
    public String sign_id;
    public String sign_name;

    public int user_id;
    public int user_type;
    public String profession_show_status;
    public int type;

    /**
     * getItemType implements the MultiItemEntity method; every constructor but the no-arg one sets itemType,
     * which otherwise stays 0.
     */
    public static class ListBean implements Serializable, MultiItemEntity
    {
        public String thumb;
        public String url;
        public String id;
        public int itemType;
        public int source;
        public String profession_name;
        public String act_type;
        public String title;

        /**
         * Fills only thumb, url and itemType; every other field stays null or 0.
         */
        public ListBean(String thumb, String url, int itemType)
        {
            this.thumb = thumb;
            this.url = url;
            this.itemType = itemType;
        }

        @Override
        public int getItemType()
        {
            return itemType;
        }

        /**
         * Changes the row kind after construction; the adapter sees the new value the next time it
         * calls getItemType.
         */
        public void setItemType(int itemType)
        {
            this.itemType = itemType;
        }

        /**
         * Sets the fields of the first constructor plus id, source, profession_name, act_type and
         * title; diff_time, tags and the other later-declared fields stay null.
         */
        public ListBean(String thumb, String url, String id, int source, String profession_name, String act_type, String title, int itemType)
        {
            this.thumb = thumb;
            this.url = url;
            this.id = id;
            this.source = source;
            this.profession_name = profession_name;
            this.act_type = act_type;
            this.title = title;
            this.itemType = itemType;
        }

        /**
         * Takes id first and thumb second, the reverse of the other constructors. Both are
         * Strings, so the compiler cannot catch swapped arguments.
         */
        public ListBean(String id, String thumb, String diff_time, String post_source, String is_vip, String title, List<String> tags, String special_view, int itemType)
        {
            this.id = id;
            this.thumb = thumb;
            this.diff_time = diff_time;
            this.post_source = post_source;
            this.is_vip = is_vip;
            this.title = title;
            this.tags = tags;
            this.special_view = special_view;
            this.itemType = itemType;
        }

        /**
         * id : 24286397
         * diff_time : 3小时前
         * recommended : 1
         * is_vip : 0
         * has_excerpt : 1
         * show_excerpt : 40
         * tags : []
         * act_type : 50
         * special_view : 2
         */


        public String post_source;
        /**
         * is_vip and special_view are Strings here, unlike the int fields of the same names in
         * ArticleInfoBean.ListBean.
         */
        public String is_vip;
        public String diff_time;
        public List<String> tags;
        public String special_view;
        public String special_content;


        public ListBean()
        {
        }
    }

    public static class AdsBean implements Serializable
    {
        /**
         * content :
         * object_id : 21263190
         * show : 0
         * page : 4
         * source : 2
         * position : 1
         * title :
         * id : 9
         * profession_name :
         */

        public String content;
        public String object_id;
        public String show;
        public String page;
        /**
         * source and position are ints in this holder, while show, page and object_id are strings.
         */
        public int source;
        public int position;
        public String thumb;
        public String url;
        public int id;
        public String profession_name;
        public String act_type;
        public String title;
    }

    public static class SlidesBean implements Serializable
    {
        /**
         * id : 17
         */

        public String thumb;
        public int id;
    }
}
