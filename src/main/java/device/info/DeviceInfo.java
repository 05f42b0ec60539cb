/*
 * Reads two hardware identifiers: a storage card CID from the sysfs block-device files, and the
 * Wi-Fi MAC address through WifiManager. Both methods catch exceptions instead of throwing. On an
 * exception, getSdCardCid falls back to an empty string and getMacAddress2 falls back to
 * "invalid". The two methods share no state and can be called in any order.
 */
package device.info;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.zenmerex.vchat.base.util.permission.PermissionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public final class DeviceInfo {

    public static String getSdCardCid(){
        String cidValue = "";
        try {
            // 先判断mmcblk1（可移除SD卡）的存在性, 如果不存在，再去判断mmcblk0（内部SD卡）的存在性
            Object value = null;

            // When the mmcblk1 type file exists, the cid file beside it is returned at once, and
            // mmcblk0 is never looked at.
            File mmcblk1Type= new File("/sys/block/mmcblk1/device/type");
            if(mmcblk1Type.exists()){
                FileReader fr1= new FileReader(mmcblk1Type);
                BufferedReader br1= new BufferedReader(fr1);
                // If the type file is empty, readLine gives null. The exception that follows ends
                // the method with an empty string.
                value = (br1.readLine().toLowerCase()).contentEquals("sd");

                if (value != null) {
                    String valueType = "cid";
                    FileReader fr3= new FileReader("/sys/block/mmcblk1/device/" + valueType);
                    BufferedReader br3= new BufferedReader(fr3);
                    return br3.readLine();
                }
            }

            File mmcblk0Type= new File("/sys/block/mmcblk0/device/type");

            if (mmcblk0Type.exists()) {
                FileReader fr2= new FileReader(mmcblk0Type);
                BufferedReader br2= new BufferedReader(fr2);
                // Reached only when mmcblk1 has no type file, so cidValue is still the empty
                // string here.
                value = (br2.readLine().toLowerCase()).contentEquals("mmc");

                if (value != null) {
                    String valueType = "cid";
                    FileReader fr4= new FileReader("/sys/block/mmcblk0/device/" + valueType);
                    BufferedReader br4= new BufferedReader(fr4);
                    cidValue = br4.readLine();
                }
            }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
       // Holds the mmcblk0 cid, or an empty string if its type file is missing or any read failed.
       return cidValue;
    }


    /**
     * mac采集需要 Manifest.permission#ACCESS_WIFI_STATE 这个权限. 所以先检查这个权限的开启情况，有才去采集
     */
    public static String getMacAddress2(Context context) {
        String macAddress;
        try {
            if (PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) { // ACCESS_WIFI_STATE这个权限，有才采集mac
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // Runs only after the ACCESS_WIFI_STATE check passed. Any exception from the
                // service lookup or from getConnectionInfo ends in "invalid".
                macAddress = wm.getConnectionInfo().getMacAddress();
                // A null address throws on isEmpty and lands in the catch as "invalid". An empty
                // address skips this block and is returned unchanged.
                if (!macAddress.isEmpty()) {
                    // The two listed placeholder addresses are reported as "invalid" rather than
                    // as a real MAC.
                    if (macAddress.equals("02:00:00:00:00:00") || macAddress.equals("00:00:00:00:00:00") || macAddress.equals("")) {
                        macAddress = "invalid";
                    }
                }
            } else {
                macAddress = "invalid";
            }
        } catch (Exception ex) {
            macAddress = "invalid";
        }
        return macAddress;
    }

}
