package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 更改延迟工具fragment
 */

public class SelectDelayToolsFragmentModel implements Serializable {
}
