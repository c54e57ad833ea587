package com.cylavia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose background morphs into a circle (its width shrinks to its height) while it shows
 * progress, and morphs back when the progress returns to 0.
 */
public class CircularProgressButton extends Button {

    private final StrokeConfig mBackground;
    private int mProgress;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.rgb(0xFF, 0x88, 0x00));
        mBackground = new StrokeConfig(drawable);
        setBackground(drawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height rounds the ends, so the progress state (width == height) is a circle.
        mBackground.getDrawable().setCornerRadius(h / 2f);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        int previous = mProgress;
        mProgress = progress;
        if (previous == 0 && progress > 0) {
            morph(getWidth(), getHeight());
        } else if (previous > 0 && progress == 0) {
            morph(getHeight(), getWidth());
        }
    }

    private void morph(int fromWidth, int toWidth) {
        WidthMorphAnimation animation = new WidthMorphAnimation(this, mBackground.getDrawable());
        animation.initialWidth = fromWidth;
        animation.finalWidth = toWidth;
        animation.cornerRadius = 0;
        // Once the morph settles, the idle state is clickable again and the progress state is not.
        setEnabled(false);
        animation.animationEndCallback = new OnAnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                setEnabled(mProgress == 0);
            }
        };
        animation.start();
    }
}
