/*
 * A list footer that shows one of four states: hidden, a spinning loading indicator, a tappable
 * failure message, or an end-of-list hint. setState and setFailed store the state in mState and
 * call showState, which toggles the loading, error and end blocks and decides whether mWrapper
 * responds to taps. The constructor inflates loading_footer, binds the fields and renders the
 * initial hidden state, in that order.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadingFooterView extends FrameLayout {
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_END = 3;

    /**
     * Source-only: lint flags other ints where StateDef is required, but at runtime an unknown
     * value matches no case in showState and leaves the view unchanged.
     */
    @IntDef({STATE_NONE, STATE_LOADING, STATE_FAILED, STATE_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {}

    public LoadingFooterView(Context context) {
        this(context, null);
    }

    public LoadingFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.loading_footer, this);
        ButterKnife.bind(this);
        refreshView();
    }

    public interface OnRetryListener {
        void onRetry();
    }

    OnRetryListener retryListener;

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    private @StateDef int mState = STATE_NONE;

    /**
     * Always renders with no message, so a failed state set here shows the default failure text.
     */
    public void setState(@StateDef int state) {
        mState = state;
        refreshView();
    }

    public void setFailed(String message) {
        mState = STATE_FAILED;
        showState(message);
    }

    /**
     * Created during field initialisation, before the constructor body, and installed on mWrapper
     * only while the footer is in the failed state.
     */
    private OnClickListener retryClickListener = new FooterRetryClickListener(this);

    @Bind(R.id.wrapper) View mWrapper;
    @Bind(R.id.loading_block) View mLoadingBlock;
    @Bind(R.id.icon_loading) ImageView mLoadingIcon;
    @Bind(R.id.error_block) View mErrorBlock;
    @Bind(R.id.error_hint) TextView mErrorHint;
    @Bind(R.id.reach_end_hint) TextView mReachEndHint;

    private void refreshView() {
        showState(null);
    }

    private void showState(String message) {
        switch (mState) {
            case STATE_NONE:
                mWrapper.setVisibility(GONE);
                // Setting even a null listener makes an Android view clickable, so clickable is
                // reset explicitly afterwards; otherwise the footer would keep swallowing taps
                // outside the failed state.
                mWrapper.setOnClickListener(null);
                mWrapper.setClickable(false);
                break;
            case STATE_LOADING:
                mErrorBlock.setVisibility(GONE);
                mReachEndHint.setVisibility(GONE);

                mLoadingBlock.setVisibility(VISIBLE);
                mLoadingIcon.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_load));

                mWrapper.setVisibility(VISIBLE);
                mWrapper.setOnClickListener(null);
                mWrapper.setClickable(false);
                break;
            case STATE_FAILED:
                mLoadingBlock.setVisibility(GONE);
                mReachEndHint.setVisibility(GONE);

                mErrorBlock.setVisibility(VISIBLE);
                // A null or empty message falls back to the default failure text.
                mErrorHint.setText(TextUtils.isEmpty(message) ? "加载失败，请检查网络设置" : message);

                mWrapper.setVisibility(VISIBLE);
                // Registering the listener also makes mWrapper clickable, so no explicit
                // setClickable(true) is needed.
                mWrapper.setOnClickListener(retryClickListener);
                break;
            case STATE_END:
                mLoadingBlock.setVisibility(GONE);
                mErrorBlock.setVisibility(GONE);

                mReachEndHint.setVisibility(VISIBLE);

                mWrapper.setVisibility(VISIBLE);
                mWrapper.setOnClickListener(null);
                mWrapper.setClickable(false);
                break;
        }
    }
}
