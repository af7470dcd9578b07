/*
 * Serializable holder of coupon type, VIP type and position. The constructor takes vip_type first,
 * then coupon_type, then position, which is not the field order.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

public class VipCouponModel implements Serializable {

    public int coupon_type;
    public String vip_type;
    public int position;

    public VipCouponModel(String vip_type, int coupon_type, int position) {
        this.coupon_type = coupon_type;
        this.vip_type = vip_type;
        this.position = position;
    }

    public VipCouponModel() {

    }
}
