package com.evbeto.apps.parttime.user.core;

import android.content.Context;

import com.evbeto.apps.parttime.user.location.AmapLocationProvider;
import com.evbeto.apps.parttime.user.location.LocationSource;
import com.evbeto.apps.parttime.user.model.domain.Location;

/**
 * Holds the app's one LocationSource. getCurrentLocation gives what the sync-up request posts:
 * the device's current location.
 */
public class ServiceComponent {

    private final LocationSource mLocationSource;

    ServiceComponent(Context context) {
        mLocationSource = new AmapLocationProvider(context);
    }

    public Location getCurrentLocation() {
        return mLocationSource.getLocation();
    }
}
