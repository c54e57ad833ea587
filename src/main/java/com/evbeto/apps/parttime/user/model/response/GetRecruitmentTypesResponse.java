/*
 * Wraps the list of recruitment types, validates it as a whole, and maps a type's display name to
 * its code.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.model.domain.RecruitmentType;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GetRecruitmentTypesResponse extends BaseResponse implements CommonUtils.Validatable<GetRecruitmentTypesResponse> {
    @Expose
    public ArrayList<RecruitmentType> typeList;

    @Override
    public GetRecruitmentTypesResponse validate() {
        // A flagged list rejects the reply as a whole.
        return CommonUtils.listHasInvalid(typeList) ? null : this;
    }

    public String getCode(String name) {
        // A linear scan that returns the code of the first type whose name equals the argument.
        for (RecruitmentType type : typeList) {
            if (type.name.equals(name)) {
                return type.code;
            }
        }
        // Returns an empty string, not null, when no type has that name.
        return "";
    }
}
