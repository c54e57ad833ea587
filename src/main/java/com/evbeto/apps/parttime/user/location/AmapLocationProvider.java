/*
 * Supplies a Location built from AMapLocationManager network ("lbs") results. The constructor
 * starts updates at once, and onLocationChanged caches the latest error-free fix in fields.
 * getLocation restarts the request, merges in the last known location if one exists, and builds a
 * Location from the cached values.
 */
package com.evbeto.apps.parttime.user.location;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.evbeto.apps.parttime.user.model.domain.Location;

public class AmapLocationProvider implements AMapLocationListener, LocationSource, LocationDefaults {

    /**
     * Address fields start as empty strings and coordinates start at 0.0. With no fix ever
     * received, getLocation returns ("", "", "", "", "0.0", "0.0").
     */
    private String city = "";
    private String district = "";
    private String province = "";
    private String street = "";

    private Double latitude = 0.0;
    private Double longitude = 0.0;

    private Context context;

    private LocationManagerProxy locationManager;

    /**
     * Locating starts inside the constructor, so updates begin as soon as the provider exists.
     */
    public AmapLocationProvider(Context context) {
        this.context = context;
        startLocating();
    }

    /**
     * Updates are removed before startLocating so the fresh request replaces the old registration
     * rather than adding a second one.
     */
    @Override
    public Location getLocation() {
        locationManager.removeUpdates(this);

        startLocating();
        // A null last-known location leaves the cached values unchanged, so the result can be an
        // older fix or the defaults.
        AMapLocation amapLocation = locationManager.getLastKnownLocation("lbs");

        if (amapLocation != null) {
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();

            city = amapLocation.getCity();
            street = amapLocation.getStreet();
            district = amapLocation.getDistrict();
            province = amapLocation.getProvince();
        }

        // Arguments are province, city, district, street, then longitude before latitude.
        return new Location(toStringOrEmpty(province), toStringOrEmpty(city), toStringOrEmpty(district),
                toStringOrEmpty(street), longitude.toString(), latitude.toString());
    }

    /**
     * Returns the value only when it is a String; null and any non-String value both become "".
     */
    private String toStringOrEmpty(Object o) {
        if (o == null) return "";
        if (o instanceof String) return o.toString();
        else return "";
    }

    /**
     * Fetches the manager instance again and requests network-only updates with GPS off, using
     * minTime and minDistance from LocationDefaults, with this object as the listener.
     */
    @Override
    public void startLocating() {
        locationManager = LocationManagerProxy.getInstance(context);
        locationManager.setGpsEnable(false);
        locationManager.requestLocationData("lbs", minTime, minDistance, this);
    }

    /**
     * Plain platform location callbacks are ignored; only the AMapLocation overload below updates
     * state.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Only fixes whose AMapException error code is 0 replace the cached fields; a null fix or a
     * failed one keeps the previous values.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            city = location.getCity();
            street = location.getStreet();
            district = location.getDistrict();
            province = location.getProvince();
        }
    }

}
