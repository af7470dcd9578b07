/*
 * Pairs a support contact (service name, phone and QR code URL) with one problem entry's id, title
 * and content.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class ProblemInfoBean implements Serializable {

    public ContactBean contact;
    public InfoBean info;

    public static class ContactBean implements Serializable{

        public String service_name;
        public String tel;
        public String qrcode_url;
    }

    public static class InfoBean implements Serializable {

        public int id;
        public String title;
        public String content;
    }
}
