/*
 * Builds the settings-and-flags map a client screen needs, either locally or by forwarding the
 * request to a local server. When the device has joined a server, the request is posted as
 * "getSettingAndOtherData" and the reply reaches the caller only through the callback. Otherwise
 * app settings, helper flags, a preference and SQLite lookups are gathered into one map that is
 * both passed to the callback and returned. Request flags add the payment, QR and customer
 * sections.
 */
package com.zentator.bigpospro.localserverapi

import android.content.Context
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkQRMenuTypeDynamic
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.getPrinterTagArr
import com.zentator.bigpospro.helpers.config.getQRMenuBaseURL
import com.zentator.bigpospro.helpers.config.getSelectedBranch
import com.zentator.bigpospro.helpers.config.getShiftId
import com.zentator.bigpospro.helpers.config.isAutoCloseTableAfterOrderSent
import com.zentator.bigpospro.helpers.config.isDirectAddCart
import com.zentator.bigpospro.helpers.config.isEnablePaymentQRForPrint
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.isGuestCheckEnable
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isQueueNumber
import com.zentator.bigpospro.helpers.config.isReservationFAndBEnabled
import com.zentator.bigpospro.helpers.config.isShowPax
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isTableLock
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

object SettingAndOtherData {
    fun getData(context: Context, dic: HashMap<String, Any?> = hashMapOf(), results: RefreshWithDictionary? = null): HashMap<String, Any> {
        // If joining server, forward request to local server (async)
        if (isJoinSever()) {
            // The request map is cast unchecked so it can become a JSON body; the reply's tag and
            // dictionary are passed to results unchanged.
            LocalServerApiCalls.jsonPostUrlRequestForLocalServerAPI(context, "getSettingAndOtherData", convertJsonObject(dic as HashMap<String, Any>), object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            results?.onValuesReceive(tag, dataDic)
                }
            })
            // This path returns at once, so callers must take the data from results; the returned
            // map is empty.
            return hashMapOf()
        }

        val appSetting = getAppSettingdataInJSON()

        val isCustomer = checkBoolean(dic["isAddCustomer"])
        val isPayment = checkBoolean(dic["isPaymentData"])
        val isQRGen = checkBoolean(dic["isGenerateQR"])
        // A missing table_id becomes "0", which later feeds the QR URL.
        val tableId = checkString(dic["table_id"], "0")
        val printerArr = (appSetting as HashMap<String, Any>).getPrinterTagArr()

        val shiftId = getShiftId()
        val isRetailType = checkRetail()
        val isQueue = isQueueNumber(appSetting)
        val isTag = isTagNumberEnable(appSetting)
        val isTableLayout = isTableEnable(appSetting)

        val branchDic = getSelectedBranch(context)
        // Only active QR menu rows for the selected branch are fetched; a single row is enough to
        // make isShowQRMenu true.
        val qrDataArr = SqliteManager.getSelectResult("select * from qrmenu where branch_id = ${checkString(branchDic["id"])} and status = 1")
        val isQRMenu = qrDataArr.size > 0

        // Payment configurations are queried only on request, so paymentData always exists but
        // holds an empty list otherwise.
        val paymentArr = if (isPayment) {
            SqliteManager.getSelectResult("SELECT payment_configuration.* from payment_configuration where payment_configuration.status = 1")
        } else {
            arrayListOf()
        }

        val tableLock = isTableLock()
        val isGuestCheck = isGuestCheckEnable(context)
        val isAutoTableClose = isAutoCloseTableAfterOrderSent()
        val directAddCart = isDirectAddCart()
        val showPax = isShowPax(appSetting)

        val qrMenuEnableStatus = Preferences.getPreference(App.context, Consts.QRMENUENABLESTATUS)

        val data = hashMapOf<String, Any>()
        data["printerArr"] = printerArr
        data["settingsDetail"] = appSetting

        data["isRetailType"] = isRetailType
        data["isQueueNumber"] = isQueue
        data["isTagNumber"] = isTag

        data["isTableLayout"] = isTableLayout
        data["isShowQRMenu"] = isQRMenu
        data["paymentData"] = paymentArr
        data["isTableLockorUnlock"] = tableLock

        data["isGuestCheck"] = isGuestCheck
        data["isAuto_close_table_After_order_sent"] = isAutoTableClose
        data["isDirectAddCart"] = directAddCart

        // An empty shift id is reported as "-1", so clients get a sentinel instead of a blank
        // string.
        data["shift_id"] = if (shiftId.isEmpty()) "-1" else shiftId

        data["isShowPax"] = showPax
        data["isGuestCheckQRPrint"] = isEnablePaymentQRForPrint()
        data["isFBReservation"] = isReservationFAndBEnabled()
        // The key is set only when both checks hold; otherwise it is absent rather than false.
        if (isTableLayout && isEnableTagNo()) {
            data["isEnableTagNumber"] = true
        }

        if (isQRGen) {
            // QR keys appear only when QR generation was requested and the stored preference is
            // exactly "true"; null, empty or any other value leaves them out.
            if (!qrMenuEnableStatus.isNullOrEmpty() && qrMenuEnableStatus == "true") {
                data["qrmenuStatus"] = !qrMenuEnableStatus.isNullOrEmpty() && qrMenuEnableStatus == "true"
                // Example: queue and tag off, table layout on and a dynamic QR menu gives true;
                // with table layout off, only queue or tag can enable it.
                data["isShowQrOption"] = isQueue || isTag || (isTableLayout && checkQRMenuTypeDynamic())
                data["isQrMenuDynamic"] = checkQRMenuTypeDynamic()
                // With table layout on, the second argument is an empty string, otherwise "0".
                data["QRUrl"] = getQRMenuBaseURL(tableId, (if (isTableLayout) "" else "0").toString(), isTableLayout)
            }
        }

        // Customer tags and the name-sorted country list are added only for add-customer requests.
        if (isCustomer) {
            val tagArr = SqliteManager.getSelectResult("select * from customer_tag_master where status = 1")
            val countryArr = SqliteManager.getSelectResult("select * from country ORDER by name asc")
            data["customerTagArr"] = tagArr
            data["countryArr"] = countryArr
        }

        // The callback receives the same map instance that is returned.
        results?.onValuesReceive(dataDic = data as HashMap<String, Any?>)
        return data
    }
}
