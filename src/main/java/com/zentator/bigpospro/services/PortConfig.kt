/*
 * Supplies the port by reading it back from the builder itself.
 */
package com.zentator.bigpospro.services

import com.safframework.server.core.AndroidServer


object PortConfig: Function1<AndroidServer.Builder,Int> {
    override fun invoke(p1: AndroidServer.Builder) = p1.port
}
