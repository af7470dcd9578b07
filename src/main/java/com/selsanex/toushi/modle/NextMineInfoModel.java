package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 点击新版投资圈个人中心到下个界面Model
 */

public class NextMineInfoModel implements Serializable {
}
