/*
 * Keeps the local kds_order table in step with kitchen display (KDS) devices and, when that module
 * is on, the customer display (CDS). Callers pass request maps whose comma-separated id and tag
 * strings are cleaned by sqlNumberList and sqlTextList before being placed in SQL. Status changes
 * update kds_order first, then push the affected rows to each KDS device's local HTTP endpoint
 * through sendOrderToKDS. Afterwards they may move the cart's cds_order status and show a "ready"
 * toast. Every query and push runs in the calling thread.
 */
package com.zentator.bigpospro.helpers.kdsApp

import android.content.Context
import com.zentator.bigpospro.activity.CustomerDisplayActivity
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.arrayList
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.getOriginalQTY
import com.zentator.bigpospro.helpers.config.getvariationString
import com.zentator.bigpospro.helpers.config.isShowCDSModule
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.setKDSip
import com.zentator.bigpospro.localserverapi.KDSLocalAPICalls

object KdsOrderManager {
    /**
     * Splits on commas, trims each piece and keeps only pieces that parse as BigDecimal, so "5,
     * 7,abc" becomes "5,7". Each numeric value reaching SQL in this object passes through here.
     */
    private fun sqlNumberList(value: String): String =
        value.split(",").map { it.trim() }.filter { it.toBigDecimalOrNull() != null }.joinToString(",")

    /**
     * Doubles single quotes and joins pieces with "','", so the caller's surrounding quotes form a
     * text list: "hot,bar" becomes hot','bar, giving in ('hot','bar').
     */
    private fun sqlTextList(value: String): String =
        value.split(",").joinToString("','") { it.replace("'", "''") }

    // region KDS Clear recall order
    fun clearRecallOrder(orderIds: String): HashMap<String, Any> {
        // Ids are numeric-filtered, so any non-numeric piece of orderIds is simply skipped rather
        // than reaching the delete.
        val querydata = "delete from kds_order where id in (" + sqlNumberList(orderIds) + ")"
        val status = SqliteManager.getDataRecordResult(querydata)
        // The CDS recall list is cleared as a whole, not just for the deleted ids, and regardless
        // of the delete status.
        if (isShowCDSModule()) {
            CDSOrderManager.clearAllRecallOrders()
        }
        return hashMapOf("status" to status)
    }
    // endregion
    // region KDS Recall Order List
    fun recallOrderList(requestParam: HashMap<String, Any> = hashMapOf()): HashMap<String, Any> {
        val kdsTags = requestParam["kdsTags"].checkString()
        val orderData = if (kdsTags.isNotEmpty()) {
            // The isOrderDeleted column is 0 whenever a matching mst_cart row exists. With no cart
            // row it is 0 for completed orders and 1 otherwise. Only rows at product_status 3 for
            // the given tags count as recallable.
            val sql = "SELECT kds_order.*,branch_table_details.table_name,user.lastname,user.firstname, case when mst_cart.id is null or mst_cart.id == ''  then (case when kds_order.isOrderCompleted == 1 then 0 else 1 end) else 0 end as isOrderDeleted from kds_order left join table_order on table_order.id == kds_order.order_id left join branch_table_details on branch_table_details.table_id = kds_order.table_id left join mst_cart on mst_cart.id = kds_order.cart_id left join user on user.id = kds_order.create_by where product_tag in ('${sqlTextList(kdsTags)}') and product_status in (3)"
            SqliteManager.getSelectResult(sql)
        } else arrayList()
        return hashMapOf("status" to true, "orderData" to orderData)
    }
    // endregion

    // region KDS Send Order To KDS
    fun sendOrderToKDS(context: Context, dataDic: HashMap<String, Any?>): HashMap<String, Any?> {
        val cartDetailsID = dataDic["cartDetailsID"].checkString()
        val cartID = dataDic["cartID"].checkString()
        // Defaults to statuses 0, 1 and 2 when the caller gives none.
        val orderStatus = dataDic["orderStatus"].checkString("0,1,2")
        val isTableChanged = dataDic["isTableChanged"].checkBoolean()
        val isKDSRequest = dataDic["isKDSRequest"].checkBoolean()
        val kdsDeviceList = dataDic["kdsDeviceList"].checkArrayList()

        // A push from the POS selects by cart (and optionally cart detail ids). A KDS request
        // selects by the device's product tags instead.
        val query = if (!isKDSRequest) {
            if (cartDetailsID.isNotEmpty()) {
                "SELECT kds_order.*,branch_table_details.table_name,user.lastname,user.firstname, case when mst_cart.id is null or mst_cart.id == ''  then (case when kds_order.isOrderCompleted == 1 then 0 else 1 end) else 0 end as isOrderDeleted from kds_order left join table_order on table_order.id == kds_order.order_id left join branch_table_details on branch_table_details.table_id = kds_order.table_id left join mst_cart on mst_cart.id = kds_order.cart_id left join user on user.id = kds_order.create_by where cart_detail_id in (${sqlNumberList(cartDetailsID)}) and cart_id = ${sqlNumberList(cartID)} and product_status in (${sqlNumberList(orderStatus)})"
            } else {
                "SELECT kds_order.*,branch_table_details.table_name,user.lastname,user.firstname, case when mst_cart.id is null or mst_cart.id == ''  then (case when kds_order.isOrderCompleted == 1 then 0 else 1 end) else 0 end as isOrderDeleted from kds_order left join table_order on table_order.id == kds_order.order_id left join branch_table_details on branch_table_details.table_id = kds_order.table_id left join mst_cart on mst_cart.id = kds_order.cart_id left join user on user.id = kds_order.create_by where cart_id = ${sqlNumberList(cartID)} and product_status in (${sqlNumberList(orderStatus)})"
            }
        } else {
            "SELECT kds_order.*,branch_table_details.table_name,user.lastname,user.firstname, case when mst_cart.id is null or mst_cart.id == ''  then (case when kds_order.isOrderCompleted == 1 then 0 else 1 end) else 0 end as isOrderDeleted from kds_order left join table_order on table_order.id == kds_order.order_id left join branch_table_details on branch_table_details.table_id = kds_order.table_id left join mst_cart on mst_cart.id = kds_order.cart_id left join user on user.id = kds_order.create_by where product_tag in ('${sqlTextList(dataDic["kdsTags"].checkString())}') and product_status in (${sqlNumberList(orderStatus)})"
        }

        val kdsOrderList = SqliteManager.getSelectResult(query)
        // Pushing happens for a non-KDS request with rows, or whenever orderStatus is exactly "0",
        // even for a KDS request. In that case the method still returns an empty map.
        if ((kdsOrderList.isNotEmpty() && !isKDSRequest) || orderStatus == "0") {
            // send each device only the orders matching its printer tags
            for (kdsDevice in kdsDeviceList.map { it.checkHashMap() }) {
                // A device with printer_tag "hot,bar" receives a row whose product_tag is "bar"
                // but not one tagged "grill". Devices with no matching rows get no request.
                val productTag = kdsDevice["printer_tag"].checkString().split(",")
                val orderData = kdsOrderList.filter { obj -> productTag.contains(obj.checkHashMap()["product_tag"].checkString()) }
                if (orderData.isNotEmpty()) {
                    sendORderToKDS(
                        context, hashMapOf(
                            "ip" to kdsDevice["ip"].checkString(),
                            "orderData" to orderData,
                            "isTableChanged" to isTableChanged,
                            "nextStatus" to dataDic["nextStatus"].checkString(),
                            "prevStatus" to dataDic["prevStatus"].checkString(),
                            "productIds" to dataDic["productIds"].checkString(),
                            "isOrderDeleted" to dataDic["isOrderDeleted"].checkBoolean(),
                        )
                    )
                }
            }
        } else if (isKDSRequest) {
            // Only a KDS request that did not take the push branch gets its rows back.
            return hashMapOf("orderData" to kdsOrderList, "status" to true).checkHashMap()
        }
        return hashMapOf()
    }
    /**
     * Posts the whole map, ip and status fields included, as JSON to the device address built by
     * setKDSip followed by getKDSOrderList.
     */
    private fun sendORderToKDS(context: Context, dataDic: HashMap<String, Any?>) {
        KDSLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(
            context, "${dataDic["ip"].checkString().setKDSip()}getKDSOrderList", dataDic.convertJsonObject(),
            true
        )
    }
    // endregion

    fun updateOrderStatusToKDS(context: Context, requestParam: HashMap<String, Any?>): HashMap<String, Any?> {
        val productIds = requestParam["productIds"].checkString()
        val nextStatus = requestParam["nextStatus"].checkString()
        val prevStatus = requestParam["prevStatus"].checkString()
        val isOrderCancelled = requestParam["isOrderCancelled"].checkBoolean()

        val kdsTags = requestParam["kdsTags"].checkString()
        val kdsAppId = requestParam["kdsAppId"].checkString()
        val cartID = requestParam["cartID"].checkString()
        val cartDetailsID = requestParam["cartDetailsID"].checkString()

        // A cancelled order is always stored as status 3, whatever nextStatus says.
        var lastOrderStatus = nextStatus
        if (isOrderCancelled) { // order deleted
            lastOrderStatus = "3"
        }

        var q = " product_status = ${sqlNumberList(lastOrderStatus)} "
        // end_time is written for status 3 or for a cancelled order. order_status_time is written
        // only when the order leaves status 0.
        if (nextStatus == "3" || isOrderCancelled) { // store end time for status 3 or a cancelled order
            q += ",end_time = '" + CommonUtils.getCurrentdatetimeformat() + "' "
        }

        if (prevStatus == "0") { // store the time the order left status 0
            val dateTime = CommonUtils.getCurrentdatetimeformat()
            q += ",order_status_time = '" + dateTime + "' "
        }
        // The update touches only the listed kds_order ids. Its boolean result gates the toast
        // further down.
        val querydata = "update kds_order set $q where id in(${sqlNumberList(productIds)})"
        val status = SqliteManager.getDataRecordResult(querydata)

        // Tags decide both whether other devices are told and whether updated rows are returned.
        // Without tags, orderData is empty and no push happens.
        val orderData = if (kdsTags.isNotEmpty()) {
            val isTagQuery = "SELECT kds_order.*,branch_table_details.table_name,user.lastname,user.firstname, case when mst_cart.id is null or mst_cart.id == ''  then (case when kds_order.isOrderCompleted == 1 then 0 else 1 end) else 0 end as isOrderDeleted from kds_order left join table_order on table_order.id == kds_order.order_id left join branch_table_details on branch_table_details.table_id = kds_order.table_id left join mst_cart on mst_cart.id = kds_order.cart_id left join user on user.id = kds_order.create_by where product_tag in ('${sqlTextList(kdsTags)}') and kds_order.id in(${sqlNumberList(productIds)})"

            // Excludes the device that sent the change so it is not sent its own update.
            val kdsDeviceSql = "SELECT * FROM kds_device where id != " + sqlNumberList(kdsAppId) // all other KDS devices
            val kdsDeviceList = SqliteManager.getSelectResult(kdsDeviceSql)
            if (kdsDeviceList.isNotEmpty()) {
                // This call carries no isKDSRequest, so it selects this cart's rows at nextStatus
                // and pushes them to each remaining device by tag. It runs after the update so
                // devices see the new status.
                sendOrderToKDS(context, hashMapOf(
                    "orderStatus" to nextStatus,
                    "cartID" to cartID,
                    "cartDetailsID" to cartDetailsID,
                    "kdsDeviceList" to kdsDeviceList,
                    "productIds" to productIds,
                    "prevStatus" to prevStatus,
                    "nextStatus" to nextStatus,
                ))
            }

            SqliteManager.getSelectResult(isTagQuery)
        } else arrayList()


        // for cds module
        if (lastOrderStatus.isNotEmpty() && isShowCDSModule()) {
            // Maps KDS statuses onto CDS item statuses: 0 stays 0, 1 and 2 both become 1, and 3 or
            // anything else becomes 3.
            val setStatus = when (lastOrderStatus) {
                "0" -> "0"
                "1" -> "1"
                "2" -> "1"
                else -> "3"
            }

            // prevStatus ==> was order status || nextStatus ==> changed order status
            var statusGroup = "0"
            // statusGroup lists the KDS statuses that, if any item of the cart still has one, hold
            // the CDS status back. For example, prev 1 going to 3 uses "0,1,2", so the cart shows
            // 3 only once no item is still pending.
            if (prevStatus == "0") { // 0-> 1 or 0-> 2 0-> -1
                statusGroup = "0"
            } else if ((prevStatus == "1" || prevStatus == "2") && (nextStatus == "0")) { // 1->0 OR 2->0
                statusGroup = "-1"
            } else if ((prevStatus == "111") && (nextStatus == "0")) { // 111->0
                statusGroup = "-1"
            } else if ((prevStatus == "1" && nextStatus == "2") || (prevStatus == "2" && nextStatus == "1")) { // 1->2 OR 2->1
                statusGroup = "0"
            } else if ((prevStatus == "1" || prevStatus == "2") && (lastOrderStatus == "3")) { // 1->3 OR 2->3
                statusGroup = "0,1,2"
            } else if ((prevStatus == "1" || prevStatus == "2")) {
                statusGroup = "3"
            }

            // If the query finds a cart item still in statusGroup, the CDS order is left
            // unchanged.
            var countOrder = SqliteManager.getSelectResult("select id from kds_order where cart_id = ${sqlNumberList(cartID)} and product_status in($statusGroup)")
            if (countOrder.isEmpty()) {

                var cdsOrderQ = " order_items_status = ${sqlNumberList(setStatus)} "
                if (lastOrderStatus == "3") { // store end time only for status 3
                    cdsOrderQ += ",end_time = '" + CommonUtils.getCurrentdatetimeformat() + "' "
                }

                // Skips the update and push when the CDS order already has the target status, so
                // repeated item changes don't resend it.
                countOrder = SqliteManager.getSelectResult("select id from cds_order where cart_id = ${sqlNumberList(cartID)} and order_items_status = $setStatus")
                if (countOrder.isEmpty()) {
                    val sql = "update cds_order set $cdsOrderQ where cart_id = ${sqlNumberList(cartID)}"
                    SqliteManager.getDataRecordResult(sql)
                    val kdsDeviceList = SqliteManager.getSelectResult("SELECT * FROM cds_device")
                    if (kdsDeviceList.isNotEmpty()) {
                        // Pushes CDS orders to every CDS device, then reloads the customer display
                        // if it is the activity in front.
                        CDSOrderManager.sendOrderToCDS(context, hashMapOf("cdsDeviceList" to kdsDeviceList, "isSendOrderToCDS" to true))

                        // Refresh Coustmer Display view
                        val currentActivity = App.currentActivity()
                        if (currentActivity != null && currentActivity is CustomerDisplayActivity) {
                            currentActivity.fillDataFromAPI(true)
                        }
                    }
                }
            }
        }

        // Toasts are only for successful moves to a status other than 0 or 3, such as 1 (ready) or
        // 2 (ready for pickup).
        if (status && requestParam["nextStatus"].checkString() != "3" && nextStatus != "0") {
            try {
                val terminalID = Preferences.getPreference(App.context, "terminal_id_for_update_terminal")
                // Picks the first returned row whose id sits at the start or end of productIds or
                // between commas. If none matches, first throws and the empty catch drops the
                // toast.
                val tempOrderData = orderData.first { it ->
                    productIds.startsWith(it["id"].checkString()) || productIds.endsWith(it["id"].checkString()) ||
                            productIds.contains("," + it["id"].checkString() + ",")
                }
                var statusText = ""
                // The label comes from the first non-empty field in this order: table name, queue
                // number (prefixed with terminal id and a hyphen), tag number, then header title.
                // The label replaces '@' in the chosen text.
                if (tempOrderData["table_name"].checkString().isNotEmpty()) {
                    statusText = if (nextStatus == "1") StringFile.kds_table_order_ready_txt.replace("@", tempOrderData["table_name"].checkString()) else StringFile.kds_table_order_ready_for_pickup_txt.replace("@", tempOrderData["table_name"].checkString())
                } else if (tempOrderData["queue_number"].checkString().isNotEmpty()) {
                    statusText = if (nextStatus == "1") StringFile.kds_queue_order_ready_txt.replace("@", "$terminalID-" + tempOrderData["queue_number"].checkString()) else StringFile.kds_queue_order_ready_for_pickup_txt.replace("@", "$terminalID-" + tempOrderData["queue_number"].checkString())
                } else if (tempOrderData["tag_number"].checkString().isNotEmpty()) {
                    statusText = if (nextStatus == "1") StringFile.kds_tag_order_ready_txt.replace("@", tempOrderData["tag_number"].checkString()) else StringFile.kds_tag_order_ready_for_pickup_txt.replace("@", tempOrderData["tag_number"].checkString())
                } else if (tempOrderData["header_title"].checkString().isNotEmpty()) {
                    statusText = if (nextStatus == "1") StringFile.kds_delivery_order_ready_txt.replace("@", tempOrderData["header_title"].checkString()) else StringFile.kds_delivery_order_ready_for_pickup_txt.replace("@", tempOrderData["header_title"].checkString())
                }
                if (statusText.isNotEmpty()) {
                    val currentActivity = App.currentActivity()
                    // The toast is posted on the UI thread of whichever activity is current. With
                    // no current activity nothing is shown.
                    currentActivity?.runOnUiThread {
                        currentActivity.showToast(statusText)
                    }
                }
            } catch (e: Exception) {
            }
        }

        return hashMapOf("status" to status, "orderData" to orderData)
    }

    fun updateOrderItemsStatus(context: Context, cart_id: String, cart_detail_id: String, status: String = "2") {
        // This writes the status column, not product_status, for the given cart detail rows. The
        // default 2 is treated as a deletion by the push below.
        val sql = "update kds_order set status = ${sqlNumberList(status)} where cart_id = ${sqlNumberList(cart_id)}  and cart_detail_id in(${sqlNumberList(cart_detail_id)})"
        val isUpdated = SqliteManager.getDataRecordResult(sql)
        if (isUpdated) {
            val kdsDeviceSql = "SELECT * FROM kds_device" // all KDS devices
            val kdsDeviceList = SqliteManager.getSelectResult(kdsDeviceSql)
            if (kdsDeviceList.isNotEmpty()) {
                // Sends only this cart's rows at product_status 0 to every KDS device, with
                // isOrderDeleted true when status is 2.
                sendOrderToKDS(context, hashMapOf(
                    "orderStatus" to "0",
                    "cartID" to cart_id,
                    "cartDetailsID" to cart_detail_id,
                    "isOrderDeleted" to (status == "2"),
                    "kdsDeviceList" to kdsDeviceList
                ))
            }
        }
    }

    fun updateOrderItems(context: Context, cart_id: String, cart_detail_id: String, cartDic: HashMap<String, Any?>) {
        cartDic.checkHashMap().getOriginalQTY()
        val qty = cartDic["product_qty"].checkString()
        // The remark passes through replaceQuate because it is placed inside a quoted SQL literal.
        val remark = cartDic["remark"].checkString().replaceQuate()
        // Rewrites variant, quantity and remark from the cart entry and sets status to 3 for the
        // given cart detail rows.
        val sql = "update kds_order set product_variant = '${getvariationString(cartDic["sub_variation"].checkArrayList())}', product_qty = ${sqlNumberList(qty)} , product_remark = '$remark', status = 3 where cart_id = ${sqlNumberList(cart_id)}  and cart_detail_id in(${sqlNumberList(cart_detail_id)})"
        val status = SqliteManager.getDataRecordResult(sql)
        if (status) {
            val kdsDeviceSql = "SELECT * FROM kds_device" // all KDS devices
            val kdsDeviceList = SqliteManager.getSelectResult(kdsDeviceSql)
            if (kdsDeviceList.isNotEmpty()) {
                // Like updateOrderItemsStatus, this re-sends the cart's status-0 rows to all KDS
                // devices, without an isOrderDeleted flag.
                sendOrderToKDS(context, hashMapOf(
                    "orderStatus" to "0",
                    "cartID" to cart_id,
                    "cartDetailsID" to cart_detail_id,
                    "kdsDeviceList" to kdsDeviceList
                ))
            }
        }
    }
}
