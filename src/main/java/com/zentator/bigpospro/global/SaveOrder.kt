/*
 * Saves an order record and lists saved orders, either through a local server or through the
 * on-device SQLite tables. Both public methods branch on isJoinSever. When joined, they post to
 * the "saveOrder" endpoint, pass the server's reply to the optional callback and return an empty
 * map. Otherwise they read or write SQLite and both hand the result map to the callback and return
 * it. An insert also updates the cart's tag number and writes an employee log; for kiosk requests
 * it also sends a notification and can send the cart to the kitchen.
 */
package com.zentator.bigpospro.global

import android.content.Context
import android.view.View

import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.fcm.NotificationsManager
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.helpers.config.isQueueNumber
import com.zentator.bigpospro.helpers.config.isTagWithOrderNumber
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.getCurrentTimeSOKOrder
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.getOrderedSOKName
import com.zentator.bigpospro.helpers.config.isDirectSendKitchenEnable
import com.zentator.bigpospro.helpers.config.kiokDirectSendToKitchen
import com.zentator.bigpospro.helpers.config.addCustomButtonParam
import com.zentator.bigpospro.helpers.qrmenu.AutoGenerateNumber
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object SaveOrder {

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal; for example it's
     * becomes it''s.
     */
    private fun sqlText(value: String): String = value.replace("'", "''")

    fun getSaveOrderList(context:Context,refreshWithDic: RefreshWithDictionary?=null):HashMap<String, Any?>{
        if (isJoinSever(this))
        {
            LocalServerApiCalls.jsonPostUrlRequestForLocalServerAPI(context,"saveOrder",convertJsonObject(HashMap<String,Any?> ()), object:
                RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshWithDic?.onValuesReceive(tag,dataDic)
                }
            })
        }else{
            // Table orders and delivery orders are left out; because the query uses "is not", rows
            // where either column is NULL are still listed.
            val q = "select * from save_order where is_table_order is not 1 and order_from is not ${OrderFromEnums.DELIVERY_ORDER.orderFrom}"
            val result = SqliteManager.getSelectResult(q)
            val map =  hashMapOf<String,Any?> (

                "isTagNumber" to isTagNumberEnable(this),
                "save_order" to result
            )
            if (refreshWithDic != null)
            {
                refreshWithDic.onValuesReceive(dataDic = map)
            }
            return map
        }
        // Only the joined path reaches this line; its real result arrives later through the
        // callback.
        return HashMap()
    }

    fun saveOrderInsert(
        mView: View,
        context: Context,
        dataDic: HashMap<String, Any?>,
        refreshWithDic: RefreshWithDictionary? = null
    ): HashMap<String, Any?> {

        return if (isJoinSever(this)) {

            // This flag is added to the caller's own map. It marks the post as an insert, while
            // the listing call sends an empty body to the same endpoint.
            dataDic["isInsertData"] = true

            LocalServerApiCalls.jsonPostUrlRequestForLocalServerAPI(
                context,
                "saveOrder",
                convertJsonObject(dataDic),
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        refreshWithDic?.onValuesReceive(tag, dataDic)
                    }
                }
            )

            HashMap()

        } else {

            val cartId = dataDic["cart_id"].checkString()
            var tagNumber = dataDic["tag_number"].checkString().trim()
            val numberOfPax = dataDic["number_of_pax"].checkString()

            val isKiosk = dataDic["isKioskRequest"].checkBoolean()

            // A missing or empty order_from is stored as "0".
            var orderFrom = dataDic["order_from"].checkString().ifEmpty { "0" }
            var sokOrder = "0"

            var orderName = ""
            var queueNumber = ""
            var orderNumber = ""
            var orderedSOKName = ""

            // Kiosk requests always get the SOK order source and is_sok_order "1". The
            // queue-number setting is checked before tag-with-order-number; if neither is on,
            // there are no generated numbers and the submitted tag is kept.
            if (isKiosk) {

                orderFrom = OrderFromEnums.SOK_ORDER.orderFrom
                orderedSOKName = getOrderedSOKName(dataDic as HashMap<String, Any>)

                if (isQueueNumber(this)) {

                    queueNumber = AutoGenerateNumber.setupForQueueNumber()
                    orderName = queueNumber

                    // If there is a kiosk name, the tag becomes that name, an underscore and the
                    // current time; otherwise the request's tag is kept.
                    tagNumber =
                        if (orderedSOKName.isNotEmpty()) orderedSOKName + "_" + getCurrentTimeSOKOrder()
                        else tagNumber

                    sokOrder = "1"

                } else if (isTagWithOrderNumber(this)) {

                    // The generated order number, which is built from the terminal id, becomes
                    // both the tag and the order name.
                    orderNumber = AutoGenerateNumber.setupForOrderNumber(GetTerminalID(this))

                    tagNumber = orderNumber
                    orderName = orderNumber

                    sokOrder = "1"
                } else {

                    sokOrder = "1"

                }

            } else {

                // Non-kiosk orders keep the submitted name and order source, and their queue and
                // order numbers stay empty.
                orderName = dataDic["order_name"].checkString()
            }

            val dateTime = CommonUtils.currentdatetimeformat

            // Single quotes are doubled so request values stay valid SQL literals
            SqliteManager.getDataRecordResult(
                "insert into save_order(cart_id,order_Name,tag_number,number_of_pax,queue_number,order_number,is_sok_order,order_from,created_at) values " +
                        "('${sqlText(cartId)}','${sqlText(orderName)}','${sqlText(tagNumber)}','${sqlText(numberOfPax)}','${sqlText(queueNumber)}','${sqlText(orderNumber)}','$sokOrder','${sqlText(orderFrom)}','$dateTime')"
            )

            // The status returned to the caller comes from this cart update, not from the
            // save_order insert above.
            val updatedStatus = SqliteManager.getDataRecordResult(
                "update mst_cart set tag_number = '${sqlText(tagNumber)}' where id = '${sqlText(cartId)}'"
            )

            // An empty or non-positive pax count is logged as "-"; for example "0" logs as "-" and
            // "4" logs as "4".
            val pax = if (numberOfPax.isEmpty() || numberOfPax.toInt() <= 0)
                "-" else numberOfPax

            insertEmployeeLogs(
                "Save order",
                EmployeeActivityLog.save_order_Dis,
                orderName.ifEmpty { tagNumber },
                pax
            )

            // 🔔 Notification block
            if (isKiosk) {

                val msg = "You have new order from $orderedSOKName"

                NotificationsManager.instance.sendNotification(context, msg)

                // Direct kitchen sending passes the cart id, queue number and final tag number.
                if (isDirectSendKitchenEnable(this)) {
                    kiokDirectSendToKitchen(
                        this,
                        mView,
                        context,
                        cartId,
                        queueNumber,
                        tagNumber,
                        "1"
                    )
                }
            }

            // With queue numbering on, an empty tag falls back to the queue number; otherwise the
            // tag is returned as it is.
            val orderNameResult =
                if (isQueueNumber(this)) {
                    tagNumber.ifEmpty { queueNumber }
                } else {
                    tagNumber
                }

            val dict = hashMapOf<String, Any?>(
                "status" to updatedStatus,
                "order_name" to orderNameResult,
                "save_order_time" to dateTime
            )

            // Only kiosk replies get the extra button parameters added to the result.
            if (isKiosk) {
                addCustomButtonParam(dict)
            }

            refreshWithDic?.onValuesReceive(dataDic = dict)

            return dict
        }
    }
}
