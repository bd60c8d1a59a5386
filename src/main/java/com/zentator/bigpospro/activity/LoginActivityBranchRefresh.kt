/*
 * Remembers the branch picked from a list: the row at the given position in branchlist goes
 * through checkHashMap and is stored in the shared selectBrancData reference, and both tags are
 * ignored.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.interfaces.OnClickRefresh

import kotlin.jvm.internal.Ref

class LoginActivityBranchRefresh(
    private val selectBrancData: Ref.ObjectRef<HashMap<String, Any>>,
    private val branchlist: ArrayList<HashMap<String, Any>>
) : OnClickRefresh {
    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
        // The position must be a valid index into branchlist, or this throws
        // IndexOutOfBoundsException.
        selectBrancData.element = checkHashMap(branchlist[position])
    }
}
