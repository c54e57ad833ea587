/*
 * A click delivered to onUnShiveringClick calls finish() on the toolbar view this listener was
 * built with.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;

import com.evbeto.apps.parttime.user.util.DebouncedClickListener;

class ToolbarBackClickListener extends DebouncedClickListener {
    final ToolbarView toolbar;

    ToolbarBackClickListener(ToolbarView toolbarView) {
        toolbar = toolbarView;
    }

    @Override
    protected void onUnShiveringClick(View v) {
        toolbar.finish();
    }
}
