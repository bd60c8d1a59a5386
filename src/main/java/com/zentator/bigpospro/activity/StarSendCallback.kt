/*
 * Implements the Star SDK send callback; onStatus ignores its result.
 */
package com.zentator.bigpospro.activity

import com.starmicronics.starprntsdk.Communication

class StarSendCallback : Communication.SendCallback {
    override fun onStatus(result: Communication.CommunicationResult?) {

    }
}
