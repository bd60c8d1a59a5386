/*
 * Runs an embedded HTTP server on a fixed port that exposes this app's data and operations as
 * routes, mostly POST, each handed to a handler built from the current Activity and its content
 * view. A restart stops any running server and then, after a delay on the main thread, builds a
 * new AndroidServer on a background coroutine, stores it in androidServer and registers every
 * route before calling start. checkAppVer is a shared gate that rejects requests from device keys
 * not registered for their device type and, optionally, any request made while a data sync is
 * running. The two inline routes follow that gate, then parse a nested JSON payload and answer
 * with JSON.
 */
package com.zentator.bigpospro.services

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.customer.GetCustomerWithTagsDetails
import com.zentator.bigpospro.helpers.customer.RemoveCustomerToCart
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.safframework.kotlin.coroutines.runInBackground
import com.safframework.server.core.AndroidServer
import java.net.BindException
import java.net.ServerSocket
import java.nio.channels.ClosedChannelException
import org.json.JSONObject

/**
 * Process-wide singleton, so the stored server reference and the port are shared by every caller
 * that starts, stops or restarts the server.
 */
object HttpServer {

    /**
     * Port used both when building the server and, by callers, for availability checks; every
     * restart binds the same port.
     */
    val port = 8080

    /**
     * Current server instance, or null when none is running; startServer replaces it and
     * stopServer clears it after closing.
     */
    var androidServer: AndroidServer? = null

    /**
     * Tests the port by binding a ServerSocket and closing it at once through use; any failure to
     * bind, such as the port already being held, returns false instead of throwing.
     */
    fun isPortAvailable(port: Int): Boolean {
        return try {
            // The port is free if a server socket can be bound to it
            ServerSocket(port).use {
                true
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Closes the current server and drops the reference; all exceptions from close are swallowed,
     * so calling it with no server or an already closed one does nothing visible.
     */
    fun stopServer(){
        try{
            androidServer?.close()
            androidServer = null
        }catch (e: BindException) {
        }catch (e: ClosedChannelException) {
        }catch (e: Exception){

        }

    }

    /**
     * Stops the server synchronously, then schedules the start on the main looper after delay
     * milliseconds (3000 by default), so the new server is built about three seconds after the old
     * one was closed.
     */
    fun reStartServer(context: Context, delay: Long = 3000) {

        try{
            stopServer()
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                HttpServer.startServer(context)
            }, delay)

        }catch (e: BindException) {
        }catch (e: ClosedChannelException) {
        }catch (e: Exception){

        }
    }

    /**
     * Returns an empty map when the request may proceed, otherwise the error body to send back.
     * Type "2", "3", "4" and "5" are each checked against their own device table, and a device_key
     * missing from that table yields {status:false,isDisconnect:true}. Any other type skips the
     * device check. For example, type "3" with an unknown key is rejected, while type "1" goes
     * straight to the sync check.
     */
    fun checkAppVer(dic: HashMap<String, Any?>, isCheckDataSync: Boolean = true): HashMap<String, Any?> {

        if(checkString(dic["type"]) == "2") {

            // Single quotes in the key are doubled so the value stays inside the SQL string
            // literal; a key of O'Neil becomes O''Neil.
            if(SqliteManager.getSelectResult("select * from waiter_device where device_key = '${checkString(dic["device_key"]).replace("'", "''")}'").size == 0) {
                val map = HashMap<String, Any?>()
                map["status"] = false
                map["isDisconnect"] = true

                return map
            }

        }else if(checkString(dic["type"]) == "3") {

            if(SqliteManager.getSelectResult("select * from kds_device where device_key = '${checkString(dic["device_key"]).replace("'", "''")}'").size == 0) {
                val map = HashMap<String, Any?>()
                map["status"] = false
                map["isDisconnect"] = true

                return map
            }

        }else if(checkString(dic["type"]) == "5") {

            if(SqliteManager.getSelectResult("select * from cds_device where device_key = '${checkString(dic["device_key"]).replace("'", "''")}'").size == 0) {
                val map = HashMap<String, Any?>()
                map["status"] = false
                map["isDisconnect"] = true

                return map
            }

        }else if(checkString(dic["type"]) == "4") {

            if(SqliteManager.getSelectResult("select * from kiosk_device where device_key = '${checkString(dic["device_key"]).replace("'", "''")}'").size == 0) {
                val map = HashMap<String, Any?>()
                map["status"] = false
                map["isDisconnect"] = true

                return map
            }

        }

        // When enabled, a running data sync turns the request away with code "405" and a retry
        // message, even for a registered device.
        if(isCheckDataSync) {
            if(isDataSync()) {
                val map = HashMap<String, Any?>()
                map["status"] = false
                map["msg"] = StringFile.please_try_after_some_time
                map["code"] = "405"

                return map
            }
        }

        // An empty map is the signal callers test with isNotEmpty to decide whether to continue.
        return HashMap()
    }

    /**
     * Private, so within this object it is reached only through the delayed post in reStartServer.
     */
    private fun startServer(context: Context) {

        // Reset And Clear a previous server if any server is already running.
        stopServer()

        // Building and starting happen off the calling thread, so startServer returns before the
        // server is listening.
        runInBackground {
            val server = AndroidServer.Builder {
                port {
                    HttpServer.port
                }
            }.build()
            // The reference is stored before routes are registered and start runs, so a stopServer
            // call in between closes this instance.
            androidServer = server
            startHttpServer(context, server)
        }
    }

    /**
     * Registers every route on the given server and starts it; the route table is fixed at this
     * call, and a new set of handlers is created on each restart.
     */
    fun startHttpServer(context: Context, androidServer: AndroidServer) {
        setLog("BBBBBB :- Server started")

        // The context must be an Activity, otherwise the cast throws; its content view is passed
        // to the handlers that need a view.
        val rootView: View = (context as Activity).findViewById(android.R.id.content)
        androidServer
            .get("/test") { _, response ->
                response.setBodyText("Pro App port running...")
            }
            .get("/sayHi/{name}", GreetingHandler)
            .post("getSettingAndOtherData", SettingDataHandler(context))
            .post("getProductData", GetProductRoute(rootView, context))
            .post("getCategoryData", GetCategoryHandler(rootView, context))
            .post("checkOrderData", CheckCartHandler(rootView, context))
            .post("addNewCustomer", AddNewCustomerHandler(rootView, context))
            .post("custProductData", CustomerProductDataHandler(context))
            .post("getCustData", CustomerDetailsRequestHandler(rootView, context))
            .post("getCustomerWithTagsDetails") { request, response ->
                val content = request.content()

                val data = JSONObject(content)

                // The gate is called with the sync check turned off, and the separate isDataSync
                // branch below then returns the same 405 body, so the outcome matches a call with
                // the check turned on.
                val map = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(data), false)
                if(map.isNotEmpty()) {
                    response.setBodyJson(map)
                }else if (isDataSync()) {

                    val dataDC = JSONObject()
                    dataDC.put("status", false)
                    dataDC.put("msg", StringFile.please_try_after_some_time)
                    dataDC.put("code", "405")

                    response.setBodyJson(dataDC)

                }else {

                    // The body is parsed again here, and only its nested "dic" object is converted
                    // and handed to GetCustomerWithTagsDetails. A body without "dic" makes
                    // getJSONObject throw.
                    val dic = JSONObject(content)

                    // Passes null for the last argument and sends the returned value back as the
                    // JSON response.
                    response.setBodyJson(GetCustomerWithTagsDetails.getData(rootView,context,CommonUtils.convertJsonObjectToHashMap(dic.getJSONObject("dic")), null))
                }
            }
            .post("cartCustomer") { request, response ->
                val content = request.content()

                val data = JSONObject(content)

                val map = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(data), false)
                if(map.isNotEmpty()) {
                    response.setBodyJson(map)
                }else if (isDataSync()) {

                    val dataDC = JSONObject()
                    dataDC.put("status", false)
                    dataDC.put("msg", StringFile.please_try_after_some_time)
                    dataDC.put("code", "405")

                    response.setBodyJson(dataDC)

                }else {

                    val dic = JSONObject(content)

                    // Shared result holder filled by the asynchronous callback and read by the
                    // request thread, with the response object used as the lock for both.
                    val dataDic = HashMap<String, Any?>()
                    RemoveCustomerToCart.removeCustomer(rootView,context,CommonUtils.convertJsonObjectToHashMap(dic.getJSONObject("dataDic")), object :
                        RefreshWithDictionary {
                        override fun onValuesReceive(tag:String,dic: HashMap<String, Any?>) {
                            // The callback copies the result and wakes the waiting request thread
                            // while holding the same lock the waiter uses.
                            synchronized(response) {
                                dataDic.putAll(dic)
                                (response as java.lang.Object).notify()
                            }
                        }
                    })

                    // Wait for the callback to deliver the result before answering
                    synchronized(response) {
                        // If the callback has already filled the map before this block runs, the
                        // wait is skipped, so a result that arrives early is not lost.
                        if (dataDic.isEmpty()) {
                            (response as java.lang.Object).wait()
                        }
                        // The reply always reports status true and wraps whatever the callback
                        // delivered under "data".
                        val obj = hashMapOf("status" to true, "msg" to "", "data" to dataDic)
                        response.setBodyJson(obj)
                    }
                }
            }
            .post("getReciptDetail", ReceiptDataHandler(rootView, context))
            .post("createInvoice", CreateInvoiceHandler(rootView, context))
            .post("ipayPaymentTypeData", IpayPaymentTypeHandler(rootView, context))
            .post("paymentDetail", PayDataHandler(rootView, context))
            .post("checkSmartPayEnable", SmartPayEnableHandler(context))
            .post("sendGuestCheckSheet", SendToPrinterHandler(context))
            .post("productSoldOut", ProductSoldOutHandler(context))
            .post("productDetailsWithOption", ProductDetailWithOptionHandler(rootView, context))
            .post("getFullProduct", AddCartProductDetailHandler(rootView, context))
            .post("redeemAddorUpdate", RedeemPointHandler(rootView, context))
            .post("cancelInvoice", InvoiceCancelHandler(rootView, context))
            .post("refund", CreateReturnInvoiceHandler(rootView, context))
            .post("transactionList", TransactionsDataHandler(rootView, context))
            .post("searchProduct", ProductDataHandler(rootView, context))
            .post("sreviceChargeEnableOrDisable", UpdateServiceStatusHandler(rootView, context))
            .post("insertDrawer", DrawerInsertHandler(context))
            .post("shiftData", ShiftDataHandler)
            .post("changeTable", ChangeTableHandler(context))
            .post("selectedTableData", TableDataHandler(context))
            .post("deleteAndUpdatekotPrint", SendItemSetupHandler(rootView,context))
            .post("deleteOrder", DeleteOrderHandler(rootView,context))
            .post("getTableOrderPaxDetail", TableOrderPaxDetailHandler(rootView,context))
            .post("checktableLockorNot", IsTableLockedHandler(context))
            .post("margeTable", MergeTableHandler(rootView,context))
            .post("unmargeTable", UnmergeTableHandler(rootView,context))
            .post("margeCart", MergeCartHandler(rootView,context))
            .post("margeOrder", MergeOrderHandler(rootView,context))
            .post("tableLockorUnlock", TableLockOrUnlockHandler(rootView,context))
            .post("checkTableStatus", CheckTableLockRoute(context))
            .post("unLockTB", UnlockTableRoute(rootView,context))
            .post("updatePaxInOrder", UpdatePaxInRoute(rootView,context))
            .post("viewOrder", ViewOrderDetailRoute(rootView,context))
            .post("getCartData", CartDataRoute(rootView,context))
            .post("tableData", TableDataRoute(rootView,context))
            .post("updateCartData", UpdateMstCartHandler(rootView,context))
            .post("checkInAndOut", UserPinNumberHandler(rootView,context))
            .post("clearCartDetail", ClearCartHandler(rootView,context))
            .post("qtyManagement", ProductQtyHandler(rootView,context))
            .post("cancelQtyManagement", CancelQtyHandler(rootView,context))
            .post("deleteToCart", DeleteToCartHandler(rootView,context))
            .post("insertPrinterManager", InsertPrinterManagerHandler(context))
            .post("API_getPrintersData", PrintersDataHandler(context))
            .post("sendToKetchan", SendToKitchenHandler(rootView,context))
            .post("insertTableData", InsertTableDataHandler(rootView,context))
            .post("addToCart", AddToCartHandler(rootView,context))
            .post("checkAcesse", CheckUserAccessHandler(rootView,context))
            .post("addattendance", AddAttendanceHandler(rootView,context))
            .post("itemDeleteToCart", DeleteItemHandler(rootView,context))
            .post("getOrderDetail", GetInvoiceDetailHandler(rootView,context))
            .post("orderDiscount", ApplyDiscountHandler(rootView,context))
            .post("getSettings", SettingsHandler)
            .post("qryHashMap", QueryHashMapHandler(context))
            .post("Config", ConfigDataHandler(context))
            .post("PrefDatas", PrefDataHandler(context))
            .get("getShiftID", ShiftIdHandler(context))
            .post("getServerCartId", ServerCartIdHandler)
            .get("getSelectedBranch", SelectedBranchHandler(rootView,context))
            .post("ping", PingHandler(context))
            .post("disconnect", DisconnectHandler(context))
            .post("SOKAppProImageSettings", KioskImageSettingsHandler)
            .post("waiterAppProImageSettings", WaiterImageSettingsHandler)
            .post("productImg", ProductImageHandler)

            .post("searchCustomer", SearchCustomerHandler(context))
            .post("customerTags", CustomerTagsHandler(context))
            .post("query", QueryHandler(context))
            .post("getTransactions", GetTransactionsHandler(rootView,context))
            .post("getKDSOrderFromProList", KdsOrderHandler(context))
            .post("updateKDSOrderstatus", KdsUpdateOrderStatusHandler(context))
            .post("recallKDSOrderList", RecallOrderListHandler)
            .post("clearRecallKDSOrderList", ClearRecallOrderHandler)

            .post("saveTagNumberToCart", SaveTagNumberHandler(rootView,context))
            .post("getLatestTagNumber", LatestTagNumberHandler(context))
            .post("saveLogsIntoLocalServer", InsertLogsHandler(context))

            .post("saveOrder", SaveOrderHandler(rootView,context))
            .post("getCDSOrderFromProList", CdsOrderHandler(context))
            .post("autoDisAppearOrder", CdsUpdateOrderStatusHandler(context))
            .post("loyaltyHistory", LoyaltyHistoryHandler(context))
            .post("voucher", VoucherRequestHandler(rootView, context))
            .post("FBReservation", ReservationCheckRequestHandler(context))
            .post("InsertOGFData", InsertVoucherRequestHandler(context, rootView))
            .post("GetPromotionData", PromotionRequestHandler(context))
            .post("FBReservation", CheckReservationHandler(context))
            .get("/downloadFile", DownloadFileHandler)
            .get("/test", HtmlTestHandler(context))
            .fileUpload("/uploadFile", UploadFileHandler)
            .filter("/sayHi/*", LoggingFilter())
            .start()
    }
}
