package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 会刷新商品详情的商品
 */

public class InsufficientStockModel implements Serializable {
}
