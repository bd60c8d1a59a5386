/*
 * Loads a POS cart's data for the screen, either from a joined local server or from the local
 * SQLite database. On the local path, CartData first writes request-driven changes into mst_cart
 * (promotion, creator, surcharge) and copies table reservation details into the cart. When a cart
 * with sport bookings is reloaded, it asks CheckDuplicateBookingViewModel which bookings are
 * taken, deletes those items and flags an alert. Each local branch then calls setupCartData, which
 * runs updateData.updateMSTCart and adds save order, login user, payment rows, settings, table,
 * payment, inventory and kiosk data to its result. Results reach the caller only through
 * RefreshWithDictionary callbacks, and sqlId decides how ids are quoted in the SQL.
 */
package com.zentator.bigpospro.global

import android.content.Context
import android.content.DialogInterface
import android.database.DatabaseUtils
import android.view.View

import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.customer.GetCustomerWithTagsDetails
import com.zentator.bigpospro.helpers.invoice.CheckOrderInvetory
import com.zentator.bigpospro.helpers.payment.GetPaymentDetails
import com.zentator.bigpospro.helpers.payment.KioskPaymentDetails
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.iot.newbooking.NewBookingActivity
import com.zentator.bigpospro.iot.viewmodel.CheckDuplicateBookingViewModel
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.getDynamicUrlFomoPay
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isThailandAC
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.isIsKioskPayAtCounterEnable
import com.zentator.bigpospro.helpers.config.parseApiMSGtoLocal
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref
import com.zentator.bigpospro.iot.helpers.GetSportDataBy
import com.zentator.bigpospro.iot.helpers.DeleteUnavailableSportItemsFromCart

/**
 * Stateless holder: every value flows through the request map and callbacks, so concurrent calls
 * share only the database rows they update.
 */
object setupCartData {

    /**
     * Entry point for loading a cart. requestDataDic carries the flags and ids read below, and the
     * finished cart map is handed to refreshLocal. If refreshLocal is null, the work still runs
     * and the database updates still happen, but the result is dropped.
     */
    fun CartData(
        view: View,
        context: Context,
        requestDataDic: HashMap<String, Any?>,
        refreshLocal: RefreshWithDictionary? = null
    ) {
        if (isJoinSever()) {
            // The cast only changes the static type, because generic casts are unchecked at
            // runtime.
            LocalServerApiCalls.apiCallForGetCartData(context, requestDataDic as HashMap<String, Any>, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // Only the "CartData" entry of the server reply is forwarded, under the
                    // server's tag.
                    refreshLocal?.onValuesReceive(tag, dataDic["CartData"].checkHashMap())

                }

            })
        } else {

            // A safe cast is used here, so a value that is not a Boolean counts as false instead
            // of going through checkBoolean like the other flags.
            val isSplitPayment = (requestDataDic["isSplitPayment"] as? Boolean) ?: false
            val cartID = requestDataDic["cartID"].checkString()
            val tableID = requestDataDic["tableID"].checkString()
            val surcharge_id = requestDataDic["surcharge_id"].checkString()
            val isSurcharge = requestDataDic["isSurcharge"].checkBoolean()
            val promotionType = requestDataDic["promotionType"].checkString()
            val isUpdate = requestDataDic["isUpdate"].checkBoolean()
            val user_id = requestDataDic["user_id"].checkString()

            // Promotions are written only for normal payments. An empty promotionType skips the
            // update entirely.
            if (promotionType.length > 0 && isSplitPayment == false) {
                //*** Update promotion for specific cart
                updatePromotionInCart(requestDataDic)
            }

            // created_by is replaced only when the caller asks for an update and supplies a user
            // id.
            if (isUpdate && user_id.length > 0) {
                val updateQry = "update mst_cart set created_by = " + DatabaseUtils.sqlEscapeString(user_id) + " where id = " + sqlId(cartID)
                SqliteManager.getDataRecordResult(updateQry)
            }

            // The surcharge id is written whenever isSurcharge is set, whatever surcharge_id
            // holds.
            if (isSurcharge) {
                val updateQry = "update mst_cart set surcharge_id = " + DatabaseUtils.sqlEscapeString(surcharge_id) + " where id = " + sqlId(cartID)
                SqliteManager.getDataRecordResult(updateQry)
            }

            val isTableEnable = this.isTableEnable()

            // ** Get Table details
            val tableRequestDataDic: HashMap<String, String> = HashMap()
            // The table lookup is keyed by the table order id passed in as tableID, alongside the
            // cart id.
            tableRequestDataDic["tbOrderID"] = tableID
            tableRequestDataDic["cartID"] = cartID
            var tableDic: HashMap<String, Any?> = HashMap<String, Any?>()
            val tableDetails = GetTableDetail.data(tableRequestDataDic)
            val tableDetailsArr = tableDetails["tableDetail"].checkArrayList()
            // Only the first table detail row is used, and only when tables are enabled. Otherwise
            // tableDic stays an empty map for setupCartData.
            if (tableDetailsArr.size > 0 && isTableEnable) {
                tableDic = tableDetailsArr[0].checkHashMap()

                // Reservation details are copied only for a real cart; an empty id or "-1" skips
                // the copy.
                if (cartID.length != 0 && cartID != "-1") {
                    // **** Update FB reservation details to the cart which is added from FB
                    val tableRequestDataDic: HashMap<String, Any?> = HashMap()
                    tableRequestDataDic["tbData"] = tableDic
                    tableRequestDataDic["cartID"] = cartID
                    updateFBReservationDetailsInCart(tableRequestDataDic)
                }
            }

            // The booking rows read here must carry id, from_time and to_time, because the match
            // below compares those keys.
            var bookingArray =
                GetSportDataBy(cartID)

            val isReloadCarts = requestDataDic["reload_cart"].checkBoolean()

            // The availability check runs only on an explicit reload of a cart that has bookings.
            // Every other case goes straight to setupCartData at the final else.
            if (bookingArray.size > 0 && isReloadCarts) {
                val user_id: String
                val customer_terminal: String
                var branch_id: String = ""
                // Reads the cart owner so the booking check is sent with the customer and
                // terminal. When the cart row is missing, all three values stay empty.
                val selectCartQry = "select user_id,customer_terminal, branch_id from mst_cart where id = " + sqlId(cartID)
                val cart_results = SqliteManager.getSelectResult(selectCartQry)
                if (cart_results.size > 0) {
                    user_id = cart_results[0].checkHashMap().get("user_id").checkString()
                    branch_id = cart_results[0].checkHashMap().get("branch_id").checkString()
                    customer_terminal = cart_results[0].checkHashMap().get("customer_terminal").checkString()
                } else {
                    user_id = ""
                    customer_terminal = ""
                }
                val booking_data: HashMap<String, Any?> = HashMap()
                booking_data["booking_data"] = bookingArray
                booking_data["branch_id"] = branch_id
                booking_data["customer_app_id"] = user_id
                booking_data["customer_terminal_id"] = customer_terminal

                // Bookings that are no longer available are removed from the cart before it is loaded
                var bookingViewModelInstance = CheckDuplicateBookingViewModel()
                // The check answers asynchronously, so setupCartData, and with it refreshLocal,
                // runs only after apiResult is called.
                bookingViewModelInstance.checkDuplicateBooking(context, booking_data, apiResult = { responseResult ->
                    val data = responseResult["data"].checkArrayList().checkArrayListToHashMap().map { it.checkHashMap() }
                    var removeIds: ArrayList<String> = arrayListOf()
                    if (data.isNotEmpty()) {
                        for (i in data.indices) {
                            val courtId = data[i].checkHashMap()["id"].checkString()
                            val fromTime = data[i].checkHashMap()["start_date_time"].checkString()
                            val toTime = data[i].checkHashMap()["end_date_time"].checkString()

                            // A cart booking is removed only when id, start and end all equal the
                            // reply row. For example, a reply row {id "7", start_date_time A,
                            // end_date_time B} removes only bookings with id "7", from_time A and
                            // to_time B. Comparison is by equals on the raw values, so a number
                            // and a string never match.
                            val match = bookingArray.filter {
                                it.get("id") == courtId && it.get("from_time") == fromTime && it.get("to_time") == toTime
                            }
                            if (match.isNotEmpty()) {
                                for (k in match.indices) {
                                    // The same id can be added twice if two reply rows match one
                                    // booking.
                                    removeIds.add(match[k].checkHashMap().get("id").checkString())
                                }
                            }
                        }
                        if (removeIds.size > 0) {
                            // Ids are deleted as one comma-joined list, for example "7,9".
                            DeleteUnavailableSportItemsFromCart(removeIds.joinToString(",") { it.checkString() })
                            // Reloads the cart after the deletion. The wrapper copies the result
                            // and adds show_alert_for_court_unavailable, so the map from
                            // setupCartData is not modified.
                            setupCartData(
                                view,
                                context,
                                cartID,
                                isSplitPayment,
                                isTableEnable,
                                tableDic,
                                requestDataDic = requestDataDic,
                                object : RefreshWithDictionary {
                                    override fun onValuesReceive(
                                        tag: String,
                                        dataDic: HashMap<String, Any?>
                                    ) {
                                        val cartDataLoc: HashMap<String, Any?> = HashMap()
                                        cartDataLoc.putAll(dataDic)
                                        cartDataLoc["show_alert_for_court_unavailable"] = true
                                        refreshLocal?.onValuesReceive(tag, cartDataLoc)
                                    }

                                }
                            )
                        } else {
                            // The reply listed bookings, but none matched this cart, so the result
                            // passes through unchanged.
                            setupCartData(
                                view,
                                context,
                                cartID,
                                isSplitPayment,
                                isTableEnable,
                                tableDic,
                                requestDataDic = requestDataDic,
                                object : RefreshWithDictionary {
                                    override fun onValuesReceive(
                                        tag: String,
                                        dataDic: HashMap<String, Any?>
                                    ) {
                                        refreshLocal?.onValuesReceive(tag, dataDic)
                                    }

                                }
                            )
                        }
                        // The dialog is shown for any non-empty message, whether or not items were
                        // removed, and while the reload above is already running.
                        if (responseResult.checkHashMap()["message"].checkString() != "") {
                            CommonUtils.showMessageOKCancelWithoutOutsideCancel(
                                context,
                                parseApiMSGtoLocal(responseResult.checkHashMap()["message"].checkString()),
                                "Select Court",
                                "",
                                true,
                                "duplicateError"
                            ) { dialog, id ->
                                if (id == DialogInterface.BUTTON_POSITIVE) {
                                    // Pressing OK leaves NewBookingActivity open but finishes
                                    // DashBoardActivity; other activities are left as they are.
                                    dialog.dismiss()
                                    val currentActivity = App.currentActivity()
                                    if (currentActivity != null && currentActivity is NewBookingActivity) {
                                        //Do Nothing
                                    } else if (currentActivity != null && currentActivity is DashBoardActivity) {
                                        currentActivity.finish()
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty reply means every booking is still available, so no dialog is
                        // shown.
                        setupCartData(
                            view,
                            context,
                            cartID,
                            isSplitPayment,
                            isTableEnable,
                            tableDic,
                            requestDataDic = requestDataDic,
                            object : RefreshWithDictionary {
                                override fun onValuesReceive(
                                    tag: String,
                                    dataDic: HashMap<String, Any?>
                                ) {
                                    refreshLocal?.onValuesReceive(tag, dataDic)
                                }

                            }
                        )
                    }
                })
            } else {
                // Taken when the cart has no bookings or reload_cart is not set.
                setupCartData(
                    view,
                    context,
                    cartID,
                    isSplitPayment,
                    isTableEnable,
                    tableDic,
                    requestDataDic = requestDataDic,
                    object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            refreshLocal?.onValuesReceive(tag, dataDic)
                        }

                    }
                )
            }
        }
    }

    /**
     * Builds the final cart map. It passes the update parameters to updateData.updateMSTCart, then
     * in that callback adds the data each flag asks for. The finished map is delivered with an
     * empty tag.
     */
    internal fun setupCartData(
        view: View,
        context: Context,
        cartID: String,
        isSplitPayment: Boolean,
        isTable: Boolean,
        tableDic: HashMap<String, Any?>,
        requestDataDic: HashMap<String, Any?>,
        refreshLocal: RefreshWithDictionary? = null
    ) {
        // Same safe-cast rule as isSplitPayment: a value that is not a Boolean means no table
        // data.
        val isTableDataRequired = (requestDataDic["isTableData"] as? Boolean) ?: false
        val isCheckInvetory = requestDataDic["isCheckOutOfStock"].checkBoolean()
        val typeOfList = requestDataDic["layout_type"].checkString()
        val isKioskRequest = requestDataDic["isKioskRequest"].checkBoolean()
        val loyaltyData = requestDataDic["loyaltyData"].checkHashMap()
        val split_grand_Total = requestDataDic["split_grand_Total"].checkString()
        val split_customer_data = requestDataDic["split_customer_data"].checkHashMap()
        val split_redeem_points = requestDataDic["split_redeem_points"].checkString()
        val isPlaceOrder = requestDataDic["isPlaceOrder"].checkBoolean()
        val isLoyaltyDataGet = requestDataDic["isLoyaltyDataGet"].checkBoolean()
        val isDeliveryOrder = requestDataDic["isDeliveryOrder"].checkBoolean()

        var cartProductId = ""
        var isFromDragDrop = false
        var dineInTAStatus = 0

        // The drag-drop fields are read only when isDragDrop is true. Otherwise updateMSTCart gets
        // "", false and 0.
        if (requestDataDic.containsKey("isDragDrop"))
            isFromDragDrop = requestDataDic["isDragDrop"].checkBoolean()
        if (isFromDragDrop) {
            if (requestDataDic.containsKey("cartProductId"))
                cartProductId = requestDataDic["cartProductId"].checkString()
            if (requestDataDic.containsKey("dineInTAStatus"))
                dineInTAStatus = requestDataDic["dineInTAStatus"].toInteger()
        }

        // The keys in this map are what updateMSTCart reads. Renaming one here without renaming it
        // there drops the value silently.
        updateData.updateMSTCart(
            view,
            context,
            hashMapOf("cart_id" to cartID, "isSplitPayment" to isSplitPayment, "loyaltyData" to loyaltyData, "split_grand_Total" to split_grand_Total,
                "split_customer_data" to split_customer_data, "split_redeem_points" to split_redeem_points, "isPlaceOrder" to isPlaceOrder,
                "isDragDrop" to isFromDragDrop, "cartProductId" to cartProductId, "dineInTAStatus" to dineInTAStatus, "isLoyaltyDataGet" to isLoyaltyDataGet,
                "is_sok_order" to isKioskRequest, "isDeliveryOrder" to isDeliveryOrder),
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // Shallow copies let the code add keys without touching the callback's own
                    // top-level map.
                    var responseDataDic = HashMap<String, Any?>(dataDic)
                    var cartDic = HashMap<String, Any?>(dataDic["cartDic"].checkHashMap())

                    // An empty result means updateMSTCart returned no cart. In that case the
                    // response holds only the customer taken from the table's reservation details,
                    // with "-1" as checkString's fallback id. Since cartDic is then empty, the
                    // cart-level fields below are skipped.
                    if (responseDataDic.size == 0) {
                        val tableOtherDetails = CommonUtils.convertStringToJson(
                            tableDic["table_other_details"].checkString()
                        )
                        val customer_id = tableOtherDetails["customer_id"].checkString("-1")
                        val terminal_id = tableOtherDetails["customer_terminalid"].checkString()

                        // **** Get customer details
                        val customerRequestDataDic: HashMap<String, Any?> = HashMap()
                        customerRequestDataDic["user_id"] = customer_id
                        customerRequestDataDic["terminalid"] = terminal_id
                        customerRequestDataDic["isFBCustomer"] = true

                        val customerDataDic = GetCustomerWithTagsDetails.getData(
                            view,
                            context,
                            customerRequestDataDic
                        )
                        responseDataDic.set("CustomerData", customerDataDic)
                    }

                    var save_order_id = ""
                    var SaveOrder: HashMap<String, Any?> = HashMap()
                    // The cart id is always quoted here, unlike sqlId. Only the first save_order
                    // row is used.
                    val query = "SELECT * FROM save_order WHERE cart_id =" + DatabaseUtils.sqlEscapeString(cartID)
                    val recordArr = SqliteManager.getSelectResult(query)
                    if (recordArr.size != 0) {
                        SaveOrder = recordArr[0].checkHashMap()
                        responseDataDic.set("SaveOrder", SaveOrder)
                        save_order_id = SaveOrder["id"].checkString()
                    }

                    // Login user data is skipped for kiosk save orders and QR-menu carts. With no
                    // save order, SaveOrder is empty and the lookup still runs.
                    if (SaveOrder["is_sok_order"].checkString() != "1" && (cartDic["is_qr_menu"].checkString() != "1")) {
                        val createdById = cartDic["created_by"].checkString()
                        val loginUserQuery =
                            "SELECT * from user where id=" + DatabaseUtils.sqlEscapeString(createdById)
                        val loginUserResultArr = SqliteManager.getSelectResult(loginUserQuery)

                        if (loginUserResultArr.size > 0) {
                            val loginUserDic = loginUserResultArr[0].checkHashMap()
                            responseDataDic["LoginUserDataDic"] = loginUserDic
                        }
                    }

                    // LEFT JOIN keeps payment rows whose payment option row is missing; their
                    // type, name and applicable_for come back null.
                    val payment_data_query =
                        "select mst_cart_payment.*,paymentoptions.type as type,paymentoptions.name,paymentoptions.applicable_for from mst_cart_payment LEFT JOIN paymentoptions on paymentoptions.id = mst_cart_payment.payment_id where cart_id = ${sqlId(cartID)}"
                    val payment_data_result = SqliteManager.getSelectResult(payment_data_query)

                    val responseCartDic = responseDataDic["cartDic"].checkHashMap()
                    val settingData = getAppSettingdataInJSON()
                    // Cart-level fields are added only when a cart map exists, and the map is
                    // stored back under "cartDic" at the end.
                    if (responseCartDic.size != 0) {
                        responseCartDic["save_order_id"] = save_order_id
                        responseCartDic["PaymentData"] = payment_data_result
                        responseCartDic["settingData"] = settingData

                        //*** Explicitly add the key is_sok_order
                        responseCartDic["is_sok_order"] = SaveOrder["is_sok_order"].checkString()

                        // Payment QR print data is added only for non-kiosk, not-yet-placed orders
                        // when isThailandAC is true.
                        if (!isKioskRequest && isThailandAC() && !isPlaceOrder) {
                            responseCartDic["paymentQRData"] = GetPaymentDetails.getPaymentQRPrintDetails()
                        }
                        responseDataDic["cartDic"] = responseCartDic
                    }

                    // Settings are returned both inside the cart map and at the top level.
                    responseDataDic["settingData"] = settingData

                    if (isDeliveryOrder) {
                        val branchData = getSelectedBranchPref()
                        responseDataDic["branch_data"] = branchData
                    }

                    // Full table order data is fetched only with tables enabled and either the
                    // isTableData flag or layout_type "2".
                    if (isTable && (isTableDataRequired || typeOfList == "2")) {
                        val tableData = TableData.getTableData(view, context, null)
                        responseDataDic["table_orderData"] = tableData
                    }

                    if (isTable) {
                        responseDataDic["tableDic"] = tableDic
                        responseDataDic["isTable"] = isTable
                    }

                    // paymentDic may be absent; then no payment details are built for non-kiosk
                    // requests.
                    val paymentRequestDataDic = requestDataDic["paymentDic"].checkHashMap()

                    if (paymentRequestDataDic.size > 0 && !isKioskRequest) {
                        if (responseDataDic["CustomerData"].checkHashMap().size > 0) {
                            paymentRequestDataDic["isCustomer"] = true
                        }

                        var isOGFRewardTerminal = false
                        var ogfRewardData =
                            responseDataDic["cartDic"].checkHashMap()["ogf_reward_data"].checkArrayList()

                        // Any entry in the cart's ogf_reward_data removes the isOGFRewardTerminal
                        // key from the payment request before payData reads it.
                        if (ogfRewardData.size > 0) {
                            isOGFRewardTerminal = true
                        }

                        if (isOGFRewardTerminal) {
                            paymentRequestDataDic.remove("isOGFRewardTerminal")
                        }

                        // **** Get Payment details
                        responseDataDic["paymentData"] = GetPaymentDetails.payData(
                            view,
                            context,
                            paymentRequestDataDic
                        )
                    }
                    // Inventory is checked against the current branch's id, and
                    // getOutOfStockProducts gets a new empty request map that shadows the outer
                    // one.
                    if (isCheckInvetory) {
                        val checkOrderInvetory = CheckOrderInvetory()
                        val branch_data = getBranchData()
                        val branch_id = branch_data["id"].checkString()
                        val requestDataDic: HashMap<String, Any?> = HashMap()
                        responseDataDic["outOfStockProductArr"] = checkOrderInvetory.getOutOfStockProducts(branch_id, cartID, requestDataDic)
                    }
                    // For kiosk requests, kiosk payment data replaces any paymentData, even though
                    // the block above was skipped.
                    if (isKioskRequest) {
                        responseDataDic["paymentData"] = KioskPaymentDetails.getPaymentData(context, paymentRequestDataDic)
                        responseDataDic["isPayAtCounterEnable"] = isIsKioskPayAtCounterEnable()
                        responseDataDic["fomopaysignature_baseurl"] = getDynamicUrlFomoPay()
                        var paymentScanType = Preferences.getPreference(context, "payment_scan_type")
                        // A missing scan type preference is sent as "0".
                        if (paymentScanType.length == 0) paymentScanType = "0"
                        responseDataDic["payment_scan_type"] = paymentScanType
                    }
                    // The table setting is read again here instead of using the isTable parameter,
                    // so the two can differ.
                    if (isTableEnable() && isEnableTagNo()) {
                        responseDataDic["isEnableTagNumber"] = true
                    }
                    // The result is always delivered with an empty tag.
                    refreshLocal?.onValuesReceive("", responseDataDic)
                }
            })
    }

    /**
     * Copies the reservation customer from a table order into the cart once. After the first run,
     * table_other_details holds isCustomerAdd "1", which makes later calls skip the cart update.
     * The table_order row is rewritten on every call, even when the cart is not changed.
     */
    private fun updateFBReservationDetailsInCart(dataDic: java.util.HashMap<String, Any?>) {
        val tbData = dataDic["tbData"].checkHashMap()
        val cartID = dataDic["cartID"].checkString()

        val tableOtherDetails =
            CommonUtils.convertStringToJson(tbData["table_other_details"].checkString())
        var customer_id = tableOtherDetails["customer_id"].checkString()
        val terminal_id = tableOtherDetails["customer_terminalid"].checkString()
        val websiteorderfrom = tbData["order_from"].checkString()
        val isCustomerAdd = tableOtherDetails["isCustomerAdd"].checkString()

        // The cart is updated only when the reservation names both a customer and a terminal and
        // has not been added before.
        if (customer_id.length > 0 && terminal_id.length > 0 && isCustomerAdd != "1") {
            // The reservation id may be a local id or a webID. A match replaces it with the local
            // customer id, so the cart always stores local ids when one exists.
            val checkCustomerForCart =
                "select id from customer WHERE terminalid = " + DatabaseUtils.sqlEscapeString(terminal_id) + " and (id == " + DatabaseUtils.sqlEscapeString(customer_id) + " or webID == " + DatabaseUtils.sqlEscapeString(customer_id) + ") LIMIT 1"
            val customerForCartRes = SqliteManager.getSelectResult(checkCustomerForCart)

            if (customerForCartRes.size > 0) {
                val customerForCartDic = customerForCartRes[0].checkHashMap()
                customer_id = customerForCartDic["id"].checkString()
            }
            val cartDataQry = "update mst_cart set user_id=" + DatabaseUtils.sqlEscapeString(customer_id) + ",customer_terminal=" + DatabaseUtils.sqlEscapeString(terminal_id) + ",order_from=" + DatabaseUtils.sqlEscapeString(websiteorderfrom) + " where id = " + sqlId(cartID)
            SqliteManager.getDataRecordResult(cartDataQry)
        }
        // The local id found above, or the original one, is saved back, and the flag marks the
        // reservation as applied.
        tableOtherDetails.set("isCustomerAdd", "1")
        tableOtherDetails.set("customer_id", customer_id)
        val table_other_details =  CommonUtils.convertJsonToString(tableOtherDetails)
        val tableOrderUpdateQry = "update table_order set table_other_details= " + DatabaseUtils.sqlEscapeString(table_other_details) + " where id = " + sqlId(tbData["order_id"].checkString())
        SqliteManager.getDataRecordResult(tableOrderUpdateQry)
    }

    /**
     * Stores the request's promotion_id on the cart. promotionType "2" writes item_promotion_ids;
     * any other non-empty type, such as "1", writes order_promotion_ids.
     */
    private fun updatePromotionInCart(dataDic: java.util.HashMap<String, Any?>) {
        val cartID = dataDic["cartID"].checkString()
        val promotion_id = dataDic["promotion_id"].checkString()
        val promotionType = dataDic["promotionType"].checkString()
        var query = "UPDATE mst_cart set order_promotion_ids=" + DatabaseUtils.sqlEscapeString(promotion_id) + " where id = " + sqlId(cartID)
        if (promotionType == "2") {
            query = "UPDATE mst_cart set item_promotion_ids=" + DatabaseUtils.sqlEscapeString(promotion_id) + " where id = " + sqlId(cartID)
        }
        SqliteManager.getDataRecordResult(query)
    }

    /**
     * Numeric ids go into the SQL unquoted and anything else is escaped as a string literal. For
     * example, "42" gives 42, "-1" gives -1, and "abc" gives 'abc'. A number too large for Long is
     * escaped as text.
     */
    private fun sqlId(value: String): String =
        if (value.toLongOrNull() != null) value else DatabaseUtils.sqlEscapeString(value)

}
