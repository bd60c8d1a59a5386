/*
 * Works like the other QR handler: it ignores the reply's contents and sends QRUrl from the
 * captured menu data as a "qrGenerate" event for this row.
 */
package com.zentator.bigpospro.adapter

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class QrGenerateRefresh(private val tableAdapter: TableLayoutAdapter, private val position: Int, private val qrMenuDataDic: HashMap<String, Any>) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        tableAdapter.onClickRefresh?.onValuesReceive(position, "qrGenerate", checkString(qrMenuDataDic["QRUrl"]))
    }
}
