/*
 * Turns the cart and saved-order data delivered to onValuesReceive into one reply on refreshLocal:
 * either a failure map or the map returned by SetupInvoice.setupTableRelatedData. The constructor
 * captures the request's options. The Ref holders tagNumber, cartId, isKOT and isPaymentReceipt
 * are read when a reply is built, and tagNumber is also written, so the caller sees any tag made
 * here. Control first rejects an empty cart, then settles the kiosk flag and tag number. It then
 * takes pax from the caller or the saved order, or leaves it empty, and asks for pax entry when
 * none of these apply.
 */
package com.zentator.bigpospro.helpers.invoice

import android.content.Context
import android.view.View

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.isShowPax
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.getCurrentTimeSOKOrder
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOrderedSOKName
import com.zentator.bigpospro.helpers.config.isQueueNumber
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import kotlin.jvm.internal.Ref

/**
 * Callback for CreateInvoiceData: builds the invoice data from the saved order and cart,
 * resolving pax and the kiosk tag number, and hands the result to [refreshLocal].
 */
class CreateInvoiceDataCallback(
    private val refreshLocal: RefreshWithDictionary?,
    private val isKioskRequest: Boolean,
    private val tagNumber: Ref.ObjectRef<String>,
    private val dic: HashMap<String, Any>,
    private val numberPax: String,
    private val isDeliveryOrder: Boolean,
    private val paymentArr: ArrayList<HashMap<String, Any?>>,
    private val cartId: Ref.ObjectRef<String>,
    private val spliteData: HashMap<String, Any?>,
    private val terminalId: String,
    private val userId: String,
    private val localId: String,
    private val autoPrint: Boolean,
    private val isKOT: Ref.BooleanRef,
    private val isQRmenu: Boolean,
    private val isFllowMotherIpad: Boolean,
    private val isPaymentReceipt: Ref.BooleanRef,
    private val view: View,
    private val context: Context
) : RefreshWithDictionary {

    /**
     * Each path ends in at most one call on refreshLocal, and none when it is null; the tag passed
     * with every reply is empty.
     */
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        // An empty map here means no saved order, which the tag and pax steps below both check
        // for.
        val saveOrderData = checkHashMap(dataDic["SaveOrder"])
        // An empty cartDic or CartDetail stops here with a failure reply marked isOrderNotFound,
        // before any tag or pax work.
        if (checkHashMap(dataDic["cartDic"]).isEmpty() || checkArrayList(dataDic["CartDetail"]).size == 0) {
            // The message travels under the key "massage", so readers of this reply must use that
            // exact key.
            refreshLocal?.onValuesReceive(
                "",
                hashMapOf(
                    "status" to false,
                    "massage" to StringFile.something_went_wrong_txt,
                    "msgCode" to "500",
                    "isOrderNotFound" to true
                )
            )
            return
        }

        // True when the app settings ask for a pax count; it only matters when the caller gave no
        // pax.
        val isAppAskingPax = isShowPax(getAppSettingdataInJSON(this))
        val queue_number = checkString(saveOrderData["queue_number"])
        val order_number = checkString(saveOrderData["order_number"])
        // The saved value "1" or a kiosk request gives "1", so a saved "0" with isKioskRequest
        // true still yields "1".
        val is_sok_order = if (checkString(saveOrderData["is_sok_order"]) == "1" || isKioskRequest) "1" else "0"

        // A tag number is only resolved for kiosk orders when queue numbers are on; otherwise
        // tagNumber passes through unchanged.
        if (is_sok_order == "1" && isQueueNumber(this)) {
            // A tag already in tagNumber is kept; only an empty one is filled, first from the
            // saved order's tag_number.
            if (tagNumber.element.isEmpty()) {
                tagNumber.element = checkString(saveOrderData["tag_number"])
                // With no saved tag, or no saved order at all, a new tag joins serial and time
                // with an underscore, so serial S and time T give S_T.
                if (tagNumber.element.isEmpty() || saveOrderData.isEmpty()) {
                    val serialNo = getOrderedSOKName(dic)
                    val current_date = getCurrentTimeSOKOrder()
                    tagNumber.element = "${serialNo}_$current_date"
                }
            }
        }

        if (numberPax.isEmpty()) {
            // Pax may stay empty when the settings do not ask for it, or for kiosk and delivery
            // orders even when they do.
            if (!isAppAskingPax || isKioskRequest || isDeliveryOrder) {
                // Pax is not required: continue with an empty pax
                val hashMapData = hashMapOf<String, Any?>(
                    "paymentArr" to paymentArr,
                    "pax" to "", "cartID" to cartId.element,
                    "spliteData" to spliteData,
                    "terminal_id" to terminalId,
                    "userID" to userId,
                    "localID" to localId,
                    "autoPrint" to autoPrint,
                    "cartData" to dataDic,
                    "isKOT" to isKOT.element,
                    "isQRmenu" to isQRmenu,
                    "queue_number" to queue_number,
                    "order_number" to order_number,
                    "is_sok_order" to is_sok_order,
                    "tag_number" to tagNumber.element,
                    "isFllowMotherIpad" to isFllowMotherIpad,
                    "isKioskRequest" to isKioskRequest,
                    "isPaymentReceipt" to isPaymentReceipt.element,
                    "isDeliveryOrder" to isDeliveryOrder,
                )
                refreshLocal?.onValuesReceive(
                    "",
                    SetupInvoice.setupTableRelatedData(view, context, hashMapData)
                )
            } else {
                if (saveOrderData.size != 0) {
                    // A missing number_of_pax defaults to "0", which the check below turns into a
                    // pax-entry request.
                    val pax = checkString(saveOrderData["number_of_pax"], "0")
                    // A missing, zero or negative count sends the caller to pax entry.
                    if (toInteger(pax) <= 0) {
                        refreshLocal?.onValuesReceive(
                            "", hashMapOf(
                                "status" to false, "isOpenPax" to true
                            )
                        )
                        return
                    }

                    // Only reached when isDeliveryOrder is false, and unlike the other two maps
                    // this one has no isDeliveryOrder key.
                    val hashMapData = hashMapOf<String, Any?>(
                        "paymentArr" to paymentArr,
                        "pax" to pax,
                        "cartID" to cartId.element,
                        "spliteData" to spliteData,
                        "terminal_id" to terminalId,
                        "userID" to userId,
                        "localID" to localId,
                        "autoPrint" to autoPrint,
                        "cartData" to dataDic,
                        "isKOT" to isKOT.element,
                        "isQRmenu" to isQRmenu,
                        "queue_number" to queue_number,
                        "order_number" to order_number,
                        "is_sok_order" to is_sok_order,
                        "tag_number" to tagNumber.element,
                        "isFllowMotherIpad" to isFllowMotherIpad,
                        "isPaymentReceipt" to isPaymentReceipt.element,
                        "isKioskRequest" to isKioskRequest,
                    )
                    refreshLocal?.onValuesReceive(
                        "",
                        SetupInvoice.setupTableRelatedData(view, context, hashMapData)
                    )
                } else {
                    // With no saved order to read pax from, the caller is asked for pax entry with
                    // the same reply as an invalid count.
                    refreshLocal?.onValuesReceive(
                        "", hashMapOf(
                            "status" to false, "isOpenPax" to true
                        )
                    )
                }
            }
        } else {
            // Pax supplied by the caller
            val hashMapData = hashMapOf<String, Any?>(
                "paymentArr" to paymentArr,
                "pax" to numberPax,
                "cartID" to cartId.element,
                "spliteData" to spliteData,
                "terminal_id" to terminalId,
                "userID" to userId,
                "localID" to localId,
                "autoPrint" to autoPrint,
                "cartData" to dataDic,
                "isKOT" to isKOT.element,
                "isQRmenu" to isQRmenu,
                "queue_number" to queue_number,
                "order_number" to order_number,
                "is_sok_order" to is_sok_order,
                "tag_number" to tagNumber.element,
                "isFllowMotherIpad" to isFllowMotherIpad,
                "isKioskRequest" to isKioskRequest,
                "isPaymentReceipt" to isPaymentReceipt.element,
                "isDeliveryOrder" to isDeliveryOrder,
            )
            // The three success maps differ only in pax and in the isDeliveryOrder key noted
            // above.
            refreshLocal?.onValuesReceive(
                "",
                SetupInvoice.setupTableRelatedData(view, context, hashMapData)
            )
        }
    }
}
