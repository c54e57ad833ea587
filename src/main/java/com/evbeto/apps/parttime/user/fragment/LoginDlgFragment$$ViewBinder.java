package com.evbeto.apps.parttime.user.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.view.ErrorTipsView;
import com.evbeto.apps.parttime.user.view.ToolbarView;

public class LoginDlgFragment$$ViewBinder<T extends LoginDlgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (ToolbarView) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.editTextUsername, "field 'mEditTextUsername'");
    target.mEditTextUsername = (EditText) finder.castView(view, R.id.editTextUsername, "field 'mEditTextUsername'");
    view = (View) finder.findRequiredView(source, R.id.editTextPassword, "field 'mEditTextPassword'");
    target.mEditTextPassword = (EditText) finder.castView(view, R.id.editTextPassword, "field 'mEditTextPassword'");
    view = (View) finder.findRequiredView(source, R.id.errorTipsView, "field 'mErrorTipsView'");
    target.mErrorTipsView = (ErrorTipsView) finder.castView(view, R.id.errorTipsView, "field 'mErrorTipsView'");
    view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    // Debounced, so rapid repeat taps do not fire the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickLogin(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_register, "method 'onBtnRegisterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnRegisterClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_reset_password, "method 'onBtnResetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnResetPassword(v);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEditTextUsername = null;
    target.mEditTextPassword = null;
    target.mErrorTipsView = null;
  }
}
