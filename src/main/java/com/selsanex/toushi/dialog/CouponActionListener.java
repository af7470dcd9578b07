/*
 * Single no-argument callback for reacting to a coupon action.
 */
package com.selsanex.toushi.dialog;

public interface CouponActionListener  {
    void onAction();
}
