package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 关掉搜索界面
 */

public class CloseSearch implements Serializable {
}
