/*
 * Reports whether the device has a connected network and which kind is active, using the
 * ConnectivityManager from the shared context in AppContextHolder. getNetworkType codes Wi-Fi as 1
 * and codes mobile links by generation through mapSubtypeToGeneration. It returns -1 when there is
 * no context, no active network, or any other network type. isNetworkConnected scans every network
 * on API 21 and later. It falls back to the older getAllNetworkInfo scan in
 * hasConnectedNetworkInfo on older releases or when the newer method is absent.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.util.AppContextHolder;

public class NetworkUtils {

    /**
     * Content URI of the preferred access point row in the telephony carriers provider.
     */
    public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    public static int getNetworkType() {
        int type2048 = -1;
        Context context = AppContextHolder.context;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    type2048 = 1;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // For example, an HSPA subtype maps to 3 and LTE to 4, while an unlisted
                    // subtype gives -1.
                    type2048 = mapSubtypeToGeneration(info.getSubtype());
                }
            }
        }
        return type2048;
    }

    public static boolean isNetworkConnected() {
        Context context = AppContextHolder.context;
        if (context == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A network whose info lookup throws is skipped rather than failing the scan. The
            // first network in CONNECTED state returns true, and if none is connected the result
            // is false.
            try {
                Network[] networks = cm.getAllNetworks();
                if (networks != null) {
                    NetworkInfo networkInfo;
                    for (Network network : networks) {
                        try {
                            networkInfo = cm.getNetworkInfo(network);
                        } catch (Exception e) {
                            networkInfo = null;
                        }

                        if (networkInfo == null) {
                            continue;
                        }

                        if (NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                            return true;
                        }
                    }
                }
                return false;
            } catch (NoSuchMethodError e) {
                return hasConnectedNetworkInfo(cm);
            }
        } else {
            return hasConnectedNetworkInfo(cm);
        }
    }

    /**
     * Returns true as soon as any legacy NetworkInfo is CONNECTED. A null array, or an exception
     * from the lookup, counts as not connected.
     */
    private static boolean hasConnectedNetworkInfo(ConnectivityManager cm) {
        NetworkInfo[] infos;
        try {
            infos = cm.getAllNetworkInfo();
            if (infos == null)
                return false;
        } catch (Exception ignored) {
            return false;
        }
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Buckets telephony subtypes into generations 2, 3 or 4. Any subtype not listed here,
     * including newer ones, returns -1.
     */
    private static int mapSubtypeToGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;

            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return 3;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;

            default:
                return -1;
        }
    }
}
