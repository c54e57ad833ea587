/*
 * Configures the process-wide Universal Image Loader once and routes the app's image requests
 * through it. getInstance builds the single manager from the application context, and its
 * constructor initializes ImageLoader with cache and thread settings chosen by API level. The
 * displayImage overloads narrow into two paths: those with a view reach the five-argument
 * ImageAware version, which may show a mapped placeholder instead of loading, and those without a
 * view reach loadImage, which reports only through the listener. The create*Options methods return
 * new option sets layered on createDefaultOptions.
 */
package com.evbeto.apps.parttime.user.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.evbeto.apps.parttime.user.core.App;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.HashMap;

public class ImageLoaderManager {

	/**
	 * 150 MiB, that is 157,286,400 bytes of disk cache on every API level.
	 */
	private static final int DISK_CACHE_SIZE = 150 * 1024 * 1024;
	public static final int MEMORY_CACHE_COUNT = 500;
	static ImageLoaderManager instance;
	/**
	 * Maps an image uri to a drawable resource id shown instead of loading it; null disables the
	 * lookup.
	 */
	private HashMap<String, Integer> placeholderMap;

	/**
	 * Synchronized so only one manager, and so one loader initialization, results even from
	 * concurrent first calls.
	 */
	public static synchronized ImageLoaderManager getInstance() {

		if (instance == null)
			instance = new ImageLoaderManager(App.getInstance().getApplicationContext());

		return instance;
	}

	private ImageLoaderManager(Context context) {

		// Copies the defaults into a separate options object fixed at construction.
		final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cloneFrom(createDefaultOptions()).build();

		ImageLoaderConfiguration config;
		// API 16 and up get 13 percent of the app's memory for the cache and three loader threads;
		// older versions get 5 percent, one thread and one cached size per image. LIFO serves the
		// most recently requested image first, such as rows just scrolled into view.
		if (Build.VERSION.SDK_INT >= 16) {
			config = new ImageLoaderConfiguration.Builder(context)
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.defaultDisplayImageOptions(defaultOptions)
					.diskCacheSize(DISK_CACHE_SIZE)
					.memoryCacheSizePercentage(13)
					.threadPoolSize(3)
					.build();
		} else {
			config = new ImageLoaderConfiguration.Builder(context)
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.denyCacheImageMultipleSizesInMemory()
					.defaultDisplayImageOptions(defaultOptions)
					.diskCacheSize(DISK_CACHE_SIZE)
					.memoryCacheSizePercentage(5)
					.threadPoolSize(1)
					.build();
		}
		// The loader is shared, so this configuration applies to every caller of ImageLoader.getInstance().
		final ImageLoader imageLoader = getImageLoader();

		imageLoader.init(config);
	}

	private ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * Memory caching is on only from API 16, disk caching always; EXACTLY scales the decoded
	 * bitmap to the target size, and resetViewBeforeLoading clears the view so a recycled row
	 * doesn't keep an old image. Below API 11 bitmaps use RGB_565, two bytes per pixel instead of
	 * four.
	 */
	public DisplayImageOptions createDefaultOptions() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(Build.VERSION.SDK_INT >= 16)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.resetViewBeforeLoading(true)
				.considerExifParams(true)
				.bitmapConfig(Build.VERSION.SDK_INT > 10 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565)
				.build();
	}

	public DisplayImageOptions createDisplayOptions() {
		// Each call builds a new options object from the singleton's defaults.
		return new DisplayImageOptions.Builder().cloneFrom(getInstance().createDefaultOptions()).build();
	}

	/**
	 * Same as the defaults, except false replaces the API 16 check passed to cacheInMemory.
	 */
	public DisplayImageOptions createPlainOptions() {
		return new DisplayImageOptions.Builder()
				.cloneFrom(getInstance()
						.createDefaultOptions())
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	/**
	 * Builds on the plain options and hands display to CenterCropBitmapDisplayer.
	 */
	public DisplayImageOptions createCenterCropOptions() {
		// Each call binds a new CenterCropBitmapDisplayer to this manager.
		return new DisplayImageOptions.Builder()
				.cloneFrom(getInstance().createPlainOptions())
				.displayer(new CenterCropBitmapDisplayer(this))
				.build();
	}

	/**
	 * Keeps the caller's map itself, so later edits to it change which uris get placeholders.
	 */
	public void setPlaceholderMap(HashMap<String, Integer> placeholderMap) {
		this.placeholderMap = placeholderMap;
	}

	/**
	 * The ImageAware and ImageView overloads pass null for whatever they omit and all end in the
	 * five-argument ImageAware version.
	 */
	public void displayImage(String uri, ImageAware imageAware) {
		displayImage(uri, imageAware, null, null);
	}

	public void displayImage(String uri, ImageAware imageAware, ImageLoadingListener listener) {
		displayImage(uri, imageAware, null, listener);
	}

	public void displayImage(String uri, ImageAware imageAware, DisplayImageOptions options) {
		displayImage(uri, imageAware, options, null);
	}

	public void displayImage(String uri, ImageAware imageAware, DisplayImageOptions options,
			ImageLoadingListener listener) {
		displayImage(uri, imageAware, options, listener, null);
	}

	public void displayImage(String uri, ImageView imageView) {
		displayImage(uri, new ImageViewAware(imageView), null, null);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		displayImage(uri, new ImageViewAware(imageView), options, null);
	}

	public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
		displayImage(uri, new ImageViewAware(imageView), null, listener);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
		displayImage(uri, imageView, options, listener, null);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener,
			ImageLoadingProgressListener progressListener) {
		displayImage(uri, new ImageViewAware(imageView), options, listener, progressListener);
	}

	/**
	 * A placeholder hit returns before the loader runs, so the listener gets no callbacks and
	 * nothing is fetched or cached; a uri mapped to a resource id shows that drawable at once.
	 */
	public void displayImage(String uri, ImageAware imageAware, DisplayImageOptions options,
			ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
		if (applyPlaceholder(uri, imageAware))
			return;
		ImageLoader.getInstance()
				.displayImage(uri, imageAware, options, listener, progressListener);
	}

	/**
	 * True only when a map exists, holds the uri, and the wrapped view is an ImageView; any other
	 * case falls through to a normal load.
	 */
	private boolean applyPlaceholder(String uri, ImageAware imageAware) {
        if (placeholderMap == null)
            return false;

		Integer placeholderId = placeholderMap.get(uri);
		if (placeholderId == null)
			return false;

        View view = imageAware.getWrappedView();
        if (view == null || !(view instanceof ImageView))
            return false;

        ((ImageView) view).setImageResource(placeholderId);
		return true;
	}

	public void displayImage(String uri, ImageLoadingListener listener) {
		// The cast picks the ImageSize overload; a bare null would fit the ImageAware, ImageView
		// and ImageSize five-argument versions alike and not compile.
		displayImage(uri, (ImageSize) null, null, listener, null);
	}

	public void displayImage(String uri, ImageSize targetImageSize,
			ImageLoadingListener listener) {
		displayImage(uri, targetImageSize, null, listener, null);
	}

	public void displayImage(String uri, DisplayImageOptions options, ImageLoadingListener listener) {
		displayImage(uri, (ImageSize) null, options, listener, null);
	}

	public void displayImage(String uri, ImageSize targetImageSize, DisplayImageOptions options,
			ImageLoadingListener listener) {
		displayImage(uri, targetImageSize, options, listener, null);
	}

	/**
	 * Despite the name no view is involved: loadImage decodes in the background and hands the
	 * bitmap only to the listener, and the placeholder map is not consulted.
	 */
	public void displayImage(String uri, ImageSize targetImageSize, DisplayImageOptions options,
			ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
		ImageLoader.getInstance()
				.loadImage(uri, targetImageSize, options, listener, progressListener);
	}

	public Bitmap loadImageSync(String uri) {
		return loadImageSync(uri, null, null);
	}

	public Bitmap loadImageSync(String uri, DisplayImageOptions options) {
		return loadImageSync(uri, null, options);
	}

	public Bitmap loadImageSync(String uri, ImageSize targetImageSize) {
		return loadImageSync(uri, targetImageSize, null);
	}

	/**
	 * Blocks the calling thread until the bitmap is loaded; null size and options defer to the
	 * library's defaults.
	 */
	public Bitmap loadImageSync(String uri, ImageSize targetImageSize, DisplayImageOptions options) {
		return ImageLoader.getInstance()
				.loadImageSync(uri, targetImageSize, options);
	}

	public DiskCache getDiskCache() {
		return ImageLoader.getInstance()
				.getDiskCache();
	}

	/**
	 * Clears only the memory cache; files in the disk cache stay.
	 */
	public void clearCache() {
		ImageLoader.getInstance()
				.clearMemoryCache();
	}

	/**
	 * Pauses and resumes the shared loader from list scroll events; going through getInstance
	 * makes sure the loader is initialized first.
	 */
	public static class SharedPauseOnScrollListener extends PauseOnScrollListener {

        /**
         * Defaults to not pausing while scrolling and pausing on a fling.
         */
        public SharedPauseOnScrollListener() {
            super(ImageLoaderManager.getInstance()
                    .getImageLoader(), false, true);
        }

        /**
         * Both flags are passed through as given, replacing the defaults of the no-argument
         * constructor.
         */
        public SharedPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
            super(ImageLoaderManager.getInstance()
                    .getImageLoader(), pauseOnScroll, pauseOnFling);
        }

        /**
         * customListener still receives the scroll events after the pause handling.
         */
        public SharedPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
            super(ImageLoaderManager.getInstance()
                    .getImageLoader(), pauseOnScroll, pauseOnFling, customListener);
        }
	}
}
