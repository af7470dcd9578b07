/*
 * Holds a list of messages, each with read state, creation time, title, content that may carry
 * HTML markup as in the sample, an id, a jump type and a delete_state_item flag.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class MessageListBean implements Serializable {
    /**
     * list : [{"is_read":"0","create_time":"1601290564","title":"小程序有了新变化","content":"      亲爱的用户你好:  小程序的" +
     * "很多功能尚未完善，造成了诸多不便，对此我们深表歉意。  接下来我们会以高标准和高要求来完善它的每个功能，使它能更加符合用户的实际需求" +
     * "，精进用户体验，带来更好的使用感受，目前我们开发的冬调器已经接近尾声，预计双十一正式上线，在使用小程序过程中如遇到问题可直接" +
     * "在小程序内反馈，期待我们的回复，我们会积极采纳你们的建议，也期待你们给我们更多的建议，以我们为荣。","id":"3"}]
     */

    public List<ListBean> list;

    public static class ListBean implements Serializable {
        /**
         * is_read : 0
         * create_time : 1601290564
         * title : 小程序有了新变化
         * content : 亲爱的用户你好:
         * <p>&nbsp;&nbsp;&nbsp;&nbsp;小程序的很多功能尚未完善，造成了诸多不便，对此我们深表歉意。</p>
         * <p>&nbsp;&nbsp;&nbsp;&nbsp;接下来我们会以高标准和高要求来完善它的每个功能，使它能更加符合用户的实际需求，精进用户体验，带来更好的使用感受，目前我们开发的冬调器已经接近尾声，预计双十一正式上线，在使用小程序过程中如遇到问题可直接在小程序内反馈，期待我们的回复，我们会积极采纳你们的建议，也期待你们给我们更多的建议，以我们为荣。</p>
         * id : 3
         */

        public String is_read; // 是否已读 0-未读 1-已读
        public String create_time;
        public String title;
        public String content;
        public String id;

        public String turn_type; // 可跳转实体 0 不可跳转 1：活动

        /**
         * delete_state_item has no counterpart in the sample payload, so it stays false until
         * something sets it.
         */
        public boolean delete_state_item;
    }
}
