/*
 * An ImageView whose measured height is forced to its measured width divided by an aspect ratio.
 * The ratio comes from the aspectRatio attribute (default 1.0) or from setAspectRatio.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evbeto.apps.parttime.user.R;

public class RatioImageView extends ImageView {
    private float aspectRatio = 1.0f;

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RatioImageView,
                0, 0);
        try {
            // When the attribute is absent, the 1.0 default stays.
            aspectRatio = a.getFloat(R.styleable.RatioImageView_aspectRatio, aspectRatio);
        } finally {
            a.recycle();
        }
    }

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces the height super measured: width 300 with ratio 0.75 gives 400. Unlike
        // RatioFrameLayout, this is an exact size that can exceed the parent's height limit.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
    }
}
