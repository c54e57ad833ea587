/*
 * Wraps a captcha reply whose token is required only when the server reports success.
 */
package com.evbeto.apps.parttime.user.model.response;

import android.text.TextUtils;

import annotations.tracking.ClickTrackAnnotation;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class CaptchaResponse extends BaseResponse implements CommonUtils.Validatable<CaptchaResponse> {

    @Expose
    public String token;

    @Override
    @ClickTrackAnnotation
    public CaptchaResponse validate() {
        // A reply with FAIL or INVALID_REQUEST status passes even without a token, so the caller
        // can still read status and message; TextUtils.isEmpty treats both null and "" as missing.
        return status == Status.SUCCESS && TextUtils.isEmpty(token)
                ? null
                : this;
    }
}
