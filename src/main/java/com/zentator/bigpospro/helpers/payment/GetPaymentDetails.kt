/*
 * Builds the list of payment methods a payment or refund screen can offer, either by asking the
 * joined local server or by reading local SQLite tables. payData reads the active payment options
 * for the selected branch and scans the active gateway configuration rows to set gateway flags and
 * pick one configuration row. It then sorts each option into the main list, a branch-specific
 * custom e-wallet group or a loyalty voucher slot. For refunds it narrows the list to the type
 * originally paid with, cash and a matching custom e-wallet. checkSmartPayEnable names the first
 * recognised gateway, and getPaymentQRPrintDetails reads the PromptPay ID of the selected branch.
 */
package com.zentator.bigpospro.helpers.payment

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isTillBackEndCCEnabled
import com.zentator.bigpospro.helpers.config.isFomoQROrderType
import com.zentator.bigpospro.helpers.config.isGBPayQROrderType
import com.zentator.bigpospro.helpers.config.isRMQROrderType
import com.zentator.bigpospro.helpers.config.isTillQROrderType
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

/**
 * Holds no state between calls, so every call reads the configuration tables again.
 */
object GetPaymentDetails {

    /**
     * Reads its flags and strings from dic and returns a map with "data", the option list, and
     * "setting", the app settings. In local mode the same map also goes to refreshLocal with an
     * empty tag. In server mode the return value is an empty map and the result arrives only
     * through refreshLocal.
     */
    fun payData(
        view: View? = null,
        context: Context,
        dic: HashMap<String, Any>,
        refreshLocal: RefreshWithDictionary? = null
    ): HashMap<String, Any> {

        // The server reply is forwarded only when refreshLocal is given; otherwise it is dropped.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForGetPaymentDetailsData(view, context, dic, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    if (refreshLocal != null) {
                        refreshLocal.onValuesReceive(tag, dataDic)
                    }
                }
            })
        } else {

            // Only the exact value "1" removes mobile payment; any other string keeps it.
            val removeMobilePayment = dic["removeMobilePayment"].checkString()
            val paid_payment_id = dic["paid_payment_id"].checkString()

            // These terminal flags are vars because they are cleared after the gateway scan when
            // their gateway is not configured.
            var isRefund = dic["isRefund"].checkBoolean()
            var isIpay88Terminal = dic["isIpay88Terminal"].checkBoolean()
            var isRMTerminal = dic["isRMTerminal"].checkBoolean()
            var isTillTerminal = dic["isTillTerminal"].checkBoolean()
            var isOGFRewardTerminal = dic["isOGFRewardTerminal"].checkBoolean()

            val isMutiplePayment = dic["isMutiplePayment"].checkBoolean()
            val isSplitPayment = dic["isSplitPayment"].checkBoolean()

            var isTerminalPayCreditDebitCard = dic["isTerminalPayCreditDebitCard"].checkBoolean()

            val RMRefundType = dic["RMRefundType"].checkString()
            val QRMenuPayType = dic["QRMenuPayType"].checkString()
            // Compared as a string against branch_id columns, and concatenated straight into the
            // SQL text below.
            var selected_branch_id = getSelectedBranchID()


            var sqliteQuery: String
            // QR menu mode accepts applicable_for 1, 2 or 4, while normal mode accepts only 2. The
            // left join keeps options that have no enabled row for this branch, so their branch_id
            // does not match selected_branch_id later.
            if (QRMenuPayType.isNotEmpty()) {
                sqliteQuery = "select paymentoptions.*,payment_branch.branch_id from paymentoptions " +
                    "Left join payment_branch on payment_branch.payment_id = paymentoptions.id and payment_branch.branch_id = " + selected_branch_id + " and payment_branch.status = 1 " +
                    "where paymentoptions.status = 1 and applicable_for in(1,2,4)"
            } else {
                sqliteQuery = "select paymentoptions.*,payment_branch.branch_id from paymentoptions " +
                    "Left join payment_branch on payment_branch.payment_id = paymentoptions.id and payment_branch.branch_id = " + selected_branch_id + " and payment_branch.status = 1 " +
                    "where paymentoptions.status = 1 and applicable_for = 2"
            }

            var arrPaymentOptions = SqliteManager.getSelectResult(sqliteQuery)

            var paymentOptionSelForRefundID = ""
            // Only the option's type is kept, because the refund filter further down compares
            // types and not ids. Single quotes are doubled so an id containing one cannot end the
            // SQL literal.
            if (paid_payment_id.isNotEmpty()) {
                var localRefData = SqliteManager.getSelectResult("SELECT * from paymentoptions where paymentoptions.status = 1 and paymentoptions.id = '" + paid_payment_id.replace("'", "''") + "'")
                if (localRefData.size > 0) {
                    var optionData = localRefData[0].checkHashMap()
                    paymentOptionSelForRefundID = optionData["type"].checkString()
                }
            }

            // Stays empty unless a scanned row is accepted. Most option branches below test
            // paymentConfi.size > 0, so an empty map hides mobile, PromptPay, Napas and QR
            // options.
            var paymentConfi = HashMap<String, Any>()

            // The qrmenu select lists no payment_gateway column, so these rows skip every gateway
            // test and reach the final else branch of the scan.
            if (QRMenuPayType.isNotEmpty()) {
                sqliteQuery = "SELECT branch_id,secret_key,public_key,api_key,api_username,api_password,rm_client_id,rm_client_secret,rm_client_public_key,rm_client_private_key,rm_shop_id,refund_pin,email,online_merchant_id,online_public_key  from qrmenu where status = 1"
            } else {
                sqliteQuery = "SELECT payment_configuration.* from payment_configuration where payment_configuration.status = 1"
            }

            var arrGetPaymentConfi = SqliteManager.getSelectResult(sqliteQuery)

            var arrSmartPayment = ArrayList<HashMap<String, Any>>()
            var arrCustomerPayment = ArrayList<HashMap<String, Any>>()
            var isSmartPayEnable: Boolean = false
            var isIpay88Enable: Boolean = false
            // iPay88 configured for the selected branch with mobile payment kept
            var isIpay88BranchEnable: Boolean = false
            var isRMPaymentEnable: Boolean = false
            var isTillPayEnable: Boolean = false
            var isfomopayEnable: Boolean = false
            var isPromptPayEnable: Boolean = false
            var isNapasPayEnable: Boolean = false
            var isGBPrimePayEnable: Boolean = false

            // iPay88 rows keep scanning; the first other gateway decides the configuration and stops the scan
            for (i_value in 0 until arrGetPaymentConfi.size) {

                val rowConfi = arrGetPaymentConfi[i_value].checkHashMap()

                // Only gateway "1" rows let the loop continue, so a later row can still change
                // flags that earlier rows set. Example with selected branch 5: a gateway "1" row
                // for branch 5 sets isIpay88Enable, isIpay88BranchEnable and paymentConfi. A
                // following gateway "4" row for branch 7 then sets isRMPaymentEnable, leaves
                // paymentConfi as the iPay88 row and stops the scan. isIpay88Enable stays true
                // because that branch does not reset it.
                if (rowConfi["payment_gateway"].checkString() == "2") {
                    isSmartPayEnable = true
                    isRMPaymentEnable = false
                    isfomopayEnable = false
                    paymentConfi = rowConfi
                    break
                } else if (rowConfi["payment_gateway"].checkString() == "1") {
                    isIpay88Enable = true
                    isSmartPayEnable = false
                    isRMPaymentEnable = false

                    // An iPay88 row for another branch still enables iPay88 globally, which keeps
                    // isIpay88Terminal alive. Options are not tagged isIPay88, and paymentConfi is
                    // not set.
                    if (rowConfi["branch_id"].checkString() == selected_branch_id && removeMobilePayment != "1") {
                        isIpay88BranchEnable = true
                        paymentConfi = rowConfi
                    }
                } else if (rowConfi["payment_gateway"].checkString() == "3") {
                    isfomopayEnable = true
                    isSmartPayEnable = false
                    isRMPaymentEnable = false
                    paymentConfi = rowConfi
                    break
                } else if (rowConfi["payment_gateway"].checkString() == "4") {
                    isRMPaymentEnable = true
                    isSmartPayEnable = false

                    // A Revenue Monster row for another branch turns the flag on but leaves
                    // paymentConfi empty. Entries that need paymentData then get an empty map or
                    // are skipped.
                    if (rowConfi["branch_id"].checkString() == selected_branch_id && removeMobilePayment != "1") {
                        paymentConfi = rowConfi
                    }
                    break
                } else if (rowConfi["payment_gateway"].checkString() == "8") {
                    isTillPayEnable = true
                    isSmartPayEnable = false

                    // Unlike the other branch-matched gateways, Till ignores removeMobilePayment.
                    if (rowConfi["branch_id"].checkString() == selected_branch_id) {
                        paymentConfi = rowConfi
                    }
                    break
                } else if (rowConfi["payment_gateway"].checkString() == "6") {
                    isPromptPayEnable = true
                    isSmartPayEnable = false
                    isRMPaymentEnable = false
                    isTillPayEnable = false
                    isfomopayEnable = false


                    if (rowConfi["branch_id"].checkString() == selected_branch_id && removeMobilePayment != "1") {
                        // A PromptPay row needs a national_id or a mobile_number. Without either,
                        // the flag is cleared so no PromptPay option is offered. For another
                        // branch the flag stays on but paymentConfi stays empty, which hides
                        // PromptPay and also blocks the Mobile Payment branch.
                        if (rowConfi["national_id"].checkString().length > 0 || rowConfi["mobile_number"].checkString().length > 0) {
                            paymentConfi = rowConfi
                        } else {
                            isPromptPayEnable = false
                        }
                    }
                    break

                } else if (rowConfi["payment_gateway"].checkString() == "7") {
                    isNapasPayEnable = true
                    isPromptPayEnable = false
                    isSmartPayEnable = false
                    isRMPaymentEnable = false
                    isTillPayEnable = false
                    isfomopayEnable = false

                    if (rowConfi["branch_id"].checkString() == selected_branch_id && removeMobilePayment != "1") {
                        paymentConfi = rowConfi
                    }
                    break
                } else if (rowConfi["payment_gateway"].checkString() == "9") {
                    isGBPrimePayEnable = true
                    isNapasPayEnable = false
                    isPromptPayEnable = false
                    isSmartPayEnable = false
                    isRMPaymentEnable = false
                    isTillPayEnable = false
                    isfomopayEnable = false

                    if (rowConfi["branch_id"].checkString() == selected_branch_id && removeMobilePayment != "1") {
                        paymentConfi = rowConfi
                    }
                    break
                } else {

                    //FOR QR MENU
                    if (QRMenuPayType.isNotEmpty()) {
                        // In QR menu mode the first qrmenu row ends the scan, and it becomes
                        // paymentConfi only when it belongs to the selected branch.
                        if (rowConfi["branch_id"].checkString() == selected_branch_id) {
                            paymentConfi = rowConfi
                        }
                        break
                    }
                }
            }

            // Card options are forced on when none of these four gateways is configured. Fomo,
            // PromptPay, Napas and GB Prime flags do not count here.
            if (isSmartPayEnable == false && isIpay88Enable == false && isRMPaymentEnable == false && isTillPayEnable == false) {
                isTerminalPayCreditDebitCard = true
            }

            // A terminal flag from the caller survives only when the matching gateway was found in
            // the scan.
            if (isIpay88Enable == false) {
                isIpay88Terminal = false
            }

            if (isRMPaymentEnable == false) {
                isRMTerminal = false
            }

            if (isTillPayEnable == false) {
                isTillTerminal = false
            }

            // Keeps only the last Loyalty Voucher option seen, which is appended after the regular
            // options.
            var customerPaymentCustomData = HashMap<String, Any>()
            var orgDataPass = HashMap<String, Any>()
            for (index in 0 until arrPaymentOptions.size) {
                // Copies each row so the flags added below do not change the maps returned by the
                // query.
                orgDataPass = HashMap(arrPaymentOptions[index].checkHashMap())
                // Because this is an else-if chain, each option gets at most one gateway marker,
                // in this priority order.
                if (isSmartPayEnable) {
                    orgDataPass["isSmartPay"] = true
                } else if (isIpay88BranchEnable) {
                    orgDataPass["isIPay88"] = true
                } else if (isfomopayEnable) {
                    orgDataPass["isFomoPay"] = true
                } else if (isRMPaymentEnable) {
                    orgDataPass["isRmPayment"] = true
                } else if (isTillPayEnable) {
                    orgDataPass["isTillTerminal"] = true
                }

                if (orgDataPass["type"].checkString() != "Loyalty Voucher") {

                    // The first matching branch of this chain decides where an option goes. OGF
                    // options are listed only on an OGF reward terminal.
                    if (orgDataPass["type"].checkString() == "OGF") {
                        if (isOGFRewardTerminal) {
                            arrSmartPayment.add(orgDataPass)
                        }
                    } else if (orgDataPass["type"].checkString() == "Mobile Payment" && paymentConfi.size > 0 &&
                        isIpay88Terminal == false && isRMTerminal == false && isPromptPayEnable == false && isNapasPayEnable == false && isTillTerminal == false
                    ) {
                        // Reached only for a Mobile Payment option with configuration and with no
                        // iPay88, RM or Till terminal and no PromptPay or Napas gateway.
                        if (isGBPrimePayEnable) {
                            orgDataPass["isGBPrimePay"] = true
                        }
                        orgDataPass["paymentData"] = paymentConfi
                        arrSmartPayment.add(orgDataPass)
                    } else if (orgDataPass["payment_type"].checkString() == "2") {
                        // Options with payment_type "2" are gathered for the custom e-wallet
                        // entry, and only when enabled for the selected branch.
                        if (orgDataPass["branch_id"].checkString() == selected_branch_id) {
                            arrCustomerPayment.add(orgDataPass)
                        }
                    } else if (orgDataPass.isGBPayQROrderType() && paymentConfi.size > 0 && QRMenuPayType.isNotEmpty()) {
                        // The QR order-type branches require QR menu mode and a configuration row,
                        // and they attach that row as paymentData.
                        orgDataPass["paymentData"] = paymentConfi
                        arrSmartPayment.add(orgDataPass)
                    } else if (orgDataPass["type"].checkString() == "PromptPay" && paymentConfi.size > 0 && isPromptPayEnable) {
                        // The isPromptPay marker together with paymentData is what distinguishes
                        // this entry from a plain option.
                        orgDataPass["isPromptPay"] = true
                        orgDataPass["paymentData"] = paymentConfi
                        arrSmartPayment.add(orgDataPass)
                    } else if (orgDataPass.isTillQROrderType() && paymentConfi.size > 0 && QRMenuPayType.isNotEmpty()) {
                        orgDataPass["paymentData"] = paymentConfi
                        arrSmartPayment.add(orgDataPass)
                    } else if (orgDataPass.isRMQROrderType() && paymentConfi.size > 0 && QRMenuPayType.isNotEmpty()) {
                        orgDataPass["paymentData"] = paymentConfi
                        arrSmartPayment.add(orgDataPass)
                    } else if (orgDataPass.isFomoQROrderType() && paymentConfi.size > 0 && QRMenuPayType.isNotEmpty()) {
                        orgDataPass["paymentData"] = paymentConfi
                        arrSmartPayment.add(orgDataPass)
                    } else if (orgDataPass["type"].checkString() == "Napas" && paymentConfi.size > 0 && isNapasPayEnable) {
                        orgDataPass["isNapasPay"] = true
                        orgDataPass["paymentData"] = paymentConfi
                        arrSmartPayment.add(orgDataPass)
                    } else if (orgDataPass["type"].checkString() != "Mobile Payment" && orgDataPass["type"].checkString() != "Customer E-Wallet" && orgDataPass["type"].checkString() != "PromptPay" && orgDataPass["type"].checkString() != "Napas") {

                        // The terminal path is taken when any terminal flag is set, but an RM
                        // terminal alone does not count during a refund with removeMobilePayment
                        // "1". Example: isRMTerminal true, isRefund true, removeMobilePayment "1",
                        // no iPay88 or Till terminal gives false, so the else branch drops the
                        // Revenue Monster option.
                        if (isIpay88Terminal || isTillTerminal || (isRMTerminal && (isRefund && removeMobilePayment == "1") == false)) {
                            if (orgDataPass["type"].checkString() == "Credit Card" || orgDataPass["type"].checkString() == "Debit Card") {
                                // Card options appear only when this flag is set, either by the
                                // caller or forced at the gateway check above.
                                if (isTerminalPayCreditDebitCard) {
                                    if (orgDataPass["type"].checkString() == "Ipay88") {
                                        if (isIpay88Terminal) {
                                            arrSmartPayment.add(orgDataPass)
                                        }
                                    } else if (orgDataPass["type"].checkString() == "Revenue Monster") {
                                        if (isRMTerminal) {
                                            orgDataPass["paymentData"] = paymentConfi
                                            arrSmartPayment.add(orgDataPass)
                                        }
                                    } else if (orgDataPass["type"].checkString().equals("Till", true)) {
                                        if (isTillTerminal) {
                                            orgDataPass["paymentData"] = paymentConfi
                                            arrSmartPayment.add(orgDataPass)
                                            orgDataPass["isTillCCChargeEnable"] = isTillBackEndCCEnabled()
                                        }
                                    } else {
                                        if ((((orgDataPass["type"].checkString() == "Ipay88") || (orgDataPass["type"].checkString() == "Till") || (orgDataPass["type"].checkString() == "Revenue Monster")) == false)) {
                                            arrSmartPayment.add(orgDataPass)
                                        }
                                    }
                                }
                            } else {
                                // Outside cards, gateway-named options are listed only when their
                                // own terminal flag is on.
                                if (orgDataPass["type"].checkString() == "Ipay88") {
                                    if (isIpay88Terminal) {
                                        arrSmartPayment.add(orgDataPass)
                                    }
                                } else if (orgDataPass["type"].checkString() == "Revenue Monster") {
                                    if (isRMTerminal) {
                                        orgDataPass["paymentData"] = paymentConfi
                                        arrSmartPayment.add(orgDataPass)
                                    }
                                } else if (orgDataPass["type"].checkString().equals("Till", true) && isTillTerminal) {
                                    // The Till entry gets the configuration row and the back-end
                                    // card charge setting. The map is already in the list, so the
                                    // later put still shows in the result.
                                    orgDataPass["paymentData"] = paymentConfi
                                    arrSmartPayment.add(orgDataPass)
                                    orgDataPass["isTillCCChargeEnable"] = isTillBackEndCCEnabled()
                                } else {
                                    if ((((orgDataPass["type"].checkString() == "Ipay88") || (orgDataPass["type"].checkString() == "Till") || (orgDataPass["type"].checkString() == "Revenue Monster")) == false)) {
                                        arrSmartPayment.add(orgDataPass)
                                    }
                                }
                            }
                        } else {
                            // Without any terminal, gateway-named options are never listed, and
                            // every other remaining option is.
                            if ((((orgDataPass["type"].checkString() == "Ipay88") || (orgDataPass["type"].checkString() == "Till") || (orgDataPass["type"].checkString() == "Revenue Monster")) == false)) {
                                arrSmartPayment.add(orgDataPass)
                            }
                        }
                    }
                } else {
                    // Loyalty Voucher options bypass the chain and are held back for the end of
                    // the list.
                    customerPaymentCustomData = orgDataPass
                }

            }

            // Appended after the loop, so the voucher entry follows all regular options.
            if (customerPaymentCustomData.size > 0) {
                arrSmartPayment.add(customerPaymentCustomData)
            }

            // All branch custom options are wrapped into one entry whose customerPayment list
            // holds them.
            if (arrCustomerPayment.size > 0) {
                var customData = HashMap<String, Any>()
                customData["name"] = "Custom E-Wallet"
                customData["type"] = "Custom E-Wallet"
                customData["isCustomerPayment"] = true
                customData["customerPayment"] = arrCustomerPayment

                arrSmartPayment.add(customData)
            }


            var arrPaymentTypeReturn = ArrayList<HashMap<String, Any>>()

            // Refunds replace the full list with the option matching the original type, plus Cash.
            if (isRefund) {
                for (index in 0 until arrSmartPayment.size) {
                    var objData = arrSmartPayment[index].checkHashMap()

                    // With multiple payment, only Cash entries pass. Example: the original option
                    // type is "Credit Card" and the refund is neither multiple nor split, so the
                    // Credit Card entry and the Cash entry are returned. When split, the matched
                    // entry is wrapped as "Others payment", with the real entry under paymentData.
                    if (paymentOptionSelForRefundID == objData["type"].checkString() && !isMutiplePayment) {

                        if (isSplitPayment) {
                            arrPaymentTypeReturn.add(
                                hashMapOf(
                                    "paymentData" to objData,
                                    "name" to StringFile.others_payment_txt,
                                    "type" to "Others payment"
                                )
                            )
                        } else {

                            // Appends the refund type to the shown name. For example, RMRefundType
                            // "X" turns "Revenue Monster" into "Revenue Monster (X)". This edits
                            // the same map that sits in arrSmartPayment.
                            if (objData["type"].checkString() == "Revenue Monster" && RMRefundType.isNotEmpty()) {
                                val allowedTypeList = listOf(RMRefundType)
                                objData["name"] = objData["name"].checkString() + " (" + allowedTypeList.joinToString(separator = " ") { it } + ")"
                                arrPaymentTypeReturn.add(objData)
                            } else {
                                arrPaymentTypeReturn.add(objData)
                            }
                        }

                    } else if (objData["type"].checkString() == "Cash") {
                        arrPaymentTypeReturn.add(objData)
                    }
                }

                // Custom e-wallet options are matched by id against paid_payment_id, not by type,
                // and the first match gets a combined name with the originals kept under main_name
                // and main_type.
                if (!isMutiplePayment) {
                    var matchingData = HashMap<String, Any>()
                    for (index in 0 until arrCustomerPayment.size) {
                        var mainData = arrCustomerPayment[index].checkHashMap()

                        if (paid_payment_id == mainData["id"].checkString()) {
                            matchingData = mainData
                            matchingData["main_name"] = mainData["name"].checkString()
                            matchingData["name"] ="Custom E-Wallet ("+ mainData["name"].checkString()+")"
                            matchingData["main_type"] = "Custom E-Wallet"
                            arrPaymentTypeReturn.add(matchingData)
                            break
                        }
                    }

                }
            }



            var responseDic = HashMap<String, Any>()
            // The refund list is returned even when it is empty, in place of the full list.
            responseDic["data"] = if (isRefund) arrPaymentTypeReturn else arrSmartPayment
            responseDic["setting"] = getAppSettingdataInJSON()

            if (refreshLocal != null) {
                refreshLocal.onValuesReceive("", HashMap<String, Any?>(responseDic))
            }

            return responseDic
        }
        return HashMap()
    }

    /**
     * Returns the key of the first row, in table order, whose gateway is one it recognises, and
     * passes the same key to mOnReturnValue with false. In server mode it returns an empty string
     * and only the callback answers.
     */
    fun checkSmartPayEnable(context: Context, mOnReturnValue: OnReturnValue?): String {
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForCheckSmartPayEnable(context, object : OnReturnValue {
                override fun onReturnValue(tag: String, tag2: Boolean) {
                    if (mOnReturnValue != null) {
                        mOnReturnValue.onReturnValue(tag, tag2)
                    }
                }
            })
        } else {

            var sqliteQuery = "SELECT payment_configuration.* from payment_configuration where payment_configuration.status = 1"
            var arrGetPaymentConfi = SqliteManager.getSelectResult(sqliteQuery)

            // Gateways "3", "7" and "9" are not recognised here, so a table holding only those
            // rows ends in "none".
            for (i_value in 0 until arrGetPaymentConfi.size) {

                if (arrGetPaymentConfi[i_value].checkHashMap()["payment_gateway"].checkString() == "2") {
                    if (mOnReturnValue != null) {
                        mOnReturnValue.onReturnValue("smart_pay", false)
                    }
                    return "smart_pay"
                } else if (arrGetPaymentConfi[i_value].checkHashMap()["payment_gateway"].checkString() == "1") {
                    if (mOnReturnValue != null) {
                        mOnReturnValue.onReturnValue("ipay88", false)
                    }
                    return "ipay88"
                } else if (arrGetPaymentConfi[i_value].checkHashMap()["payment_gateway"].checkString() == "4") {
                    if (mOnReturnValue != null) {
                        mOnReturnValue.onReturnValue("rmPayment", false)
                    }
                    return "rmPayment"
                } else if (arrGetPaymentConfi[i_value].checkHashMap()["payment_gateway"].checkString() == "6") {
                    // A PromptPay row without a national_id or mobile_number is skipped and the
                    // scan goes on. In payData such a row instead stops the scan.
                    if (arrGetPaymentConfi[i_value].checkHashMap()["national_id"].checkString().length > 0 || arrGetPaymentConfi[i_value].checkHashMap()["mobile_number"].checkString().length > 0) {
                        if (mOnReturnValue != null) {
                            mOnReturnValue.onReturnValue("promptPay", false)
                        }
                        return "promptPay"
                    }
                } else if (arrGetPaymentConfi[i_value].checkHashMap()["payment_gateway"].checkString() == "8") {
                    if (mOnReturnValue != null) {
                        mOnReturnValue.onReturnValue("Till", false)
                    }
                    return "Till"
                }
            }
            if (mOnReturnValue != null) {
                mOnReturnValue.onReturnValue("none", false)
            }
            return "none"
        }
        return ""
    }

    /**
     * Reads only the local tables and has no server-mode branch. Returns an empty map when the
     * selected branch has no usable PromptPay row.
     */
    fun getPaymentQRPrintDetails(): HashMap<String, Any> {

        val sqliteQuery = "SELECT payment_configuration.* from payment_configuration where payment_configuration.status = 1"
        val arrGetPaymentConfi = SqliteManager.getSelectResult(sqliteQuery)

        val selected_branch_id = getSelectedBranchID()

        val responseDic = HashMap<String, Any>()

        for (i_value in arrGetPaymentConfi) {

            // Only the first PromptPay row for the selected branch is examined, because of the
            // break below even when it has no ID.
            if (i_value["payment_gateway"].checkString() == "6" &&
                i_value["branch_id"].checkString() == selected_branch_id
            ) {

                // national_id is preferred and mobile_number is the fallback. When both are empty,
                // promptPayID is empty and the response gets no keys.
                val promptPayID = if (i_value["national_id"].checkString().isEmpty()) {
                    i_value["mobile_number"].checkString()
                } else {
                    i_value["national_id"].checkString()
                }

                if (promptPayID.length > 0) {
                    responseDic["isPromptPay"] = true
                    responseDic["promptPayID"] = promptPayID
                }

                break
            }
        }

        return responseDic
    }

}
