/*
 * Keeps `StringFile.isOpenTableSelection` true only if it was already true, `tag2` is true and
 * `openTableSelectionSLayout` returns true; otherwise the flag is cleared.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.global.openTableSelectionSLayout

class OpenTableSelectionListener(private val activity: DashBoardActivity): OnReturnValue {
    override fun onReturnValue(tag: String, tag2: Boolean) {
        if (StringFile.isOpenTableSelection && tag2) {
            StringFile.isOpenTableSelection = openTableSelectionSLayout(activity)
        } else {
            StringFile.isOpenTableSelection = false
        }
    }

}
