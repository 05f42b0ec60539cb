/*
 * Stands for AMap's location SDK client (com.amap.api.location.AMapLocationClient). No device is
 * asked: startLocation reports, on the main thread, the position the system property
 * vchat.location ("latitude,longitude") gives, or a failed fix (errorCode 12) when it is unset.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {}

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {}
    public static void updatePrivacyAgree(Context context, boolean agree) {}

    public void setLocationOption(AMapLocationClientOption option) {}
    public void setLocationListener(AMapLocationListener l) { listener = l; }
    public void unRegisterLocationListener(AMapLocationListener l) { if (listener == l) listener = null; }

    /**
     * Posts one fix per call and ignores setLocationOption; AMap's client keeps reporting at the
     * option's interval until stopLocation.
     */
    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) listener.onLocationChanged(fix());
        });
    }

    public void stopLocation() { started = false; }
    public void onDestroy() { started = false; listener = null; }

    static AMapLocation fix() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty("vchat.location");
        String[] parts = setting == null ? new String[0] : setting.split(",");
        if (parts.length == 2) {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } else {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        }
        return location;
    }
}
