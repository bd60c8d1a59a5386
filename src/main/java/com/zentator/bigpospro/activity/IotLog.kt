package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.setLog

/**
 * A log line for a user action: level, event, action and the screen it happened on.
 */
class IotLog(level: String, event: String, action: String, screen: String) {
    init {
        setLog("[$level] $event: $action ($screen)")
    }
}
