/*
 * Serializable holder of one boolean read through isCheck(); it stays false unless the
 * one-argument constructor sets it.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 主体关联类型
 */

public class ThemeChangeModel implements Serializable {
    private boolean isCheck;

    public ThemeChangeModel() {

    }

    public boolean isCheck(){
        return isCheck;
    }

    public ThemeChangeModel(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
