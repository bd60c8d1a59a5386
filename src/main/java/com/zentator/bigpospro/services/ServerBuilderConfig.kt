/*
 * Configures an AndroidServer builder by registering the converter, port, maximum content length
 * and Wi-Fi address suppliers; only the address supplier receives the held context.
 */
package com.zentator.bigpospro.services

import android.content.Context

import com.safframework.server.core.AndroidServer


class ServerBuilderConfig(private val context: Context): Function1<AndroidServer.Builder, Unit> {
    override fun invoke(p1: AndroidServer.Builder) {
        with(p1) {

            converter(ConverterConfig)

            port(PortConfig)

            maxContentLength(MaxContentLengthConfig)

            address(AddressConfig(context))
        }
    }
}
