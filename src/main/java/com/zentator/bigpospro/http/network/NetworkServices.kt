package com.zentator.bigpospro.http.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Keeps isOnline up to date from the system's network callbacks once App has called
 * initializeWithApplicationContext; until then it is true, so no request is refused early.
 */
class NetworkServices private constructor() {

    @Volatile
    var isOnline: Boolean = true
        private set

    private var networkMonitor: NetworkMonitor? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            isOnline = true
        }

        override fun onLost(network: Network) {
            isOnline = networkMonitor?.hasInternet() ?: false
        }
    }

    fun initializeWithApplicationContext(context: Context) {
        if (networkMonitor != null) return
        val monitor = NetworkMonitor(context.applicationContext)
        networkMonitor = monitor
        isOnline = monitor.hasInternet()
        monitor.registerNetworkCallback(networkCallback)
    }

    companion object {
        @get:JvmName("instance")
        val instance: NetworkServices by lazy { NetworkServices() }

        fun getInstance(): NetworkServices = instance
    }
}
