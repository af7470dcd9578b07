/*
 * Describes one promotional activity: status, titles, start and end times, a countdown clock, a
 * service contact group, banner images, rule and detail text, a price, image URLs, share text and
 * a list of goods, each with its own gifts. All fields are public, and the only logic is the
 * constructors on GroupBean and BannerBean. Every nested type implements Serializable, which Java
 * serialization requires because the outer bean reaches each of them through its fields.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class PreferentialBean implements Serializable {

    public ActivityBean activity;

    public static class ActivityBean implements Serializable {

        /**
         * status : 3
         * title : A
         * subtitle : 4333333333图3文2图1文6
         * price : 0.00
         * clock : {}
         * share : {"title":"分享标题XXXX","content":"分享描述的测试信息"}
         */

        public int status;
        public String title;
        public String subtitle;
        public String end_time;
        public String start_time;
        public ClockBean clock;
        public GroupBean group;
        /**
         * bannerBeans is not in the sample above and stays null unless set.
         */
        public List<BannerBean> bannerBeans;
        public String remark;
        public String rule;
        public String details;
        public String price;
        public List<String> images;
        public PreferentialShareBean share;
        public List<GoodsBean> goods;

        public static class PreferentialShareBean implements Serializable {
            /**
             * title : 分享标题XXXX
             * content : 分享描述的测试信息
             */

            public String title;
            public String content;
        }

        public static class GoodsBean implements Serializable {

            /**
             * beneficiary_count : 2
             * original_price : 1
             * id : 1
             * shop_type : 1
             * shop_title : A77
             * title : C
             * remark : 店内利益规则说明内容测试
             * market_price : 0
             * ischoose : Boolean 该商品是否被选中
             * gifts : 该商品下的赠品列表
             */

            public String beneficiary_count;
            public String original_price;
            public String id;
            public String shop_type; // 1-服务 2-商品
            public String shop_title;
            public String title;
            public String remark;
            public String market_price;
            public List<GiftsBean> gifts;
            /**
             * ischoose starts false, so each goods item reads as unselected until it is set.
             */
            public boolean ischoose;

            public static class GiftsBean implements Serializable {
                /**
                 * id : 2241
                 * title : Ccc
                 * ischoose : Boolean 该赠品是否被选中
                 */

                public String id;
                public String title;
                /**
                 * Gifts track their own ischoose, separate from the goods item's; nothing in this
                 * class links the two, so selecting a goods item does not select its gifts.
                 */
                public boolean ischoose;
            }
        }

        public static class ClockBean implements Serializable {
            /**
             * clock_left : 604751
             * clock_end_str : 2018-07-17 22:07
             * clock_end : 1531836420
             */

            public int clock_left;
            /**
             * clock_left is an int while clock_end is a string, so code combining them must parse
             * clock_end first.
             */
            public String clock_end_str;
            public String clock_end;
            public int status; // 团购状态 0=>'距离活动开始时间',1=>'距离活动结束时间',2=>'距离团购结束时间',3=>'活动已结束',4=>'团购已结束',
        }

        public static class GroupBean implements Serializable {

            public String service_name;
            public String wechat;
            public String tel;
            public String qrcode_url;

            /**
             * Parameter order is tel, service_name, qrcode_url, wechat, which differs from the
             * field order, so callers passing positional strings must follow this order.
             */
            public GroupBean(String tel, String service_name, String qrcode_url, String wechat) {
                this.tel = tel;
                this.service_name = service_name;
                this.qrcode_url = qrcode_url;
                this.wechat = wechat;
            }

            public GroupBean() {
            }
        }

        public static class BannerBean implements Serializable{
            public String url;
            public int position;

            public BannerBean() {
            }

            /**
             * Pairs an image URL with a position; the no-arg constructor leaves url null and
             * position 0.
             */
            public BannerBean(String url, int position) {
                this.url = url;
                this.position = position;
            }
        }
    }
}
