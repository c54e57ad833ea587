/*
 * Wraps the district groups list and prunes invalid District entries, rejecting the reply when
 * nothing usable is left.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.model.domain.District;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

import java.util.List;

public class GetDistrictGroupsResponse extends BaseResponse implements CommonUtils.Validatable<GetDistrictGroupsResponse> {
    @Expose
    public List<District> districts;

    @Override
    public GetDistrictGroupsResponse validate() {
        if (districts == null) {
            // Unlike the recruitment lists, a missing district list rejects the whole reply.
            return null;
        }

        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).validate() == null) {
                districts.remove(i);
                // The i-- keeps the element that shifts into slot i from being skipped. The list
                // is changed in place even when the method later returns null.
                i--;
            }
        }

        // Also rejects the reply when every district was pruned, for example [bad, bad] leaves
        // size 0.
        if (districts.size() == 0) {
            return null;
        }

        return this;
    }
}
