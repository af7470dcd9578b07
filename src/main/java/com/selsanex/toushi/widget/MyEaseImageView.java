/*
 * Clips the canvas before the image view draws, so the picture is cut to the shape chosen through
 * setShapeType; the outline is rebuilt on every draw from the current size.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An avatar image: shape type 1 clips it to a circle, 2 to a rounded square, anything else shows
 * it square.
 */
public class MyEaseImageView extends AppCompatImageView {

    private int shapeType;
    private final Path clip = new Path();

    public MyEaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset on every draw so a new size or shape never keeps the old outline; for other types
        // the path stays empty and no clipping is done.
        clip.reset();
        float w = getWidth(), h = getHeight();
        if (shapeType == 1) {
            // A non-square view gets the largest centred circle: 100×60 gives radius 30.
            clip.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        } else if (shapeType == 2) {
            // The corner radius is an eighth of each side: an 80×80 avatar gets 10 px corners.
            clip.addRoundRect(0, 0, w, h, w / 8, h / 8, Path.Direction.CW);
        }
        if (!clip.isEmpty()) {
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
