/*
 * Wraps recommended recruitments and hands list cleanup to CommonUtils.validateList instead of
 * rejecting the reply.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GetRecommendRecruitmentsResponse extends BaseResponse implements CommonUtils.Validatable<GetRecommendRecruitmentsResponse> {
    @Expose
    public ArrayList<Recruitment> recruitments;

    @Override
    public GetRecommendRecruitmentsResponse validate() {
        // The field is reassigned with whatever validateList returns, and the reply itself is
        // always returned, never null.
        recruitments = CommonUtils.validateList(recruitments);
        return this;
    }
}
