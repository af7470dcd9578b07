/*
 * Holds a reply status, with code, msg and verId, plus a list of ResultBean coupon entries.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class FantaikeCouponListBean implements Serializable
{

    /**
     * verId : 1
     * msg : 成功
     * code : 200
     */

    public String verId;
    public String msg;
    public int code;
    /**
     * name : 测试接口
     * deductionAmount : 50
     * thresholdAmount : 100
     * termofvalidityEnd : null
     * couponId : 67
     */

    public List<ResultBean> result;

    public static class ResultBean implements Serializable
    {
        public String name;
        public int deductionAmount;
        public String plink;
        public String link;
        public int thresholdAmount;
        /**
         * Typed Object, and the sample above shows it null, so readers check for null before
         * casting or calling toString.
         */
        public Object termofvalidityEnd;
        public int couponId;
    }
}
