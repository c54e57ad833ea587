/*
 * Connects a RegisterDlgFragment to its inflated layout. bind looks up each view by ID in the
 * source, casts it into the matching field of the target, and gives the register button a
 * debounced click listener that calls onBtnRegisterClick. unbind sets the same eight fields back
 * to null. bind must run before the fragment touches any of these fields.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evbeto.apps.parttime.user.R;

public class RegisterDlgFragment$$ViewBinder<T extends RegisterDlgFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent from the source, and the quoted description
        // names the field in that failure; castView uses it the same way when the view has the
        // wrong type.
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
        // This view feeds both a field and a click method, so its description names both.
        view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onBtnRegisterClick'");
        target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
        // The debouncing base drops rapid repeat taps before doClick forwards the clicked view to
        // the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onBtnRegisterClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.errorTipsView, "field 'mErrorTipsView'");
        target.mErrorTipsView = finder.castView(view, R.id.errorTipsView, "field 'mErrorTipsView'");
        view = finder.findRequiredView(source, R.id.textViewUserPrivacy, "field 'mTextViewUserPrivacy'");
        target.mTextViewUserPrivacy = finder.castView(view, R.id.textViewUserPrivacy, "field 'mTextViewUserPrivacy'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set in bind stays on the view.
        target.mToolbar = null;
        target.mEditTextUsername = null;
        target.mEditTextPassword = null;
        target.mEditTextCaptcha = null;
        target.mBtnSendCaptcha = null;
        target.mBtnRegister = null;
        target.mErrorTipsView = null;
        target.mTextViewUserPrivacy = null;
    }
}
