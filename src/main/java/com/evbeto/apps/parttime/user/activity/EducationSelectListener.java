/*
 * Handles a tap on an education option in the popup: it copies the tapped view's text into the
 * education field and closes the popup.
 */
package com.evbeto.apps.parttime.user.activity;

import android.view.View;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.util.DebouncedClickListener;

class EducationSelectListener extends DebouncedClickListener {
  final EditProfileActivity activity;

  EducationSelectListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onUnShiveringClick(View view) {
    // The clicked view must be a TextView, or the cast throws ClassCastException.
    activity.mTextViewEducation.setText(((TextView)view).getText());
    activity.educationPopup.dismiss();
  }
}
