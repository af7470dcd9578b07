/*
 * Carries a list of hot keywords; each KeywordsBean pairs the keyword text with an int
 * subscription flag that reads 0 when never set.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class SearchMonitorHotListBean implements Serializable {

    /**
     * keyword : keyword
     * is_subscribe : 1
     */

    public List<KeywordsBean> keywords;

    public static class KeywordsBean implements Serializable {
        public String keyword;
        public int is_subscribe;

    }
}
