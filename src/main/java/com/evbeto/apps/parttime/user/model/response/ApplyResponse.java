/*
 * Wraps a reply carrying a single Recruitment and rejects the reply when CommonUtils.isInvalid
 * flags it.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class ApplyResponse extends BaseResponse implements CommonUtils.Validatable<ApplyResponse> {
    @Expose
    public Recruitment recruitment;

    @Override
    public ApplyResponse validate() {
        // A null return signals rejection to the caller, following the Validatable pattern used
        // across these responses.
        return CommonUtils.isInvalid(recruitment) ? null : this;
    }
}
