/*
 * Stands for AMap's location SDK service (com.amap.api.location.APSService), which the manifest
 * declares as the SDK asks: the map's my-location takes its fixes from the location SDK's client
 * (AMapLocationClient) only where this service is declared. The stand-in client works in process,
 * so the service does nothing.
 */
package com.amap.api.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class APSService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
