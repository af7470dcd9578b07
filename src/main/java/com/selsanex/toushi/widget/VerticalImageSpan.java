/*
 * Overrides the span's measuring and drawing: getSize widens the line's font metrics so the image
 * fits centred on the text, and draw places the image midway between the line's top and bottom.
 */
package com.selsanex.toushi.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on the line's text instead of on its baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            // The midpoint of the font's ascent and descent: an ascent of -40 and a descent of 10
            // give -15, so a 60 px image then needs an ascent of -45 and a descent of 15.
            int center = font.ascent + (font.descent - font.ascent) / 2;
            fm.ascent = fm.top = center - drawable.getBounds().height() / 2;
            fm.descent = fm.bottom = center + drawable.getBounds().height() / 2;
        }
        // The width used is the right edge of the bounds, which equals the image width when the
        // bounds start at 0.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centres the image within the line: with top 0, bottom 80 and a 60 px image, drawing
        // starts at y 10.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
