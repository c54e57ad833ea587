/*
 * Animator listener that forwards only the end event to the end callback held by the given
 * WidthMorphAnimation.
 */
package com.cylavia;

import android.animation.Animator;

class ProgressAnimatorEndListener implements Animator.AnimatorListener {

    final WidthMorphAnimation morphAnimation;

    ProgressAnimatorEndListener(WidthMorphAnimation morphAnimation) {
        this.morphAnimation = morphAnimation;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    /**
     * The callback is read from morphAnimation when the animation ends, not at construction, so a
     * callback assigned after this listener is created is still used; a null callback is skipped.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        if (morphAnimation.animationEndCallback != null) {
            morphAnimation.animationEndCallback.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // no-op
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // no-op
    }
}
