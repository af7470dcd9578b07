package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 改变主页面的周表
 */

public class MissionCenterTaskToMainModel implements Serializable {
}
