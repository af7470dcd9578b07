/*
 * Carries one page of courses. Every course field is a String, numbers included, so price and
 * video_count are shown as received and must be parsed before any arithmetic. Both classes are
 * Serializable, so a page or a single course can travel in an Intent or a Bundle.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the course list: the rows and the total count of courses.
 */
public class CurriculumListBean implements Serializable {
    /**
     * The total across all pages. list holds only this page, so the two differ except when a
     * single page holds every course.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String thumb;
        /**
         * Text and not a number. A value such as "99.00" must be parsed before any comparison.
         */
        private String price;
        /**
         * The number of videos in the course, kept as text.
         */
        private String video_count;
        /** Shown as received, e.g. "免费" or "会员免费". */
        private String is_free;
        /** "0" hides the paid mark. */
        private String is_pay;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVideo_count() {
            return video_count;
        }

        public void setVideo_count(String video_count) {
            this.video_count = video_count;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }
    }
}
