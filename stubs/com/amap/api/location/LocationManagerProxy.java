// Stand-in for the AMap location SDK (com.amap.api.location), which can't be had here: it hands
// on to Android's LocationManager, and its "lbs" provider is the network provider.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationManagerProxy {

    private final LocationManager mLocationManager;

    private LocationManagerProxy(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context.getApplicationContext());
    }

    public void setGpsEnable(boolean enable) {
    }

    /** Hands the listener the network provider's last fix, when there is one; no later updates follow. */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        AMapLocation location = getLastKnownLocation(provider);
        if (location != null) {
            listener.onLocationChanged(location);
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
    }

    public AMapLocation getLastKnownLocation(String provider) {
        try {
            Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location == null ? null : new AMapLocation(location);
        } catch (SecurityException e) {
            return null;
        }
    }
}
