/*
 * An offer linking an applier, an employer and a recruitment, with timing, status, payment and
 * rating results. validate rejects negative ids, an offer with no timestamp, an unknown status and
 * a recruitment that fails its own check. It fills empty strings for missing pay and rate results.
 */
package com.evbeto.apps.parttime.user.model.domain;

import com.evbeto.apps.parttime.user.model.common.OfferStatus;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class MyOffer implements CommonUtils.Validatable<MyOffer> {
    @Expose
    public long id;
    @Expose
    public long applier;
    @Expose
    public long employer;
    @Expose
    public long recruitmentId;
    @Expose
    public String applyTime;
    @Expose
    public String employTime;
    @Expose
    public String refuseTime;
    @Expose
    public String status;
    @Expose
    public String payResult;
    @Expose
    public String rateResult;
    @Expose
    public Recruitment recruitment;

    @Override
    public MyOffer validate() {
        if (id < 0) {
            return null;
        }
        if (applier < 0) {
            return null;
        }
        if (employer < 0) {
            return null;
        }
        if (recruitmentId < 0) {
            return null;
        }
        // At least one of the apply, employ or refuse times must be present; if all three are
        // null, the offer is dropped.
        if (applyTime == null && employTime == null && refuseTime == null) {
            return null;
        }
        // The status must exactly match an OfferStatus constant name, case included, so "waiting"
        // is rejected while "WAITING" passes.
        if (OfferStatus.parse(status).equals(OfferStatus.ILLEGAL)) {
            return null;
        }
        if (payResult == null) {
            payResult = "";
        }
        if (rateResult == null) {
            rateResult = "";
        }
        // The nested recruitment must be there and pass its own validation, otherwise the whole
        // offer is dropped.
        recruitment = recruitment == null ? null : recruitment.validate();
        if (recruitment == null) {
            return null;
        }
        return this;
    }
}
