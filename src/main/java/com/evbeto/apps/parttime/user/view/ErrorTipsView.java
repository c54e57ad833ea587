/*
 * A horizontal, centred strip that inflates the error_tips layout into itself, paints the
 * error_tips_bg colour behind it and shows a caller-supplied message in its one text view. All
 * three constructors end in the three-argument one, which must finish binding before setText can
 * be called.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class ErrorTipsView extends LinearLayout {

    public ErrorTipsView(Context context) {
        this(context, null);
    }

    public ErrorTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.error_tips, this);
        setBackgroundColor(getResources().getColor(R.color.error_tips_bg));

        // Binding comes after inflation because mText is found among the children just inflated.
        ButterKnife.bind(this);
    }

    @Bind(R.id.text) TextView mText;

    public void setText(String text) {
        mText.setText(text);
    }

}
