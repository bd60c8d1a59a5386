/*
 * Supplies the server builder's converter; each call creates a new GsonConverter and ignores the
 * builder passed in.
 */
package com.zentator.bigpospro.services

import com.safframework.server.converter.gson.GsonConverter
import com.safframework.server.core.AndroidServer
import com.safframework.server.core.converter.Converter


object ConverterConfig: Function1<AndroidServer.Builder,Converter> {
    override fun invoke(p1: AndroidServer.Builder) = GsonConverter()
}
