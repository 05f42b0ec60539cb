/*
 * Returns the device identifier from PermissionUtil, or the literal "Error" when that lookup
 * throws any exception.
 */
package device;

import android.content.Context;

import com.zenmerex.vchat.base.util.permission.PermissionUtil;

/**
 * 读取设备唯一标识符
 *
 */
public class DeviceId {

    public static String getDeviceId(Context context) {
        String deviceId;

        try {
            deviceId = PermissionUtil.getDeviceId(context);
        } catch (Exception ex) {
            deviceId = "Error";
        }

        return deviceId;
    }
}
