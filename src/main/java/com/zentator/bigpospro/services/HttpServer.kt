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

object HttpServer {

    val port = 8080

    var androidServer: AndroidServer? = null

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

    fun stopServer(){
        try{
            androidServer?.close()
            androidServer = null
        }catch (e: BindException) {
        }catch (e: ClosedChannelException) {
        }catch (e: Exception){

        }

    }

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

    fun checkAppVer(dic: HashMap<String, Any?>, isCheckDataSync: Boolean = true): HashMap<String, Any?> {

        if(checkString(dic["type"]) == "2") {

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

        if(isCheckDataSync) {
            if(isDataSync()) {
                val map = HashMap<String, Any?>()
                map["status"] = false
                map["msg"] = StringFile.please_try_after_some_time
                map["code"] = "405"

                return map
            }
        }

        return HashMap()
    }

    private fun startServer(context: Context) {

        // Reset And Clear a previous server if any server is already running.
        stopServer()

        runInBackground {
            val server = AndroidServer.Builder {
                port {
                    HttpServer.port
                }
            }.build()
            androidServer = server
            startHttpServer(context, server)
        }
    }

    fun startHttpServer(context: Context, androidServer: AndroidServer) {
        setLog("BBBBBB :- Server started")

        val rootView: View = (context as Activity).findViewById(android.R.id.content)
        androidServer
            .get("/test") { _, response ->
                response.setBodyText("Pro App port running...")
            }
            .get("/sayHi/{name}", handler2())
            .post("getSettingAndOtherData", handler3(context))
            .post("getProductData", handler4(rootView, context))
            .post("getCategoryData", handler5(rootView, context))
            .post("checkOrderData", handler6(rootView, context))
            .post("addNewCustomer", handler7(rootView, context))
            .post("custProductData", handler8(context))
            .post("getCustData", handler9(rootView, context))
            .post("getCustomerWithTagsDetails") { request, response ->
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

                    val dataDic = HashMap<String, Any?>()
                    RemoveCustomerToCart.removeCustomer(rootView,context,CommonUtils.convertJsonObjectToHashMap(dic.getJSONObject("dataDic")), object :
                        RefreshWithDictionary {
                        override fun onValuesReceive(tag:String,dic: HashMap<String, Any?>) {
                            synchronized(response) {
                                dataDic.putAll(dic)
                                (response as java.lang.Object).notify()
                            }
                        }
                    })

                    // Wait for the callback to deliver the result before answering
                    synchronized(response) {
                        if (dataDic.isEmpty()) {
                            (response as java.lang.Object).wait()
                        }
                        val obj = hashMapOf("status" to true, "msg" to "", "data" to dataDic)
                        response.setBodyJson(obj)
                    }
                }
            }
            .post("getReciptDetail", handler12(rootView, context))
            .post("createInvoice", handler13(rootView, context))
            .post("ipayPaymentTypeData", handler14(rootView, context))
            .post("paymentDetail", handler15(rootView, context))
            .post("checkSmartPayEnable", handler16(context))
            .post("sendGuestCheckSheet", handler17(context))
            .post("productSoldOut", handler18(context))
            .post("productDetailsWithOption", handler19(rootView, context))
            .post("getFullProduct", handler20(rootView, context))
            .post("redeemAddorUpdate", handler21(rootView, context))
            .post("cancelInvoice", handler22(rootView, context))
            .post("refund", handler23(rootView, context))
            .post("transactionList", handler24(rootView, context))
            .post("searchProduct", handler25(rootView, context))
            .post("sreviceChargeEnableOrDisable", handler26(rootView, context))
            .post("insertDrawer", handler27(context))
            .post("shiftData", handler28())
            .post("changeTable", handler29(context))
            .post("selectedTableData", handler30(context))
            .post("deleteAndUpdatekotPrint", handler31(rootView,context))
            .post("deleteOrder", handler32(rootView,context))
            .post("getTableOrderPaxDetail", handler33(rootView,context))
            .post("checktableLockorNot", handler34(context))
            .post("margeTable", handler35(rootView,context))
            .post("unmargeTable", handler36(rootView,context))
            .post("margeCart", handler37(rootView,context))
            .post("margeOrder", handler38(rootView,context))
            .post("tableLockorUnlock", handler39(rootView,context))
            .post("checkTableStatus", handler40(context))
            .post("unLockTB", handler41(rootView,context))
            .post("updatePaxInOrder", handler42(rootView,context))
            .post("viewOrder", handler43(rootView,context))
            .post("getCartData", handler44(rootView,context))
            .post("tableData", handler45(rootView,context))
            .post("updateCartData", handler46(rootView,context))
            .post("checkInAndOut", handler47(rootView,context))
            .post("clearCartDetail", handler48(rootView,context))
            .post("qtyManagement", handler49(rootView,context))
            .post("cancelQtyManagement", handler50(rootView,context))
            .post("deleteToCart", handler51(rootView,context))
            .post("insertPrinterManager", handler52(context))
            .post("API_getPrintersData", handler53(context))
            .post("sendToKetchan", handler54(rootView,context))
            .post("insertTableData", handler55(rootView,context))
            .post("addToCart", handler56(rootView,context))
            .post("checkAcesse", handler57(rootView,context))
            .post("addattendance", handler58(rootView,context))
            .post("itemDeleteToCart", handler59(rootView,context))
            .post("getOrderDetail", handler60(rootView,context))
            .post("orderDiscount", handler61(rootView,context))
            .post("getSettings", handler62())
            .post("qryHashMap", handler63(context))
            .post("Config", handler64(context))
            .post("PrefDatas", handler65(context))
            .get("getShiftID", handler66(context))
            .post("getServerCartId", handler67())
            .get("getSelectedBranch", handler68(rootView,context))
            .post("ping", handler69(context))
            .post("disconnect", handler70(context))
            .post("SOKAppProImageSettings", handler71())
            .post("waiterAppProImageSettings", handler72())
            .post("productImg", handler73())

            .post("searchCustomer", handler74(context))
            .post("customerTags", handler75(context))
            .post("query", handler76(context))
            .post("getTransactions", handler77(rootView,context))
            .post("getKDSOrderFromProList", handler78(context))
            .post("updateKDSOrderstatus", handler79(context))
            .post("recallKDSOrderList", handler80())
            .post("clearRecallKDSOrderList", handler81())

            .post("saveTagNumberToCart", handler82(rootView,context))
            .post("getLatestTagNumber", handler83(context))
            .post("saveLogsIntoLocalServer", handler84(context))

            .post("saveOrder", handler85(rootView,context))
            .post("getCDSOrderFromProList", handler86(context))
            .post("autoDisAppearOrder", handler87(context))
            .post("loyaltyHistory", handler88(context))
            .post("voucher", handler89(rootView, context))
            .post("FBReservation", handler90(context))
            .post("InsertOGFData", handler91(context, rootView))
            .post("GetPromotionData", handler92(context))
            .post("FBReservation", handler93(context))
            .get("/downloadFile", handler94())
            .get("/test", handler95(context))
            .fileUpload("/uploadFile", handler96())
            .filter("/sayHi/*", filter97())
            .start()
    }
}
