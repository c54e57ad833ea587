/*
 * Wraps a single Location under a location key for Gson serialization.
 */
package com.evbeto.apps.parttime.user.model.domain;

import com.google.gson.annotations.Expose;

public class LocationPost {
    @Expose
    public Location location;
}
