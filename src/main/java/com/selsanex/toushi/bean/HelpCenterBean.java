/*
 * Holds help-center data: a contact block with service and agency channels, a feedback_viewed flag
 * string and a list of entries with sort, id and title.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class HelpCenterBean implements Serializable {

    public ContactBean contact;
    public String feedback_viewed;
    public List<ListBean> list;

    public static class ContactBean implements Serializable {

        public String service_name;
        public String service_wechat;
        public String service_tel;
        public String agency_wechat;
        public String agency_tel;
        public String service_qrcode_url;
        public String agency_qrode_url;
    }

    /**
     * Entries carry sort as a string, so ordering them needs parsing first; plain string
     * comparison would put "10" before "3".
     */
    public static class ListBean implements Serializable{
        /**
         * sort : 3
         * id : 1
         * title : 测试客服信息
         */

        public String sort;
        public String id;
        public String title;
    }
}
