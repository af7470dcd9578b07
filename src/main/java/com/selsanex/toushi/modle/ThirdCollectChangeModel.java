/*
 * Fieldless Serializable type; an instance carries nothing beyond its class.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

public class ThirdCollectChangeModel implements Serializable {
}
