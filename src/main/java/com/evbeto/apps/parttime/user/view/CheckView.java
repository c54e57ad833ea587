/*
 * A horizontal row with a check icon and a label; it inflates its own layout, binds the two child
 * views and reads the label and checked attributes from XML. setChecked updates the flag and the
 * icon drawable together. Clicks go to a separate listener that is given this view.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class CheckView extends LinearLayout {

  @Bind(R.id.icon)
  ImageView mIcon;
  @Bind(R.id.text)
  TextView mText;

  /**
   * Reflects the icon that is shown; change it only through setChecked so the drawable stays in
   * step.
   */
  boolean mChecked = false;

  /**
   * Empty rather than null so getLabel can keep its NonNull promise when no label is set.
   */
  private String mLabel = "";

  public CheckView(Context context) {
    this(context, null);
  }

  public CheckView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    // Inflation must come before binding, because ButterKnife finds icon and text among the
    // inflated children.
    inflate(context, R.layout.check, this);
    ButterKnife.bind(this);

    final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CheckView, 0, 0);
    String label;
    boolean defaultChecked;
    try {
      // The label is null when the attribute is absent.
      label = ta.getString(R.styleable.CheckView_label);
      defaultChecked = ta.getBoolean(R.styleable.CheckView_checked, false);
    } finally {
      ta.recycle();
    }

    // With no label attribute the checked attribute is skipped too: mChecked stays false and the
    // text is left as the layout has it.
    if (label != null) {
      setLabel(label);
      setChecked(defaultChecked);
    }
    setOnClickListener(new CheckViewClickListener(this));
  }

  public void setChecked(boolean checked) {
    mChecked = checked;
    // The icon follows the flag: btn_check_on when true, btn_check_off when false.
    mIcon.setImageResource(checked ? R.drawable.btn_check_on : R.drawable.btn_check_off);
  }

  public boolean getChecked() {
    return mChecked;
  }

  public void setLabel(@NonNull String label) {
    mLabel = label;
    mText.setText(label);
  }

  @NonNull
  public String getLabel() {
    return mLabel;
  }
}
