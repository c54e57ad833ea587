/*
 * A Toolbar that replaces its built-in title and navigation views with its own layout. initView
 * inflates toolbar_common into contentLayout, binds the title, up icon and wrapper, and wires the
 * wrapper to ToolbarBackClickListener. Title, title colour and navigation icon calls are
 * redirected to these views, and values set before binding are applied at the end of initView.
 * Most later children go into contentLayout. finish closes the activity given to setActivity, and
 * the height is fixed to toolbar_default_height.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class ToolbarView extends Toolbar {
    /**
     * Given through setActivity; finish closes it.
     */
    protected AppCompatActivity activity;
    protected RelativeLayout contentLayout;

    @Bind(R.id.toolbar_title)
    protected TextView mTitleView;
    @Bind(R.id.toolbar_up)
    protected ImageView mUpView;
    @Bind(R.id.toolbar_up_wrapper)
    View mUpViewWrapper;

    // Toolbar's constructor hands the layout's title, title color and navigation icon to the
    // setters below before initView binds their views; they wait here until then. No initializers,
    // which would run after that constructor and clear them.
    private CharSequence mXmlTitle;
    private Integer mXmlTitleColor;
    private Drawable mXmlNavigationIcon;

    public ToolbarView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as the parent for layout params, but attached by the addView below.
        contentLayout = (RelativeLayout) inflater.inflate(R.layout.toolbar_common, this, false);
        // Drops Toolbar's default content insets so contentLayout can span the full width.
        setContentInsetsRelative(0, 0);
        // Passes the addView override's contentLayout check and is added to Toolbar itself.
        addView(contentLayout);

        ButterKnife.bind(this, contentLayout);
        // The wrapper acts as the navigation button; setNavigationOnClickListener replaces this
        // listener.
        mUpViewWrapper.setOnClickListener(new ToolbarBackClickListener(this));
        // Values captured while Toolbar's constructor ran are applied now that the views are
        // bound.
        if (mXmlTitle != null) {
            setTitle(mXmlTitle);
        }
        if (mXmlTitleColor != null) {
            setTitleTextColor(mXmlTitleColor);
        }
        if (mXmlNavigationIcon != null) {
            setNavigationIcon(mXmlNavigationIcon);
        }

        // Runs after the constructor reads its attributes, so this colour replaces any background
        // set in a layout.
        setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    final void finish() {
        // Does nothing when no activity was given or the activity is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY fixes the height whatever height the parent asks for.
        int newHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_default_height);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)); //force the default toolbar height
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        // The test looks at the child's current layout params, not at the params argument.
        // contentLayout, or a child already carrying Toolbar.LayoutParams, goes to Toolbar; any
        // other child is added to contentLayout with the given index and params.
        if (child == contentLayout || child.getLayoutParams() instanceof LayoutParams) {
            super.addView(child, index, params);
        } else {
            //add to contentLayout
            contentLayout.addView(child, index, params);
        }
    }

    //title
    @Override
    public void setTitle(CharSequence title) {
        // mTitleView is null while Toolbar's constructor runs, before initView binds the views, so
        // the value waits in mXmlTitle.
        if (mTitleView == null) {
            mXmlTitle = title;
            return;
        }
        mTitleView.setText(title);
    }

    @Override
    public void setTitleTextColor(int color) {
        // Uses the same deferral as setTitle, holding the colour in mXmlTitleColor.
        if (mTitleView == null) {
            mXmlTitleColor = color;
            return;
        }
        mTitleView.setTextColor(color);
    }

    @Override
    public void setTitle(int resId) {
        // Has no deferral, so it is valid only once initView has bound mTitleView; the same holds
        // for setNavigationIcon(int).
        mTitleView.setText(resId);
    }

    //up icon

    /**
     * the up is an replacement for original navigation.
     */


    @Override
    public void setNavigationIcon(int resId) {
        mUpView.setImageResource(resId);
    }

    @Override
    public void setNavigationIcon(@Nullable final Drawable icon) {
        if (mUpView == null) {
            mXmlNavigationIcon = icon;
            return;
        }
        mUpView.setImageDrawable(icon);
    }

    @Override
    public void setNavigationOnClickListener(final OnClickListener listener) {
        // Replaces the ToolbarBackClickListener set in initView.
        mUpViewWrapper.setOnClickListener(listener);
    }

    @Override
    @Nullable
    public Drawable getNavigationIcon() {
        // Reports null while the up icon is GONE, even if it holds a drawable.
        return mUpView.getVisibility() == View.GONE ? null : mUpView.getDrawable();
    }

}
