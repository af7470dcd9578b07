/*
 * Maps picked-up rewards into public fields. InvitationPickRecordAdapter shows title, time and
 * content unchanged.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 奖励记录：the invitation rewards the user picked up.
 */
public class InvitationPickRecordBean implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public String title;
        public String create_time;
        public String content;
    }
}
