/*
 * Slides a LinearLayout out to the right or back in by running scale, translation and fade
 * animators together as one 400 ms set with a decelerating curve; slideIn plays the exact reverse
 * of slideOut.
 */
package com.selsanex.toushi.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

public class SlideAnimUtil {
    public static void slideOut(LinearLayout llShow) {
        // The three animators start together: they shrink the width to 0 about the view's pivot,
        // move the view 260 px right and fade it out. The end values stay on the view, which keeps
        // its layout space and visibility.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(llShow, "scaleX", 1, 0);
        anim1.setRepeatCount(0);
        anim1.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(llShow, "translationX", 0, 260);
        anim2.setRepeatCount(0);
        anim2.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(llShow, "alpha", 1, 0);
        anim3.setRepeatCount(0);
        anim3.setRepeatMode(ValueAnimator.RESTART);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        set.play(anim1).with(anim3).with(anim2);
        set.setDuration(400L);
        set.start();
    }
    public static void slideIn(LinearLayout llShow) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(llShow, "scaleX", 0, 1);
        anim1.setRepeatCount(0);
        anim1.setRepeatMode(ValueAnimator.RESTART);

        // Starts from the values slideOut leaves behind, so a view that was slid out returns to
        // its normal place.
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(llShow, "translationX", 260, 0);
        anim2.setRepeatCount(0);
        anim2.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(llShow, "alpha", 0, 1);
        anim3.setRepeatCount(0);
        anim3.setRepeatMode(ValueAnimator.RESTART);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        set.play(anim1).with(anim3).with(anim2);
        set.setDuration(400L);
        set.start();
    }
}
