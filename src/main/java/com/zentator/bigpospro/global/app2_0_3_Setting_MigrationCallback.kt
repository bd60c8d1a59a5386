/*
 * On success continues with MigrationFile.app2_3_0_Shift_Migration; on failure reports false with
 * an empty tag to onReturnValueToMain.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class app2_0_3_Setting_MigrationCallback () : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.app2_3_0_Shift_Migration()
        } else {
            // The received tag is not passed on, so the receiver cannot tell which step failed.
            MigrationFile.onReturnValueToMain?.onReturnValue("", false)
        }
    }
}
