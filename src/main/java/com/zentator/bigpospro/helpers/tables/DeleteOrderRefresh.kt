/*
 * Waits for an approval result and, only when its "isApprove" entry is true, hands the stored
 * view, activity, indexes and order list to OrderTableForVC.deleteOrderAlert; otherwise the
 * response is ignored.
 */
package com.zentator.bigpospro.helpers.tables

import android.view.View
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class DeleteOrderRefresh(
    val view: View,
    val context: BaseActivity,
    val index: Int,
    val tableDataIndex: Int,
    val tableOrderData: ArrayList<HashMap<String, Any?>>
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

        if (dataDic["isApprove"].checkBoolean()) {

            OrderTableForVC.deleteOrderAlert(view,context,index,tableDataIndex,tableOrderData)


        }
    }

}
