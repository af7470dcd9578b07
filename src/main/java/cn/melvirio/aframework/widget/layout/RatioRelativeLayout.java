/*
 * Reads a ratio attribute once at construction and, when it is positive, replaces the height spec
 * with an exact one derived from the measured width before RelativeLayout measures.
 */
package cn.melvirio.aframework.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.melvirio.aframework.R;

/**
 * A RelativeLayout whose height is its width times the ratio attribute (0 keeps the normal height).
 */
public class RatioRelativeLayout extends RelativeLayout {

    private final float ratio;

    public RatioRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        // Null attrs, as from the one-argument constructor, leaves the default 0.
        ratio = array.getFloat(R.styleable.RatioRelativeLayout_ratio, 0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The parent's height spec is ignored; e.g. width 1080 and ratio 0.5 give an exact
            // height of 540, truncated toward zero.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
