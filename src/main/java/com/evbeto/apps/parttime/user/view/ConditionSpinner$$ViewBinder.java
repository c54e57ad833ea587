/*
 * Binds ConditionSpinner's list, three header labels, choice panel and three arrow icons by id. It
 * then attaches click listeners to the district, settle and type headers and a touch listener to
 * the blocking layer. Each lookup uses findRequiredView, so a layout that lacks any of these ids
 * fails at bind time. unbind clears only the view fields and leaves the listeners attached to
 * their views.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class ConditionSpinner$$ViewBinder<T extends ConditionSpinner> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_list, "field 'list'");
    target.list = finder.castView(view, R.id.filter_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.filter_district_text, "field 'district'");
    target.district = finder.castView(view, R.id.filter_district_text, "field 'district'");
    view = finder.findRequiredView(source, R.id.filter_settle_text, "field 'settle'");
    target.settle = finder.castView(view, R.id.filter_settle_text, "field 'settle'");
    view = finder.findRequiredView(source, R.id.filter_type_text, "field 'type'");
    target.type = finder.castView(view, R.id.filter_type_text, "field 'type'");
    view = finder.findRequiredView(source, R.id.layout_choice, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_choice, "field 'layout'");
    view = finder.findRequiredView(source, R.id.type_pull_down, "field 'type_pull'");
    target.type_pull = finder.castView(view, R.id.type_pull_down, "field 'type_pull'");
    view = finder.findRequiredView(source, R.id.distance_pull_down, "field 'district_pull'");
    target.district_pull = finder.castView(view, R.id.distance_pull_down, "field 'district_pull'");
    view = finder.findRequiredView(source, R.id.settle_pull_down, "field 'settle_pull'");
    target.settle_pull = finder.castView(view, R.id.settle_pull_down, "field 'settle_pull'");
    // Each header gets its own ConditionSpinnerHeaderClickListener built from this binder and the
    // target; the description string names onClick for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.filter_district, "method 'onClick'");
    view.setOnClickListener(new ConditionSpinnerHeaderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.filter_settle, "method 'onClick'");
    view.setOnClickListener(new ConditionSpinnerHeaderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.filter_type, "method 'onClick'");
    view.setOnClickListener(new ConditionSpinnerHeaderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_block, "method 'onTouch'");
    // The blocking layer gets a touch listener built the same way, named after onTouch.
    view.setOnTouchListener(new ConditionSpinnerTouchListener(this, target));
  }

  /**
   * Only the bound view fields are cleared; binding again assigns them afresh.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.district = null;
    target.settle = null;
    target.type = null;
    target.layout = null;
    target.type_pull = null;
    target.district_pull = null;
    target.settle_pull = null;
  }
}
