package com.evbeto.apps.parttime.user.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Switches the target view to center-crop scaling before showing the loaded bitmap.
 */
class CenterCropDisplayListener implements com.nostra13.universalimageloader.core.display.BitmapDisplayer {

    final ImageLoaderManager imageManager;

    CenterCropDisplayListener(final ImageLoaderManager imageManager) {
        this.imageManager = imageManager;
    }

    /**
     * The wrapped view must be a live ImageView; otherwise the cast fails.
     */
    @Override
    public void display(Bitmap loadedImage, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, LoadedFrom loadedFrom) {

        ((ImageView)imageAware.getWrappedView()).setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Handed over after the scale type is set, so the bitmap is never drawn with the old
        // scaling.
        imageAware.setImageBitmap(loadedImage);
    }
}
