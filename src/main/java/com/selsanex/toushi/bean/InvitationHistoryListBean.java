/*
 * Maps the invitation record response into public fields that InvitationRecordAdapter reads
 * directly, showing status_str unchanged.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请记录：the users who registered with the invitation code.
 */
public class InvitationHistoryListBean implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public String phone;
        public String create_time;
        /** "已注册" or "已付费". */
        public String status_str;
    }
}
