package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class MyCustomInfoBean implements Serializable {

    public List<SectionsBean> sections;
    public List<MySubscribeListBean> popular;
    public List<MySubscribeListBean> professions;

    public static class SectionsBean  implements Serializable{
        /**
         * is_profession : 0
         * title : 首页
         * category_id : 0
         * type : recommand  normal-常规 recommand-推荐 lexicon-势库 study-研学 decoration-装饰 connection-人脉 recruit-招聘 project-项目 device-设备 program-方案 case-案例
         */

        public int is_profession; // 是否专业版频道 0-不是 1-是
        public String title;
        public int category_id;
        /**
         * Text, so compare values such as "recommand" with equals(), not ==.
         */
        public String type;
        /**
         * Not in the sample above; starts false.
         */
        public boolean locked; // 是否是锁定的

        public SectionsBean() {
        }

        /**
         * Argument order differs from field order: is_profession comes after type, and locked is
         * last.
         */
        public SectionsBean(String title, int category_id, String type, int is_profession,boolean locked) {
            this.title = title;
            this.category_id = category_id;
            this.type = type;
            this.is_profession = is_profession;
            this.locked = locked;
        }
    }
}
