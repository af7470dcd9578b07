package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 停止实时团购加载
 */

public class GroupBuyLoginForVipBuyChangeModel implements Serializable {
}
