/*
 * Carries a message, an optional status and an optional settingJsonData list.
 */
package com.zentator.bigpospro.model

data class GetTerminalSetting(
        val message : String,
        val status : String?,
        val data : ArrayList<settingJsonData>?
)
