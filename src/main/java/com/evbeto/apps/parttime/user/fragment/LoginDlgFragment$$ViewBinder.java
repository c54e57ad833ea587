/*
 * Attaches a LoginDlgFragment to its inflated views. bind looks up each required view by id in the
 * source, casts it into the matching fragment field, and attaches click listeners that forward to
 * the fragment's handler methods. unbind clears the view fields again. bind must run before any of
 * those fields are read.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evbeto.apps.parttime.user.R;

public class LoginDlgFragment$$ViewBinder<T extends LoginDlgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when no view with
    // this id exists in the source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.editTextUsername, "field 'mEditTextUsername'");
    target.mEditTextUsername = finder.castView(view, R.id.editTextUsername, "field 'mEditTextUsername'");
    view = finder.findRequiredView(source, R.id.editTextPassword, "field 'mEditTextPassword'");
    target.mEditTextPassword = finder.castView(view, R.id.editTextPassword, "field 'mEditTextPassword'");
    view = finder.findRequiredView(source, R.id.errorTipsView, "field 'mErrorTipsView'");
    target.mErrorTipsView = finder.castView(view, R.id.errorTipsView, "field 'mErrorTipsView'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    // The debouncing listener drops further taps that arrive before the current click has been
    // handled, so one burst of taps triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickLogin(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onBtnRegisterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnRegisterClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset_password, "method 'onBtnResetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnResetPassword(v);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEditTextUsername = null;
    target.mEditTextPassword = null;
    target.mErrorTipsView = null;
  }
}
