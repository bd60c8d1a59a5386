/*
 * Turns an appointment map (status, customer, totals, one service product and payments) into a
 * local cart stored in the SQLite tables mst_cart, mst_cart_detail and mst_cart_payment, then
 * reports back through a callback. setupReservationData is the entry point. It rejects cancelled
 * appointments and ones that clash with the given customer or cart, keeps only paid payments, and
 * passes the rest to insertDataInCart. insertDataInCart upserts the cart row, then its detail and
 * payment rows, and either loads the cart through setupCartData or returns its id. When paid
 * payments exist, the entry point then builds invoice data through SetupInvoice and flags the
 * result to show a receipt.
 */
package com.zentator.bigpospro.helpers.reservation

import android.content.Context
import android.database.DatabaseUtils
import android.view.View

import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isAlwaysPrintReceipt
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.invoice.SetupInvoice
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class SetupReservationDataInCart {

    /**
     * Makes a quoted SQL literal from the value's string form, doubling embedded quotes, so O'Neil
     * becomes 'O''Neil'; a null value becomes the quoted text null.
     */
    private fun sqlLiteral(value: Any?): String = DatabaseUtils.sqlEscapeString("$value")

    /**
     * Checks run in a fixed order: cancel status, then customer mismatch, then cart ownership.
     * Each rejection calls back with status false and returns before any table is written.
     */
    fun setupReservationData(
        view: View,
        context: Context,
        dataDic: HashMap<String, Any>,
        callback: (HashMap<String, Any?>) -> Unit
    ) {
        val cartID = checkString(dataDic["cart_id"])
        val customerID = checkString(dataDic["customer_id"])
        val customerTID = checkString(dataDic["customer_terminal_id"])

        // Payments are later replaced in this map, so the appointment is copied into a new map
        // first; the caller's map keeps its original payment list.
        val appotmentData = HashMap<String, Any>()
        appotmentData.putAll(checkHashMap(dataDic["appointmentData"]))

        val paymentData = checkArrayList(appotmentData["payment"])
        val finalPayment = ArrayList<HashMap<String, Any>>()

        // The status match ignores case, so "Cancel" and "CANCEL" are also rejected. These get the
        // isCancelAppointment flag instead of a message.
        if (checkString(appotmentData["appointment_status"]).equals("cancel", true)) {
            callback(hashMapOf("status" to false, "isCancelAppointment" to true))
            return
        }

        if (paymentData.size > 0) {
            for (index in 0 until paymentData.size) {
                val tempPaymentData = HashMap<String, Any>()
                tempPaymentData.putAll(checkHashMap(paymentData[index]))

                // Only payments whose status is "paid" in any case are kept; for payments marked
                // paid, pending and PAID, two remain.
                if (checkString(tempPaymentData["payment_status"]).equals("paid", true)) {
                    finalPayment.add(tempPaymentData)
                }
            }
        }

        // Storing the filtered list back means insertDataInCart writes only paid payments into
        // mst_cart_payment. isPaid is true when at least one remains.
        appotmentData["payment"] = finalPayment
        val isPaid = finalPayment.size > 0

        val cTID = checkString(appotmentData["customer_terminal_id"])
        val cAppID = checkString(appotmentData["customer_app_id"])

        // A customer mismatch exists when the appointment's terminal id or app id differs from the
        // caller's customer. Such appointments are refused only when the caller named a customer
        // and nothing has been paid yet.
        if (customerID.isNotEmpty() && (
                    customerTID != cTID
                            || customerID != cAppID
                    ) && !isPaid && (cartID.isNotEmpty() || cartID != "-1")
        ) {
            callback(hashMapOf("status" to false, "message" to StringFile.customer_different_appointment_msg))
            return
        }

        // An existing cart may only be reused for the same appointment: its server_id must equal
        // the appointment id. If no row has that cart id, loading continues.
        if (cartID.isNotEmpty() && cartID != "-1") {

            val arrSelactResult =
                SqliteManager.getSelectResult("select server_id from mst_cart where id = ${sqlLiteral(cartID)}")

            if (arrSelactResult.size > 0) {
                val dicCart = checkHashMap(arrSelactResult[0])

                if (checkString(dicCart["server_id"]) != checkString(appotmentData["id"])) {
                    callback(
                        hashMapOf(
                            "status" to false,
                            "message" to StringFile.appointment_different_msg
                        )
                    )
                    return
                }
            }
        }

        // The filtered appointment map goes to insertDataInCart, and the result arrives in the
        // lambda below.
        insertDataInCart(
            view, context, hashMapOf(
                "cart_id" to cartID,
                "customer_id" to customerID,
                "customer_terminal_id" to customerTID,
                "appointmentData" to appotmentData
            )
        ) {
            // This is the id of the cart actually written, which may be a new one. Nothing is
            // passed on when it comes back empty.
            val cartID = checkString(it["cartID"])
            if (cartID.isNotEmpty()) {

                if (finalPayment.size > 0) {

                    // Each kept payment is reshaped in place into the keys the invoice step reads:
                    // id, value, tranctionDetail and payment_status. The rows were already stored,
                    // because insertDataInCart writes mst_cart_payment before it calls back.
                    for (index in 0 until finalPayment.size) {
                        val tempPaymentData: HashMap<String, Any> =
                            checkHashMap(finalPayment[index])
                        val finalPaymentData = HashMap<String, Any>()
                        finalPaymentData["id"] =
                            checkString(tempPaymentData["payment_type_id"])
                        finalPaymentData["value"] = checkString(tempPaymentData["grand_total"])
                        finalPaymentData["tranctionDetail"] =
                            checkString(tempPaymentData["payment_response"])
                        finalPaymentData["payment_status"] =
                            checkString(tempPaymentData["payment_status"])
                        finalPayment[index] = finalPaymentData
                    }

                    val followMotherPrinter = isFollowMotherPrinter(this)
                    // Without a server connection this is always true; otherwise it follows the
                    // follow-mother-printer setting.
                    val isFollowMotherIpad = if (!isJoinSever(this)) true else followMotherPrinter

                    // The whole cart is invoiced as one unsplit bill: mainCartID equals cartID,
                    // the split data is empty and pax is "0". It is marked as an online-booking
                    // payment receipt.
                    val dicInvoice = hashMapOf<String, Any>(
                        "paymentArr" to finalPayment,
                        "mainCartID" to cartID,
                        "cartID" to cartID,
                        "spliteData" to HashMap<String, Any>(),
                        "number_pax" to "0",
                        "terminalID" to GetTerminalID(this),
                        "user_id" to getUserID(this),
                        "localID" to CommonUtils.localID,
                        "autoPrint" to isAlwaysPrintReceipt(this),
                        "isOnlineBooking" to true,
                        "isPaymentReceipt" to true,
                        "isFllowMotherIpad" to isFollowMotherIpad
                    )

                    SetupInvoice.CreateInvoiceData(view, context, dicInvoice, object :
                        RefreshWithDictionary {
                        // The invoice result is passed on with status true and isShowReceipt set,
                        // so the caller shows the receipt.
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            dataDic["isShowReceipt"] = true
                            dataDic["status"] = true
                            callback(dataDic)
                        }
                    })
                } else {
                    // Without paid payments, the cart result from insertDataInCart is passed on
                    // unchanged.
                    callback(it)
                }
            }
        }
    }

    /**
     * Missing fields get defaults, and the cart row is upserted. The cart id comes from dataDic,
     * from a cart already linked to the appointment, or from the newly inserted row. The detail
     * and payment rows are then written under that id.
     */
    private fun insertDataInCart(
        view: View,
        context: Context,
        dataDic: HashMap<String, Any>,
        callback: (HashMap<String, Any?>) -> Unit
    ) {

        var cartID = checkString(dataDic["cart_id"])
        val customerID = checkString(dataDic["customer_id"])
        val customerTID = checkString(dataDic["customer_terminal_id"])

        val appotmentData = checkHashMap(dataDic["appointmentData"])

        val serverID = checkString(appotmentData["id"])
        val localID = CommonUtils.localID
        var userID = checkString(appotmentData["customer_app_id"])
        val terminalID = checkString(appotmentData["customer_terminal_id"])

        // A missing or zero customer app id is stored as "-1".
        if (userID == "0" || userID.isEmpty()) {
            userID = "-1"
        }

        val branchID = checkString(appotmentData["branch_id"])
        val subTotal = checkString(appotmentData["sub_total"])
        var discount = checkString(appotmentData["discount"])

        // An empty discount is stored as "0" so the column always holds a number.
        if (discount.isEmpty()) {
            discount = "0"
        }

        val discountType = checkString(appotmentData["discount_type"])
        val taxID = checkString(appotmentData["tax_id"])
        val tax = checkString(appotmentData["tax"])
        var grandTotal = checkString(appotmentData["grand_total"])

        // An empty grand total is likewise stored as "0".
        if (grandTotal.isEmpty()) {
            grandTotal = "0"
        }

        val serviceChargeRate = checkString(appotmentData["service_charge_rate"])
        val serviceChargeRAmount = checkString(appotmentData["service_charge_amount"])
        val serviceChargeAmount = checkString(appotmentData["is_service_charge"])

        // Maps the appointment flag onto the cart's coding: is_service_charge "1" becomes "2", and
        // anything else, including empty, becomes "1".
        val isServiceCharge = if (serviceChargeAmount == "1") "2" else "1"

        var employeeID = checkString(appotmentData["employee_id"])
        val createdAt = checkString(appotmentData["created_at"])


        // When the caller gave no cart, a cart already linked to this appointment's server id is
        // reused. Loading the same appointment again then updates that row instead of adding a
        // second one.
        if (cartID.isEmpty() || cartID == "-1") {
            val arrSelactResult =
                SqliteManager.getSelectResult("select * from mst_cart where server_id = ${sqlLiteral(serverID)}")

            if (arrSelactResult.size > 0) {
                val dicCart = checkHashMap(arrSelactResult[0])
                cartID = checkString(dicCart["id"])
            }
        }

        if (employeeID.isEmpty()) {
            employeeID = "-1"
        }

        // An existing cart is updated in place; otherwise a new row is inserted. total_qty is
        // always '1', for the single service product. Only the insert sets localID and order_from,
        // marking the cart as a service order.
        var sql =
            if (cartID.isNotEmpty() && cartID != "-1") "update mst_cart set user_id = ${sqlLiteral(userID)}," +
                    "branch_id = ${sqlLiteral(branchID)}," +
                    "sub_total = ${sqlLiteral(subTotal)}," +
                    "discount = ${sqlLiteral(discount)}," +
                    "discount_type = ${sqlLiteral(discountType)}," +
                    "tax = ${sqlLiteral(tax)}," +
                    "grand_total = ${sqlLiteral(grandTotal)}," +
                    "total_qty = '1'," +
                    "created_by = ${sqlLiteral(employeeID)}," +
                    "created_at = ${sqlLiteral(createdAt)}," +
                    "customer_terminal = ${sqlLiteral(terminalID)}," +
                    "service_charge_rate = ${sqlLiteral(serviceChargeRate)}," +
                    "service_charge_amount = ${sqlLiteral(serviceChargeRAmount)}," +
                    "is_service_charge = ${sqlLiteral(isServiceCharge)}," +
                    "server_id = ${sqlLiteral(serverID)}" +
                    " where ${"id = ${sqlLiteral(cartID)}"}"
            else "insert into mst_cart(localID,user_id,branch_id,sub_total,discount,discount_type,tax ,grand_total,total_qty,created_by,created_at,customer_terminal,service_charge_rate,service_charge_amount,is_service_charge,server_id,order_from) values " +
                    "(${sqlLiteral(localID)},${sqlLiteral(userID)},${sqlLiteral(branchID)},${sqlLiteral(subTotal)},${sqlLiteral(discount)},${sqlLiteral(discountType)},${sqlLiteral(tax)},${sqlLiteral(grandTotal)},'1',"+
                    "${sqlLiteral(employeeID)},${sqlLiteral(createdAt)},${sqlLiteral(terminalID)},${sqlLiteral(serviceChargeRate)},${sqlLiteral(serviceChargeRAmount)},${sqlLiteral(isServiceCharge)}"+
                    ",${sqlLiteral(serverID)},'${OrderFromEnums.SERVICE_ORDER.orderFrom}')"

        // Everything below, including the callback, runs only when the cart write succeeds.
        if (SqliteManager.getDataRecordResult(sql)) {
            if (cartID.isEmpty() || cartID == "-1") {
                // After an insert, the row with the highest id is taken as the new cart.
                val arrSelactResult =
                    SqliteManager.getSelectResult("SELECT id from mst_cart order by id DESC limit 1")

                if (arrSelactResult.size > 0) {
                    val dicCart = checkHashMap(arrSelactResult[0])
                    cartID = checkString(dicCart["id"])
                }
            }

            val paymentArr = checkArrayList(appotmentData["payment"])

            // The detail and payment rows are written only when a real cart id is known.
            if (cartID.isNotEmpty() && cartID != "-1") {

                val serviceProduct = checkHashMap(appotmentData["service_product"])

                insertMSTCartDetail(
                    hashMapOf(
                        "cart_id" to cartID,
                        "server_id" to serverID,
                        "ItemData" to serviceProduct,
                        "localID" to localID
                    )
                )
                insertMSTCartPayment(
                    hashMapOf(
                        "cart_id" to cartID,
                        "payment_data" to paymentArr,
                        "localID" to localID
                    )
                )
            }
            val dicData = hashMapOf<String, Any?>("cartID" to cartID)

            // With no payments, the cart is loaded through setupCartData and the callback gets its
            // result plus status true and cartID. With payments, only cartID is returned, and the
            // invoice step in setupReservationData follows.
            if (paymentArr.size == 0) {
                setupCartData.CartData(
                    view,
                    context,
                    dicData,
                    object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                            // The new cart becomes the app's current cart only when no current
                            // cart id is set (empty or "-1").
                            if (getCartID(context) == "-1" || getCartID(context).isEmpty()) {
                                setCartId(context, cartID)
                            }
                            dataDic["status"] = true
                            dataDic["cartID"] = cartID
                            callback(dataDic)
                        }
                    })
            } else {
                callback(hashMapOf("cartID" to cartID))
            }

        }
    }

    /**
     * Keeps one detail row per appointment, keyed by server_id, for its single service product.
     * The appointment id fills both server_id and server_cart_id, and the quantity is always '1'.
     */
    private fun insertMSTCartDetail(dataDic: HashMap<String, Any>) {
        val cartID = checkString(dataDic["cart_id"])
        val serverID = checkString(dataDic["server_id"])
        val itemData = checkHashMap(dataDic["ItemData"])
        val localID = checkString(dataDic["localID"])

        val itemID = checkString(itemData["id"])
        val itemName = checkString(itemData["name"])

        val arrSelectResult =
            SqliteManager.getSelectResult("select * from mst_cart_detail where ${"server_id = ${sqlLiteral(serverID)}"}")

        // An existing row is moved to this cart and given the current product. Only an insert sets
        // localID and is_send_kichen '0'; an update leaves those columns as they are.
        val sql =
            if (arrSelectResult.size > 0) "update mst_cart_detail set cart_id = ${sqlLiteral(cartID)},product_id = ${sqlLiteral(itemID)},product_qty = '1',is_take_away= '0',server_id= ${sqlLiteral(serverID)},server_cart_id= ${sqlLiteral(serverID)}  where  ${"server_id = ${sqlLiteral(serverID)}"}"
            else "INSERT INTO mst_cart_detail(cart_id,localID, product_id, product_qty,is_send_kichen,server_id,server_cart_id,is_take_away) values (${sqlLiteral(cartID)},${sqlLiteral(localID)},${sqlLiteral(itemID)},'1','0',${sqlLiteral(serverID)},${sqlLiteral(serverID)},'0')"

        SqliteManager.getDataRecordResult(sql)
    }

    /// Function used to insert Payment in table
    private fun insertMSTCartPayment(dataDic: HashMap<String, Any>) {
        val cartID = checkString(dataDic["cart_id"])
        val paymentData = checkArrayList(dataDic["payment_data"])
        val localID = checkString(dataDic["localID"])

        // Each payment is written as an insert, or as an update when the appointment already has a
        // row at this payment's position (rows with server_id = the payment's appointment_id, by id).
        for (i in 0 until paymentData.size) {
            val dicPayment = checkHashMap(paymentData[i])

            // The payment's appointment_id is the server_id key used to find earlier rows for this
            // appointment.
            val serverID = checkString(dicPayment["appointment_id"])
            val paymentID = checkString(dicPayment["payment_type_id"])
            val paymentAmount = checkString(dicPayment["grand_total"])
            val paymentResponse = checkString(dicPayment["payment_response"])
            val paymentStatus = checkString(dicPayment["payment_status"])
            val createdAt = checkString(dicPayment["created_at"])
            var status = checkString(dicPayment["status"])

            // A payment without a status is stored with status "1".
            if (status.isEmpty()) {
                status = "1"
            }

            // Picks the i-th stored row for this appointment, in id order. With two stored rows
            // and three payments, payments 0 and 1 update those rows and payment 2 is inserted.
            val arrPaymentDetail =
                SqliteManager.getSelectResult("select * from mst_cart_payment where ${"server_id = ${sqlLiteral(serverID)}"} order by id limit 1 offset $i")

            var sql =
                "insert into mst_cart_payment(server_id,localID,cart_id,payment_id,payment_amount,payment_response,payment_status,status,created_at) values (${sqlLiteral(serverID)},${sqlLiteral(localID)},${sqlLiteral(cartID)},${sqlLiteral(paymentID)},${sqlLiteral(paymentAmount)},${sqlLiteral(paymentResponse)},${sqlLiteral(paymentStatus)},${sqlLiteral(status)},${sqlLiteral(createdAt)})"

            if (arrPaymentDetail.size > 0) sql =
                "update  mst_cart_payment set  server_id = ${sqlLiteral(serverID)},cart_id = ${sqlLiteral(cartID)},payment_id = ${sqlLiteral(paymentID)},payment_amount = ${sqlLiteral(paymentAmount)},payment_response = ${sqlLiteral(paymentResponse)},payment_status = ${sqlLiteral(paymentStatus)},status = ${sqlLiteral(status)},created_at = ${sqlLiteral(createdAt)} where ${"id = ${sqlLiteral(checkString(checkHashMap(arrPaymentDetail[0])["id"]))}"}"

            // A failed write only prints its SQL; the loop goes on with the next payment.
            if (!SqliteManager.getDataRecordResult(sql)) {
                print(sql)
            }
        }
    }

}
