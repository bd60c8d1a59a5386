/*
 * Builds the payment setup from the active payment options with applicable_for = 2 and the active
 * gateway configurations. It picks one configuration and clears the caller's terminal flags whose
 * gateway was not picked. It then walks the options and decorates a matching one with flags, that
 * configuration and sub payment types fetched through GetIpayPaymentTypeData. The decorated option
 * goes under mobileEWalletDic and/or ipay88TerminalDic, with either left empty when nothing
 * matched. The map is both returned and passed to refreshLocal.
 */
package com.zentator.bigpospro.helpers.payment

import android.content.Context
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isTillBackEndCCEnabled
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

object KioskPaymentDetails {
    fun getPaymentData(context: Context, dic:HashMap<String,Any?>,refreshLocal: RefreshWithDictionary?=null):HashMap<String,Any?>{
        // These three caller flags only survive if the configuration loop below picks the gateway
        // they belong to.
        var isIpay88Terminal = dic["isIpay88Terminal"].checkBoolean()
        var isRMTerminal = dic["isRMTerminal"].checkBoolean()
        var isTillTerminal = dic["isTillTerminal"].checkBoolean()

        var branchId = getSelectedBranchID()
        // The left join keeps an option even when it has no active payment_branch row for this
        // branch; branch_id is then null, and nothing below filters on it.
        var setupPaymentData = "select paymentoptions.*,payment_branch.branch_id from paymentoptions Left join payment_branch on payment_branch.payment_id = paymentoptions.id and payment_branch.branch_id = $branchId and payment_branch.status = 1 where paymentoptions.status = 1 and applicable_for = 2 and  (paymentoptions.type = 'Mobile Payment' or paymentoptions.type = 'Ipay88' or paymentoptions.type = 'Revenue Monster' or paymentoptions.type = 'Till')"

        var isMobilePayment = false
        var mobileEWalletDic:HashMap<String,Any> = hashMapOf()
        var ipay88TerminalDic:HashMap<String,Any> = hashMapOf()
        var gatetWayArray = SqliteManager.getSelectResult(query = setupPaymentData)


        var querySetting = "SELECT payment_configuration.* from payment_configuration where payment_configuration.status = 1"
        var paymentConfigRewsult = SqliteManager.getSelectResult(query = querySetting)

        var isIPayGateway = false
        var isIPayBranch = false
        var isRMPayGateway = false
        var isGBPrimePayGateway = false
        var isFomoPayGateway = false
        var isTillGateway = false

        var paymentConfigDictionary:HashMap<String,Any> = hashMapOf()

        // only the first recognised gateway configuration is used
        for (item in paymentConfigRewsult) {
            var paymentConfigData = checkHashMap(item)
            // For gateway 1, isIPayBranch records whether the configuration belongs to the
            // selected branch; for example branch_id "7" with selected branch "3" empties
            // paymentConfigDictionary, which later stops any option from counting as mobile
            // payment.
            if (paymentConfigData["payment_gateway"].checkString() == "1"){
                isIPayGateway = true
                paymentConfigDictionary = paymentConfigData
                isIPayBranch =  paymentConfigData["branch_id"].checkString() == branchId
                paymentConfigDictionary = if (isIPayBranch) paymentConfigData else hashMapOf()
                isRMPayGateway = false
                isFomoPayGateway = false
                isGBPrimePayGateway = false
                isTillGateway = false
                break
            }else if (paymentConfigData["payment_gateway"].checkString() == "4") {
                isRMPayGateway = true
                var isSameBranch = paymentConfigData["branch_id"].checkString() == branchId
                paymentConfigDictionary = if ( isSameBranch ) paymentConfigData else hashMapOf()
                isIPayGateway = false
                isFomoPayGateway = false
                isGBPrimePayGateway = false
                isTillTerminal = false
                isTillGateway = false
                break
            }else if(paymentConfigData["payment_gateway"].checkString() == "8") {
                var isSameBranch = paymentConfigData["branch_id"].checkString() == branchId
                paymentConfigDictionary = if (isSameBranch) paymentConfigData else hashMapOf()
                isTillGateway = true
                isRMPayGateway = false
                isIPayGateway = false
                isFomoPayGateway = false
                isGBPrimePayGateway = false
                break
            }else if(paymentConfigData["payment_gateway"].checkString() == "9") {
                var isSameBranch = paymentConfigData["branch_id"].checkString() == branchId
                paymentConfigDictionary = if (isSameBranch) paymentConfigData else hashMapOf()
                isGBPrimePayGateway = true
                isTillGateway = false
                isRMPayGateway = false
                isIPayGateway = false
                isFomoPayGateway = false
                break
            } else if (paymentConfigData["payment_gateway"].checkString() == "3") {
                paymentConfigDictionary = paymentConfigData
                isGBPrimePayGateway = false
                isTillGateway = false
                isRMPayGateway = false
                isIPayGateway = false
                isFomoPayGateway = true
                break
            }

        }

        // Example: isIpay88Terminal passed as true but gateway 4 picked ends with isIpay88Terminal
        // false; only the Ipay88, RM and Till terminal flags are cleared this way.
        if (!isIPayGateway) {
            isIpay88Terminal = false
        }
        if (!isRMPayGateway) {
            isRMTerminal = false
        }

        if (!isTillGateway) {
            isTillTerminal = false
        }

        // Each matching option overwrites the result dictionary it belongs to, so when several
        // options match, the last one in query order wins.
        for (item in gatetWayArray) {
            var itemData =  checkHashMap(item)
            // An option counts as mobile payment only if a configuration survived the branch
            // check, and isMobilePayment is recomputed for every row.
            if (itemData["type"].checkString() == "Mobile Payment" && paymentConfigDictionary.count() > 0) {
                isMobilePayment = true
                itemData.put("paymentConfigData",paymentConfigDictionary)
            } else {
                isMobilePayment = false
            }

            if (isMobilePayment){
                //check subpaymenttype of mobile payment
                var gatewayType = paymentConfigDictionary["payment_gateway"].checkString()
                // Scan type "0" is passed with the picked gateway's id and no callback, so only
                // the return value is used; that value is empty when isJoinSever reports true.
                var paymentOptionData =  GetIpayPaymentTypeData.ipayPaymentTypeData(context = context, payment_scan_type =  "0", payment_gateway_id = gatewayType)

                // A picked Till configuration (gateway 8) fails this test, so a Mobile Payment
                // option gets paymentConfigData added but is never stored; Till is handled by the
                // branch further down instead.
                if (isIPayBranch || isRMPayGateway || isGBPrimePayGateway || isFomoPayGateway) {
                    if (isIPayBranch) {
                        itemData.put("isIPay88",true)
                    } else if (isRMPayGateway) {
                        itemData.put("isRmPayment",true)
                    }else if (isGBPrimePayGateway){
                        itemData.put("isGBPrimePay",true)
                    }
                    else if (isFomoPayGateway){
                        itemData.put("isFomoPay",true)
                    }
                    itemData["subPaymentType"] = paymentOptionData
                    mobileEWalletDic = itemData

                }
            } else if (isIpay88Terminal && itemData["type"].checkString() == "Ipay88") {
                itemData.put("isIPay88Terminal",true)
                ipay88TerminalDic = itemData
            } else if (isRMTerminal && itemData["type"].checkString() == "Revenue Monster") {
                itemData.put("isRMTerminal",true)
                ipay88TerminalDic = itemData
            } else if (isTillTerminal && itemData["type"].checkString() == "Till") {
                var gatewayType = paymentConfigDictionary["payment_gateway"].checkString()
                var paymentOptionData =  GetIpayPaymentTypeData.ipayPaymentTypeData(context = context, payment_scan_type =  "0", payment_gateway_id = gatewayType)

                itemData.put("subPaymentType",paymentOptionData)
                itemData.put("isTillTerminal",true)
                itemData.put("paymentConfigData",paymentConfigDictionary)
                itemData.put("isTillCCChargeEnable",isTillBackEndCCEnabled())

                ipay88TerminalDic = itemData
                // The Till option fills both keys, replacing any mobile payment option stored
                // earlier in the loop.
                mobileEWalletDic = ipay88TerminalDic

            }
        }
        var returnDictionary:HashMap<String,Any?> = hashMapOf("mobileEWalletDic" to mobileEWalletDic,"ipay88TerminalDic" to ipay88TerminalDic)
        refreshLocal?.onValuesReceive(dataDic = returnDictionary)
        return returnDictionary
    }
}
