/*
 * Holds one query-string key and value for BaseRequest.getUrl, which appends params only when
 * every one of them reports isValid.
 */
package com.evbeto.apps.parttime.user.network;

import android.text.TextUtils;

/**
 * A simple key-value pair representing an HTTP request parameter.
 */
public class RequestParam {
    private String key;
    private String mValue;

    public RequestParam(String key, String value) {
        setKey(key);
        setValue(value);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * A null value becomes "", so URLEncoder.encode in encodeParams always gets a string and the
     * pair is sent as key=.
     */
    public void setValue(String value) {
        mValue = value;
        if (mValue == null) {
            mValue = "";
        }
    }

    public boolean isValid() {
        // Only the key is checked; a null or empty key makes getUrl drop every parameter of the
        // request.
        return !TextUtils.isEmpty(key);
    }
}
