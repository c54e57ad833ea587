/*
 * A view on a light background that shows a spinning loading block, a failure icon and message
 * with a retry button, an empty-list icon and hint, or hides itself. setState and setFailed store
 * the state in mState and call showState, which switches the child blocks and the view's own
 * visibility. The constructor inflates loading, binds the fields, renders the initial hidden state
 * and then wires the retry button, so bound fields exist before any of that runs.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadingView extends RelativeLayout {
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_END = 3;

    @IntDef({STATE_NONE, STATE_LOADING, STATE_FAILED, STATE_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {}

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.loading, this);
        ButterKnife.bind(this);
        setBackgroundResource(R.color.background_light);
        refreshView();

        // Registering even a null listener makes this view clickable, so taps on it are consumed
        // instead of reaching views underneath.
        setOnClickListener(null);
        mRetryButton.setOnClickListener(new LoadingRetryClickListener(this));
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
     * Renders with a null message, so a failure set this way shows the default text; setFailed
     * passes its own message.
     */
    public void setState(@StateDef int state) {
        mState = state;
        refreshView();
    }

    public void setFailed(String message) {
        mState = STATE_FAILED;
        showState(message);
    }

    @Bind(R.id.loading_block) View mLoadingBlock;
    @Bind(R.id.icon_loading) ImageView mLoadingIcon;
    @Bind(R.id.icon_block) View mIconBlock;
    @Bind(R.id.icon) ImageView mIcon;
    @Bind(R.id.hint) TextView mHint;
    @Bind(R.id.retry_button) TextView mRetryButton;

    private void refreshView() {
        showState(null);
    }

    private void showState(String message) {
        switch (mState) {
            case STATE_NONE:
                // Only this view itself is hidden; child visibilities stay as they were until the
                // next visible state sets them.
                setVisibility(GONE);
                break;
            case STATE_LOADING:
                mLoadingBlock.setVisibility(VISIBLE);
                // A freshly loaded rotate_load animation is attached every time the loading state
                // is shown.
                mLoadingIcon.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_load));

                mIconBlock.setVisibility(GONE);
                mRetryButton.setVisibility(GONE);
                setVisibility(VISIBLE);
                break;
            case STATE_FAILED:
                mLoadingBlock.setVisibility(GONE);

                mIcon.setImageResource(R.drawable.list_fail);
                mIconBlock.setVisibility(VISIBLE);
                // A null or empty message falls back to the default failure text.
                mHint.setText(TextUtils.isEmpty(message) ? "加载失败，请检查网络设置" : message);
                mRetryButton.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
                break;
            case STATE_END:
                mLoadingBlock.setVisibility(GONE);
                mIcon.setImageResource(R.drawable.list_empty);
                // The end state doubles as the empty display: a fixed hint text and no retry
                // button.
                mHint.setText("暂时什么也没有");
                mIconBlock.setVisibility(VISIBLE);
                mRetryButton.setVisibility(GONE);
                setVisibility(VISIBLE);
                break;
        }
    }
}
