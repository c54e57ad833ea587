/*
 * Wraps counts of offers by state and rejects the reply when the summary is flagged by
 * CommonUtils.isInvalid.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class OfferSummaryResponse extends BaseResponse implements CommonUtils.Validatable<OfferSummaryResponse> {
    @Expose
    public OfferSummary summary;

    @Override
    public OfferSummaryResponse validate() {
        // The nested OfferSummary supplies the actual count checks through its own validate.
        return CommonUtils.isInvalid(summary) ? null : this;
    }

    /**
     * Counts of waiting, employed and canceled offers.
     */
    public static class OfferSummary implements CommonUtils.Validatable<OfferSummary> {
        @Expose public int waiting;
        @Expose public int employed;
        @Expose public int canceled;

        @Override
        public OfferSummary validate() {
            // Any negative count rejects the summary; zeros are valid, so {0, 0, 0} passes.
            return waiting < 0 || employed < 0 || canceled < 0 ? null : this;
        }
    }
}
