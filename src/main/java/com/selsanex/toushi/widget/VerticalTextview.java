/*
 * A main-thread handler runs one runnable that moves to the next text and reposts itself after the
 * still time, while the TextSwitcher swaps its two factory-made views with the animations from
 * setAnimTime. The index field links both sides: the runnable advances it and the click listener
 * reports it. Callers set the list, colour and timing, then start and stop the loop; stopping is
 * also needed before the view goes away, since the handler keeps the runnable queued.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of texts one at a time, each scrolling up into place after the previous one has
 * stood still for a while. A click reports the index of the text shown.
 */
public class VerticalTextview extends TextSwitcher {

    private final List<String> texts = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * -1 means nothing has been shown yet, so the first tick shows item 0 and clicks are ignored
     * until then.
     */
    private int index = -1;
    private long stillTime = 3000;
    private int textColor = Color.DKGRAY;
    private boolean scrolling;
    private OnItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!texts.isEmpty()) {
                // Wraps around: with three texts the order is 0, 1, 2, 0 and so on.
                index = (index + 1) % texts.size();
                setText(texts.get(index));
            }
            // Reposted even when the list is empty, so texts set later start showing without a
            // restart; the delay is counted from the swap, so it includes the animation time.
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory builds the switcher's two views straight away, so they start in the default
        // colour; setText(int) recolours them later.
        setFactory(() -> {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setSingleLine(true);
            view.setTextColor(textColor);
            return view;
        });
        setOnClickListener(v -> {
            if (listener != null && index >= 0) {
                listener.onItemClick(index);
            }
        });
    }

    public void setTextList(List<String> list) {
        texts.clear();
        texts.addAll(list);
        // Starting again from -1 makes the next tick show the first new text; the text on screen
        // stays until then.
        index = -1;
    }

    /** The colour of the texts. */
    public void setText(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setAnimTime(int millis) {
        // The incoming text rises from one parent height below, and the outgoing text leaves to
        // one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1);
        in.setDuration(millis);
        out.setDuration(millis);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(int millis) {
        stillTime = millis;
    }

    public void startAutoScroll() {
        // Stopping first keeps a single chain, so calling start twice does not double the speed.
        stopAutoScroll();
        scrolling = true;
        // post runs the first tick at once, so the first text appears without waiting for the
        // still time.
        handler.post(next);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    public boolean isScroll() {
        return scrolling;
    }

    public void removeHandle() {
        stopAutoScroll();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
