/*
 * A plain data holder for the gift records: a list of entries, each with a title, a pay time kept
 * as text and a status text. The fields are public, and each getter returns its field unchanged.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收赠记录：VIP given to or received from another phone.
 */
public class TakeGiveRecordListBean implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public String title;
        public String pay_time;
        /** "已接收" or "未接收". */
        public String status_str;

        public String getTitle() {
            return title;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getStatus_str() {
            return status_str;
        }
    }
}
