/*
 * Maps the given-card history response. Only the list is read, and
 * GiveFriendsTextCardHistoryAdapter reads each row's public fields directly.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 赠送历史：the experience cards the user gave away and who received them.
 */
public class GiveFriendsTextCardHistoryListBean implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public String nickname;
        public String receive_time;
        public String status_str;
    }
}
