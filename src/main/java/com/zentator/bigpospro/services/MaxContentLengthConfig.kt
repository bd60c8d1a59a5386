/*
 * Supplies a fixed maximum content length of 10,000,000, ignoring the builder.
 */
package com.zentator.bigpospro.services

import com.safframework.server.core.AndroidServer


object MaxContentLengthConfig: Function1<AndroidServer.Builder,Int>{
    override fun invoke(p1: AndroidServer.Builder) = 10*1000*1000
}
