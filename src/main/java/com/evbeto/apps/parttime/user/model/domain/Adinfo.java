/*
 * An ad entry with a picture address and a link. validate keeps it only when the picture address
 * is non-empty and returns null otherwise; an empty link is accepted.
 */
package com.evbeto.apps.parttime.user.model.domain;

import android.text.TextUtils;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class Adinfo implements CommonUtils.Validatable<Adinfo> {
    @Expose
    public String picUrl;    /*  图片地址*/

    @Expose
    public String adLink;   /*  广告页面链接地址*/

    @Override
    public Adinfo validate() {
        if (TextUtils.isEmpty(picUrl)) {
            return null;
        }
        return this;
    }
}
