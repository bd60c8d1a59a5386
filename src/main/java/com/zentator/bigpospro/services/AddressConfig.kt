/*
 * Supplies the server builder's bind address by returning the Wi-Fi IP for the held context; the
 * builder argument is ignored.
 */
package com.zentator.bigpospro.services

import android.content.Context

import com.zentator.bigpospro.helpers.config.getWifiIp
import com.safframework.server.core.AndroidServer


class AddressConfig(private val context: Context): Function1<AndroidServer.Builder, String> {
    override fun invoke(p1: AndroidServer.Builder): String {
        return getWifiIp(context)
    }
}
