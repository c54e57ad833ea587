/*
 * Connects a reset-password dialog fragment to its inflated layout: bind looks up seven views by
 * id, casts each into the matching field of the target, and puts a debounced click listener on the
 * OK button that calls onBtnOkClick, while unbind clears the same seven fields. bind must run
 * before the fragment uses any of these fields, and unbind only once it has stopped using them.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evbeto.apps.parttime.user.R;

/**
 * Binds the fragment's view fields and the OK click handler to views found in the inflated
 * layout.
 */
public class ResetPwdDlgFragment$$ViewBinder<T extends ResetPwdDlgFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.editTextUsername, "field 'mEditTextUsername'");
        target.mEditTextUsername = finder.castView(view, R.id.editTextUsername, "field 'mEditTextUsername'");
        view = finder.findRequiredView(source, R.id.editTextPassword, "field 'mEditTextPassword'");
        target.mEditTextPassword = finder.castView(view, R.id.editTextPassword, "field 'mEditTextPassword'");
        view = finder.findRequiredView(source, R.id.editTextCaptcha, "field 'mEditTextCaptcha'");
        target.mEditTextCaptcha = finder.castView(view, R.id.editTextCaptcha, "field 'mEditTextCaptcha'");
        view = finder.findRequiredView(source, R.id.btn_send_captcha, "field 'mBtnSendCaptcha'");
        target.mBtnSendCaptcha = finder.castView(view, R.id.btn_send_captcha, "field 'mBtnSendCaptcha'");
        view = finder.findRequiredView(source, R.id.errorTipsView, "field 'mErrorTipsView'");
        target.mErrorTipsView = finder.castView(view, R.id.errorTipsView, "field 'mErrorTipsView'");
        // One view backs both a field and the click handler, so its lookup text names both.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onBtnOkClick'");
        target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
        // The debouncing listener lets only the first of several clicks in quick succession reach
        // onBtnOkClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnOkClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the views; the OK listener stays
        // set on its view.
        target.mToolbar = null;
        target.mEditTextUsername = null;
        target.mEditTextPassword = null;
        target.mEditTextCaptcha = null;
        target.mBtnSendCaptcha = null;
        target.mErrorTipsView = null;
        target.mBtnOk = null;
    }
}
