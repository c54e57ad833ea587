/*
 * Back button handler for the profile editor: it reports RESULT_CANCELED to the caller and closes
 * the activity without saving.
 */
package com.evbeto.apps.parttime.user.activity;

import android.app.Activity;
import android.view.View;

import com.evbeto.apps.parttime.user.util.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {
  final EditProfileActivity activity;

  BackClickListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onUnShiveringClick(View view) {
    // The result is set before finish so the caller receives it.
    activity.setResult(Activity.RESULT_CANCELED);
    activity.finish();
  }
}
