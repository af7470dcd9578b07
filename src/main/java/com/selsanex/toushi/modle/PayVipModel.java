package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 在VIP界面完成支付后需要处理的地方
 */

public class PayVipModel implements Serializable {
}
