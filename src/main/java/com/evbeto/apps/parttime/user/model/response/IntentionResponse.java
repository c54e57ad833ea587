/*
 * Wraps the user's work preference and validates it in two levels. WorkPreference checks its own
 * fields and passes its locations to CommonUtils.listHasInvalid. Each Location then needs a city
 * and at least one district, so one bad nested value rejects the whole reply.
 */
package com.evbeto.apps.parttime.user.model.response;

import android.text.TextUtils;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class IntentionResponse extends BaseResponse implements CommonUtils.Validatable<IntentionResponse> {

    @Expose public WorkPreference workPreference;

    @Override
    public IntentionResponse validate() {
        // Null return means the preference, or something nested in it, failed validation.
        return CommonUtils.isInvalid(workPreference) ? null : this;
    }

    public static class WorkPreference implements CommonUtils.Validatable<WorkPreference> {

        @Expose
        public String autoRecruit;

        @Expose
        public ArrayList<String> types;

        @Expose
        public int hourlyPay;

        @Expose
        public ArrayList<Location> locations;

        @Expose
        public ArrayList<String> weekdays;

        @Expose
        public String acceptJobPush;

        @Expose
        public String prepay;

        @Override
        public WorkPreference validate() {
            // Checks run left to right and stop at the first failure. An hourlyPay of 0 is
            // accepted, and acceptJobPush is not checked at all.
            return CommonUtils.allEmpty(types)
                    || CommonUtils.listHasInvalid(locations)
                    || CommonUtils.allEmpty(weekdays)
                    || hourlyPay < 0
                    || !CommonUtils.isYesOrNo(autoRecruit)
                    || !CommonUtils.isYesOrNo(prepay)
                    ? null
                    : this;
        }
    }

    /**
     * One city with the districts chosen in it.
     */
    public static class Location implements CommonUtils.Validatable<Location> {

        @Expose
        public String city;

        @Expose
        public ArrayList<String> districts;

        @Override
        public Location validate() {
            // Rejects a location whose city is null or "" or whose district list is flagged by
            // CommonUtils.allEmpty.
            return TextUtils.isEmpty(city) || CommonUtils.allEmpty(districts) ? null : this;
        }
    }
}
