/*
 * Groups the home-page pop-up advert settings with an app-lock toast object. Most advert fields
 * are strings, including counts such as pop_time, so callers parse them before any arithmetic.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class IndexPopAdvBean implements Serializable {
    public IndexAdvBean index_pop_adv;

    public AppLockToastBean index_app_lock_toast;

    public static class IndexAdvBean implements Serializable {

        public String status;
        public String pop_time_times; // 0:长期出现 其他：表示出现t次后不出现
        public String pop_time; // 一天出现的次数
        public String object_id;
        public String url;
        public String thumb;
        public String profession_show_status;
        public int type; // 8:购买标识 9：专题
        public String act_type;
        public String send_design_user;
        public String profession_name;
    }

}
