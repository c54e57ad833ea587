/*
 * Connects the fragment's view fields to the views with matching ids in an inflated layout, and
 * clears them again. bind looks up each id under the source view, casts it where the field's type
 * is narrower than View, and stores it in the target. unbind nulls every field that bind set, so
 * the fragment must not read those fields afterwards.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class MyFragment$$ViewBinder<T extends com.evbeto.apps.parttime.user.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, using the quoted field description in
   * its message, so every id listed here must exist in the layout that was bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageViewAvatar, "field 'mImageViewAvatar'");
    // castView narrows the found View to the field's declared type (ImageView, TextView or
    // Button); fields declared as plain View, such as the modify-profile button, are assigned
    // without a cast.
    target.mImageViewAvatar = finder.castView(view, R.id.imageViewAvatar, "field 'mImageViewAvatar'");
    view = finder.findRequiredView(source, R.id.textViewAvatar, "field 'mTextViewAvatar'");
    target.mTextViewAvatar = finder.castView(view, R.id.textViewAvatar, "field 'mTextViewAvatar'");
    view = finder.findRequiredView(source, R.id.textViewUserName, "field 'mTextViewUserName'");
    target.mTextViewUserName = finder.castView(view, R.id.textViewUserName, "field 'mTextViewUserName'");
    view = finder.findRequiredView(source, R.id.textViewJobs, "field 'mTextViewJobs'");
    target.mTextViewJobs = finder.castView(view, R.id.textViewJobs, "field 'mTextViewJobs'");
    view = finder.findRequiredView(source, R.id.btn_modify_profile, "field 'mBtnModifyProfile'");
    target.mBtnModifyProfile = view;
    view = finder.findRequiredView(source, R.id.btn_my_jobs, "field 'mBtnMyJobs'");
    target.mBtnMyJobs = view;
    view = finder.findRequiredView(source, R.id.btn_reset_password, "field 'mBtnResetPassword'");
    target.mBtnResetPassword = view;
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout'");
    target.mBtnLogout = finder.castView(view, R.id.btn_logout, "field 'mBtnLogout'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate'");
    target.mBtnUpdate = view;
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'mBtnFeedback'");
    target.mBtnFeedback = view;
    view = finder.findRequiredView(source, R.id.textViewVersionName, "field 'mTextViewVersionName'");
    target.mTextViewVersionName = finder.castView(view, R.id.textViewVersionName, "field 'mTextViewVersionName'");
    // Only the personal_header_banner id feeds this list, so listOf wraps a single view and the
    // list always has one element.
    view = finder.findRequiredView(source, R.id.personal_header_banner, "field 'mEditProfileTriggerViews'");
    target.mEditProfileTriggerViews = ButterKnife.Finder.listOf(view);
  }

  /**
   * Nulls all twelve fields assigned in bind, releasing the references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.mImageViewAvatar = null;
    target.mTextViewAvatar = null;
    target.mTextViewUserName = null;
    target.mTextViewJobs = null;
    target.mBtnModifyProfile = null;
    target.mBtnMyJobs = null;
    target.mBtnResetPassword = null;
    target.mBtnLogout = null;
    target.mBtnUpdate = null;
    target.mBtnFeedback = null;
    target.mTextViewVersionName = null;
    target.mEditProfileTriggerViews = null;
  }
}
