/*
 * Wraps the user's offer list and drops entries whose validate returns null, keeping the reply
 * even when the list ends up empty.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.model.domain.MyOffer;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class GetMyOfferListResponse extends BaseResponse implements CommonUtils.Validatable<GetMyOfferListResponse> {

    @Expose
    public List<MyOffer> offers;

    @Override
    public GetMyOfferListResponse validate() {
        if (offers == null) {
            // A missing list becomes empty and is accepted, so this method never returns null.
            offers = new ArrayList<>();
            return this;
        }

        for (int i = 0; i < offers.size(); i++) {
            if (offers.get(i).validate() == null) {
                offers.remove(i);
                // Steps back so the element shifted into index i is checked next.
                i--;
            }
        }

        if (offers.size() == 0) {
            // Replaces an emptied list with a fresh empty one; either way the reply is returned as
            // valid.
            offers = new ArrayList<>();
            return this;
        }

        return this;
    }
}
