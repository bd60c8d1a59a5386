/*
 * Applies a loyalty voucher to the current cart and fetches pages of the voucher list. In
 * voucherDataAddinCart, a joined terminal forwards the request to the local server. Otherwise it
 * either goes straight to voucherDataSetup or first validates the voucher through
 * loyaltyPointCalculation. voucherDataSetup removes any previously applied voucher, checks the new
 * one with VoucherCartData, then reloads the cart through setupCartData. Results reach the caller
 * only through the completion map, whose "status" flag tells success from rejection.
 */
package com.zentator.bigpospro.helpers.loyalty.voucher

import android.content.Context
import android.view.View

import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.toJsonObject
import com.zentator.bigpospro.http.loyaltyapi.LoyaltyAPIs
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

class VoucherData {

    /**
     * Requests one page of vouchers and hands the response dictionary to refreshLocal without
     * passing on the tag. When refreshLocal is null the response is dropped.
     */
    fun getVoucherDataFromServer(context: Context, page: Int, refreshLocal: RefreshWithDictionary? = null) {
        LoyaltyAPIs.voucherList(context, page, object: RefreshWithDictionary {
            override fun onValuesReceive(tag:String, dataDic: HashMap<String, Any?>) {
                refreshLocal?.let {
                    it.onValuesReceive(dataDic = dataDic)
                }
            }

        })

    }

    fun voucherDataAddinCart(view: View,context: Context, dataRequesDic:HashMap<String, Any?>, completion :((HashMap<String, Any?>) -> Unit) = {}) {

        //------------------------------- Local Server -------------------------------
        if (isJoinSever())
        {
            // This writes into the caller's own map before it is copied, so the flag reaches the
            // local server and stays visible to the caller afterwards.
            dataRequesDic["isVoucherData"] = true
            // Both directions use fresh HashMap copies, so the local server call and the
            // completion never share a map instance with this method's caller.
            LocalServerApiCalls.apiCallForvoucherDataAddinCart(context,HashMap(dataRequesDic) as HashMap<String, Any>) { completion(HashMap(it)) }
            return
        }

        val customerData = checkHashMap(dataRequesDic["CustomerDetail"])

        val customerId = checkString(customerData["id"])
        val terminalId = checkString(customerData["terminalid"])
        // The redeem points go into the request as an integer, while the grand total stays a
        // string.
        val redeemPoint = toInteger(dataRequesDic["redeem_point"])
        val totalAmount = checkString(dataRequesDic["order_grand_total"])
        val itemVoucherCode = checkString(dataRequesDic["item_voucher_barcode"])
        val oldVoucherCode  = checkString(dataRequesDic["OLDVoucherCode"])
        val isItemVoucher = checkBoolean(dataRequesDic["isItemVoucher"])
        val discountVoucherCode  = checkString(dataRequesDic["discount_voucher_barcode"])

        // This is the request body for item vouchers, and it is also the default.
        val itemVoucherData = hashMapOf<String, Any>(
            "customer_id" to customerId,
            "redeem_point" to redeemPoint,
            "order_grand_total" to totalAmount,
            "customer_terminal_id" to terminalId,
            "item_voucher_barcode" to itemVoucherCode
        )


        val isCustomerVoucher = checkBoolean(dataRequesDic["isCustomerVoucher"])
        val voucherAmount = checkString(dataRequesDic["voucher_amount"])

        var data = itemVoucherData

        // A discount voucher sends the same fields, but the barcode goes under the key
        // discount_voucher_barcode.
        if (!isItemVoucher) {
            val issuevoucherRequest = hashMapOf<String, Any>(
                "customer_id" to customerId,
                "redeem_point" to redeemPoint,
                "order_grand_total" to totalAmount,
                "customer_terminal_id" to terminalId,
                "discount_voucher_barcode" to itemVoucherCode
            )

            data = issuevoucherRequest

        }


        // check Loyalty Data Available otherwise check API Calling
        if (checkHashMap(dataRequesDic["loyaltyData"]).count() > 0 || isCustomerVoucher) {
            // The calculation call is skipped when loyalty data is already attached or the voucher
            // belongs to the customer, and the caller's map is passed on unchanged.
            voucherDataSetup(view,context, dataRequesDic,completion)
        } else {
            // The server's reply decides whether the voucher is applied, rejected for amount, or
            // rejected with its message codes.
            LoyaltyAPIs.loyaltyPointCalculation(context,data.toJsonObject(), object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String,dataDic: HashMap<String, Any?>) {
                    val voucherData = checkHashMap(dataDic["voucherData"])
                    val discountVoucherData = checkHashMap(dataDic["discountVoucherData"])

                    val cartID = checkString(dataDic["cart_id"])
                    var isVoucherApply = false
                    if (voucherData.count() > 0) {
                        val msgCode = checkString(dataDic["voucher_msg_code"])
                        // An item voucher counts only when voucherData is non-empty and the
                        // message code is exactly "2002".
                        if (arrayOf("2002").contains(msgCode) && isItemVoucher) {
                            isVoucherApply = true
                        }
                    }

                    if (discountVoucherData.count() > 0) {
                        val msgCode = checkString(dataDic["discount_voucher_msg_code"])
                        // A discount voucher needs a non-empty discountVoucherData, message code
                        // "2006" and a call that is not for an item voucher.
                        if (arrayOf("2006").contains(msgCode) && !isItemVoucher) {
                            val discountVoucherDiscountVoucher = checkHashMap(discountVoucherData["voucherDiscountVoucher"])
                            val amountToDiscount = checkString(discountVoucherDiscountVoucher["amount_to_discount"])
                            // The order total must reach the voucher's minimum. For example, a
                            // total of "50.00" against "30" applies the voucher, while "20.00"
                            // against "30" completes with status false, voucher_amount "30" and
                            // code "3001".
                            if (anyDouble(totalAmount) >= anyDouble(amountToDiscount)) {
                                isVoucherApply = true
                            } else {
                                val data = hashMapOf<String, Any?>(
                                    "loyaltyData" to dataDic,
                                    "status" to false,
                                    "voucher_amount" to amountToDiscount,
                                    "discount_voucher_msg_code" to "3001"
                                )
                                completion(data)
                                // Returning here stops the later branch from sending a second
                                // completion.
                                return
                            }
                        }
                    }

                    // When neither check passed, the server's own message codes are passed back
                    // with status false.
                    if (isVoucherApply) {
                        val newRequestDic = HashMap<String, Any?>()
                        // The request is copied so the caller's map is not changed, and the server
                        // reply is attached as loyaltyData for voucherDataSetup to read.
                        newRequestDic.putAll(dataRequesDic)
                        newRequestDic["loyaltyData"] = dataDic
                        voucherDataSetup(view,context, newRequestDic, completion)
                    } else {
                        val data = hashMapOf<String, Any?>(
                            "status" to false,
                            "voucher_msg_code" to checkString(dataDic["voucher_msg_code"]),
                            "discount_voucher_msg_code" to checkString(dataDic["discount_voucher_msg_code"])
                        )
                        completion(data)
                    }

                }
            })
        }
    }



    /**
     * This method expects the calculation reply under "loyaltyData". If it is absent, voucherData
     * and discountVoucherData come out as empty maps.
     */
    fun voucherDataSetup(view: View,context: Context, dataDic: HashMap<String, Any?>, completion :((HashMap<String, Any?>) -> Unit) = {}) {

        var cartID = checkString(dataDic["cart_id"])
        val oldVoucherCode = checkString(dataDic["OLDVoucherCode"])
        val loyaltyData = checkHashMap(dataDic["loyaltyData"])
        val isItemVoucher = checkBoolean(dataDic["isItemVoucher"])

        val voucherData = checkHashMap(loyaltyData["voucherData"])
        val discountVoucherData = checkHashMap(loyaltyData["discountVoucherData"])
        // remove the previously applied voucher from the cart
        if (oldVoucherCode.isNotEmpty()) {
            val requestDic = hashMapOf<String, Any?>(
                "cartID" to cartID,
                "isItemVoucher" to isItemVoucher
            )
            // No completion is passed here, so nothing below waits on or uses the removal result.
            VoucherCartData().removeVoucherFromCart(view,context,requestDic)
        }

        val voucherID = checkString(voucherData["id"])

        val newRequestDic = HashMap<String, Any?>()
        newRequestDic.putAll(dataDic)

        // The voucher maps are lifted to the top level of the request so that CheckVoucherData can
        // read them directly.
        newRequestDic["voucherData"] = voucherData
        newRequestDic["isItemVoucher"] = isItemVoucher
        newRequestDic["discountVoucherData"] = discountVoucherData

        VoucherCartData().CheckVoucherData(view,context,newRequestDic) {
            val status = checkBoolean(it["status"])
            if (status) {
                // An empty cart ID or "-1" means no cart exists yet. In that case the ID is taken
                // from the check response, so "-1" becomes, for example, "57" when the check
                // returns cart_id "57".
                if (cartID.isEmpty() || cartID == "-1") {
                    cartID = checkString(it["cart_id"])
                }

                // Reload the cart together with the loyalty data
                var getRequestDic = hashMapOf<String, Any?>(
                    "loyaltyData" to loyaltyData,
                    "cartID" to cartID,
                    "tableID" to checkString(dataDic["tableID"]),
                    "layout_type" to checkString(dataDic["layout_type"]),
                )

                // The cart is reloaded with the loyalty data, and the reloaded cart dictionary is
                // returned with status forced to true.
                setupCartData.CartData(view,context,getRequestDic, object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        dataDic["status"] = true
                        completion(dataDic)
                    }
                })

            } else {
                // A failed check result goes back to the caller unchanged.
                completion(it)
            }
        }
    }



}
