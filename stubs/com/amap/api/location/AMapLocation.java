// Stand-in for the AMap location SDK (com.amap.api.location), which can't be had here: a fix
// taken from Android's own LocationManager. There is no reverse geocoding, so the place names
// stay null unless set.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mStreet;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapException getAMapException() {
        return new AMapException(0);
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getStreet() {
        return mStreet;
    }
}
