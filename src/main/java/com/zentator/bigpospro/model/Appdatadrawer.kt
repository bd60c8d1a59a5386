/*
 * Wraps a DataDrawer payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdatadrawer(val data: DataDrawer?, val message: String?, val status: String?)
