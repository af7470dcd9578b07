package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 更改工具fragment
 */

public class SelectToolsFragmentModel implements Serializable {
}
