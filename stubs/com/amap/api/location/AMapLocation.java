/*
 * Stands for AMap's location SDK fix (com.amap.api.location.AMapLocation), not served by any registry.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode = LOCATION_SUCCESS;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int code) { errorCode = code; }
}
