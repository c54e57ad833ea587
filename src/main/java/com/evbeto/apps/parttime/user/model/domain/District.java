package com.evbeto.apps.parttime.user.model.domain;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class District implements CommonUtils.Validatable<District> {
    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public String cityId;

    /**
     * Rejects a negative id or a missing or empty name or city id. Otherwise the district is kept
     * unchanged.
     */
    @Override
    public District validate() {
        if (id < 0) {
            return null;
        } else if (name == null || name.equals("")) {
            return null;
        } else if (cityId == null || cityId.equals("")) {
            return null;
        } else {
            return this;
        }
    }
}
