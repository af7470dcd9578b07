/*
 * Describes one course: text fields, int flags for watched, free and paid state, a free preview
 * URL and a list of VideoDataBean entries. All fields are private behind getters and setters. Both
 * this class and VideoDataBean only store and return values. getVideo_data hands back the stored
 * list itself, so changes made through it alter this object. Int flags start at 0 and strings and
 * the list start null until a setter runs.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class CurriculumInfoBean implements Serializable
{

    /**
     * description : 视频简介
     * title : 测试专栏1
     * video_kan : 0      //  0  未看 1已看
     * id : 2
     * user_type : 0   购买者身份组，普通、销售、区经、经理、助理、vip
     * price : 20.00
     * pay : 0
     * content : 视频详情富文本
     * is_free : 0
     */

    private String description;
    private String title;
    private String thumb;
    private int video_kan; // 0未看 1已看
    /**
     * id is an int, while price is a String.
     */
    private int id;
    private int user_type;
    /**
     * price is text, so any total or comparison needs a parse first.
     */
    private String price;
    /**
     * pay is a plain int that starts at 0, so an unset value looks the same as a stored 0.
     */
    private int pay;
    private String content;
    /**
     * is_free exists both here and on each VideoDataBean. Nothing in these classes derives one
     * from the other, so a course and its videos can hold different values.
     */
    private int is_free;
    private String freevideo_url;
    private List<VideoDataBean> video_data;

    public String getContent()
    {
        return content;
    }

    public String getDescription()
    {
        return description;
    }

    public String getFreevideo_url()
    {
        return freevideo_url;
    }

    public int getId()
    {
        return id;
    }

    public int getIs_free()
    {
        return is_free;
    }

    public int getPay()
    {
        return pay;
    }

    public String getPrice()
    {
        return price;
    }

    public String getThumb()
    {
        return thumb;
    }

    public String getTitle()
    {
        return title;
    }

    public int getUser_type()
    {
        return user_type;
    }

    /**
     * Returns the stored list reference or null; no copy is made, so adding to the result changes
     * this course's list.
     */
    public List<VideoDataBean> getVideo_data()
    {
        return video_data;
    }

    public int getVideo_kan()
    {
        return video_kan;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setFreevideo_url(String freevideo_url)
    {
        this.freevideo_url = freevideo_url;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setIs_free(int is_free)
    {
        this.is_free = is_free;
    }

    public void setPay(int pay)
    {
        this.pay = pay;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setThumb(String thumb)
    {
        this.thumb = thumb;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUser_type(int user_type)
    {
        this.user_type = user_type;
    }

    /**
     * Stores the given list as is, so later changes the caller makes to that list show up through
     * getVideo_data.
     */
    public void setVideo_data(List<VideoDataBean> video_data)
    {
        this.video_data = video_data;
    }

    public void setVideo_kan(int video_kan)
    {
        this.video_kan = video_kan;
    }

    /**
     * Holds one video's URL, duration, title, thumbnail and free flag. duration is text, so a
     * caller needing a number parses it itself.
     */
    public static class VideoDataBean implements Serializable
    {
        /**
         * duration : 00:00
         * video_title : 传家产品
         * thumb :
         * is_free : 1
         */

        private String video_url;
        private String duration;
        private String video_title;
        private String thumb;
        /**
         * is_free here is per video and is independent of the course-level is_free.
         */
        private int is_free;

        public String getDuration()
        {
            return duration;
        }

        public int getIs_free()
        {
            return is_free;
        }

        public String getThumb()
        {
            return thumb;
        }

        public String getVideo_title()
        {
            return video_title;
        }

        public String getVideo_url()
        {
            return video_url;
        }

        public void setDuration(String duration)
        {
            this.duration = duration;
        }

        public void setIs_free(int is_free)
        {
            this.is_free = is_free;
        }

        public void setThumb(String thumb)
        {
            this.thumb = thumb;
        }

        public void setVideo_title(String video_title)
        {
            this.video_title = video_title;
        }

        public void setVideo_url(String video_url)
        {
            this.video_url = video_url;
        }
    }
}
