/*
 * A recommended grouping of recruitments, identified by code and defined by an attribute name and
 * value, with a count, priority and status. validate returns null for a negative id, an empty
 * name, code, attribute name, attribute value or status, or a negative quantity. Otherwise it
 * returns itself.
 */
package com.evbeto.apps.parttime.user.model.domain;

import android.text.TextUtils;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

/**
 * 推荐分组
 * 分组ID(number)	id
 * 分组名称(string)	name
 * 分组代码(string)	code
 * 分组属性名称(string)	attrName
 * 分组属性值(string)	attrValue
 * 分组中的招工信息数量(number)	quantity
 * 优先级(number)	priority
 * 分组状态(string)	status
 */
public class RecruitmentGroup implements CommonUtils.Validatable<RecruitmentGroup> {
    @Expose
    public long id;
    @Expose
    public String name;
    @Expose
    public String code;
    @Expose
    public String attrName;
    @Expose
    public String attrValue;
    @Expose
    public int quantity;
    @Expose
    public int priority;
    @Expose
    public String status;

    @Override
    public RecruitmentGroup validate() {
        if (id < 0) {
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        if (TextUtils.isEmpty(attrName)) {
            return null;
        }
        if (TextUtils.isEmpty(attrValue)) {
            return null;
        }
        if (TextUtils.isEmpty(status)) {
            return null;
        }
        // A quantity of zero passes. Priority is not checked, so any int, including a negative
        // one, is accepted.
        if (quantity < 0) {
            return null;
        }
        return this;
    }
}
