/*
 * Callback returning a single Branch object to its implementer.
 */
package com.zentator.bigpospro.interfaces

import com.zentator.bigpospro.model.Branch

interface ReturnSelectedBranch {
    fun onReturnSelectedBranch(mSelectedBranch: Branch)
}
