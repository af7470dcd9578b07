package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 编辑主体
 */
public class ModifyThemeModel implements Serializable {
}
