/*
 * Base class for every reply here: Gson fills the shared status code and message, and subclasses
 * add their own payload fields and validate checks.
 */
package com.evbeto.apps.parttime.user.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @Expose @SerializedName("status")
    public int status;

    @Expose @SerializedName("message")
    public String message;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Status codes compared against status; CaptchaResponse checks for SUCCESS before it insists
     * on a token.
     */
    public static final class Status {
        public static final int SUCCESS = 1, FAIL = 0, INVALID_REQUEST = -1;
    }
}
