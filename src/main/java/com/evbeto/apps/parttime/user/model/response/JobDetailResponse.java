/*
 * Wraps a job detail reply holding shared recruitment data: a share URL, an apply status and
 * title/description/icon share info. validate accepts the reply unconditionally and applies no
 * checks to the nested objects.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class JobDetailResponse extends BaseResponse implements CommonUtils.Validatable<JobDetailResponse> {

    @Expose
    public SharedRecruitment sharedRecruitment;

    @Override
    public JobDetailResponse validate() {
        // Always returns this, so a missing sharedRecruitment is accepted and callers must check
        // it for null themselves.
        return this;
    }

    @Override
    public String toString() {
        // Builds on the nested toString methods, so one call prints the whole nested structure.
        return "JobDetailResponse{" +
                "sharedRecruitment=" + sharedRecruitment +
                '}';
    }

    /**
     * Share data for a recruitment, including an apply status string.
     */
    public static class SharedRecruitment {

        @Expose
        long recruitmentId;

        @Expose
        public String shareUrl;

        @Expose
        public String applyStatus;

        @Expose
        public ShareInfo shareInfo;

        @Override
        public String toString() {
            return "SharedRecruitment{" +
                    "recruitmentId=" + recruitmentId +
                    ", shareUrl='" + shareUrl + '\'' +
                    ", applyStatus='" + applyStatus + '\'' +
                    ", shareInfo=" + shareInfo +
                    '}';
        }
    }

    /**
     * Text and icon used when the recruitment is shared.
     */
    public static class ShareInfo {

        @Expose
        public String title;

        @Expose
        public String description;

        @Expose
        public String iconUrl;

        @Override
        public String toString() {
            return "ShareInfo{" +
                    "title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    '}';
        }
    }
}
