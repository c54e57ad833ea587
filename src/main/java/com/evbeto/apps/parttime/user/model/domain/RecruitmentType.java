/*
 * A recruitment type with name, code, icon, priority and term. validate keeps it only when name
 * and code are non-empty and the term is allowed.
 */
package com.evbeto.apps.parttime.user.model.domain;

import android.text.TextUtils;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class RecruitmentType implements CommonUtils.Validatable<RecruitmentType> {
    @Expose
    public String name;
    @Expose
    public String code;
    @Expose
    public String icon;
    @Expose
    public int priority;
    @Expose
    public String term;

    @Override
    public RecruitmentType validate() {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        // The term must be exactly "LONG" or "SHORT"; lowercase or null is rejected.
        if (!"LONG".equals(term) && !"SHORT".equals(term)) {
            return null;
        }
        return this;
    }
}
