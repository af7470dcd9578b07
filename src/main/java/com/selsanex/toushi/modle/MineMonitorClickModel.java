package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 我关注的输入界面
 */
public class MineMonitorClickModel implements Serializable {
}
