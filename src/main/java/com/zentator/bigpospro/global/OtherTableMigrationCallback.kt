/*
 * On success calls syncAPI.ApiCallIpadlayoutData, passing the tag and result to
 * OtherTableMigrationLambda, which moves on to the voucher step; failures are reported upward.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class OtherTableMigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
        if (result) MigrationFile.syncAPI?.ApiCallIpadlayoutData(false, OtherTableMigrationLambda(tag, result))
        else MigrationFile.onReturnValueToMain?.onReturnValue(tag, result)
    }
}
