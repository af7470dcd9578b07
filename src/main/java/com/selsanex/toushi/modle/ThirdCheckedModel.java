package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 点击人脉-我的匹配
 */

public class ThirdCheckedModel implements Serializable {
}
