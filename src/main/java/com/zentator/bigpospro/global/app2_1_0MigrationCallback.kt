/*
 * On success continues with MigrationFile.removeOtherBranchData; on failure sends
 * onReturnValueToMain an empty tag and false.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class app2_1_0MigrationCallback () : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.removeOtherBranchData()
        } else {
            // If onReturnValueToMain is null, the failure is not reported anywhere.
            MigrationFile.onReturnValueToMain?.onReturnValue("", false)
        }
    }
}
