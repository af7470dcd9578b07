/*
 * Holds one prize for display with an id, a name, an image string and a Bitmap, and forwards
 * click() to an optional OnClickListener. Unlike the other beans it is not Serializable, and it
 * keeps a Bitmap and a listener.
 */
package com.selsanex.toushi.bean;

import android.graphics.Bitmap;

public class PrizeBean {
    private int id;
    private String name;
    private String image;
    private Bitmap bitmap;

    /**
     * listener is public as well as having accessors, so it can be assigned directly.
     */
    public OnClickListener listener;

    public PrizeBean() {
    }

    public PrizeBean(int id, String name, String image, Bitmap bitmap) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.bitmap = bitmap;
    }

    /**
     * Does nothing when no listener is set, so calling click before setListener has no effect.
     */
    public void click() {
        if (listener != null) {
            listener.click();
        }
    }

    public interface OnClickListener {
        void click();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
