/*
 * Maps the point shop response: the balance, the goods list and the tile switch as a nested
 * object. Fields are public and some also have getters. score and price are text while
 * total_integral is an int, so score must be parsed before a comparison. For example, score "500"
 * against total_integral 320 leaves that item out of reach.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城：the user's point total, the goods and the 积分抵现金 tile switch.
 */
public class IntegralShopBean implements Serializable {

    /**
     * The balance as a whole number, unlike the text prices of the goods.
     */
    public int total_integral;
    public List<ListBean> list;
    public IsViewFtcBean is_view_ftc;

    public int getTotal_integral() {
        return total_integral;
    }

    public void setTotal_integral(int total_integral) {
        this.total_integral = total_integral;
    }

    public List<ListBean> getList() {
        return list;
    }

    public IsViewFtcBean getIs_view_ftc() {
        return is_view_ftc;
    }

    /** The 泛钛客 shop tile: shown when is_view is 1; pic1 is the banner, pic2 the tile image. */
    public static class IsViewFtcBean implements Serializable {
        public int is_view;
        public String pic1;
        public String pic2;

        public int getIs_view() {
            return is_view;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }
    }

    public static class ListBean implements Serializable {
        public int id;
        public String name;
        public String image;
        /** The price in points, a whole number as text. */
        public String score;
        /** 1: goods shipped to an address, exchanged through ExChangeInfoActivity; 0: given at once. */
        public int type;
        /** The goods' price in money, as text. */
        public String price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
