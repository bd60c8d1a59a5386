/*
 * Mirrors orders into the local cds_order table and posts them as JSON to every device listed in
 * cds_device. insertDataInCDS records a cart once. sendOrderToCDS then reads orders, joined with
 * table names and the table's order ids, and posts them to each device's IP. updateOrderStatus
 * moves a cart between order_items_status values, stamping times for 1 and 3; status 3 rows form
 * the recall list. Calls flagged isCDSRequest get rows back instead of triggering pushes. Other
 * calls push the auto disappear time, banner media, or a refresh after a deletion.
 */
package com.zentator.bigpospro.helpers.cdsApp

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.banners.BannerImage
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.getDisAppearTime
import com.zentator.bigpospro.helpers.config.getOrderAutoDis
import com.zentator.bigpospro.helpers.config.isCDSNotificationEnable
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.setCDSip
import com.zentator.bigpospro.helpers.config.setCSDSendImageVideoStatus
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.CDSLocalAPICalls

/**
 * CDS order manager.
 */
object CDSOrderManager {

    /**
     * Matches an optional minus sign, digits, and an optional decimal part, such as "-3" or
     * "12.50".
     */
    private val sqlNumberPattern = Regex("-?\\d+(\\.\\d+)?")

    /**
     * Trims the value and keeps it only if it is empty or matches the number pattern; anything
     * else becomes the literal NULL. For example, " 42 " gives "42", "12a" gives "NULL", and ""
     * stays "".
     */
    private fun sqlNumber(value: String): String {
        val trimmed = value.trim()
        return if (trimmed.isEmpty() || sqlNumberPattern.matches(trimmed)) trimmed else "NULL"
    }

    /**
     * Checks each comma-separated part on its own. For example, "0, 1,x" gives "0,1,NULL".
     */
    private fun sqlNumberList(value: String): String =
        value.split(",").joinToString(",") { sqlNumber(it) }

    /**
     * Does nothing when no device is registered or when the cart already has a cds_order row, so
     * this method inserts a cart at most once.
     */
    fun insertDataInCDS(context: Context, dic: HashMap<String, Any?>) {
        val totalData = SqliteManager.getSelectResult("SELECT * FROM cds_device")
        if (totalData.isEmpty()) return

        val cartID = sqlNumber(dic["cartID"].checkString())
        val checkCDSOrders =
            SqliteManager.getSelectResult("select cart_id from cds_order where cart_id =$cartID")
        if (checkCDSOrders.isNotEmpty()) return

        val tableOrderData =
            SqliteManager.getSelectResult("select table_order.id from save_order left join table_order on table_order.save_order_id == save_order.id where save_order.cart_id = $cartID")

        val tableID = dic["table_id"].checkString().replaceQuate()
        val queueNumber = dic["queueNumber"].checkString().replaceQuate()
        val tagNumber = dic["tag_number"].checkString().replaceQuate()
        val loginId = dic["login_id"].checkString()
        val orderNumber = dic["order_number"].checkString()
        var tableOrderId = dic["table_order_id"].checkString()
        // A table order found through save_order for this cart overrides the table_order_id passed
        // in dic.
        if (tableOrderData.isNotEmpty()) {
            tableOrderId = checkHashMap(tableOrderData[0])["id"].checkString()
        }

        val currentDate = CommonUtils.currentdatetimeformat
        val currentDateSecond = CommonUtils.currentdatetimeformat
        var orderFrom = dic["order_from"].checkString()
        // An empty order_from is stored as "0".
        if (orderFrom.isEmpty()) orderFrom = "0"

        val headerTitle = dic["header_title"].checkString().replaceQuate()

        // New rows start with order_items_status 0 and order_status 1, and their start and
        // creation times are taken from the current datetime.
        val query =
            "insert into cds_order(cart_id,table_id,order_items_status,queue_number,tag_number,order_number,order_status,order_id,start_time,order_from,create_at,create_by,header_title) values ($cartID,'$tableID',0,'$queueNumber','$tagNumber','$orderNumber',1,'$tableOrderId','$currentDate','$orderFrom','$currentDateSecond','$loginId','$headerTitle')"

        val status = SqliteManager.getDataRecordResult(query)

        // After a successful insert, this pushes the whole order list in the 0,1,2 filter to all
        // devices, not just this cart, with notifications following the CDS setting.
        if (totalData.isNotEmpty() && status) {
            sendOrderToCDS(
                context,
                hashMapOf(
                    "cdsDeviceList" to totalData,
                    "isSendOrderToCDS" to true
                ),
                isNotificationEnable = isCDSNotificationEnable()
            )
        }
    }

    /**
     * Builds the status filter from orderStatus, read with "0,1,2" passed to checkString, and
     * cleans it through sqlNumberList. cdsDeviceList supplies the IPs that receive the post, so an
     * empty or missing list posts nothing.
     */
    fun sendOrderToCDS(
        context: Context,
        dataDic: HashMap<String, Any?> = hashMapOf(),
        isNotificationEnable: Boolean = false
    ): HashMap<String, Any?> {
        val cartId = sqlNumber(dataDic["cartID"].checkString())
        val orderStatus = sqlNumberList(dataDic["orderStatus"].checkString("0,1,2"))
        val isCDSRequest = dataDic["isCDSRequest"].checkBoolean()
        val isSendOrderToCDS = dataDic["isSendOrderToCDS"].checkBoolean()
        val cdsDeviceList = dataDic["cdsDeviceList"].checkArrayList()

        // Device requests and full pushes select every order in the status list. Other calls are
        // limited to the one cart_id.
        val query = if (isCDSRequest || isSendOrderToCDS) {
            "SELECT cds_order.*,branch_table_details.table_name,(SELECT group_concat(table_order.id,',') as table_order_id from branch_table_details left join table_order on table_order.table_id == branch_table_details.table_id where branch_table_details.table_id = cds_order.table_id) as table_order_id from cds_order left join table_order on table_order.id == cds_order.order_id left join branch_table_details on branch_table_details.table_id = cds_order.table_id where order_items_status in ($orderStatus) "
        } else {
            "SELECT cds_order.*,branch_table_details.table_name,(SELECT group_concat(table_order.id,',') as table_order_id from branch_table_details left join table_order on table_order.table_id == branch_table_details.table_id where branch_table_details.table_id = cds_order.table_id) as table_order_id from cds_order left join table_order on table_order.id == cds_order.order_id left join branch_table_details on branch_table_details.table_id = cds_order.table_id where cart_id = $cartId and  order_items_status in($orderStatus)"
        }

        val orderArr = SqliteManager.getSelectResult(query)

        // Posts to the devices when orders were found and this is not a device request, or on any
        // full push, even with an empty result. A device request instead gets its rows filtered
        // through checkDisAppearOrder. Any other case returns an empty map.
        return if ((orderArr.isNotEmpty() && !isCDSRequest) || isSendOrderToCDS) {
            for (data in cdsDeviceList) {
                val deviceDic = checkHashMap(data)
                if (orderArr.isNotEmpty() || isSendOrderToCDS) {
                    sendDataToCDSAPI(
                        context,
                        hashMapOf(
                            "ip" to deviceDic["ip"].checkString(),
                            "orderData" to orderArr,
                            "isAllOrders" to isSendOrderToCDS,
                            "status" to true,
                            "isNotificationEnabled" to isNotificationEnable
                        )
                    )
                }
            }
            checkHashMap(hashMapOf("orderData" to orderArr, "status" to true))
        } else if (isCDSRequest) {
            val allDisAppearedOrders = checkDisAppearOrder(orderArr)
            checkHashMap(hashMapOf("orderData" to allDisAppearedOrders, "status" to true))
        } else {
            hashMapOf()
        }
    }

    /**
     * Acts only when at least one row has order_items_status equal to the string "1"; otherwise
     * the list is returned unchanged. Rows with status "0" are kept. Other rows whose
     * getDisAppearTime() is 2 are dropped and their carts set to 3 with an end_time. All remaining
     * rows are kept. For example, statuses 0, 1, 1, where only the third row gives 2, return the
     * first two rows and move the third cart to 3.
     */
    fun checkDisAppearOrder(orderArr: ArrayList<HashMap<String, Any?>>): ArrayList<HashMap<String, Any?>> {
        val readyOrders = ArrayList<HashMap<String, Any?>>()
        return if (orderArr.isNotEmpty()) {
            val readyOrder = orderArr.find { checkHashMap(it)["order_items_status"] == "1" }
            if (readyOrder != null) {
                var disAppearOrdersID = ""
                for (data in orderArr) {
                    val orderDic = checkHashMap(data)
                    if (orderDic["order_items_status"].checkString() == "0") {
                        readyOrders.add(orderDic)
                    } else if (orderDic.getDisAppearTime() == 2) {
                        val cartID = orderDic["cart_id"].checkString()
                        disAppearOrdersID += if (disAppearOrdersID.isEmpty()) cartID else ",$cartID"
                    } else {
                        readyOrders.add(orderDic)
                    }
                }
                // One UPDATE covers all collected carts through the comma-joined cart_id list.
                if (disAppearOrdersID.isNotEmpty()) {
                    SqliteManager.getDataRecordResult(
                        "update cds_order set order_items_status = 3 ,end_time = '${CommonUtils.currentdatetimeformat}' where cart_id in($disAppearOrdersID)"
                    )
                }
                readyOrders
            } else orderArr
        } else orderArr
    }

    /**
     * A device request for a cart already at status 3 gets that row back with no update made.
     */
    fun updateOrderStatus(context: Context, dataDic: HashMap<String, Any?>): HashMap<String, Any?> {
        val cartID = sqlNumber(dataDic["cart_id"].checkString())
        val nextStatus = sqlNumber(dataDic["nextStatus"].checkString())
        val isCDSRequest = dataDic["isCDSRequest"].checkBoolean()
        val outputResult: HashMap<String, Any?>

        if (isCDSRequest) {
            val orderArr =
                SqliteManager.getSelectResult("select * from cds_order where cart_id = $cartID and order_items_status = 3")
            if (orderArr.isNotEmpty()) {
                return checkHashMap(orderArr[0])
            }
        }

        // Moving to 3 also stamps end_time, and moving to 1 stamps order_status_time.
        var query = " order_items_status = $nextStatus "
        if (nextStatus == "3") query += ",end_time = '${CommonUtils.currentdatetimeformat}' "
        if (nextStatus == "1") query += ",order_status_time = '${CommonUtils.currentdatetimeformat}' "
        query = "update cds_order set $query where cart_id = $cartID"
        val status = SqliteManager.getDataRecordResult(query)

        // After a successful update from this side, the cart is re-sent to every device, filtered
        // by its new status only. Notifications are turned off when the order moves to 3 or the
        // caller reports it as coming from 3.
        if (status && !isCDSRequest) {
            val cdsData = SqliteManager.getSelectResult("SELECT * FROM cds_device")
            val isNotificationEnable = if (nextStatus == "3" || dataDic["order_items_status"] == "3") {
                false
            } else {
                isCDSNotificationEnable()
            }
            outputResult = sendOrderToCDS(
                context,
                hashMapOf(
                    "cartID" to cartID,
                    "cdsDeviceList" to cdsData,
                    "orderStatus" to nextStatus
                ),
                isNotificationEnable = isNotificationEnable
            )
            return outputResult
        } else if (isCDSRequest && status) {
            val orderArr =
                SqliteManager.getSelectResult("select * from cds_order where cart_id = $cartID")
            outputResult =
                if (orderArr.isNotEmpty()) checkHashMap(orderArr[0]) else hashMapOf()
            return outputResult
        }
        return hashMapOf()
    }

    /**
     * Removes every status 3 row, which empties the list that getAllRecallOrders reads.
     */
    fun clearAllRecallOrders(): Boolean {
        val query = "delete from cds_order where order_items_status = 3"
        return SqliteManager.getDataRecordResult(query)
    }

    /**
     * Uses the same join as sendOrderToCDS, limited to status 3.
     */
    fun getAllRecallOrders(): ArrayList<HashMap<String, Any?>> {
        val query = "SELECT cds_order.*,branch_table_details.table_name,(SELECT group_concat(table_order.id,',') as table_order_id from branch_table_details left join table_order on table_order.table_id == branch_table_details.table_id where branch_table_details.table_id = cds_order.table_id) as table_order_id from cds_order left join table_order on table_order.id == cds_order.order_id left join branch_table_details on branch_table_details.table_id = cds_order.table_id where order_items_status = 3 "
        return SqliteManager.getSelectResult(query)
    }

    /**
     * Posts the whole dataDic, including the ip key, as JSON to the device URL built from setCDSip
     * plus the endpoint name. The call runs in the background and the reply is ignored. The
     * default endpoint is getCDSOrderList.
     */
    private fun sendDataToCDSAPI(
        context: Context,
        dataDic: HashMap<String, Any?>,
        apiName: String = "getCDSOrderList"
    ) {
        CDSLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(
            context, "${setCDSip(dataDic["ip"].checkString())}$apiName",
            convertJsonObject(dataDic),
            isrunInBackground = true,
            resultInDic = object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // no-op
                }
            }
        )
    }

    /**
     * Sends the current getOrderAutoDis() value to each device through the updateAutoDisappearTime
     * endpoint.
     */
    fun updateAutoDisappearTimeToCDS(context: Context) {
        val query = "SELECT ip FROM cds_device"
        val diviceDataArr = SqliteManager.getSelectResult(query)
        for (i in 0 until diviceDataArr.size) {
            sendDataToCDSAPI(
                context,
                hashMapOf(
                    "ip" to checkHashMap(diviceDataArr[i])["ip"].checkString(),
                    "isUpdateAutoDisappearTime" to true,
                    "autoDisAppearTime" to getOrderAutoDis()
                ),
                apiName = "updateAutoDisappearTime"
            )
        }
    }

    /**
     * Acts only if the cart still has a status 0 row. It then deletes every row for that cart,
     * whatever its status, and pushes the full list without notifications, since the flag keeps
     * its default of false.
     */
    fun checkDeleteOrderUpdateToCDS(context: Context, cartId: String) {
        val query =
            "select * from cds_order where cart_id = ${sqlNumber(cartId)}  and order_items_status = 0"
        if (SqliteManager.getSelectResult(query).isEmpty()) return
        val deletequery = "delete from cds_order where cart_id = ${sqlNumber(cartId)} "
        val status = SqliteManager.getDataRecordResult(deletequery)
        val totalData = SqliteManager.getSelectResult("SELECT * FROM cds_device")
        if (totalData.isNotEmpty() && status) {
            sendOrderToCDS(
                context,
                hashMapOf(
                    "cdsDeviceList" to totalData,
                    "isSendOrderToCDS" to true
                )
            )
        }
    }

    /**
     * Reads the banner image and video data once and posts the same data to each device.
     */
    fun sendBannerAfterSyncAPI(context: Context) {
        val diviceDataArr = SqliteManager.getSelectResult("SELECT ip FROM cds_device")
        if (diviceDataArr.isNotEmpty()) {
            val cdsDataDic = BannerImage.getCSDImageVideoData()
            diviceDataArr.forEach {
                sendDataToCDSAPI(
                    context,
                    hashMapOf(
                        "ip" to checkHashMap(it)["ip"].checkString(),
                        "isBannerUpdate" to true,
                        "cdsDataDic" to cdsDataDic
                    )
                )
            }
        }
        // The send status is cleared even when no device is registered.
        setCSDSendImageVideoStatus(false)
    }
}
