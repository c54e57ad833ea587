/*
 * Maps a status string to its constant by exact, case-sensitive name match. A null or unmatched
 * string gives ILLEGAL, which callers test for to reject input.
 */
package com.evbeto.apps.parttime.user.model.common;

public enum OfferStatus {
    WAITING,
    EMPLOYED,
    CANCELED,
    DONE,
    ILLEGAL;

    public static OfferStatus parse(String status) {
        if (status != null) {
            for (OfferStatus value : OfferStatus.values()) {
                if (value.name().equals(status)) {
                    return value;
                }
            }
            return ILLEGAL;
        }
        return ILLEGAL;
    }
}
