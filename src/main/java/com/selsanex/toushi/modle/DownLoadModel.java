/*
 * Holds a position set by its constructor; unlike most models here, not Serializable.
 */
package com.selsanex.toushi.modle;

public class DownLoadModel {
    public DownLoadModel(int position) {
        this.position = position;
    }
    public DownLoadModel() {

    }

    private   int	position;

}
