/*
 * Shows a web page full-screen, taking the URL from the launching intent. start packs the URL into
 * the intent; onCreate binds the views, sets up the toolbar and shows the loading state; loadUrl
 * then configures the WebView and begins loading. WebClient keeps every navigation inside the view
 * and hides the loading view when a page finishes, while JsBridge lets page scripts report a width
 * and height. onResume and onPause bracket the screen in analytics.
 */
package com.evbeto.apps.parttime.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import annotations.tracking.ClickTrackAnnotation;
import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.core.BaseActivity;
import com.evbeto.apps.parttime.user.util.GsonHelper;
import com.evbeto.apps.parttime.user.util.Logger;
import com.evbeto.apps.parttime.user.view.LoadingView;
import com.evbeto.apps.parttime.user.view.ToolbarView;
import com.umeng.analytics.MobclickAgent;

public class WebViewActivity extends BaseActivity {

    /**
     * start and onCreate share this extra key; if they used different keys, mUrl would come back
     * null.
     */
    private static final String URL_KEY = "url";

    String mUrl;

    @Bind(R.id.my_toolbar_title)
    TextView mTextViewToolbarTitle;

    @Bind(R.id.toolbar)
    ToolbarView mToolbar;

    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.loading)
    LoadingView mLoading;

    protected final GsonHelper mGsonHelper = new GsonHelper();

    public static void start(Activity host, String url) {
        Intent i = new Intent(host, WebViewActivity.class);

        Bundle extra = new Bundle();
        extra.putString(URL_KEY, url);
        i.putExtras(extra);

        host.startActivity(i);
        host.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        setupToolbar(mToolbar);
        mTextViewToolbarTitle.setText(R.string.app_name);

        // getExtras must be non-null, which holds when the screen is launched through start.
        Bundle extras = getIntent().getExtras();
        mUrl = extras.getString(URL_KEY);

        // The loading state is set before the load starts, so it stays up until onPageFinished
        // resets it.
        mLoading.setState(LoadingView.STATE_LOADING);
        loadUrl(mUrl);
    }

    boolean mLoadPending = false;
    JsBridge jsBridge;

    private void loadUrl(String url) {

        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        jsBridge = new JsBridge();
        mWebView.addJavascriptInterface(jsBridge, "HTMLOUT");
        mWebView.setWebViewClient(new WebClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The suffix is appended to the default user agent so pages can tell they are running in
        // this app's web view.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " evbeto-android-webview");
        mWebView.loadUrl(url);
    }

    private void onPageReady() {
    }

    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("load: " + url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Nothing else sets the loading state back after onCreate, so once hidden here it
            // stays hidden for later navigations.
            mLoading.setState(LoadingView.STATE_NONE);
            onPageReady();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Errors only log and toast the description; the loading state is left to
            // onPageFinished.
            Logger.e("Error: " + description);
            Toast.makeText(WebViewActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
        }
    }

    // Exposed to page scripts as "HTMLOUT".
    public class JsBridge {
        int width = 0;
        int height = 0;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @JavascriptInterface
        @ClickTrackAnnotation
        public void setWidth(String width) {
            if (width != null) {
                // The string is parsed as a float and truncated toward zero, so "320.7" stores 320
                // and "-1.5" stores -1. null is ignored, and non-numeric text throws
                // NumberFormatException.
                this.width = (int) Float.parseFloat(width);
            }

        }

        @JavascriptInterface
        @ClickTrackAnnotation
        public void setHeight(String height) {
            if (height != null) {
                this.height = (int) Float.parseFloat(height);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same name, webview, so analytics can pair them.
        MobclickAgent.onPageStart("webview");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("webview");
        MobclickAgent.onPause(this);
    }

}
