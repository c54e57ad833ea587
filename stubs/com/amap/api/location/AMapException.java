// Stand-in for the AMap location SDK (com.amap.api.location), which can't be had here: the error
// of a location fix, 0 when the fix is good.
package com.amap.api.location;

public class AMapException {

    private final int mErrorCode;

    public AMapException(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
