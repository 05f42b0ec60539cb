/*
 * Checks connectivity through the active network's capabilities. It returns false when there is no
 * app context, no ConnectivityManager, or no capabilities for the active network.
 */
package com.zenmerex.vchat.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.util.AppContextHolder

object NetUtils {
    /** Whether the device has a network connection that reaches the internet. */
    fun isNetworkAvailable(): Boolean {
        val cm = AppContextHolder.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        // The INTERNET capability means the network claims internet access; it doesn't mean that
        // access has been validated.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
