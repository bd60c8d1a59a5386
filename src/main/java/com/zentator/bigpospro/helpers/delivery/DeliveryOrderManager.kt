package com.zentator.bigpospro.helpers.delivery

import android.content.Context
import android.view.View
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.toAnyList
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.orderBroadcastNotification
import com.zentator.bigpospro.http.RequestInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

/**
 * The delivery and pickup orders of order_delivery_pickup (one row per delivery cart): lists them
 * per status for the food-delivery tabs, moves an order on (accept, reject) and mails the guest
 * customer about it.
 */
class DeliveryOrderManager {

    private val database get() = DBHelper.getInstance(App.context).writableDatabase

    private fun select(query: String, args: Array<String>): ArrayList<HashMap<String, Any?>> =
        database.rawQuery(query, args).use { it.toAnyList() }

    /**
     * Orders whose order_status is params["order_type"] (DeliveryEnums.DeliveryOrderStatus), newest
     * first. "search" keeps the orders whose online order id contains it; "filterData" is a comma
     * separated list of order platforms to keep. The callback gets "order_data" (the rows),
     * "orderCounter" (the count of every tab) and "user_list" (the staff a rider is picked from).
     */
    fun getDeliveryOrders(params: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit) {
        val args = arrayListOf(OrderFromEnums.DELIVERY_ORDER.orderFrom, params["order_type"].checkString(DeliveryEnums.DeliveryOrderStatus.NEW_ORDER.orderStatus))
        var query = "SELECT order_delivery_pickup.*, mst_cart.created_at, mst_cart.grand_total, mst_cart_delivery_details.online_order_id, " +
                "mst_cart_delivery_details.guest_customer_details, mst_cart_delivery_details.delivery_fees, mst_cart_delivery_details.delivery_rider_id, " +
                "(SELECT (user.firstname || ' ' || user.lastname) FROM user WHERE user.id = mst_cart_delivery_details.delivery_rider_id) AS rider_name, " +
                "(CASE WHEN EXISTS (SELECT 1 FROM mst_cart_payment WHERE mst_cart_payment.cart_id = mst_cart.id) THEN '1' ELSE '0' END) AS isPaidOrder " +
                "FROM order_delivery_pickup JOIN mst_cart ON mst_cart.id = order_delivery_pickup.cart_id " +
                "LEFT JOIN mst_cart_delivery_details ON mst_cart_delivery_details.cart_id = order_delivery_pickup.cart_id " +
                "WHERE mst_cart.order_from = ? AND order_delivery_pickup.order_status = ?"
        val search = params["search"].checkString()
        if (search.isNotEmpty()) {
            query += " AND mst_cart_delivery_details.online_order_id LIKE ?"
            args.add("%$search%")
        }
        val platforms = params["filterData"].checkString().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (platforms.isNotEmpty()) {
            query += " AND order_delivery_pickup.order_platform IN (${platforms.joinToString(",") { "?" }})"
            args.addAll(platforms)
        }
        query += " ORDER BY mst_cart.created_at DESC"

        val result = HashMap<String, Any?>()
        result["status"] = true
        result["order_data"] = select(query, args.toTypedArray())
        result["orderCounter"] = getOrderCounter()
        result["user_list"] = select("SELECT (user.firstname || ' ' || user.lastname) AS name, user.id FROM user WHERE user.status = 10", arrayOf())
        callback(result)
    }

    // NewOrderCount, ActiveOrderCount and RefundOrderCount, as the tab titles show them.
    private fun getOrderCounter(): HashMap<String, Any?> {
        val counts = select("SELECT SUM(CASE WHEN order_delivery_pickup.order_status = ? THEN 1 ELSE 0 END) AS NewOrderCount, " +
                "SUM(CASE WHEN order_delivery_pickup.order_status = ? THEN 1 ELSE 0 END) AS ActiveOrderCount, " +
                "SUM(CASE WHEN order_delivery_pickup.order_status = ? THEN 1 ELSE 0 END) AS RefundOrderCount " +
                "FROM mst_cart JOIN order_delivery_pickup ON mst_cart.id = order_delivery_pickup.cart_id WHERE mst_cart.order_from = ?",
            arrayOf(DeliveryEnums.DeliveryOrderStatus.NEW_ORDER.orderStatus, DeliveryEnums.DeliveryOrderStatus.ACTIVE_ORDER.orderStatus,
                DeliveryEnums.DeliveryOrderStatus.REJECT_ORDER.orderStatus, OrderFromEnums.DELIVERY_ORDER.orderFrom))
        val counter = HashMap<String, Any?>()
        val row = counts.firstOrNull() ?: HashMap()
        listOf("NewOrderCount", "ActiveOrderCount", "RefundOrderCount").forEach { counter[it] = row[it].checkString("0") }
        return counter
    }

    /**
     * Moves the order of dataDic["cart_id"] to dataDic["order_status"], with the rider of
     * "selectedRiderID" and the "reason" of a rejection. An accepted order goes to the kitchen
     * ("isOnlyKOTSend" sends only the KOT). The callback gets "status", "order_data" (the orders
     * of dataDic["OrderDataParam"], by default the new ones, fetched again) and, for an accepted
     * order, "cart_data" (the loaded cart).
     */
    fun changeOrderStatus(context: Context?, view: View, dataDic: Map<String, Any?>, callback: (HashMap<String, Any?>) -> Unit) {
        val mContext = context ?: App.context
        val cartID = dataDic["cart_id"].checkString()
        val orderStatus = dataDic["order_status"].checkString()
        if (cartID.isEmpty() || orderStatus.isEmpty()) {
            callback(hashMapOf("status" to false))
            return
        }
        val updatedAt = CommonUtils.currentdatetimeformat
        val pickup = select("SELECT id FROM order_delivery_pickup WHERE cart_id = ?", arrayOf(cartID))
        if (pickup.isEmpty()) {
            callback(hashMapOf("status" to false))
            return
        }
        database.execSQL("UPDATE order_delivery_pickup SET order_status = ?, reason = ?, updated_by = ?, updated_at = ? WHERE cart_id = ?",
            arrayOf(orderStatus, dataDic["reason"].checkString(), getUserID(), updatedAt, cartID))
        val riderID = dataDic["selectedRiderID"].checkString()
        if (riderID.isNotEmpty()) {
            database.execSQL("UPDATE mst_cart_delivery_details SET delivery_rider_id = ?, updated_at = ? WHERE cart_id = ?",
                arrayOf(riderID, updatedAt, cartID))
        }

        val orderParams = HashMap<String, Any?>(dataDic["OrderDataParam"].checkHashMap())
        if (orderParams.isEmpty()) orderParams["order_type"] = DeliveryEnums.DeliveryOrderStatus.NEW_ORDER.orderStatus
        val result = hashMapOf<String, Any?>("status" to true)
        getDeliveryOrders(orderParams) {
            result["order_data"] = it
            mContext.orderBroadcastNotification(it["orderCounter"].checkHashMap()["NewOrderCount"].checkString())
        }

        if (orderStatus == DeliveryEnums.DeliveryOrderStatus.ACTIVE_ORDER.orderStatus) {
            // The kitchen step loads the cart; its data comes back as the cart of the order.
            OnlineOrderDataManager.instance.autoSendOrderToKitchen(view, mContext, cartID, "", GetTerminalID(), true) { cartData ->
                result["cart_data"] = cartData
                result["isOnlyKOTSend"] = dataDic["isOnlyKOTSend"].checkBoolean()
                callback(result)
            }
        } else {
            callback(result)
        }
    }

    /**
     * Mails the guest customer of params["receiptData"]["Invoice_Dict"] what became of the order:
     * accepted, completed ("isCompleteOrder") or cancelled ("isCancelledCashOrder" or
     * "isCancelledPaidOrder", with "reason"). Customers without an email address get nothing.
     */
    fun sendDeliveryUpdateToCustomer(context: Context?, params: Map<String, Any?>) {
        val mContext = context ?: App.context
        val invoiceDic = params["receiptData"].checkHashMap()["Invoice_Dict"].checkHashMap()
        val customer = invoiceDic["guest_customer_details"].let {
            if (it is Map<*, *>) it.checkHashMap() else CommonUtils.convertStringToJson(it.checkString())
        }
        val email = customer["email"].checkString()
        if (email.isEmpty() || !CommonUtils.checkEmail(email)) return

        val orderID = invoiceDic["online_order_id"].checkString().ifEmpty { params["online_order_id"].checkString() }
        val isCancelled = params["isCancelledCashOrder"].checkBoolean() || params["isCancelledPaidOrder"].checkBoolean()
        val subject = when {
            isCancelled -> "Order $orderID cancelled"
            params["isCompleteOrder"].checkBoolean() -> "Order $orderID completed"
            else -> "Order $orderID accepted"
        }
        var welcomeLine = subject
        if (isCancelled && params["reason"].checkString().isNotEmpty()) welcomeLine += ": ${params["reason"].checkString()}"
        if (params["orderDate"].checkString().isNotEmpty()) welcomeLine += " (${params["orderDate"].checkString()})"

        val mailParams = HashMap<String, okhttp3.RequestBody>()
        mailParams["subject"] = CommonUtils.createPartFromString(subject)
        mailParams["welcome_line"] = CommonUtils.createPartFromString(welcomeLine)
        mailParams["email"] = CommonUtils.createPartFromString(email)
        mailParams["customer_name"] = CommonUtils.createPartFromString(customer["name"].checkString().ifEmpty { customer["first_name"].checkString() })
        try {
            // The update has no receipt attached, so the pdf part goes empty.
            RequestInterface.Factory.create(mContext).API_SEND_EMAIL(MultipartBody.Part.createFormData("pdf", ""), mailParams)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
