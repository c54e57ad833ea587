/*
 * Holds one process-wide Volley request queue, backed by a disk cache in the app's cache directory
 * and an HttpURLConnection network stack. Callers get the single instance through getInstance and
 * then add requests, cancel them or read cached responses through it. The queue is started in the
 * constructor, so requests added later are dispatched at once.
 */
package com.evbeto.apps.parttime.user.network;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.evbeto.apps.parttime.user.core.App;

import java.io.File;

public class VolleyManager {

  private RequestQueue mRequestQueue;
  private Context mContext;
  /**
   * Created lazily; creation is guarded by the synchronized getInstance(Context).
   */
  private static VolleyManager sInstance;

  public static VolleyManager getInstance() {
    return getInstance(App.getInstance());
  }

  /**
   * The first caller's context fixes the instance and later contexts are ignored; keeping the
   * application context stops the singleton from holding on to an Activity.
   */
  public static synchronized VolleyManager getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new VolleyManager(context.getApplicationContext());
    }
    return sInstance;
  }

  private VolleyManager(Context context) {
    mContext = context;
    // 30 * 1024 * 1024 = 31,457,280 bytes is the size cap for the "volley" folder.
    Cache cache = new DiskBasedCache(new File(mContext.getCacheDir(), "volley"), 30 * 1024 * 1024);
    // Set up the network to use HttpURLConnection as the HTTP client.
    BasicNetwork network = new BasicNetwork(new HurlStack());
    mRequestQueue = new RequestQueue(cache, network);
    // Don't forget to start the volley request queue
    mRequestQueue.start();
  }

  public Cache.Entry getCachedResponse(String url) {
    if (mRequestQueue == null) {
      return null;
    } else {
      // Volley keys cache entries by request URL by default, so a plain URL finds the stored
      // entry; the result is null when nothing is cached for it.
      return mRequestQueue.getCache().get(url);
    }
  }

  public void addToRequestQueue(Request req) {
    mRequestQueue.add(req);
  }

  /**
   * Cancels every queued request whose tag equals the given object.
   */
  public void cancelAll(Object tag) {
    mRequestQueue.cancelAll(tag);
  }

  public void cancelAll(RequestQueue.RequestFilter filter) {
    mRequestQueue.cancelAll(filter);
  }
}
