/*
 * Request parameters that AmapLocationProvider passes to requestLocationData.
 */
package com.evbeto.apps.parttime.user.location;

public interface LocationDefaults {
    public final static Integer minTime = -1;
    public final static Integer minDistance = 15;
}
