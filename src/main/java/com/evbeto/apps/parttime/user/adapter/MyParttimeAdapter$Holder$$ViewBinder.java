/*
 * ButterKnife view binder for the status views of MyParttimeAdapter rows. bind first lets the base
 * binder fill the common row fields, then looks up the four status views by id and casts each to
 * its field's type. unbind clears the base fields before these four.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class MyParttimeAdapter$Holder$$ViewBinder<T extends MyParttimeAdapter.Holder> extends RecruitmentsAdapter$Holder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the layout lacks the id, naming the field in the message.
    view = finder.findRequiredView(source, R.id.status_waiting, "field 'waiting'");
    target.waiting = finder.castView(view, R.id.status_waiting, "field 'waiting'");
    view = finder.findRequiredView(source, R.id.status_employed, "field 'employed'");
    target.employed = finder.castView(view, R.id.status_employed, "field 'employed'");
    view = finder.findRequiredView(source, R.id.status_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.status_cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.status_done, "field 'done'");
    target.done = finder.castView(view, R.id.status_done, "field 'done'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.waiting = null;
    target.employed = null;
    target.cancel = null;
    target.done = null;
  }
}
