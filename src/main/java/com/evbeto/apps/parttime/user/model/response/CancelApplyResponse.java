/*
 * Wraps the reply to a cancel-apply call, which carries only the id of the affected recruitment.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelApplyResponse extends BaseResponse implements CommonUtils.Validatable<CancelApplyResponse> {

    @Expose
    @SerializedName("recruitment")
    public long recruitmentId;

    @Override
    public CancelApplyResponse validate() {
        // Only negative ids are rejected; zero is accepted.
        return recruitmentId < 0 ? null : this;
    }
}
