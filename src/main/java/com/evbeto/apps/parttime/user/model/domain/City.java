/*
 * A city record. validate rejects a missing or negative id or province id and a blank name.
 * Otherwise it fills defaults in place and returns itself.
 */
package com.evbeto.apps.parttime.user.model.domain;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class City implements CommonUtils.Validatable<City> {
    @Expose
    public Long id;
    @Expose
    public String name;
    @Expose
    public Long provinceId;
    @Expose
    public String zipcode;
    @Expose
    public String hot;
    @Expose
    public String initial;

    @Override
    public City validate() {
        if (id == null || id < 0) {
            return null;
        }
        if (provinceId == null || provinceId < 0) {
            return null;
        }
        if (name == null || name.trim().equals("")) {
            return null;
        }
        // A zipcode that is missing or not six characters after trimming, such as "10001", is
        // replaced by six dashes rather than causing the city to be rejected.
        if (zipcode == null || zipcode.trim().length() != 6) {
            zipcode = "------";
        }
        if (hot == null || hot.trim().equals("")) {
            hot = "N";
        }
        if (initial == null || initial.trim().equals("")) {
            initial = "";
        }
        return this;
    }
}
