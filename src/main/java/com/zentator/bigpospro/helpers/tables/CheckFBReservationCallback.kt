/*
 * Turns a reservation lookup response for a tapped table into one of three outcomes: open the
 * reservation detail sheet, start a new order, or just notify the listener. A status of true or 1
 * with a non-empty data list uses the first entry as reservation details tagged with the table
 * name, and ReservationResultCallback handles the sheet's result. An empty list and a failed
 * status take the same path: in merge mode the listener gets an empty map, and otherwise a new
 * order starts with isFBReservation set to false. DataDic is only read and copied, never changed
 * here.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.appointment.ReservationDetailFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toFBReservationDetails
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * CheckFBReservationCallback
 * Callback for checking FB reservation
 */
internal class CheckFBReservationCallback(
    private val DataDic: HashMap<String, Any?>,
    private val tableDataDic: HashMap<String, Any?>,
    private val isMargeTable: Boolean,
    private val context: Context,
    private val isQRMenu: Boolean,
    private val refreshWithDictionary: RefreshWithDictionary?,
    private val view: View
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(dic: HashMap<String, Any?>) {
        // Status may arrive as a boolean or as the number 1, and either counts as success.
        if (checkBoolean(dic["status"]) || toInteger(dic["status"]) == 1) {
            val list = checkArrayList(dic["data"])
            if (list.size > 0) {
                // Shallow copy, so the FBReservationData entry added below stays out of DataDic.
                val tempDataDic = hashMapOf<String, Any?>().apply { putAll(DataDic) }
                val FBReservationData = checkHashMap(list[0]).toFBReservationDetails(checkString(tableDataDic["table_name"]))
                tempDataDic["FBReservationData"] = FBReservationData
                
                val otherFBTableData = checkHashMap(DataDic["otherFBTableData"])
                // A second copy keeps the isQRMenu and isMargeTable flags out of
                // FBReservationData, which is later passed to the listener unmodified in merge
                // mode.
                val tempFBReservationData = hashMapOf<String, Any?>().apply { putAll(FBReservationData) }
                // While merging, a table already picked from a different reservation blocks the
                // merge. For example, reservation_no R1 here against R2 in otherFBTableData shows
                // the error toast, while equal numbers or empty otherFBTableData open the sheet.
                if (isMargeTable && otherFBTableData.size > 0 && 
                    checkString(tempFBReservationData["reservation_no"]) != checkString(otherFBTableData["reservation_no"])) {
                    showToast(context, StringFile.tb_Marge_mutiple_Reservation_error_txt)
                } else {
                    tempFBReservationData["isQRMenu"] = isQRMenu
                    tempFBReservationData["isMargeTable"] = isMargeTable
                    val sheet = ReservationDetailFragment.newInstance(tempFBReservationData)
                    sheet.onResult = ReservationResultCallback(isMargeTable, refreshWithDictionary, FBReservationData, isQRMenu, view, context, tempDataDic)
                    // The context must be a BaseActivity, or the cast throws ClassCastException.
                    sheet.show((context as BaseActivity).supportFragmentManager, "reservation")
                }
            } else {
                val tempDataDic = hashMapOf<String, Any?>().apply { putAll(DataDic) }
                tempDataDic["isFBReservation"] = false
                if (isMargeTable) {
                    refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf())
                } else {
                    OrderTableForVC.NewOrder(view, context, tempDataDic, refreshWithDictionary)
                }
            }
        } else {
            val tempDataDic = hashMapOf<String, Any?>().apply { putAll(DataDic) }
            tempDataDic["isFBReservation"] = false
            if (isMargeTable) {
                refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf())
            } else {
                OrderTableForVC.NewOrder(view, context, tempDataDic, refreshWithDictionary)
            }
        }
    }
}
