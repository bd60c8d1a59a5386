/*
 * Builds an AndroidServer with ServerBuilderConfig, stores it in HttpServer.androidServer and
 * starts it through HttpServer, but only when HttpServer's port is available.
 */
package com.zentator.bigpospro.services

import android.content.Context

import com.safframework.server.core.AndroidServer

suspend fun startServerBlock(context: Context) {
    if (HttpServer.isPortAvailable(port = HttpServer.port)) {
        HttpServer.androidServer =
            AndroidServer.Builder(block = ServerBuilderConfig(context)).build()
        HttpServer.androidServer?.let {
            HttpServer.startHttpServer(context, it)
        }
    }
}
