/*
 * A location with province, city, district, street and coordinates, all held as strings. The
 * constructor fills defaults right after assigning fields, validate accepts every instance
 * unchanged, and toString renders the object as JSON.
 */
package com.evbeto.apps.parttime.user.model.domain;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.evbeto.apps.parttime.user.util.GsonHelper;
import com.google.gson.annotations.Expose;

public class Location implements CommonUtils.Validatable<Location> {
    @Expose
    public String province;
    @Expose
    public String city;
    @Expose
    public String district;
    @Expose
    public String street;
    @Expose
    public String longitude;
    @Expose
    public String latitude;

    public Location(String province, String city, String district, String street, String longitude, String latitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.longitude = longitude;
        this.latitude = latitude;
        setDefault();
    }

    @Override
    public Location validate() {

        return this;
    }

    /**
     * A null or blank province becomes an empty string. A null or blank longitude or latitude
     * becomes "-1", so later code sees "-1" wherever no coordinate was given.
     */
    private void setDefault() {
        if (province == null || province.trim().equals("")) {
            province = "";
        }
        if (province == null || province.trim().equals("")) {
            province = "";
        }
        if (province == null || province.trim().equals("")) {
            province = "";
        }
        if (longitude == null || longitude.trim().equals("")) {
            longitude = "-1";
        }
        if (latitude == null || latitude.trim().equals("")) {
            latitude = "-1";
        }
    }

    /**
     * Builds a new GsonHelper on each call and returns its JSON for this object.
     */
    @Override
    public String toString() {
        return new GsonHelper().toJson(this);
    }
}
