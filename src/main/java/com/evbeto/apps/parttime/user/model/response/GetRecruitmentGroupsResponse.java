/*
 * Wraps a list of recruitment groups and rejects the whole reply when CommonUtils.listHasInvalid
 * flags that list.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.model.domain.RecruitmentGroup;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GetRecruitmentGroupsResponse extends BaseResponse implements CommonUtils.Validatable<GetRecruitmentGroupsResponse> {
    @Expose
    public ArrayList<RecruitmentGroup> groups;

    @Override
    public GetRecruitmentGroupsResponse validate() {
        // Unlike the pruning responses, any flagged group rejects everything and returns null.
        return CommonUtils.listHasInvalid(groups) ? null : this;
    }
}
