/*
 * Keeps a count of items not yet activated, a VipBean and a list of CardListBean entries in
 * private fields with a getter and setter each, and both nested types follow the same pattern. The
 * int constructor sets only not_active_num, leaving vip and card_list null. The no-argument
 * constructor also leaves the count at 0. Setters store what they receive without checks or
 * copies, so getCard_list returns the same list that was passed to setCard_list, and changes to
 * that list show through.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class CardBagBean implements Serializable
{

    /**
     * vip : {"type":3,"end_time":"2025-01-01"}
     * not_active_num : 31
     */

    private int not_active_num;
    private VipBean vip;
    private List<CardListBean> card_list;

    public CardBagBean(int not_active_num)
    {
        this.not_active_num = not_active_num;
    }

    public List<CardListBean> getCard_list()
    {
        return card_list;
    }

    public int getNot_active_num()
    {
        return not_active_num;
    }

    public VipBean getVip()
    {
        return vip;
    }

    public void setCard_list(List<CardListBean> card_list)
    {
        this.card_list = card_list;
    }

    public void setNot_active_num(int not_active_num)
    {
        this.not_active_num = not_active_num;
    }

    public void setVip(VipBean vip)
    {
        this.vip = vip;
    }

    public CardBagBean()
    {
    }

    /**
     * Has the same two fields as CouponCategoryListBean.VipDataBean, but private with accessors;
     * the two are distinct types, so moving data between them means copying field by field.
     */
    public static class VipBean implements Serializable
    {
        /**
         * type : 3
         * end_time : 2025-01-01
         */

        private int type;
        /**
         * end_time is kept as text, so ordering or comparing by it depends only on the string
         * content.
         */
        private String end_time;

        public String getEnd_time()
        {
            return end_time;
        }

        public int getType()
        {
            return type;
        }

        public void setEnd_time(String end_time)
        {
            this.end_time = end_time;
        }

        public void setType(int type)
        {
            this.type = type;
        }
    }

    public static class CardListBean implements Serializable
    {
        /**
         * title : 到代发到
         * status : 1
         * id : 1012
         * end_time : 2019-02-21
         */

        private String title;
        /**
         * status is an int, while id and end_time are strings.
         */
        private int status;
        private String id;
        private String end_time;

        public String getEnd_time()
        {
            return end_time;
        }

        public String getId()
        {
            return id;
        }

        public int getStatus()
        {
            return status;
        }

        public String getTitle()
        {
            return title;
        }

        public void setEnd_time(String end_time)
        {
            this.end_time = end_time;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public void setStatus(int status)
        {
            this.status = status;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }
    }
}
