/*
 * The work site of a recruitment, with coordinates, a distance and an address split into province,
 * city and district. validate returns null for a negative recruitment id, a negative distance or
 * any empty address part, and otherwise returns itself. Latitude and longitude are not checked.
 */
package com.evbeto.apps.parttime.user.model.domain;

import android.text.TextUtils;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

/**
 * recruitmentId（int）招工信息ID
 * address（String）详细地址
 * province（String）省
 * city（String）市
 * district（String）区
 * latitude（double）纬度
 * longitude（double）经度
 */
public class WorkLocation implements CommonUtils.Validatable<WorkLocation> {
    @Expose
    public int recruitmentId;
    @Expose
    public double latitude;
    @Expose
    public double longitude;
    @Expose
    public double distance;
    @Expose
    public String address;
    @Expose
    public String province;
    @Expose
    public String city;
    @Expose
    public String district;


    @Override
    public WorkLocation validate() {
        if (recruitmentId < 0) {
            return null;
        }
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        if (TextUtils.isEmpty(province)) {
            return null;
        }
        if (TextUtils.isEmpty(city)) {
            return null;
        }
        if (TextUtils.isEmpty(district)) {
            return null;
        }
        // A distance of zero passes; only values below zero reject the location.
        if (distance < 0) {
            return null;
        }
        return this;
    }
}
