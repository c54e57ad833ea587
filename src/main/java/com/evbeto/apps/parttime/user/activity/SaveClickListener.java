/*
 * Forwards clicks on the save button to EditProfileActivity.onBtnSaveClick through ButterKnife's
 * DebouncingOnClickListener, which calls doClick.
 */
package com.evbeto.apps.parttime.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
  final EditProfileActivity$$ViewBinder binder;

  final EditProfileActivity activity;

  SaveClickListener(EditProfileActivity$$ViewBinder binder, EditProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBtnSaveClick(view);
  }
}
