/*
 * Shows one recruitment's details in a WebView; it is opened through start or launch with the
 * recruitment id in the Intent extras. onCreate binds the views, reads the id and notification
 * flag, shows the loader, hides the apply button and queues a JobDetailRequest with response and
 * error listeners built on this Activity. loadJobPage sets up the WebView with a JavaScript bridge
 * and loads a URL, and the page client clears the loader once a page finishes. The share menu item
 * reads jobDetail, and onDestroy returns to MainActivity when the page was opened from a
 * notification.
 */
package com.evbeto.apps.parttime.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.core.BaseActivity;
import com.evbeto.apps.parttime.user.model.response.JobDetailResponse;
import com.evbeto.apps.parttime.user.network.JobDetailRequest;
import com.evbeto.apps.parttime.user.util.GsonHelper;
import com.evbeto.apps.parttime.user.util.Logger;
import com.evbeto.apps.parttime.user.util.ShareManager;
import com.evbeto.apps.parttime.user.view.LoadingView;
import com.evbeto.apps.parttime.user.view.ToolbarView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import annotations.tracking.ClickTrackAnnotation;

/**
 * 招聘详情页面
 */
public class JobDetailActivity extends BaseActivity {

    /**
     * Keys shared by launch, which writes the extras, and onCreate, which reads them; both sides
     * must use the same strings.
     */
    private static final String RECRUITMENT_ID_EXTRA = "recruitment_id";
    private static final String FROM_NOTIFICATION_EXTRA = "fromNotification";

    /**
     * Opens the page as an ordinary in-app navigation, so no NEW_TASK flag is added and closing it
     * does not start MainActivity.
     */
    public static void start(Context context, long recruitmentId) {
        launch(context, recruitmentId, false);
    }

    /**
     * When fromNotification is true, NEW_TASK is added so a non-Activity context can start this
     * page, and closing it then opens MainActivity.
     */
    public static void launch(Context context, long recruitmentId, boolean fromNotification) {
        Intent intent = new Intent(context, JobDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(RECRUITMENT_ID_EXTRA, recruitmentId);
        bundle.putBoolean(FROM_NOTIFICATION_EXTRA, fromNotification);
        if (fromNotification) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Bind(R.id.toolbar)
    ToolbarView mToolbar;

    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.btnApplyJob)
    TextView mBtnApplyJob;

    @Bind(R.id.my_toolbar_title)
    TextView mTextViewToolbarTitle;

    @Bind(R.id.loading)
    LoadingView mLoading;

    /**
     * Filled from the Intent extras in onCreate and passed to the detail request.
     */
    long mRecruitmentId;
    /**
     * Stays null until assigned; the share handler checks it and does nothing while it is null.
     */
    JobDetailResponse.SharedRecruitment jobDetail;

    JavascriptBridge jsBridge;

    protected final GsonHelper  mGsonHelper = new GsonHelper();

    private boolean fromNotification = false;

    /**
     * false gives the normal apply style and text, true the cancel style with its own text colour;
     * only the look changes, not the visibility.
     */
    void updateApplyButton(boolean applied) {
        if (!applied) {
            mBtnApplyJob.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_button));
            mBtnApplyJob.setText(R.string.btn_apply_job);
            mBtnApplyJob.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBtnApplyJob.setBackgroundDrawable(getResources().getDrawable(R.drawable.cancel_rect_button));
            mBtnApplyJob.setText(R.string.btn_cancel_apply_job);
            mBtnApplyJob.setTextColor(getResources().getColor(R.color.cancel_button_text));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();

        setupToolbar(mToolbar);
        mTextViewToolbarTitle.setText(getResources().getString(R.string.job_detail_toolbar_title));

        Bundle bundle = getIntent().getExtras();
        // A missing id reads as 0 and a missing flag as false.
        mRecruitmentId = bundle.getLong(RECRUITMENT_ID_EXTRA);
        fromNotification = bundle.getBoolean(FROM_NOTIFICATION_EXTRA, false);
        // The loader is put in STATE_LOADING here and returned to STATE_NONE only in onPageFinished.
        mLoading.setState(LoadingView.STATE_LOADING);
        // Hidden here; updateApplyButton only restyles the button and never makes it visible
        // again.
        mBtnApplyJob.setVisibility(View.GONE);

        addNetworkRequest(new JobDetailRequest(mRecruitmentId, new JobDetailResponseListener(this), new JobDetailErrorListener(this)));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.job_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item is reported as handled even when the tap is debounced or jobDetail is
        // still null.
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.share:
                if (shareEnabled) {
                    // Ignores a tap within 300 ms of the last accepted one: last accepted at
                    // 10000, a tap at 10250 gives 250 and is skipped, a tap at 10300 is accepted
                    // and becomes the new reference time.
                    if (SystemClock.elapsedRealtime() - lastShareClickTime < 300) {
                        break;
                    }

                    lastShareClickTime = SystemClock.elapsedRealtime();

                    // shareInfo is read without a null check, so it must be present whenever
                    // jobDetail is set.
                    if (jobDetail != null) {
                        String shareIconUrl = jobDetail.shareInfo.iconUrl;
                        String shareUrl = jobDetail.shareUrl;
                        String shareTitle = jobDetail.shareInfo.title;
                        String shareDescription = jobDetail.shareInfo.description;
                        ShareManager.getInstance().share(this, shareIconUrl, shareUrl, shareTitle, shareDescription);
                        MobclickAgent.onEvent(this, "share_in_job_detail");
                    }
                }

                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the single sign-on handler registered for this request code, if
        // there is one.
        UMSsoHandler ssoHandler = ShareManager.getInstance().getShareService()
                .getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode,resultCode, data);
        }
    }

    /**
     * Enables JavaScript before adding the bridge and loading, so the page's scripts can reach the
     * bridge under the name HTMLOUT.
     */
    final void loadJobPage(String url) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        jsBridge= new JavascriptBridge();
        mWebView.addJavascriptInterface(jsBridge, "HTMLOUT");

        mWebView.setWebViewClient(new PageWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Appends a token to the existing User-Agent, so every request from this WebView carries
        // it.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " evbeto-android-webview");

        mWebView.loadUrl(url);
    }

    boolean applied = false;

    private void onLoadFinished() {
    }

    /**
     * Keeps navigation inside this WebView and ties the loader and error toast to page loading.
     */
    class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link in this WebView instead of
            // handing it to another app.
            Logger.d("load: " + url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clears the loader that onCreate set, ending the loading state for the page.
            mLoading.setState(LoadingView.STATE_NONE);
            onLoadFinished();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.e("Error: " + description);
            // Shows the error description in a short toast; the loader state is left as it is.
            Toast.makeText(JobDetailActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
        }
    }

    public class JavascriptBridge {
        /**
         * Both sizes stay 0 until the page reports them.
         */
        int pageWidth = 0;
        int pageHeight = 0;

        public int getPageWidth() {
            return pageWidth;
        }

        public int getPageHeight() {
            return pageHeight;
        }

        @ClickTrackAnnotation
        @JavascriptInterface
        public void setPageWidth(String width) {
            // A null value leaves the stored size unchanged; a fractional size is cut to whole
            // pixels, and a non-numeric string makes parseFloat throw NumberFormatException.
            if (width != null) {
                pageWidth = (int) Float.parseFloat(width);
            }
        }

        @ClickTrackAnnotation
        @JavascriptInterface
        public void setPageHeight(String height) {
            // Follows the same rule as setPageWidth: for example "812.7" is stored as 812.
            if (height != null) {
                pageHeight = (int) Float.parseFloat(height);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so MainActivity is started while this Activity is still a
        // valid context. A configuration change recreates the page rather than closing it.
        if (fromNotification && !isChangingConfigurations()) {
            MainActivity.start(this);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is opened here and closed in onPause, so each visible spell is counted as
        // one page view.
        MobclickAgent.onPageStart("job_detail");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("job_detail");
        MobclickAgent.onPause(this);
    }


    /**
     * Elapsed-realtime milliseconds of the last accepted share tap; starting at 0 lets the first
     * tap through.
     */
    private long lastShareClickTime = 0;

    /**
     * Checked before the debounce; while false, the share item does nothing.
     */
    private boolean shareEnabled = true;

}
