/*
 * Shows a fixed layout with no state or logic. newInstance returns a new instance, and
 * onCreateView inflates fragment_null with the container as parent but does not attach it.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.core.BaseFragment;

public class NullFragment extends BaseFragment {

    public static NullFragment newInstance() {
        return new NullFragment();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_null, container, false);
    }
}
