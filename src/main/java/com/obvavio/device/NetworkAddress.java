package com.obvavio.device;

import android.content.Context;
import android.os.Build;

import com.obvavio.common.NativeStringDecoder;
import com.obvavio.net.NetworkInfoHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkAddress {
    static {
        NativeStringDecoder.decodeBytes(new byte[]{});
    }

    private static String FALLBACK_VALUE = NativeStringDecoder.decodeBytes(new byte[]{});
    private static String ERROR_VALUE = NativeStringDecoder.decodeBytes(new byte[]{});

    //region private methods

    /**
     * 是否默认值
     */
    private static boolean isUnknownValue(String value) {
        if (value.equals(NetworkAddress.FALLBACK_VALUE)) return true;
        if (value.equals(NetworkAddress.ERROR_VALUE)) return true;
        return false;
    }

    //endregion

    /**
     * 读取文件第一行
     */
    private static String readFirstLine() {
        String result = NativeStringDecoder.decodeBytes(new byte[]{});
        try {
            File file = new File(result);
            if (file.exists()) {
                FileInputStream fInputStream = new FileInputStream(file);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fInputStream));
                return bufferedReader.readLine().trim();
            }
            return NetworkAddress.FALLBACK_VALUE;
        } catch (Exception ex) {
        }
        return NetworkAddress.ERROR_VALUE;
    }

    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(NativeStringDecoder.decodeBytes(new byte[]{})) == -1)
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (Exception e) {
            // 获取本地Ip地址失败
        }
        return ip;
    }

    private static String getInterfaceMac(Context ctx) {
        String strMacAddr = NetworkAddress.FALLBACK_VALUE;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                //是否还有元素
                NetworkInterface ni = (NetworkInterface) en_netInterface.nextElement();
                //得到下一个元素
                byte[] by = ni.getHardwareAddress();
                if (by == null || by.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : by) {
                    builder.append(String.format(NativeStringDecoder.decodeBytes(new byte[]{}), b));
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                if (ni.getName().equals(NativeStringDecoder.decodeBytes(new byte[]{}))) {

                    strMacAddr = builder.toString();

                    break;
                }

            }
            if (strMacAddr.equals(NativeStringDecoder.decodeBytes(new byte[]{})) || strMacAddr.equals(NativeStringDecoder.decodeBytes(new byte[]{})))
                strMacAddr = NetworkAddress.FALLBACK_VALUE;

        } catch (Exception e) {
            strMacAddr = NetworkAddress.ERROR_VALUE;
        }

        return strMacAddr;
    }

    private static String getMacByInetAddress() {
        NativeStringDecoder.decodeBytes(new byte[]{});
        try {
            InetAddress ia = getLocalInetAddress();
            byte[] mac = NetworkInterface.getByInetAddress(ia).getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            int c = 0;
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    sb.append(':');
                    c++;
                }
                //字节转换为整数
                int temp = mac[i] & 0xff;
                String str = Integer.toHexString(temp);
                if (str.length() == 1) {
                    sb.append("0" + str);
                } else {
                    sb.append(str);
                }

            }
            if (c == 0) {
                return NetworkAddress.FALLBACK_VALUE;
            }
            return sb.toString().toUpperCase();
        } catch (Exception e) {
        }
        return NetworkAddress.ERROR_VALUE;
    }

    public static String getMacAddress(Context ctx) {

        String strMacAddr;

        String interfaceMac = getInterfaceMac(ctx), macByInetAddress = getMacByInetAddress();
        if (interfaceMac.equals(NetworkAddress.FALLBACK_VALUE) && macByInetAddress.equals(NetworkAddress.FALLBACK_VALUE)) {
            String fileMac = readFirstLine();
            if (fileMac.equals(NetworkAddress.FALLBACK_VALUE)) {
                return NetworkAddress.FALLBACK_VALUE;
            }
            return fileMac;
        }
        if (interfaceMac.equals(NetworkAddress.ERROR_VALUE) && macByInetAddress.equals(NetworkAddress.ERROR_VALUE)) {
            String fileMac = readFirstLine();
            if (fileMac.equals(NetworkAddress.ERROR_VALUE)) {
                return NetworkAddress.ERROR_VALUE;
            }
            return fileMac;
        }
        if (Build.VERSION.SDK_INT >= 24) { //7.0

            // 仅InterfaceMac可用时使用它
            if (!isUnknownValue(interfaceMac) && isUnknownValue(macByInetAddress)) {
                strMacAddr = interfaceMac;
            } else {
                strMacAddr = macByInetAddress;
            }
        } else {
            // 都拿到  && 网络可用 && 无线网络
            if (!isUnknownValue(interfaceMac) && !isUnknownValue(macByInetAddress) && NetworkInfoHelper.isNetworkAvailable(ctx) && 1 == NetworkInfoHelper.getNetworkType2(ctx)) {
                //地址不同
                if (!interfaceMac.equals(macByInetAddress)) {
                    strMacAddr = macByInetAddress;
                } else {
                    strMacAddr = interfaceMac;
                }
            } else {
                //拿不到其中的值 || 不是无线 则使用InterfaceMac
                if (isUnknownValue(interfaceMac) && !isUnknownValue(macByInetAddress) && NetworkInfoHelper.isNetworkAvailable(ctx) && 1 == NetworkInfoHelper.getNetworkType2(ctx))

                {
                    strMacAddr = macByInetAddress;
                } else {
                    strMacAddr = interfaceMac;
                }
            }

        }
        return strMacAddr;
    }

}
