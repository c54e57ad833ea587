/*
 * Wraps a server reply carrying a list of Adinfo items and rejects the whole reply when
 * CommonUtils.listHasInvalid flags that list.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.model.domain.Adinfo;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class AdinfoResponse extends BaseResponse implements CommonUtils.Validatable<AdinfoResponse> {
    @Expose
    public ArrayList<Adinfo> adinfos;

    @Override
    public AdinfoResponse validate() {
        // Returns null, not a partly filtered object, so callers must treat null as a rejected
        // reply.
        return CommonUtils.listHasInvalid(adinfos) ? null : this;
    }
}
