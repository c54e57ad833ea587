/*
 * Displays a loaded bitmap in center-crop mode, setting the wrapped ImageView's scale type before
 * handing over the bitmap so the new scale type applies when it is drawn.
 * ImageLoaderManager.createCenterCropOptions installs it, and the cast assumes the wrapped view is
 * an ImageView.
 */
package com.evbeto.apps.parttime.user.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

class CenterCropBitmapDisplayer implements BitmapDisplayer {

    final ImageLoaderManager imageManager;

    CenterCropBitmapDisplayer(final ImageLoaderManager imageManager) {
        this.imageManager = imageManager;
    }

    @Override
    public void display(Bitmap loadedImage, ImageAware imageAware, LoadedFrom loadedFrom) {

        ((ImageView)imageAware.getWrappedView()).setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageAware.setImageBitmap(loadedImage);
    }
}
