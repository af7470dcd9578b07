/*
 * Serializable holder of one int, verify_login_type, which the no-arg constructor leaves at 0.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 登录页面的切换
 */

public class LoginChangeTypeModel implements Serializable {
    public   int	verify_login_type;

    public LoginChangeTypeModel(int verify_login_type) {
        this.verify_login_type = verify_login_type;
    }
    public LoginChangeTypeModel(){}
}
