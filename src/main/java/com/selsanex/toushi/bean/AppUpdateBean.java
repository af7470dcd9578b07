/*
 * Pairs a VersionBean with a DecActivityBean as public Serializable holders; both stay null until
 * assigned, so a reader must check each one before touching its fields.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

/**
 * 更新
 */
public class AppUpdateBean implements Serializable
{
    public VersionBean version;
    public DecActivityBean dec_activity;

    public static class VersionBean implements Serializable
    {
        /**
         * current_version : 2.0.6
         * is_current : 1
         * msg : 当前已是最新版本哦~
         */

        public String current_version;
        /**
         * An int, so an unset value reads as 0 and cannot be told apart from a real 0.
         */
        public int is_current;
        public String url;
        public String msg;
    }

    public static class DecActivityBean implements Serializable
    {
        /**
         * status : 1
         * activity_id : 30
         */

        public int status;
        public String thumb;
        public String activity_id;
    }
}
