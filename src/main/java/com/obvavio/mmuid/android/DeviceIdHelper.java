/*
 * Wraps the device id lookup so that callers get either the id or null; any exception the lookup
 * throws is logged instead of propagated.
 */
package com.obvavio.mmuid.android;

import android.content.Context;

import com.obvavio.mmuid.core.DeviceIdProvider;
import com.obvavio.mmuid.log.Logger2;

public class DeviceIdHelper {

  public static String getDeviceId(Context context, String schema) {
    String uuid = null;
    try {
      uuid = DeviceIdProvider.getDeviceId(context, schema);
    } catch (Exception e) {
      Logger2.logException(e);
    }
    return uuid;
  }
}
