/*
 * Holds a stroke width and colour for a GradientDrawable and reapplies both to it whenever either
 * one is set.
 */
package com.cylavia;

import android.graphics.drawable.GradientDrawable;

public class StrokeConfig {
    private GradientDrawable drawable;
    private int strokeWidth;
    private int strokeColor;

    public StrokeConfig (GradientDrawable drawable) {
        this.drawable = drawable;
    }

    public int getStrokeWidth () {
        return strokeWidth;
    }

    /**
     * Each setter passes the stored value of the other property, so both fields start at 0 until
     * set. Setting the width first strokes with colour 0 until setStrokeColor is called.
     */
    public void setStrokeWidth (int strokeWidth) {
        this.strokeWidth = strokeWidth;
        drawable.setStroke(strokeWidth, getStrokeColor());
    }

    public int getStrokeColor () {
        return strokeColor;
    }

    public void setStrokeColor (int strokeColor) {
        this.strokeColor = strokeColor;
        drawable.setStroke(getStrokeWidth(), strokeColor);
    }

    public GradientDrawable getDrawable() {
        return drawable;
    }
}
