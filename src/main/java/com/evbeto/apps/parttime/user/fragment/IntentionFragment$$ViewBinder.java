/*
 * Connects the fragment's view fields to views in an inflated hierarchy and later disconnects
 * them. bind looks up each view by resource id in source through the Finder. Fields typed more
 * narrowly than View also go through castView with the same id. unbind nulls the same twelve
 * fields, so the fragment keeps no view references once its view is gone. The fields are only
 * usable between bind and unbind.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.view.CheckView;
import com.evbeto.apps.parttime.user.view.LoadingView;

public class IntentionFragment$$ViewBinder<T extends IntentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first three fields are plain View, so the found view is stored without castView. The
    // quoted field text is the description the Finder reports if the view cannot be found.
    view = finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.login, "field 'mLoginView'");
    target.mLoginView = view;
    view = finder.findRequiredView(source, R.id.login_button, "field 'mLoginButton'");
    target.mLoginButton = view;
    view = finder.findRequiredView(source, R.id.recruitment_type_container, "field 'mRecruitmentTypesContainer'");
    // castView converts the found view to the field's declared type (GridLayout, EditText,
    // CheckView, TextView or LoadingView), reporting the same id and field text on failure.
    target.mRecruitmentTypesContainer = finder.castView(view, R.id.recruitment_type_container, "field 'mRecruitmentTypesContainer'");
    view = finder.findRequiredView(source, R.id.district_container, "field 'mDistrictsContainer'");
    target.mDistrictsContainer = finder.castView(view, R.id.district_container, "field 'mDistrictsContainer'");
    view = finder.findRequiredView(source, R.id.weekday_container, "field 'mWeekdaysContainer'");
    target.mWeekdaysContainer = finder.castView(view, R.id.weekday_container, "field 'mWeekdaysContainer'");
    view = finder.findRequiredView(source, R.id.hourly_pay, "field 'mHourlyPay'");
    target.mHourlyPay = finder.castView(view, R.id.hourly_pay, "field 'mHourlyPay'");
    view = finder.findRequiredView(source, R.id.auto_recruit, "field 'mAutoRecruit'");
    target.mAutoRecruit = finder.castView(view, R.id.auto_recruit, "field 'mAutoRecruit'");
    view = finder.findRequiredView(source, R.id.prepay, "field 'mPrepay'");
    target.mPrepay = finder.castView(view, R.id.prepay, "field 'mPrepay'");
    view = finder.findRequiredView(source, R.id.accept_job_push, "field 'mAcceptJobPush'");
    target.mAcceptJobPush = finder.castView(view, R.id.accept_job_push, "field 'mAcceptJobPush'");
    view = finder.findRequiredView(source, R.id.save_button, "field 'mSaveButton'");
    target.mSaveButton = finder.castView(view, R.id.save_button, "field 'mSaveButton'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * unbind must clear exactly the fields bind sets; a field added to one method needs the matching
   * line in the other.
   */
  @Override public void unbind(T target) {
    target.mContentView = null;
    target.mLoginView = null;
    target.mLoginButton = null;
    target.mRecruitmentTypesContainer = null;
    target.mDistrictsContainer = null;
    target.mWeekdaysContainer = null;
    target.mHourlyPay = null;
    target.mAutoRecruit = null;
    target.mPrepay = null;
    target.mAcceptJobPush = null;
    target.mSaveButton = null;
    target.mLoading = null;
  }
}
