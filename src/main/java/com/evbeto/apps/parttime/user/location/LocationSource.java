/*
 * Contract for starting location updates and reading the current Location.
 */
package com.evbeto.apps.parttime.user.location;

import com.evbeto.apps.parttime.user.model.domain.Location;

public interface LocationSource {
    public Location getLocation();

    public void startLocating();
}
