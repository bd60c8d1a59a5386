/*
 * Stores an incoming delivery order locally and starts its follow-up work. The public entry point
 * keeps only the paid payments that match a known payment option and hands that filtered copy to
 * OnlineOrderDataManager for the cart insert. Only when the insert reports success does it use the
 * returned cart ID to upsert the pickup row and then the delivery-details row, both keyed by the
 * order's server ID. The details step may also notify the customer and activate a paid order, then
 * broadcasts the count of new delivery orders. Saving the order master comes last, and every SQL
 * value is built as text through sqlText.
 */
package com.zentator.bigpospro.helpers.delivery

import android.content.Context
import android.database.DatabaseUtils
import android.view.View
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.CartItemOperation
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isAlwaysPrintReceipt
import com.zentator.bigpospro.helpers.config.isNoEffectRejectButtonFlow
import com.zentator.bigpospro.helpers.config.cartDataToGuestCustomerString
import com.zentator.bigpospro.helpers.config.orderBroadcastNotification
import com.zentator.bigpospro.helpers.config.cartDataToPrintRecipt
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref

/**
 * Holds no state; each call works only from the map it is given and from the local database.
 */
class DeliveryCartDataManager {

    /**
     * Quotes a value as an SQL string literal and doubles any single quote inside, so O'Brien
     * becomes 'O''Brien'. Every value placed in the queries below goes through here.
     */
    private fun sqlText(value: String): String = DatabaseUtils.sqlEscapeString(value)

    fun cartDataInsertAndSetup(
        view: View, context: Context, cartData: HashMap<String, Any?>
    ) {
        // This is a shallow copy, so the filtered payment list replaces payment only in what is
        // sent for insertion. The original cartData, with every payment, is what the later steps
        // receive.
        val data : HashMap<String,Any?>  = HashMap(cartData)
        val paymentData: ArrayList<HashMap<String, Any?>> = ArrayList()
        // A payment is kept only when its payment_status is "1" and its payment_id has a row in
        // paymentoptions. For example, of payments with statuses "1", "0" and "1", where the last
        // has an unknown ID, only the first survives.
        val paymentArr: ArrayList<HashMap<String, Any?>> = cartData["payment"].checkArrayListToHashMap()
        paymentArr.forEach { payment ->
            if (payment["payment_status"].checkString() == "1") {
                val paymentQuery = "select * from paymentoptions where id = ${sqlText(payment["payment_id"].checkString())}"
                if (SqliteManager.getSelectResult(paymentQuery).isNotEmpty()) {
                    paymentData.add(payment)
                }
            }
        }
        data["payment"] = paymentData
        // The follow-up steps run inside the callback, so they happen only after the insert
        // reports back. With cart_status missing or false, nothing else is written and only a
        // message is printed.
        OnlineOrderDataManager.instance.insertCartData(
            data,
        ) { output ->
            if ((output["cart_status"].checkBoolean() != null && output["cart_status"].checkBoolean() == true)) {
                // The cart ID comes from the insert's output, not from cartData, and it links the
                // pickup and details rows to the new cart.
                val cartID = output["tempCartID"].checkString()
                val dict = HashMap<String, Any?>()
                dict["cartData"] = cartData
                dict["cart_id"] = cartID
                // Order matters here: the pickup row must exist before the details step counts new
                // orders, because that count reads order_status from order_delivery_pickup.
                insertDataInDeliveryPickup(dict)
                insertDataInDeliveryDetails(context,view,dict)
                // Runs last, after both delivery rows are written.
                saveOrder(view,context,cartID)
            } else {
                print(StringFile.something_went_wrong_txt)
            }
        }
    }


    /**
     * Upserts one order_delivery_pickup row per server ID. Its fields come from the deliveryPickup
     * sub-map, and the cart ID comes from dataDic.
     */
    private fun insertDataInDeliveryPickup(dataDic: HashMap<String, Any?>) {
        val cartData: HashMap<String, Any?> = dataDic["cartData"].checkHashMap()
        val serverID: String = cartData["id"].checkString()
        val deliveryPickup: HashMap<String, Any?> = cartData["deliveryPickup"].checkHashMap()
        val cartID: String = dataDic["cart_id"].checkString()

        val serverIDCommonCondition = "server_id = ${sqlText(serverID)}"

        val createdBy: String = deliveryPickup["created_by"].checkString()
        val updatedBy: String = deliveryPickup["updated_by"].checkString()
        val orderResponse: String = deliveryPickup["order_response"].checkString()
        val serveType: String = deliveryPickup["serve_type"].checkString()
        val status: String = deliveryPickup["status"].checkString()
        val ordertype: String = deliveryPickup["order_platform"].checkString()
        val creatAt: String = deliveryPickup["created_at"].checkString()
        val updatedAt: String = deliveryPickup["updated_at"].checkString()

        // An existing row for this server ID turns the write into an update, so a repeated order
        // does not add a second row.
        val checkValueForInsert = "select id from order_delivery_pickup where $serverIDCommonCondition"
        val check: ArrayList<HashMap<String, Any?>> = SqliteManager.getSelectResult(checkValueForInsert)

        // A new row always starts with order_status '1', which is the value the new-order count
        // looks for.
        val insertQuery = "insert into order_delivery_pickup(cart_id,server_id,serve_type,order_platform,order_response,order_status,status,created_by,updated_by,created_at,updated_at) values (${sqlText(cartID)},${sqlText(serverID)},${sqlText(serveType)},${sqlText(ordertype)},${sqlText(orderResponse)},'1',${sqlText(status)},${sqlText(createdBy)},${sqlText(updatedBy)},${sqlText(creatAt)},${sqlText(updatedAt)})"
        // The update leaves order_status, created_by and created_at untouched, so a resent order
        // keeps its current status rather than dropping back to new.
        val updateQuery = "UPDATE order_delivery_pickup SET cart_id = ${sqlText(cartID)}, server_id = ${sqlText(serverID)}, serve_type = ${sqlText(serveType)}, order_platform = ${sqlText(ordertype)}, order_response = ${sqlText(orderResponse)}, status = ${sqlText(status)}, updated_by = ${sqlText(updatedBy)}, updated_at = ${sqlText(updatedAt)} WHERE $serverIDCommonCondition"
        val query: String = if (check.size > 0) {
            updateQuery
        } else {
            insertQuery
        }

        SqliteManager.getDataRecordResult(query)
    }

    /**
     * Upserts the mst_cart_delivery_details row for the server ID, may then run the paid-order
     * step, and finally broadcasts the new-order count.
     */
    private fun insertDataInDeliveryDetails(context: Context,view: View,dataDic: HashMap<String, Any?>) {
        val cartData: HashMap<String, Any?> = dataDic["cartData"].checkHashMap()
        val serverID: String = cartData["id"].checkString()
        val cartID = dataDic["cart_id"].checkString()

        val deliveryPickup: HashMap<String, Any?> = cartData["deliveryPickup"].checkHashMap()
        val deliveryData: HashMap<String, Any?> = cartData["delivery"].checkHashMap()

        val branchID: String = cartData["branch_id"].checkString()
        val localID: String = cartData["localID"].checkString()
        val deliveryFees: String = cartData["delivery_fees"].checkString()
        var onlineOrderID: String = cartData["online_order_id"].checkString()
        val orderResponse: String = cartData["order_response"].checkString()
        // channel_type and order_platform are both taken from the same order_platform field of
        // deliveryPickup.
        val channelType: String = deliveryPickup["order_platform"].checkString()
        // serve_type "4" maps to order type "1"; any other value, including an empty one, maps to
        // "2".
        val orderType = if(cartData["serve_type"].checkString() == "4"){"1"}else{"2"}
        val orderPlatform: String = deliveryPickup["order_platform"].checkString()
        val status: String = cartData["status"].checkString()
        val createdBy: String = cartData["created_by"].checkString()
        val updatedBy: String = cartData["updated_by"].checkString()
        val creatAt: String = cartData["created_at"].checkString()
        val updatedAt: String = cartData["updated_at"].checkString()
        // An empty online_order_id falls back to order_number, so either field may identify the
        // order.
        if (onlineOrderID.isEmpty()){
            onlineOrderID = cartData["order_number"].checkString()
        }

        val guestCustomerDetails = cartData.cartDataToGuestCustomerString()

        val common1 = "server_id = ${sqlText(serverID)}"

        val checkValueForInsert = "select id from mst_cart_delivery_details where $common1"
        val check: ArrayList<HashMap<String, Any?>> = SqliteManager.getSelectResult(checkValueForInsert)

        val insertQuery = "INSERT INTO mst_cart_delivery_details (branch_id, cart_id, localID, delivery_fees, server_id," +
                "online_order_id, order_response, channel_type, order_type,guest_customer_details," +
                "order_platform, status, created_by, updated_by, created_at, updated_at) VALUES " +
                "(${sqlText(branchID)}, ${sqlText(cartID)}, ${sqlText(localID)}, ${sqlText(deliveryFees)},${sqlText(serverID)},${sqlText(onlineOrderID)}, ${sqlText(orderResponse)}, ${sqlText(channelType)}, ${sqlText(orderType)},${sqlText(guestCustomerDetails)},${sqlText(orderPlatform)}, ${sqlText(status)}, ${sqlText(createdBy)}, ${sqlText(updatedBy)}, ${sqlText(creatAt)}, ${sqlText(updatedAt)})"

        // Unlike the pickup update, this one also rewrites created_by and created_at with the
        // incoming values.
        val updateQuery ="UPDATE mst_cart_delivery_details SET branch_id = ${sqlText(branchID)}, " +
                "cart_id = ${sqlText(cartID)}, " +
                "localID = ${sqlText(localID)}, " +
                "delivery_fees = ${sqlText(deliveryFees)}, " +
                "server_id = ${sqlText(serverID)}, " +
                "online_order_id = ${sqlText(onlineOrderID)}, " +
                "order_response = ${sqlText(orderResponse)}, " +
                "channel_type = ${sqlText(channelType)}, " +
                "order_type = ${sqlText(orderType)}, " +
                "order_platform = ${sqlText(orderPlatform)}, " +
                "guest_customer_details = ${sqlText(guestCustomerDetails)}, " +
                "status = ${sqlText(status)}, " +
                "created_by = ${sqlText(createdBy)}, " +
                "updated_by = ${sqlText(updatedBy)}, " +
                "created_at = ${sqlText(creatAt)}, " +
                "updated_at = ${sqlText(updatedAt)} " +
                "where $common1"

        val query = if (check.size > 0){ updateQuery }else{insertQuery }

        SqliteManager.getDataRecordResult(query)

        // Runs before the count broadcast, on the original cartData; paidOrderDataManage keeps
        // only the payments that the cart insert keeps.
        if (isNoEffectRejectButtonFlow()){
            paidOrderDataManage(context, view, cartData, cartID)
        }

        val whereCondition = "mst_cart.order_from = ${OrderFromEnums.DELIVERY_ORDER.orderFrom}"
        // Counts delivery-order carts whose joined pickup row has order_status 1. Carts with no
        // pickup row add 0, because the LEFT JOIN leaves order_status null and the CASE falls to
        // ELSE.
        val orderCountData = "SELECT SUM(CASE WHEN order_delivery_pickup.order_status = 1 THEN 1 ELSE 0 END) as NewOrderCount FROM mst_cart LEFT JOIN order_delivery_pickup order_delivery_pickup ON mst_cart.id = order_delivery_pickup.cart_id WHERE $whereCondition"
        // Takes NewOrderCount from the first result row as a string, or "" when no row comes back.
        val orderCountDict = SqliteManager.getSelectResult(orderCountData).getOrNull(0)?.checkHashMap()?.get("NewOrderCount")?.checkString() ?: ""
        orderBroadcastNotification(context,orderCountDict)

    }
    /**
     * Sends the customer update first. If the cart has any payment with payment_status "1" and a
     * known payment option, it then moves the order to active.
     */
    private fun paidOrderDataManage(context: Context,view: View, cartData: HashMap<String, Any?>, cartID: String) {
        // The customer update carries only the guest customer string inside Invoice_Dict plus the
        // selected branch, with isCompleteOrder set to false.
        val params = HashMap<String, Any?>()
        val cartInfo = cartData.cartDataToGuestCustomerString()
        params["receiptData"] = hashMapOf(
            "Invoice_Dict" to hashMapOf("guest_customer_details" to cartInfo),
            "branch" to getSelectedBranchPref()
        )
        params["isCompleteOrder"] = false
        DeliveryOrderManager().sendDeliveryUpdateToCustomer(context,params)

        // Uses the same rule as the cart insert, with one paymentoptions lookup per payment. An
        // order with no such payment still gets the customer update but keeps its status.
        val paymentArr = cartData["payment"].checkArrayListToHashMap().filter { payment ->
            payment["payment_status"].checkString() == "1" &&
                SqliteManager.getSelectResult("select * from paymentoptions where id = ${sqlText(payment["payment_id"].checkString())}").isNotEmpty()
        }

        if (paymentArr.size > 0) {
            val dataDic = HashMap<String, Any?>()
            dataDic["order_status"] = DeliveryEnums.DeliveryOrderStatus.ACTIVE_ORDER.orderStatus
            dataDic["cart_id"] = cartID
            // For serve_type "4", the status change is flagged isOnlyKOTSend.
            if (cartData["serve_type"].checkString() == "4"){
                dataDic["isOnlyKOTSend"] = true
            }

            DeliveryOrderManager().changeOrderStatus(
                context,view,dataDic
            ) { output ->
                if (cartData["serve_type"].checkString() == "1"){
                    val outputCartData: HashMap<String, Any?> = output["cart_data"].checkHashMap()
                    if (isAlwaysPrintReceipt()){
                        cartDataToPrintRecipt(context,outputCartData)
                    }
                }
            }
        }
    }

    /**
     * Hands the new cart ID to saveOrderMaster, with order_from marked as a delivery order.
     */
    private fun saveOrder(mView: View,context: Context,cartID: String) {

        val dic = HashMap<String, Any?>()
        dic["cart_id"] = cartID
        dic["order_from"] = OrderFromEnums.DELIVERY_ORDER.orderFrom
        CartItemOperation().saveOrderMaster(mView,context,dic)
    }

}
