/*
 * Reports whether the active network, looked up through ConnectivityManager, has the internet
 * capability; a missing service, network or capability set counts as not connected.
 */
package com.selvirix.rateglance.data.engine

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network that reaches the internet. */
class AndroidConnectivity(private val context: Context) {
    fun isConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
        // This checks that the network claims internet access, not that the access was validated
        // as working.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
