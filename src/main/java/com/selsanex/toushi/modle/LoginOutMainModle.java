package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 退出登录刷新主页面
 */

public class LoginOutMainModle implements Serializable {
}
