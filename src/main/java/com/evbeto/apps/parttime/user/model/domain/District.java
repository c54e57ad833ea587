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
     * Rejects a negative id or an empty name or city id. Otherwise the district is kept unchanged.
     */
    @Override
    public District validate() {
        if (id < 0) {
            return null;
        } else if (name.equals("")) {
            return null;
        } else if (cityId.equals("")) {
            return null;
        } else {
            return this;
        }
    }
}
