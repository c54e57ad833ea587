/*
 * Requests a captcha by GET for a mobile number and usage. Both values go into the query string
 * built by ApiUrls, so mParams stays null and getUrl leaves the URL unchanged.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.CaptchaResponse;

public class CaptchaRequest extends BaseRequest<CaptchaResponse> {
    public CaptchaRequest(String mobile, String usage,
                          Response.Listener<CaptchaResponse> listener,
                          Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getCaptchaUrl(mobile, usage), null, CaptchaResponse.class, listener, errorListener);
    }
}
