package com.zentator.bigpospro.model

/**
 * A row of the "setting" sync table, which has the same shape as the store setting.
 */
typealias Setting = AppSetting
