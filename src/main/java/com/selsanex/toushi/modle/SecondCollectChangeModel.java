/*
 * Serializable holder of one public int id, 0 when built without arguments.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

public class SecondCollectChangeModel implements Serializable {
    public int id;

    public SecondCollectChangeModel(int id) {
        this.id = id;
    }
    public SecondCollectChangeModel() {}
}
