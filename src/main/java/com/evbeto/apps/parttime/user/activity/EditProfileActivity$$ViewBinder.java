/*
 * Connects an EditProfileActivity's fields to views in its layout, wires the save button, and
 * later clears those references.
 */
package com.evbeto.apps.parttime.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ButterKnife.ViewBinder<T>{
    /**
     * Every lookup uses findRequiredView, so each id must be present in source. All fields except
     * mEducationWrapper are also cast to their declared types. The btn_save view is not stored in
     * a field; it only gets a SaveClickListener built from this binder and the target.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mEditTextUserRealName = finder.castView(finder.findRequiredView(source, R.id.editTextUserRealName, "field 'mEditTextUserRealName'"), R.id.editTextUserRealName, "field 'mEditTextUserRealName'");
        target.mRadioGroupSex = finder.castView(finder.findRequiredView(source, R.id.radioGroupSex, "field 'mRadioGroupSex'"), R.id.radioGroupSex, "field 'mRadioGroupSex'");
        target.mEditTextAge = finder.castView(finder.findRequiredView(source, R.id.editTextAge, "field 'mEditTextAge'"), R.id.editTextAge, "field 'mEditTextAge'");
        target.mEditTextPersonalDetail = finder.castView(finder.findRequiredView(source, R.id.editTextPersonalDetail, "field 'mEditTextPersonalDetail'"), R.id.editTextPersonalDetail, "field 'mEditTextPersonalDetail'");
        target.mTextViewEducation = finder.castView(finder.findRequiredView(source, R.id.textViewEducation, "field 'mTextViewEducation'"), R.id.textViewEducation, "field 'mTextViewEducation'");
        target.mEducationWrapper = finder.findRequiredView(source, R.id.educationWrapper, "field 'mEducationWrapper'");
        ((View) finder.findRequiredView(source, R.id.btn_save, "method 'onBtnSaveClick'")).setOnClickListener(new SaveClickListener(this,target));
    }
 
    /**
     * Only the seven bound fields are nulled here. The click listener set on btn_save in bind
     * stays attached to that view.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mEditTextUserRealName = null;
        target.mRadioGroupSex = null;
        target.mEditTextAge = null;
        target.mEditTextPersonalDetail = null;
        target.mTextViewEducation = null;
        target.mEducationWrapper = null;
    }
}
