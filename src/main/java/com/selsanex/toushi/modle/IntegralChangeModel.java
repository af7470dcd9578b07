/*
 * Serializable wrapper of one string value, null after the no-arg constructor.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 会刷新积分数量
 */

public class IntegralChangeModel implements Serializable {
    public String value;

    public IntegralChangeModel(String value) {
        this.value = value;
    }

    public IntegralChangeModel() {

    }
}
