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
    public String getErrorInfo() { return errorCode == LOCATION_SUCCESS ? "success" : "location failed"; }
    public int getLocationType() { return 1; }
    // No address is looked up here: a fix carries none.
    public String getAdCode() { return ""; }
    public String getAddress() { return ""; }
    public String getCity() { return ""; }
    public String getCityCode() { return ""; }
    public String getCountry() { return ""; }
    public String getDistrict() { return ""; }
    public String getLocationDetail() { return ""; }
    public String getProvince() { return ""; }
    public String getRoad() { return ""; }
}
