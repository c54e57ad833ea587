/*
 * Opens the education popup as a drop-down anchored under the education text field;
 * EducationSelectListener closes it after a choice.
 */
package com.evbeto.apps.parttime.user.activity;

import android.view.View;

import com.evbeto.apps.parttime.user.util.DebouncedClickListener;

class ShowPopupListener extends DebouncedClickListener {
  final EditProfileActivity activity;

  ShowPopupListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onUnShiveringClick(View view) {
    activity.educationPopup.showAsDropDown(activity.mTextViewEducation);
  }
}
