/*
 * A province record that validate keeps only with a non-null, non-negative id and a non-null,
 * non-empty name, returning null otherwise. A name of only whitespace passes.
 */
package com.evbeto.apps.parttime.user.model.domain;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class Province implements CommonUtils.Validatable<Province> {
    @Expose
    public Long id;
    @Expose
    public String name;

    @Override
    public Province validate() {
        if (id == null || id < 0) {
            return null;
        }
        if (name == null || name.equals("")) {
            return null;
        }
        return this;
    }
}
