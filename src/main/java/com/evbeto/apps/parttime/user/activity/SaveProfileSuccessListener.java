/*
 * Finishes the save flow once the fresh profile arrives. It stores the profile as JSON under
 * user_profile, copies its name into the logged-in user record and posts UpdateUserProfileEvent
 * for subscribers. It then shows a success toast and closes the editor.
 */
package com.evbeto.apps.parttime.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.database.UserDB;
import com.evbeto.apps.parttime.user.events.UpdateUserProfileEvent;
import com.evbeto.apps.parttime.user.model.response.GetProfileResponse;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.evbeto.apps.parttime.user.util.Logger;

import de.greenrobot.event.EventBus;

class SaveProfileSuccessListener implements Response.Listener<GetProfileResponse> {
  final SaveProfileListener saveListener;

  SaveProfileSuccessListener(SaveProfileListener saveListener) {
    this.saveListener = saveListener;
  }

  @Override
  public void onResponse(GetProfileResponse response) {
    Logger.d(response.toString());
    UserDB.getInstance().setData("user_profile", saveListener.activity.mGsonHelper.toJson(response.profile));
    // getCurrentUser must return a user here. Only name is copied; the other fields keep their
    // cached values.
    UserInfo info = LoginManager.getDefault().getCurrentUser();
    info.name = response.profile.name;
    UserDB.getInstance().setLogin(info);

    EventBus.getDefault().post(new UpdateUserProfileEvent());

    Toast.makeText(saveListener.activity, "保存成功", Toast.LENGTH_SHORT).show();
    // finish comes last, so the toast and event are issued while the activity is still open.
    saveListener.activity.finish();
  }
}
