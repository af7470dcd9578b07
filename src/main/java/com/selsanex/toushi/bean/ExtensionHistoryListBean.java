/*
 * Holds one record's fields flat. spread_day, is_use and base_user_id are ints, while is_pay is a
 * String, so tests on the two flags take different forms.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class ExtensionHistoryListBean implements Serializable
{

    /**
     * spread_day : 15
     * create_time : 2019-06-03 21:07:38
     * is_use : 2
     * is_pay : 0
     */

    public int base_user_id;
    public int spread_day;
    public String phone;
    public String create_time;
    public int is_use;
    public String is_pay;
    public String beizhu;
}
