/*
 * Wraps a profile reply and accepts it unconditionally.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.model.domain.Profile;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

/**
 * Implements the raw Validatable, so validate returns Object and callers get no typed result.
 */
public class GetProfileResponse extends BaseResponse implements CommonUtils.Validatable{

    @Expose
    public Profile profile;

    @Override
    public Object validate() {
        // No check is made on profile, so a missing profile still passes.
        return this;
    }

    @Override
    public String toString() {
        // Prints only the profile, not the inherited status or message.
        return "GetProfileResponse{" +
                "profile=" + profile +
                '}';
    }
}
