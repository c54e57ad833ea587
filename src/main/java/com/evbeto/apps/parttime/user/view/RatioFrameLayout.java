/*
 * A FrameLayout whose height is capped at its width divided by an aspect ratio. The ratio comes
 * from the aspectRatio attribute (default 1.0) or from setAspectRatio.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evbeto.apps.parttime.user.R;

public class RatioFrameLayout extends FrameLayout {
    private float aspectRatio = 1.0f;

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout,
                0, 0);
        // recycle runs even if reading the value throws, which returns the TypedArray to the
        // framework.
        try {
            aspectRatio = a.getFloat(R.styleable.RatioFrameLayout_aspectRatio, aspectRatio);
        } finally {
            a.recycle();
        }
    }

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        // Asks for a new measure pass so the new ratio applies at once.
        requestLayout();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width 600 with ratio 1.5 gives 400, and the cast truncates. The parent's height spec is
        // ignored, and AT_MOST lets the content come out shorter than this but not taller.
        int newheight = (int) (width / aspectRatio);

        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(newheight, MeasureSpec.AT_MOST));
    }
}
