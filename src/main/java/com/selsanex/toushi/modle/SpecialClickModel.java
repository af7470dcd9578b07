package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 专栏界面处理多个状态改变的问题
 */

public class SpecialClickModel implements Serializable {
}
