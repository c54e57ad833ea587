package com.evbeto.apps.parttime.user.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.evbeto.apps.parttime.user.core.App;
import com.nostra13.universalimageloader.a.a.b_2;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;

import java.util.HashMap;

/**
 * Lazy singleton that configures the global image loader once and adds per-URL placeholder images.
 */
public class ImageLoaderManager {

	/**
	 * 150 * 1024 * 1024 = 157,286,400 bytes.
	 */
	private static final int DISK_CACHE_SIZE = 150 * 1024 * 1024;
	public static final int MEMORY_CACHE_COUNT = 500;
	static ImageLoaderManager instance;
	private HashMap<String, Integer> placeholderMap;

	/**
	 * Built with the application context, so no Activity is held for the life of the process.
	 */
	public static synchronized ImageLoaderManager getInstance() {

		if (instance == null)
			instance = new ImageLoaderManager(App.getInstance().getApplicationContext());

		return instance;
	}

	private ImageLoaderManager(Context context) {

		// Builds a copy of createDefaultOptions, and the config below uses it as the base for
		// every request.
		final c_2 defaultOptions = new c_2.a_2().t(createDefaultOptions()).hs();

		e_2 config;
		// API 16+ and older devices get different settings. Both use LIFO, so the most recently
		// requested images load first.
		if (Build.VERSION.SDK_INT >= 16) {
			config = new e_2.a_2(context)
					.a(QueueProcessingType.LIFO)
					.v(defaultOptions)
					.aT(DISK_CACHE_SIZE)
					.aR(13)
					.aO(3)
					.hE();
		} else {
			config = new e_2.a_2(context)
					.a(QueueProcessingType.LIFO)
					.hC()
					.v(defaultOptions)
					.aT(DISK_CACHE_SIZE)
					.aR(5)
					.aO(1)
					.hE();
		}
		// The loader is shared, so this configuration applies to every caller of d_2.ht().
		final d_2 imageLoader = getImageLoader();

		imageLoader.a(config);
	}

	private d_2 getImageLoader() {
		return d_2.ht();
	}

	public c_2 createDefaultOptions() {
		return new c_2.a_2()
				.K(Build.VERSION.SDK_INT >= 16)
				.M(true)
				.a(ImageScaleType.EXACTLY)
				.J(true)
				.N(true)
				.a(Build.VERSION.SDK_INT > 10 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565)
				.hs();
	}

	public c_2 createDisplayOptions() {
		return new c_2.a_2().t(getInstance().createDefaultOptions()).hs();
	}

	/**
	 * Same as the defaults, except false replaces the API 16 check passed to K.
	 */
	public c_2 createPlainOptions() {
		return new c_2.a_2()
				.t(getInstance()
						.createDefaultOptions())
				.K(false)
				.a(ImageScaleType.EXACTLY)
				.hs();
	}

	/**
	 * Builds on the plain options and hands display to CenterCropDisplayListener.
	 */
	public c_2 createCenterCropOptions() {
		return new c_2.a_2()
				.t(getInstance().createPlainOptions())
				.a(new CenterCropDisplayListener(this))
				.hs();
	}

	/**
	 * The map is kept by reference, so later edits to it take effect. Null turns placeholders off.
	 */
	public void setPlaceholderMap(HashMap<String, Integer> placeholderMap) {
		this.placeholderMap = placeholderMap;
	}

	public void displayImage(String uri, com.nostra13.universalimageloader.core.c.a_2 imageAware) {
		displayImage(uri, imageAware, null, null);
	}

	public void displayImage(String uri, com.nostra13.universalimageloader.core.c.a_2 imageAware, com.nostra13.universalimageloader.core.d.a_2 listener) {
		displayImage(uri, imageAware, null, listener);
	}

	public void displayImage(String uri, com.nostra13.universalimageloader.core.c.a_2 imageAware, c_2 options) {
		displayImage(uri, imageAware, options, null);
	}

	public void displayImage(String uri, com.nostra13.universalimageloader.core.c.a_2 imageAware, c_2 options,
			com.nostra13.universalimageloader.core.d.a_2 listener) {
		displayImage(uri, imageAware, options, listener, null);
	}

	public void displayImage(String uri, ImageView imageView) {
		displayImage(uri, new com.nostra13.universalimageloader.core.c.b(imageView), null, null);
	}

	public void displayImage(String uri, ImageView imageView, c_2 options) {
		displayImage(uri, new com.nostra13.universalimageloader.core.c.b(imageView), options, null);
	}

	public void displayImage(String uri, ImageView imageView, com.nostra13.universalimageloader.core.d.a_2 listener) {
		displayImage(uri, new com.nostra13.universalimageloader.core.c.b(imageView), null, listener);
	}

	public void displayImage(String uri, ImageView imageView, c_2 options, com.nostra13.universalimageloader.core.d.a_2 listener) {
		displayImage(uri, imageView, options, listener, null);
	}

	public void displayImage(String uri, ImageView imageView, c_2 options, com.nostra13.universalimageloader.core.d.a_2 listener,
			com.nostra13.universalimageloader.core.d.b progressListener) {
		displayImage(uri, new com.nostra13.universalimageloader.core.c.b(imageView), options, listener, progressListener);
	}

	public void displayImage(String uri, com.nostra13.universalimageloader.core.c.a_2 imageAware, c_2 options,
			com.nostra13.universalimageloader.core.d.a_2 listener, com.nostra13.universalimageloader.core.d.b progressListener) {
		// A mapped URI shows its local resource and starts no load, so the listeners are never
		// called for it.
		if (applyPlaceholder(uri, imageAware))
			return;
		d_2.ht()
				.a(uri, imageAware, options, listener, progressListener);
	}

	private boolean applyPlaceholder(String uri, com.nostra13.universalimageloader.core.c.a_2 imageAware) {
        if (placeholderMap == null)
            return false;

		Integer placeholderId = placeholderMap.get(uri);
		if (placeholderId == null)
			return false;

        View view = imageAware.getWrappedView();
        // Placeholders only apply to targets that wrap an ImageView.
        if (view == null || !(view instanceof ImageView))
            return false;

        ((ImageView) view).setImageResource(placeholderId);
		return true;
	}

	public void displayImage(String uri, com.nostra13.universalimageloader.core.d.a_2 listener) {
		displayImage(uri, (com.nostra13.universalimageloader.core.assist.c) null, (c_2) null, listener, (com.nostra13.universalimageloader.core.d.b) null);
	}

	/**
	 * Overloads taking a target size skip the placeholder map.
	 */
	public void displayImage(String uri, com.nostra13.universalimageloader.core.assist.c targetImageSize,
			com.nostra13.universalimageloader.core.d.a_2 listener) {
		displayImage(uri, targetImageSize, null, listener, null);
	}

	public void displayImage(String uri, c_2 options, com.nostra13.universalimageloader.core.d.a_2 listener) {
		displayImage(uri, (com.nostra13.universalimageloader.core.assist.c) null, options, listener, (com.nostra13.universalimageloader.core.d.b) null);
	}

	public void displayImage(String uri, com.nostra13.universalimageloader.core.assist.c targetImageSize, c_2 options,
			com.nostra13.universalimageloader.core.d.a_2 listener) {
		displayImage(uri, targetImageSize, options, listener, null);
	}

	public void displayImage(String uri, com.nostra13.universalimageloader.core.assist.c targetImageSize, c_2 options,
			com.nostra13.universalimageloader.core.d.a_2 listener, com.nostra13.universalimageloader.core.d.b progressListener) {
		d_2.ht()
				.a(uri, targetImageSize, options, listener, progressListener);
	}

	public Bitmap loadImageSync(String uri) {
		return loadImageSync(uri, (com.nostra13.universalimageloader.core.assist.c) null, (c_2) null);
	}

	public Bitmap loadImageSync(String uri, c_2 options) {
		return loadImageSync(uri, (com.nostra13.universalimageloader.core.assist.c) null, options);
	}

	public Bitmap loadImageSync(String uri, com.nostra13.universalimageloader.core.assist.c targetImageSize) {
		return loadImageSync(uri, targetImageSize, (c_2) null);
	}

	public Bitmap loadImageSync(String uri, com.nostra13.universalimageloader.core.assist.c targetImageSize, c_2 options) {
		return d_2.ht()
				.a(uri, targetImageSize, options);
	}

	public b_2 getDiskCache() {
		return d_2.ht()
				.hx();
	}

	public void clearCache() {
		d_2.ht()
				.fp();
	}

	public static class DisplayOptionsBuilder extends com.nostra13.universalimageloader.core.d.c {

        /**
         * Defaults to false for displayWhileScroll and true for scrollStop.
         */
        public DisplayOptionsBuilder() {
            super(ImageLoaderManager.getInstance()
                    .getImageLoader(), false, true);
        }

        public DisplayOptionsBuilder(boolean displayWhileScroll, boolean scrollStop) {
            super(ImageLoaderManager.getInstance()
                    .getImageLoader(), displayWhileScroll, scrollStop);
        }

        public DisplayOptionsBuilder(boolean displayWhileScroll, boolean scrollStop, AbsListView.OnScrollListener defParentListener) {
            super(ImageLoaderManager.getInstance()
                    .getImageLoader(), displayWhileScroll, scrollStop, defParentListener);
        }
	}
}
