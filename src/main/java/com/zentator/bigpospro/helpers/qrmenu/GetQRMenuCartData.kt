/*
 * Fetches one QR-menu order from the server by its order id and turns it into a local cart, then
 * either builds a paid invoice for it or refreshes the cart and table views. getDataFromApi
 * handles the network reply. Delivery orders go to DeliveryCartDataManager. All other orders have
 * their payments filtered and matched against the local paymentoptions table before insertCartData
 * stores the cart through OnlineOrderDataManager. When tables are enabled, insertCartData attaches
 * the cart to a table order, either a new one through InsertNewOrderINTableLayout or an existing
 * one through a pax update, and then sendDataToKOT may auto-send it to the kitchen and reload the
 * cart. The shared onResult field is the completion signal for getDataFromApi, so callers set it
 * before fetching.
 */
package com.zentator.bigpospro.helpers.qrmenu

import android.app.Activity
import android.content.Context
import android.database.DatabaseUtils
import android.view.View
import com.zentator.bigpospro.activity.CustomerDisplayActivity
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.CartItemOperation
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.IsSingaporeAC
import com.zentator.bigpospro.helpers.config.isQueueNumber
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isAlwaysPrintReceipt
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.GetMst_cart_Id
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.getOrSetQRMenuStatus
import com.zentator.bigpospro.helpers.config.isShowCDSModule
import com.zentator.bigpospro.helpers.config.getPaymentTypeFromResponse
import com.zentator.bigpospro.helpers.config.getPaymentTransactionIdResponse
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.delivery.DeliveryCartDataManager
import com.zentator.bigpospro.helpers.delivery.OnlineOrderDataManager
import com.zentator.bigpospro.helpers.invoice.SetupInvoice
import com.zentator.bigpospro.helpers.tables.UpdatePaxinOrder
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A stateless singleton apart from onResult. Every method reads and writes the app's SQLite store
 * through SqliteManager and reports back through RefreshWithDictionary callbacks rather than
 * return values.
 */
object GetQRMenuCartData {

    /**
     * Reads order_id from DataCart["ParameterDic"] and posts {"id": order_id} to the QR-menu cart
     * endpoint. The reply is handled on the computation scheduler, so toasts inside the subscriber
     * are wrapped in runOnUiThread. Depending on the branch taken, refreshWithDictionary receives
     * one of these tags: "clearCart", "showReceiptOnly", "cartRefresh" or "refreshTable". Each
     * exit in this method passes true to onResult, whether it ends in success, an empty reply or
     * an error.
     */
    fun getDataFromApi(mView: View, context: Activity, DataCart: Map<String, Any?>, refreshWithDictionary: RefreshWithDictionary? = null) {
        val dataDic = checkHashMap(DataCart.get("ParameterDic"))
        val orderID = checkString(dataDic.get("order_id"))
        val disposable = CompositeDisposable()
        val apiInterface = RequestInterface.Factory_2.create(context)
        try {
            val params = JsonObject()
            params.addProperty("id", orderID)
            disposable.add((apiInterface.API_qrmenu_cart(params))
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    val resultHashMap = result.body()
                    // A missing body ends the call the same way as a success: nothing is stored
                    // and onResult still receives true.
                    if (resultHashMap == null) {
                        onResult?.invoke( true)
                        return@subscribe
                    }
                    // The status must be an actual Boolean true. A string "true" or a number fails
                    // the safe cast and goes to the else branch, which only shows the server
                    // message.
                    if (resultHashMap.get("status") as? Boolean == true) {
                        val dataDic = checkHashMap(resultHashMap.get("data"))
                        // A successful status with an empty data map means there is no order to
                        // import. The server message is shown if it has one.
                        if (dataDic.count() == 0) {
                            if (checkString(resultHashMap.get("message")).length > 0) {
                                context.runOnUiThread {
                                    context.showToast(checkString(resultHashMap.get("message")))
                                }
                            }
                            onResult?.invoke( true)
                            return@subscribe
                        }
                        // The requested id is copied into the order data because insertCartData
                        // reads order_id from this map and passes it on to the kitchen and table
                        // steps.
                        dataDic["order_id"] = orderID
                        // A non-empty deliveryPickup map marks a delivery order. It is tagged
                        // DELIVERY_ORDER and handed over whole, and none of the payment or table
                        // logic below runs for it.
                        if (dataDic.containsKey("deliveryPickup")) {
                            val deliverPickup = checkHashMap(dataDic.get("deliveryPickup"))
                            if (deliverPickup.isNotEmpty()) {
                                dataDic["order_from"] = OrderFromEnums.DELIVERY_ORDER.orderFrom
                                DeliveryCartDataManager().cartDataInsertAndSetup(mView, context, dataDic)
                                onResult?.invoke(true)
                                return@subscribe
                            }
                        }
                        /// Keep only payments with payment_status 1
                        var selectedPayment = ArrayList<HashMap<String, Any>>()
                        // Each entry is copied into a fresh map before filtering. For example,
                        // statuses "1", "0", "1" leave two payments. When the list is empty,
                        // dataDic["payment"] is left as the server sent it.
                        var paymentArr = checkArrayListToHashMap(dataDic.get("payment"))
                        if (paymentArr.count() > 0) {
                            for (dataDic in paymentArr) {
                                val data = HashMap<String, Any>()
                                data.putAll(checkHashMap(dataDic))
                                if (checkString(data["payment_status"]) == "1") {
                                    selectedPayment.add(data)
                                }
                            }
                            dataDic["payment"] = selectedPayment
                        }
                        // The list is reread from dataDic so that the loop below sees only the
                        // filtered payments.
                        paymentArr = checkArrayList(dataDic.get("payment"))
                        var tillPaymentID = ""
                        var isRMOnlinePayment = false
                        var isPaymentAttach = false
                        // Each payment_id is looked up in the local paymentoptions table. A "Till"
                        // type records that id, and if several payments are Till the last one
                        // wins. A "Revenue Monster" type sets an order-wide flag. Any non-empty
                        // type proves that a local option matched. A payment with no local row
                        // adds nothing.
                        for (dataDic in paymentArr) {
                            val paymentDic = checkHashMap(dataDic)
                            // sqlLiteral quotes and escapes the id, so ids that are not numeric
                            // still compare as strings.
                            val query = "select * from paymentoptions where id = ${sqlLiteral(checkString(paymentDic["payment_id"]))}"
                            val paymentOptions = SqliteManager.getSelectResult(query)
                            if (paymentOptions.count() > 0) {
                                val paymentMap = checkHashMap(paymentOptions[0])
                                val type = checkString(paymentMap["type"]).trim()
                                if (type.equals("Till", true)) {
                                    tillPaymentID = checkString(paymentDic["payment_id"])
                                }
                                if (type.equals("Revenue Monster", true)) {
                                    isRMOnlinePayment = true
                                }
                                if (type.isNotEmpty()) {
                                    isPaymentAttach = true
                                }
                            }
                        }
                        // The order counts as paid only if three things hold: at least one payment
                        // survived the filter, qr_menu_payment_setting is "1", and at least one
                        // local option matched. Queue-number mode forces it to true even with zero
                        // payments, which is what sends an empty list into the Pay By Cash
                        // fallback below.
                        var isPayment = paymentArr.count() > 0 && checkString(dataDic.get("qr_menu_payment_setting")) == "1" && isPaymentAttach
                        if (isPayment || this.isQueueNumber()) {
                            isPayment = true
                        }
                        // Stored on the order data so that insertCartData and sendDataToKOT can
                        // skip the automatic kitchen send for paid orders.
                        dataDic["isPayment"] = isPayment
                        // resultDic carries cartID, which is empty when the local cart insert
                        // failed, and may carry tableDic from the table step.
                        insertCartData(context, mView, dataDic, object : RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, resultDic: HashMap<String, Any?>) {
                                val cartID = checkString(resultDic.get("cartID"))
                                // An empty cartID means no local cart exists, so only onResult is
                                // signalled, in the else branch below.
                                if (cartID.length > 0) {
                                    if (isPayment) {
                                        var mstCartPayment = ArrayList<HashMap<String, Any>>()
                                        // Builds one mst-cart-payment entry per filtered payment,
                                        // in the shape SetupInvoice.CreateInvoiceData expects. The
                                        // list therefore stays empty only when paymentArr is
                                        // empty.
                                        for (i in 0 until paymentArr.count()) {
                                            val data = checkHashMap(paymentArr[i])
                                            // payment_response arrives as a JSON string and is
                                            // parsed into a map. Its fields supply the sub-method,
                                            // the payment type, the transaction id and the
                                            // surcharge values.
                                            val tranctionDetail = CommonUtils.convertStringToJson(checkString(data.get("payment_response")).trim())
                                            /// if Split  payment done from QRMenu but payment method is till then show surcharge
                                            var chargeAmount = "0"
                                            var ccRate = "0"
                                            var isAddQRMenuCCRate = false
                                            // The order-level card surcharge is attached only to
                                            // the payment whose id matches the Till id, and only
                                            // when credit_card_charge is above zero. For example,
                                            // a charge of 1.50 at rate 3 on the Till payment gives
                                            // chargeAmount "1.50", ccRate "3" and the flag true.
                                            // Other payments keep "0".
                                            if (anyDouble(dataDic.get("credit_card_charge")) > 0) {
                                                if (checkString(data.get("payment_id")) == tillPaymentID) {
                                                    chargeAmount = checkString(dataDic.get("credit_card_charge"), "0")
                                                    ccRate = checkString(dataDic.get("credit_card_rate"), "0")
                                                    isAddQRMenuCCRate = true
                                                }
                                            }
                                            /// RM payment details are nested under "item"
                                            val paymentDetail: HashMap<String, Any> = if (isRMOnlinePayment && checkHashMap(tranctionDetail["item"]).isNotEmpty()) {
                                                HashMap(checkHashMap(tranctionDetail["item"]))
                                            } else {
                                                HashMap(checkHashMap(tranctionDetail))
                                            }
                                            /// Check Surcharge amount
                                            var amount = anyDouble(data.get("payment_amount"))
                                            var other_surcharge = 0.0
                                            // When the gateway response has its own
                                            // surchargeAmount above zero, that figure replaces the
                                            // order-level charge as a two-decimal string and
                                            // ccRate is reset to "0". If the rate was positive,
                                            // webadmincreditcardcharge is also kept, both as
                                            // other_surcharge and as app_cc_charge inside the
                                            // transaction detail.
                                            if (isAddQRMenuCCRate) {
                                                /// surcharge amount
                                                val cAmount = anyDouble(paymentDetail["surchargeAmount"])
                                                if (cAmount > 0) {
                                                    chargeAmount = cAmount.Roundvalue2F()
                                                    if (anyDouble(ccRate) > 0) {
                                                        other_surcharge = anyDouble(paymentDetail["webadmincreditcardcharge"])
                                                        paymentDetail["app_cc_charge"] = other_surcharge.Roundvalue2F()
                                                    }
                                                    ccRate = "0"
                                                }
                                            }
                                            /// Set sub payment method value
                                            var subPaymentMethod = checkString(paymentDetail["PaymentId"])
                                            // Revenue Monster payments whose response has no
                                            // PaymentId still get the sub-method "rmpayment", so
                                            // they are not left blank.
                                            if (subPaymentMethod.isEmpty() && isRMOnlinePayment) {
                                                subPaymentMethod = "rmpayment"
                                            }
                                            // The value is the server's payment_amount as a
                                            // two-decimal string. The payment type and transaction
                                            // id come from extension helpers that read the
                                            // transaction detail.
                                            mstCartPayment.add(hashMapOf("id" to checkString(data.get("payment_id")), "value" to amount.Roundvalue2F(),
                                                    "sub_payment_method" to subPaymentMethod, "payment_type" to paymentDetail.getPaymentTypeFromResponse(),
                                                    "tranctionDetail" to paymentDetail,
                                                    "TransId" to paymentDetail.getPaymentTransactionIdResponse(), "payment_status" to checkString(data.get("payment_status")),
                                                    "chargeAmount" to chargeAmount, "credit_card_rate" to ccRate, "isAddQRMenuCCRate" to isAddQRMenuCCRate,
                                                    "other_surcharge" to other_surcharge))
                                        }
                                        // This can only happen when paymentArr was empty, which
                                        // only queue mode allows here. The order's grandtotal is
                                        // then charged to the local "Pay By Cash" option, if one
                                        // exists.
                                        if (mstCartPayment.count() == 0) {
                                            val pType = SqliteManager.getSelectResult("select * from paymentoptions where type = 'Pay By Cash'")
                                            if (pType.count() > 0) {
                                                val pTypeData = checkHashMap(pType[0])
                                                mstCartPayment.add(hashMapOf("id" to checkString(pTypeData.get("id")), "value" to checkString(dataDic.get("grandtotal"))))
                                            }
                                        }
                                        var msg = "payment data not found,"
                                        // If there is still no payment, for example because no Pay
                                        // By Cash option exists locally, a toast names the order
                                        // by its queue, tag or table number, tried in that order.
                                        // The invoice is still created with an empty payment list.
                                        if (mstCartPayment.count() == 0) {
                                            if (CommonUtils.isQueue()) {
                                                msg += "Queue Number ${checkString(dataDic.get("queue_number"))}"
                                                context.showToast(msg)
                                            } else if (this.isTagNumberEnable()) {
                                                msg += "Tag Number ${checkString(dataDic.get("tag_number"))}"
                                                context.showToast(msg)
                                            } else {
                                                msg += "Table Number ${checkString(dataDic.get("table_number"))}"
                                                context.showToast(msg)
                                            }
                                        }
                                        val isFollowMotherPrinter = this.isFollowMotherPrinter()
                                        // Printing follows the mother device when this terminal is
                                        // not joined to a server, or when the
                                        // follow-mother-printer setting is on.
                                        val isFllowMotherIpad = !this.isJoinSever() || isFollowMotherPrinter
                                        // The new local cart is both mainCartID and cartID, and
                                        // spliteData is empty, so the invoice is not a split. The
                                        // isKOT, isQRmenu and isPaymentReceipt flags are set, and
                                        // tableData comes from the table step's result.
                                        val data: HashMap<String, Any> = hashMapOf("paymentArr" to mstCartPayment, "mainCartID" to cartID, "cartID" to cartID, "spliteData" to hashMapOf<String, Any>(),
                                                "number_pax" to checkString(dataDic.get("pax")), "terminalID" to GetTerminalID(this), "user_id" to this.getUserID(),
                                                "localID" to CommonUtils.getLocalID(), "autoPrint" to isAlwaysPrintReceipt(this), "tableData" to checkHashMap(resultDic.get("tableDic")), "isKOT" to true,
                                                "isQRmenu" to true, "queue_number" to checkString(dataDic.get("queue_number")), "tag_number" to checkString(dataDic.get("tag_number")),
                                                "isPaymentReceipt" to true, "isFllowMotherIpad" to isFllowMotherIpad)
                                        SetupInvoice.CreateInvoiceData(mView, context, data, object : RefreshWithDictionary {
                                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                                var message = "clearCart"
                                                // When the invoice failed because pax still has to
                                                // be entered, the original request is attached as
                                                // requestDic so that the receiver can resubmit it.
                                                if (!checkBoolean(dataDic.get("status")) && checkBoolean(dataDic.get("isOpenPax"))) {
                                                    dataDic["requestDic"] = data
                                                }
                                                // An order whose cart is not the POS's current cart,
                                                // in tag-number or queue mode, is reported as
                                                // "showReceiptOnly" instead of "clearCart".
                                                if (cartID != getCartID(context)) {
                                                    if (this.isTagNumberEnable() || this.isQueueNumber()) {
                                                        message = "showReceiptOnly"
                                                    }
                                                }
                                                refreshWithDictionary?.onValuesReceive(message, dataDic)
                                                // While pax entry is pending, onResult is
                                                // deliberately left uncalled, so the fetch is not
                                                // reported as finished.
                                                if (!checkBoolean(dataDic.get("isOpenPax"))) {
                                                    onResult?.invoke( true)
                                                }
                                            }
                                        })
                                    } else {
                                        // Unpaid order. In tag mode an order master is saved under
                                        // the tag number. Otherwise, if this is the current cart
                                        // it is refreshed, or in B layout the table view is
                                        // refreshed. In any other case no tag is sent, but
                                        // onResult is still signalled.
                                        if (this.isTagNumberEnable()) {
                                            val orderName = replaceQuate(checkString(dataDic.get("tag_number")))
                                            val tagNumber = replaceQuate(checkString(dataDic.get("tag_number")))

                                            CartItemOperation().saveOrderMaster(mView, context, hashMapOf("cart_id" to cartID, "order_name" to orderName,
                                                    "tag_number" to tagNumber, "order_from" to OrderFromEnums.QRMENU_ORDER.orderFrom))
                                        } else if (cartID == getCartID(context)) {
                                            refreshWithDictionary?.onValuesReceive("cartRefresh", resultDic)
                                        } else if (isBLayout(this)) {
                                            refreshWithDictionary?.onValuesReceive("refreshTable", resultDic)
                                        }
                                        onResult?.invoke( true)
                                    }
                                } else {
                                    onResult?.invoke( true)
                                }
                            }
                        })
                    } else {
                        // A status that is not Boolean true is treated as a server refusal. Only
                        // the message is shown.
                        context.runOnUiThread {
                            context.showToast(checkString(resultHashMap.get("message")))
                        }
                        onResult?.invoke( true)
                    }
                }, { error ->
                    onResult?.invoke( true)
                    // Network and parsing errors reach this handler. onResult still receives true,
                    // so callers cannot use its argument to detect failure.
                    error.printStackTrace()
                }))
        } catch (e: Exception) {
            // Catches exceptions thrown while building the request or subscribing, before any
            // reply arrives.
            onResult?.invoke( true)
            e.printStackTrace()
        }
    }


    /**
     * Stores the order through OnlineOrderDataManager and uses its tempCartID as the local cart
     * id. When enable_table is "1", the cart is attached to a table order and passed to
     * sendDataToKOT. In tag-number mode it may be auto-sent to the kitchen. On a failed insert the
     * callback gets cartID "". In the table path the callback depends on later steps, so it can be
     * skipped entirely when the table has no branch_table_details row.
     */
    fun insertCartData(context: Context, view: View, cartData: HashMap<String, Any?>, refreshWithDictionary: RefreshWithDictionary? = null) {
        val order_id = checkString(cartData.get("order_id"))
        var selected_table_no = checkString(cartData.get("table_number"))
        OnlineOrderDataManager.instance.insertCartData(cartData) { result ->
            if (checkBoolean(result.get("cart_status"))) {
                var cartID = checkString(result.get("tempCartID"))
                // TempArr from the insert result matters only as a count. When it is empty in a
                // dynamic QR table layout, a new table order is forced.
                var TempArr: ArrayList<HashMap<String, Any>> = checkArrayList(result.get("TempArr"))
                val tempCartData: HashMap<String, Any> = hashMapOf("cartID" to cartID)
                val appData = getAppSettingdataInJSON(this)
                val enableTable = checkString(appData["enable_table"])
                if (enableTable == "1") {
                    var tableDataDic: HashMap<String, Any?> = hashMapOf()
                    var isAlreadyExist = false
                    var save_order_id = ""
                    var isInsert = true
                    // Finds table orders for this table, either by table_id or by membership in a
                    // comma-separated merged_table_id list. The LIKE patterns cover the number at
                    // the start, middle, end, or alone. For example, table 5 matches merged
                    // "3,5,7" through "%,5,%", while "15,3" does not match "5,%".
                    val query1 = "SELECT table_order.*,save_order.cart_id,save_order.order_Name,save_order.is_table_order,save_order.tag_number,save_order.queue_number,save_order.order_number,save_order.is_sok_order from table_order left join save_order on table_order.save_order_id = save_order.id where table_order.table_id = ${sqlLiteral(selected_table_no)} or (merged_table_id LIKE ${sqlLiteral("$selected_table_no,%")} or merged_table_id LIKE ${sqlLiteral("%,$selected_table_no,")} or merged_table_id LIKE ${sqlLiteral("%,$selected_table_no,%")} or merged_table_id LIKE ${sqlLiteral(",$selected_table_no,%")} or merged_table_id LIKE ${sqlLiteral("%,$selected_table_no")} or merged_table_id LIKE ${sqlLiteral(selected_table_no)})"
                    val tableOrder = SqliteManager.getSelectResult(query1)
                    if (tableOrder.size > 0) {
                        // A row already holding this cart id means the cart is already linked. The
                        // first row with a saved order but no cart id is taken for reuse. Either
                        // case clears isInsert, and a later matching row can overwrite
                        // tableDataDic.
                        for (i in 0 until tableOrder.size) {
                            val tbData = checkHashMap(tableOrder[i])
                            if (cartID == checkString(tbData.get("cart_id"))) {
                                isAlreadyExist = true
                                tableDataDic = tbData
                                isInsert = false
                            }
                            if (checkString(tbData.get("save_order_id")).length > 0 && checkString(tbData.get("cart_id")).length == 0 && save_order_id.length == 0) {
                                save_order_id = checkString(tbData.get("save_order_id"))
                                tableDataDic = tbData
                                isInsert = false
                            }
                        }
                    }
                    // Before inserting, and also when a row was already linked, save_order is
                    // checked for this cart id. Any hit marks the cart as existing and stops a
                    // second table order from being created.
                    if (isInsert || isAlreadyExist) {
                        val query2 = "SELECT save_order.id as save_order_id,save_order.cart_id from save_order left join table_order on table_order.id where save_order.cart_id = $cartID"
                        val savedata = SqliteManager.getSelectResult(query2)
                        // If cartid already exist in save order
                        if (savedata.count() > 0) {
                            isAlreadyExist = true
                            isInsert = false
                        }
                    }

                    val isTableLayout = CommonUtils.isTable(context)
                    // The QR menu counts as dynamic only when the stored QRMENUTYPE preference
                    // equals Consts.QRDynamic.
                    val isQRMenuDynamic = Preferences.getPreference(context, Consts.QRMENUTYPE).equals(Consts.QRDynamic)
                    val dict: HashMap<String, Any> = hashMapOf("tempCartData" to tempCartData, "isTable" to isTableLayout, "isAddCartID" to false, "save_order_id" to save_order_id,
                            "isAlreadyExist" to isAlreadyExist, "tempCartID" to cartID, "table_number" to selected_table_no, "cartData" to cartData, "order_id" to order_id)
                    // A new table order is created either in a dynamic QR table layout with an
                    // empty TempArr, or when no usable existing row was found. Otherwise only the
                    // pax of the matched row is updated.
                    if ((isTableLayout && TempArr.count() == 0 && isQRMenuDynamic) || isInsert) {
                        // This lookup checks only merged groups. If the table belongs to one, the
                        // table_id of the first matching row replaces the table number, so the new
                        // order is placed on that table instead.
                        val query3 = "select table_id from table_order  where (merged_table_id LIKE ${sqlLiteral("$selected_table_no,%")} or merged_table_id LIKE ${sqlLiteral("%,$selected_table_no,")} or merged_table_id LIKE ${sqlLiteral("%,$selected_table_no,%")} or merged_table_id LIKE ${sqlLiteral(",$selected_table_no,%")} or merged_table_id LIKE ${sqlLiteral("%,$selected_table_no")} or merged_table_id LIKE ${sqlLiteral(selected_table_no)})"
                        var getTableData = SqliteManager.getSelectResult(query3)
                        if (getTableData.count() > 0) {
                            val table_id = checkString(checkHashMap(getTableData[0])["table_id"])
                            if (table_id.isNotEmpty()) {
                                selected_table_no = table_id
                            }
                        }
                        val pax = checkString(cartData["pax"])
                        /// Insert Data into Table
                        val table_number = selected_table_no
                        val cart_id = cartID
                        val params: HashMap<String, Any> = hashMapOf("table_number" to table_number, "pax" to pax, "cart_id" to cart_id)
                        // sendDataToKOT runs only once the table insert calls back, and receives
                        // the inserted table data as tableDataDic.
                        InsertNewOrderINTableLayout(view, context, params, object : RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                tableDataDic = dataDic
                                dict["tableDataDic"] = tableDataDic
                                sendDataToKOT(view, context, dic = dict, refreshWithDictionary = refreshWithDictionary)
                            }
                        })
                    } else {
                        /// Update pax in table
                        val pax = checkString(cartData["pax"])
                        // The order's pax is passed as newPax with oldPax "0", together with the
                        // matched table row. No table order is inserted on this path.
                        val params: HashMap<String, Any> = hashMapOf("newPax" to pax, "oldPax" to "0", "tbDic" to tableDataDic)
                        UpdatePaxinOrder.updatePaxInTB(view, context, params)
                        dict["tableDataDic"] = tableDataDic
                        sendDataToKOT(view, context, dic = dict, refreshWithDictionary = refreshWithDictionary)
                    }

                } else if (this.isTagNumberEnable()) {
                    val selectedBranchID = getSelectedBranchID(this)
                    val data = SqliteManager.getSelectResult("select * from qrmenu where branch_id = $selectedBranchID and status = 1")
                    if (data.count() > 0 && !checkBoolean(cartData["isPayment"]) && checkString(checkHashMap(data[0]).get("auto_send_order_to_kitchen")) == "1") {
                        autoSendOrderToKitchen(view, context, cartID, order_id, checkString(getTerminalData(this)["id"]))
                    }
                    refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf("cartID" to cartID))
                } else {
                    refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf("cartID" to cartID))
                }
            } else {
                refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf("cartID" to ""))
            }
        }
    }

    /**
     * Finishes the table path of insertCartData using the dict it built. The steps run in this
     * order: link the cart onto a reused save_order, adopt it as the current cart when its table
     * is the selected one, auto-send unpaid orders to the kitchen, then reload the cart or return
     * just the cart id.
     */
    private fun sendDataToKOT(mView: View, context: Context, dic: HashMap<String, Any>, refreshWithDictionary: RefreshWithDictionary?) {
        var tempCartData: HashMap<String, Any?> = checkHashMap(dic.get("tempCartData"))
        val isTable = checkBoolean(dic.get("isTable"))
        val isAddCartID = checkBoolean(dic.get("isAddCartID"))

        val save_order_id = checkString(dic.get("save_order_id"))
        val isAlreadyExist = checkBoolean(dic.get("isAlreadyExist"))
        val cartID = checkString(dic.get("tempCartID"))
        val tableDataDic = checkHashMap(dic.get("tableDataDic"))
        val selected_table_no = checkString(dic.get("table_number"))
        val CartData = checkHashMap(dic.get("cartData"))
        val order_id = checkString(dic.get("order_id"))
        /// Update mst-cart-id in save order table
        if (isTable && !isAddCartID && save_order_id.length > 0 && !isAlreadyExist) {
            val updateQuery = "UPDATE save_order set cart_id = $cartID where id = $save_order_id"
            SqliteManager.getDataRecordResult(updateQuery)
        }
        // The new cart becomes the current cart only if the POS has this table selected and its
        // current cart is either this cart or "-1", meaning none.
        if (checkString(getSelectedTableData(this).get("table_id")) == selected_table_no && (GetMst_cart_Id(context) == cartID || GetMst_cart_Id(context) == "-1")) {
            setCartId(context, cartID)
        }

        // Prefers the id of the inserted or matched table row, falling back to the selected
        // table's id when that is empty.
        var table_id = checkString(tableDataDic["id"])
        if (table_id.count() == 0) {
            table_id = checkString(getSelectedTableData(this)["id"])
        }

        val branchID = getSelectedBranchID(this)
        // Paid orders are never auto-sent from here. Unpaid ones are sent only when the branch's
        // active qrmenu row enables auto_send_order_to_kitchen.
        if (!checkBoolean(CartData["isPayment"])) {
            val query = "select auto_send_order_to_kitchen from qrmenu where branch_id = $branchID and status = 1"
            val data = SqliteManager.getSelectResult(query)
            if (data.count() > 0 && checkString(checkHashMap(data[0]).get("auto_send_order_to_kitchen")) == "1") {
                autoSendOrderToKitchen(mView, context, cartID, table_id, checkString(getTerminalData(this)["id"]))
            }
        }

        /// reload cart data when the order belongs to the selected table and current cart
        if (checkString(getSelectedTableData(this).get("table_id")) == selected_table_no && (GetMst_cart_Id(context) == cartID || GetMst_cart_Id(context) == "-1")) {
            // The reload uses the same table and current-cart test as above. Its result is tagged
            // with cartID again because getDataFromApi's callback reads cartID from it.
            val data: HashMap<String, Any?> = hashMapOf("cartID" to cartID, "tableID" to table_id, "layout_type" to getLayoutType(this))
            setupCartData.CartData(mView, context, data, object : RefreshWithDictionary {
                override fun onValuesReceive(identifier: String, dataDic: HashMap<String, Any?>) {
                    tempCartData = dataDic
                    tempCartData["cartID"] = cartID
                    refreshWithDictionary?.onValuesReceive(dataDic = tempCartData)
                }
            })
        } else {
            refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf("cartID" to cartID))
        }
    }


    /**
     * Creates a table order for the given table and pax and reports the result through the
     * callback. If the table has no branch_table_details row, nothing is inserted and the callback
     * never fires. Seat names are the table name plus a zero-based index. For example, "T5:Window"
     * with pax 3 gives "T5-0,T5-1,T5-2", and pax 0 or a non-numeric pax gives "".
     */
    fun InsertNewOrderINTableLayout(view: View, context: Context, dataDic: HashMap<String, Any>, refreshWithDictionary: RefreshWithDictionary?) {
        ///Check Table Data
        val selectedTableId: String = checkString(dataDic.get("table_number"))
        val pax: String = checkString(dataDic.get("pax"))
        val query = "select * from branch_table_details where table_id = ${sqlLiteral(selectedTableId)}"
        val branchTableDetails = SqliteManager.getSelectResult(query)
        if (branchTableDetails.count() > 0) {
            val details = checkHashMap(branchTableDetails[0])
            var table_name = checkString(details.get("table_name"))
            var arr = table_name.split(":")
            // split always returns at least one element, so arr[0] is the text before the first
            // colon. That text is empty for a name such as ":VIP", and the full name is then used
            // instead.
            table_name = if (arr.count() > 0) arr[0] else ""
            if (table_name.isEmpty()) {
                table_name = checkString(details["table_name"], "")
            }
            /// build comma-separated seat names from table name and pax
            var tableSeats = ""
            val intpax = toInteger(pax)
            if (intpax > 0) {
                for (i in 0 until intpax) {
                    if (i == 0) {
                        tableSeats += "${table_name}-${i}"
                    } else {
                        tableSeats += ",${table_name}-${i}"
                    }
                }
            }
            var table_Seat = ""
            table_Seat = tableSeats
            val cart_id = checkString(dataDic.get("cart_id"))
            // An empty pax is stored as "0". isOnlyTableData is set to true for
            // TableData.InsertTableData.
            var pdata: HashMap<String, Any?> = hashMapOf("pax" to if (pax.count() == 0) "0" else pax, "tableDic" to details, "table_Seat" to table_Seat, "treminalID" to GetTerminalID(this),
                    "layout_type" to getLayoutType(this), "unLockedOrder_id" to "", "isQRMenu" to getOrSetQRMenuStatus(this), "cartID" to cart_id, "isOnlyTableData" to true)
            TableData.InsertTableData(view, context, pdata, object : RefreshWithDictionary {
                override fun onValuesReceive(identifier: String, dataDic: HashMap<String, Any?>) {
                    refreshWithDictionary?.onValuesReceive(dataDic = dataDic)
                }
            })
        }
    }

    /**
     * Upserts each server payment into mst_cart_payment, matched by server_id. The cart_id
     * parameter is the local cart. The payment's own cart_id is stored as server_cart_id. A
     * missing status defaults to "1". Failed writes only print the query.
     */
    fun insertMSTCartPayment(cart_id: String, mst_cart_payment_arr: ArrayList<HashMap<String, Any>>) {
        for (i in 0 until mst_cart_payment_arr.size) {

            val payDic = checkHashMap(mst_cart_payment_arr[i])

            val ID = checkString(payDic["id"])

            val cartId = checkString(payDic["cart_id"])

            var localID = checkString(payDic["localID"])

            val paymentId = checkString(payDic["payment_id"])

            val paymentAmount = checkString(payDic["payment_amount"])

            val paymentResponse = checkString(payDic["payment_response"])

            val paymentStatus = checkString(payDic["payment_status"])

            val createdAt = checkString(payDic["created_at"])

            var status = checkString(payDic["status"])

            if (status.count() == 0) {
                status = "1"
            }

            val pKeyColName = "server_id"

            var condition = pKeyColName + " = " + sqlLiteral(ID)

            var query = "select * from mst_cart_payment where $condition"

            val cartPayment = SqliteManager.getSelectResult(query)

            // The insert is built first and replaced by an update when a row with this server_id
            // already exists, so repeated imports overwrite rows instead of duplicating them.
            query = "insert into mst_cart_payment(server_id,localID,cart_id,server_cart_id,payment_id,payment_amount,payment_response,payment_status,status,created_at) values (${sqlLiteral(ID)},${sqlLiteral(localID)},${sqlLiteral(cart_id)},${sqlLiteral(cartId)},${sqlLiteral(paymentId)},${sqlLiteral(paymentAmount)},${sqlLiteral(paymentResponse)},${sqlLiteral(paymentStatus)},${sqlLiteral(status)},${sqlLiteral(createdAt)})"

            if (cartPayment.count() > 0) {
                query = "update  mst_cart_payment set  server_id = ${sqlLiteral(ID)},localID = ${sqlLiteral(localID)},cart_id = ${sqlLiteral(cart_id)},server_cart_id = ${sqlLiteral(cartId)},payment_id = ${sqlLiteral(paymentId)},payment_amount = ${sqlLiteral(paymentAmount)},payment_response = ${sqlLiteral(paymentResponse)},payment_status = ${sqlLiteral(paymentStatus)},status = ${sqlLiteral(status)},created_at = ${sqlLiteral(createdAt)} where $condition"
            }
            if (!SqliteManager.getDataRecordResult(query)) {
                print(query)
            }
        }
    }

    /**
     * Upserts each server cart item into mst_cart_detail by server_id, with the local cart id as
     * cart_id and the item's cart_id as server_cart_id. After a successful write, the item's
     * subDetails are stored against the local detail row id.
     */
    fun insertMSTCartDetail(cart_id: String, serve_type: String, cartItemArr: ArrayList<HashMap<String, Any>>, server_id: String) {

        for (i in 0 until cartItemArr.size) {

            val pDic = checkHashMap(cartItemArr[i])

            var ID = checkString(pDic["id"])

            val cartId = checkString(pDic["cart_id"])

            var localID = checkString(pDic["localID"])

            val productId = checkString(pDic["product_id"])

            var productName = replaceQuate(checkString(pDic["product_name"]))

            val productPrice = checkString(pDic["product_price"])

            val productQty = checkString(pDic["product_qty"])

            val productNetPrice = checkString(pDic["product_net_price"])

            val taxId = checkString(pDic["tax_id"], "0")

            val taxValue = checkString(pDic["tax_value"], "0.0")

            var discount_type = checkString(pDic["discount_type"])

            val discount = checkString(pDic["discount_value"])

            // A discount that is zero, empty or not numeric marks the item as having no discount.
            // For example, "" fails to parse, counts as 0.0, and sets discount_type to "-1".
            if ((discount.toDoubleOrNull() ?: 0.0) == 0.0) {
                discount_type = "-1"
            }

            var remark = checkString(pDic["remark"])

            remark = replaceQuate(remark)

            val isDeleted = checkString(pDic["is_deleted"])

            val isSend = checkString(pDic["is_send_kitchen"])

            var item_unit = checkString(pDic["item_unit"])

            // A unit stored as a zero decimal is blanked.
            if (item_unit == "0.0" || item_unit == "0.00") {
                item_unit = ""
            }

            val has_composite_inventory = checkString(pDic["has_composite_inventory"])

            val product_points = checkString(pDic["product_points"])

            val product_total_points = checkString(pDic["product_total_points"])

            val cost = checkString(pDic["cost"])

            val product_printer_tag = checkString(pDic["product_printer_tag"])

            val item_barcode = checkString(pDic["item_barcode"])

            var barcode_type = checkString(pDic["barcode_type"])

            var is_take_away = "1"

            // is_take_away is "1" only when serve_type is exactly "1". Any other value, including
            // "", gives "0".
            if (serve_type != "1") {
                is_take_away = "0"
            }

            var pAmount = checkString(pDic["per_item_takeaway_charge"])

            if (barcode_type.count() == 0) {
                barcode_type = "0"
            }

            val createdBy = checkString(pDic["created_by"])

            val createdAt = checkString(pDic["created_at"])

            ///mst_cart_detail insertion
            var condition = "server_id = ${sqlLiteral(ID)}"

            var query = "select * from mst_cart_detail where $condition"

            var mst_cart_detail = SqliteManager.getSelectResult(query)
            query = "insert into mst_cart_detail('cart_id','localID','product_id','product_name','product_price','product_qty','product_net_price','tax_id','tax_value','discount','discount_type','remark','is_deleted',item_unit,has_composite_inventory,product_points,product_total_points,cost,product_printer_tag,item_barcode,barcode_type,server_id,server_cart_id,per_item_takeaway_charge,is_take_away) values (${sqlLiteral(cart_id)},${sqlLiteral(localID)},${sqlLiteral(productId)},'${productName}',${sqlLiteral(productPrice)},${sqlLiteral(productQty)},${sqlLiteral(productNetPrice)},${sqlLiteral(taxId)},${sqlLiteral(taxValue)},${sqlLiteral(discount)},${sqlLiteral(discount_type)},'${remark}',${sqlLiteral(isDeleted)},${sqlLiteral(item_unit)},${sqlLiteral(has_composite_inventory)},${sqlLiteral(product_points)},${sqlLiteral(product_total_points)},${sqlLiteral(cost)},${sqlLiteral(product_printer_tag)},${sqlLiteral(item_barcode)},${sqlLiteral(barcode_type)},${sqlLiteral(ID)},${sqlLiteral(cartId)},${sqlLiteral(pAmount)},${sqlLiteral(is_take_away)})"

            if (mst_cart_detail.count() > 0) {
                query = "update mst_cart_detail set cart_id = ${sqlLiteral(cart_id)},localID = ${sqlLiteral(localID)},product_id = ${sqlLiteral(productId)},product_name = '${productName}',product_price = ${sqlLiteral(productPrice)},product_qty = ${sqlLiteral(productQty)},product_net_price = ${sqlLiteral(productNetPrice)},tax_id = ${sqlLiteral(taxId)},tax_value = ${sqlLiteral(taxValue)},discount = ${sqlLiteral(discount)},discount_type = ${sqlLiteral(discount_type)},remark = '${remark}',is_deleted = ${sqlLiteral(isDeleted)},item_unit = ${sqlLiteral(item_unit)},has_composite_inventory = ${sqlLiteral(has_composite_inventory)},product_points = ${sqlLiteral(product_points)},product_total_points = ${sqlLiteral(product_total_points)},cost = ${sqlLiteral(cost)},product_printer_tag = ${sqlLiteral(product_printer_tag)},item_barcode = ${sqlLiteral(item_barcode)},barcode_type = ${sqlLiteral(barcode_type)},server_id = ${sqlLiteral(ID)}, server_cart_id = ${sqlLiteral(cartId)},per_item_takeaway_charge = ${sqlLiteral(pAmount)},is_take_away=${sqlLiteral(is_take_away)} where $condition"
            }
            if (SqliteManager.getDataRecordResult(query)) {
                // For a fresh insert, the row with the highest id is taken as the id of the row
                // just written.
                if (mst_cart_detail.count() == 0) {
                    query = "SELECT id from mst_cart_detail order by id DESC limit 1"
                    mst_cart_detail = SqliteManager.getSelectResult(query)
                }
                // On an update, the earlier select result still holds the existing row, so its id
                // is used directly.
                if (mst_cart_detail.count() > 0) {
                    val details = checkHashMap(mst_cart_detail[0])
                    /// Mst_cart_sub_detail
                    insertIntoCartSubDetail(checkString(details["id"]), checkArrayList(pDic["subDetails"]), ID)
                }
            } else {
                print(query)
            }
        }

    }

    /**
     * Upserts an item's modifier rows into mst_cart_sub_detail by server_id. The local detail id
     * goes into cart_details_id, and the server's cart_details_id goes into server_cart_detail_id.
     * Each write's outcome is only printed.
     */
    fun insertIntoCartSubDetail(cart_detail_id: String, cartSubItemArr: ArrayList<HashMap<String, Any>>, server_cart_detail_id: String) {
        for (i in 0 until cartSubItemArr.size) {
            val pDic = checkHashMap(cartSubItemArr[i])
            var ID = checkString(pDic["id"])

            val cart_details_id = checkString(pDic["cart_details_id"])

            var localID = checkString(pDic["localID"])

            val cartDetailProductId = checkString(pDic["cart_details_product_id"])

            val modifierId = checkString(pDic["modifier_id"])

            val modifierOptionId = checkString(pDic["modifier_option_id"])

            val variantQty = checkString(pDic["variant_qty"])

            var condition = "server_id = ${sqlLiteral(ID)}"

            var query = "select * from mst_cart_sub_detail where $condition"

            var mst_cart_sub_detail = SqliteManager.getSelectResult(query)

            query = "insert into mst_cart_sub_detail (cart_details_id,localID,cart_details_product_id,modifier_id,modifier_option_id,variant_qty,server_id,server_cart_detail_id) values (${sqlLiteral(cart_detail_id)},${sqlLiteral(localID)},${sqlLiteral(cartDetailProductId)},${sqlLiteral(modifierId)},${sqlLiteral(modifierOptionId)},${sqlLiteral(variantQty)},${sqlLiteral(ID)},${sqlLiteral(cart_details_id)})"

            if (mst_cart_sub_detail.count() > 0) {
                query = "update mst_cart_sub_detail set cart_details_id = ${sqlLiteral(cart_detail_id)},localID = ${sqlLiteral(localID)},cart_details_product_id = ${sqlLiteral(cartDetailProductId)},modifier_id = ${sqlLiteral(modifierId)},modifier_option_id = ${sqlLiteral(modifierOptionId)},variant_qty = ${sqlLiteral(variantQty)},server_id = ${sqlLiteral(ID)},server_cart_detail_id = ${sqlLiteral(cart_details_id)} where $condition"
            }

            if (SqliteManager.getDataRecordResult(query)) {
                print("mst_cart_sub_detail inserted")
            } else {
                print(query)
            }
        }
    }

    /**
     * Loads the cart through setupCartData and sends it to the kitchen. Tag-number mode takes
     * precedence. Table mode needs a non-empty tableDic. If neither applies, nothing is sent.
     * Afterwards, when the customer display module is on and this terminal is not joined to a
     * server, an open CustomerDisplayActivity reloads its data.
     */
    fun autoSendOrderToKitchen(view: View, context: Context, cartID: String, tableID: String, terminal_id: String) {

        var dataDic: HashMap<String, Any?> = hashMapOf("isSplitPayment" to false, "cartID" to cartID, "tableID" to tableID, "layout_type" to "")

        setupCartData.CartData(view, context, dataDic, object : RefreshWithDictionary {
            override fun onValuesReceive(identifier: String, dataDic: HashMap<String, Any?>) {

                val CartArr = checkArrayList(dataDic["CartDetail"])

                val SaveOrder = checkHashMap(dataDic["SaveOrder"])

                val cartData = checkHashMap(dataDic["cartDic"])

                val tagNumber = checkString(cartData["tag_number"])

                val tableDic = checkHashMap(dataDic["tableDic"])

                val settingData = checkHashMap(dataDic["settingData"])

                val terminalData = getTerminalData(this)

                this.isFollowMotherPrinter()

                this.isJoinSever()

                val reprintArr = arrayListOf<HashMap<String, Any>>()

                // reprintArr is always empty here. The kitchen order format defaults to "1", and
                // the follow-mother rule matches the one used for invoices in getDataFromApi.
                var dict: HashMap<String, Any?> = hashMapOf("reprintArr" to reprintArr, "CartArr" to CartArr, "cartID" to cartID, "number_of_pax" to checkString(SaveOrder["number_of_pax"]), "login_id" to this.getUserID(),
                        "kitchen_order_format" to checkString(settingData["kitchen_order_format"], "1"), "isFllowMotherIpad" to (!this.isJoinSever() || this.isFollowMotherPrinter()))

                dict["settingData"] = settingData

                if (settingData.isTagNumberEnable()) {
                    dict["isTagNumber"] = true
                    dict["tag_number"] = tagNumber
                    dict["otherData"] = hashMapOf("processed_by" to "", "terminal_name" to checkString(terminalData["terminal_name"]),
                            "isSG" to settingData.IsSingaporeAC())
                    CartItemOperation().sentOrderToKitchen(context, view, dict)
                } else if (settingData.isTableEnable() && tableDic.count() > 0) {
                    dict["table_id"] = checkString(tableDic["table_id"])
                    dict["table_order_id"] = checkString(tableDic["order_id"])
                    // Pax prefers merged_pax and falls back to the table order's number_of_pax
                    // when merged_pax is empty.
                    dict["otherData"] = hashMapOf("processed_by" to "", "terminal_name" to checkString(terminalData["terminal_name"]),
                            "pax" to checkString(tableDic["merged_pax"]).ifEmpty { checkString(tableDic["number_of_pax"]) },
                            "table_name" to checkString(tableDic["table_name"]), "isSG" to settingData.IsSingaporeAC())
                    CartItemOperation().sentOrderToKitchen(context, view, dict)
                }

                if (isShowCDSModule(this)) {
                    if (!this.isJoinSever()) {
                        val activity = App.currentActivity()
                        if (activity is CustomerDisplayActivity) {
                            activity.fillDataFromAPI(true)
                        }
                    }
                }
            }
        })

    }


    /**
     * Single completion callback shared by every getDataFromApi call on this singleton, so a later
     * fetch's result also reaches it. This file only ever passes true, and may invoke it off the
     * main thread, for example directly from the subscriber running on the computation scheduler.
     */
    var onResult: ((isSuccess: Boolean) -> Unit)? = null

    /**
     * DatabaseUtils.sqlEscapeString wraps the value in single quotes and doubles any embedded
     * quote. For example, O'Neil becomes 'O''Neil'.
     */
    private fun sqlLiteral(value: String): String = DatabaseUtils.sqlEscapeString(value)

}
