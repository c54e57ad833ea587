/*
 * ButterKnife binder for the common recruitment row. bind looks up thirteen required views by id
 * in the source and stores them in the holder's fields, and unbind sets the same fields to null.
 * MyParttimeAdapter's binder extends this one and calls it first, so these fields are filled
 * before the status views.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class RecruitmentsAdapter$Holder$$ViewBinder<T extends RecruitmentsAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // content and divider are plain View fields, so they are stored without castView. The other
    // views go through castView, which fails if the layout's view has a different type than the
    // field.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    // Each findRequiredView throws when its id is missing, with the quoted field name in the
    // message, so a row layout must contain all thirteen ids.
    view = finder.findRequiredView(source, R.id.job_type_icon, "field 'jobType'");
    target.jobType = finder.castView(view, R.id.job_type_icon, "field 'jobType'");
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.tag_settle_period, "field 'settlePeriodTag'");
    target.settlePeriodTag = finder.castView(view, R.id.tag_settle_period, "field 'settlePeriodTag'");
    view = finder.findRequiredView(source, R.id.tag_auto_recruit, "field 'autoRecruitTag'");
    target.autoRecruitTag = finder.castView(view, R.id.tag_auto_recruit, "field 'autoRecruitTag'");
    view = finder.findRequiredView(source, R.id.tag_prepay, "field 'prepayTag'");
    target.prepayTag = finder.castView(view, R.id.tag_prepay, "field 'prepayTag'");
    view = finder.findRequiredView(source, R.id.quantity, "field 'quantity'");
    target.quantity = finder.castView(view, R.id.quantity, "field 'quantity'");
    view = finder.findRequiredView(source, R.id.salary, "field 'salary'");
    target.salary = finder.castView(view, R.id.salary, "field 'salary'");
    view = finder.findRequiredView(source, R.id.salary_unit, "field 'salaryUnit'");
    target.salaryUnit = finder.castView(view, R.id.salary_unit, "field 'salaryUnit'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.apply_button, "field 'applyButton'");
    target.applyButton = finder.castView(view, R.id.apply_button, "field 'applyButton'");
  }

  /**
   * Leaves the holder with no view references, so it no longer holds on to the row's views.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.jobType = null;
    target.job = null;
    target.settlePeriodTag = null;
    target.autoRecruitTag = null;
    target.prepayTag = null;
    target.quantity = null;
    target.salary = null;
    target.salaryUnit = null;
    target.divider = null;
    target.location = null;
    target.date = null;
    target.applyButton = null;
  }
}
