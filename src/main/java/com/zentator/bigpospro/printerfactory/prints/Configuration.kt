package com.zentator.bigpospro.printerfactory.prints

/**
 * Connection settings for network printers.
 */
object Configuration {

    const val DEFAULT_CONNECT_TIMEOUT = 5000

    var connectTimeout: Int = DEFAULT_CONNECT_TIMEOUT

    /**
     * Starts a print from a clean state: any connection left open is closed and the settings go
     * back to their defaults.
     */
    fun Initialize() {
        LanConnectivity.funClosePort()
        connectTimeout = DEFAULT_CONNECT_TIMEOUT
    }
}
