/*
 * Per-frame listener that applies a WidthMorphAnimation's current width to a GradientDrawable by
 * setting its bounds.
 */
package com.cylavia;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

class ProgressAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    final WidthMorphAnimation morphAnimation;
    final GradientDrawable drawable;

    ProgressAnimatorUpdater(WidthMorphAnimation morphAnimation, GradientDrawable drawable) {
        this.morphAnimation = morphAnimation;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects an int-valued animator, such as one from ValueAnimator.ofInt.
        Integer value = (Integer) animation.getAnimatedValue();
        int leftOffset;
        int rightOffset;
        int margin;
        // keep the drawable centred in the wider of the two widths while the inset follows the animation
        if (morphAnimation.initialWidth > morphAnimation.finalWidth) {
            leftOffset = (morphAnimation.initialWidth - value) / 2;
            rightOffset = morphAnimation.initialWidth - leftOffset;
            margin = (int) (morphAnimation.cornerRadius * animation.getAnimatedFraction());
        }
        else {
            leftOffset = (morphAnimation.finalWidth - value) / 2;
            rightOffset = morphAnimation.finalWidth - leftOffset;
            margin = (int) (morphAnimation.cornerRadius - (morphAnimation.cornerRadius * animation.getAnimatedFraction()));
        }

        drawable.setBounds(
                leftOffset + margin,
                margin,
                rightOffset - margin,
                morphAnimation.view.getHeight() - margin);
    }
}
