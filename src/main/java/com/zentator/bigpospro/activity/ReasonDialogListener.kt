/*
 * Turns a chosen cancel reason into a cancel request. The reason text from tag1 and the user's id
 * go into a new map, which is passed to cancelOrderProcess.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

class ReasonDialogListener(
    private val userDic: HashMap<String, Any?>,
    private val activity: TransactionActivity
) : OnClickRefresh {
    override fun onValuesReceive(position1: Int, tag1: String, tag2: String) {
        val cancelDic = HashMap<String, Any?>()
        cancelDic["name"] = tag1
        cancelDic["UserID"] = checkString(userDic["id"])
        activity.cancelOrderProcess(cancelDic)
    }
}
