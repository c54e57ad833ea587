/*
 * Wraps a filtered list of Recruitment items and prunes the invalid ones in place rather than
 * rejecting the reply.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class GetByFilterResponse extends BaseResponse
        implements CommonUtils.Validatable<GetByFilterResponse> {

    @Expose
    public List<Recruitment> recruitments;

    @Override
    public GetByFilterResponse validate() {
        // A missing list becomes an empty one, so callers can iterate without a null check; this
        // method never returns null.
        if (recruitments == null)
        {
            recruitments = new ArrayList<>();
        }
        else {
            for (int i = 0; i < recruitments.size(); i++) {
                if (recruitments.get(i).validate() == null) {
                    recruitments.remove(i);
                    // Steps back after a removal because the next element shifts into index i; for
                    // [a, bad, c], removing bad at i=1 makes c index 1, and i-- lets it be
                    // checked.
                    i--;
                }
            }
        }
        return this;
    }
}
