package com.cylavia;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Animates the width of a view's background drawable from initialWidth to finalWidth, keeping it
 * centred, and tells animationEndCallback when it is done.
 */
class WidthMorphAnimation {

    static final int DURATION = 400;

    final View view;
    final GradientDrawable drawable;
    int initialWidth;
    int finalWidth;
    float cornerRadius;
    OnAnimationEndCallback animationEndCallback;

    WidthMorphAnimation(View view, GradientDrawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    void start() {
        ValueAnimator animator = ValueAnimator.ofInt(initialWidth, finalWidth);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ProgressAnimatorUpdater(this, drawable));
        animator.addListener(new ProgressAnimatorEndListener(this));
        animator.start();
    }
}
