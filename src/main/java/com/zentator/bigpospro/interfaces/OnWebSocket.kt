/*
 * Callback reporting an integer status code and a request name.
 */
package com.zentator.bigpospro.interfaces

interface OnWebSocket {
    fun onWebSocket(statuscode: Int, requestname: String);
}
