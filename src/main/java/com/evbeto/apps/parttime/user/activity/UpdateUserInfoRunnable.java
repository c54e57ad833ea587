/*
 * Runnable that, when run, tells the main activity's feedback agent to refresh its user info.
 */
package com.evbeto.apps.parttime.user.activity;

class UpdateUserInfoRunnable implements Runnable {
  final MainActivity activity;

  UpdateUserInfoRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.feedbackAgent.updateUserInfo();
  }
}
