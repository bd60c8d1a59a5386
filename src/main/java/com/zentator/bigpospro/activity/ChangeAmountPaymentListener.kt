/*
 * Turns a tap on a payment method in ChangeAmountActivity into a payment entry, or into a hand-off
 * to a payment terminal or gateway. onValuesReceive may first refresh the server cart id. It then
 * runs only when the activity allows payment clicks and has window focus. In that case it either
 * shows the out-of-stock list or fills activity.tempDic from the chosen entry of
 * activity.paymentList, branching first on the tag and then on the method's type or flags. Many
 * branches open amountEnterPopup and, in its callback, append tempDic to activity.tempArry before
 * calling generateInvoice; gateway branches call an API function or a callback object instead. All
 * shared state lives on the activity, which this listener reads and writes directly.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.fragment.payment.SubPaymentDialogFragment
import com.zentator.bigpospro.fragment.stock.OutOfStockFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.isSplitPaymentEnable
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getCreditDebitCardCharge
import com.zentator.bigpospro.helpers.config.getCardORQROptionList
import com.zentator.bigpospro.helpers.config.openCashDrawerOnCashPayment
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.checkQRMenuTypeDynamic
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.http.rmapi.setConfiguration
import com.zentator.bigpospro.interfaces.OnClickRefresh

/**
 * Holds nothing but the activity it was built with; every value it reads or sets is a field of
 * that activity, so the listener keeps no state of its own between taps.
 */
class ChangeAmountPaymentListener(private val activity: ChangeAmountActivity) : OnClickRefresh {
    /**
     * position indexes activity.paymentList, tag names the pressed button (first, second, third,
     * exact, or anything else for a payment method's own button), and tag2 carries the amount text
     * of a quick-cash button. Nothing is returned; the outcome is the changes made to tempDic,
     * tempArry, paymentTypeTxt and the transaction fields, followed by generateInvoice or a
     * gateway call.
     */
    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
        // The cart id is refreshed only when the QR menu type preference is not Consts.QRFixed,
        // the sale is not a split and checkQRMenuTypeDynamic returns true. This runs before the
        // focus check below, so it also happens on taps that are then ignored.
        if (Preferences.getPreference(App.context, Consts.QRMENUTYPE)!=Consts.QRFixed && !activity.isSplit && checkQRMenuTypeDynamic(this@ChangeAmountPaymentListener)) {
            activity.getServerCartIdCallAPI(getCartID(this@ChangeAmountPaymentListener))
        }

        // isAllowPaymentClick and window focus together gate the whole payment flow; a tap while
        // another window holds focus falls to the final else and is only logged.
        if (activity.isAllowPaymentClick && activity.hasWindowFocus() == true) {
            // A new map is created on each tap, so entries that earlier taps added to tempArry are
            // not changed by this one. Each branch fills this map and, when done, appends this
            // same instance to tempArry.
            activity.tempDic = HashMap()

            // When the out-of-stock list has items, payment is blocked: only the dialog is shown
            // and no entry is built on this tap.
            if (activity.outOfStockProdList.size > 0) {
                OutOfStockFragment(activity.outOfStockProdList).show(
                    activity.supportFragmentManager, ""
                )
            } else {
                // Without split payment only one entry may exist, so earlier entries are dropped
                // here; with split payment on, entries from earlier taps stay and add up. Several
                // popup callbacks below clear the list again under the same check.
                if (!isSplitPaymentEnable(this@ChangeAmountPaymentListener)) {
                    activity.tempArry.clear()
                }

                // work on a copy of the selected payment method
                val paydic = HashMap(checkHashMap(activity.paymentList[position]))
                // The title is read from the method's name key, not from a title key; the Custom
                // E-Wallet and OGF branches later read paydic's title key separately.
                activity.tempDic["id"] = paydic["id"].checkString()
                activity.tempDic["title"] = paydic["name"].checkString()
                activity.tempDic["type"] = paydic["type"].checkString()
                // Starts as the raw type; several branches below overwrite it with a display text,
                // and the last else branch relies on it still being the raw type.
                activity.paymentTypeTxt = paydic["type"].checkString()

                // value is the due for this tap, rounded for this method's type. The base is the
                // remaining split total when splitedRestOfTotal is not empty, otherwise the full
                // paymentTotal. For example, with splitedRestOfTotal "" and paymentTotal "42.35"
                // the base is 42.35; after a split that leaves "15.00", the base is 15.00.
                val value = activity.settingData.getRoudingValue(
                    activity.splitedRestOfTotal.takeIf { it.isNotEmpty() } ?: activity.paymentTotal,
                    paydic["type"].checkString()
                )

                // first, second and third are quick-cash buttons whose face value arrives in tag2;
                // exact pays the rounded due; any other tag is the method's own button and is
                // handled by type.
                when (tag) {

                    "first" -> {
                        // Quick-cash buttons are booked with the cash display text whatever the
                        // selected method is, while the id and type in tempDic still come from
                        // paydic.
                        activity.paymentTypeTxt = StringFile.Cash_txt
                        // A note larger than the due keeps the note as selectedAmount and the due
                        // as value. For example, tag2 "50" against value "42.35" stores
                        // selectedAmount 50 and value 42.35, while "20" against 42.35 stores only
                        // value 20.
                        if (tag2.anyDouble() > value.anyDouble()) {
                            activity.tempDic["selectedAmount"] = tag2
                            activity.tempDic["value"] = value
                        } else {
                            activity.tempDic["value"] = tag2
                        }
                        // The entry must be in tempArry before generateInvoice runs;
                        // openCashDrawerOnCashPayment is called between the two.
                        activity.tempArry.add(activity.tempDic)
                        openCashDrawerOnCashPayment(activity)
                        activity.generateInvoice()
                    }

                    "second" -> {
                        // Same handling as the first button; only the tag differs.
                        activity.paymentTypeTxt = StringFile.Cash_txt
                        if (tag2.anyDouble() > value.anyDouble()) {
                            activity.tempDic["selectedAmount"] = tag2
                            activity.tempDic["value"] = value
                        } else {
                            activity.tempDic["value"] = tag2
                        }
                        activity.tempArry.add(activity.tempDic)
                        openCashDrawerOnCashPayment(activity)
                        activity.generateInvoice()
                    }

                    "third" -> {
                        // Same handling as the first and second buttons.
                        activity.paymentTypeTxt = StringFile.Cash_txt
                        if (tag2.anyDouble() > value.anyDouble()) {
                            activity.tempDic["selectedAmount"] = tag2
                            activity.tempDic["value"] = value
                        } else {
                            activity.tempDic["value"] = tag2
                        }
                        activity.tempArry.add(activity.tempDic)
                        openCashDrawerOnCashPayment(activity)
                        activity.generateInvoice()
                    }

                    "exact" -> {
                        // Exact stores the same rounded due that value holds, with no
                        // selectedAmount, so no change amount is recorded.
                        activity.paymentTypeTxt = StringFile.Cash_txt
                        activity.tempDic["value"] = activity.settingData.getRoudingValue(
                            activity.splitedRestOfTotal.takeIf { it.isNotEmpty() }
                                ?: activity.paymentTotal,
                            paydic["type"].checkString()
                        ).toString()
                        activity.tempArry.add(activity.tempDic)
                        openCashDrawerOnCashPayment(activity)
                        activity.generateInvoice()
                    }

                    else -> {
                        // Type strings are compared exactly and case-sensitively; a type spelled
                        // any other way falls through to the last else branch.
                        if (paydic["type"].checkString() == "Debit Card") {
                            activity.paymentTypeTxt = StringFile.Debit_Card_txt

                            // total is the rounded due. getCreditDebitCardCharge gets it together
                            // with the unrounded base, and its result is read as obj[0] for the
                            // amount including the charge and obj[1] for the charge itself.
                            val total = value.anyDouble()
                            // The last two flags are false, true here and true, false in the
                            // Credit Card branch; they are the only arguments that differ between
                            // the two calls.
                            val obj = activity.settingData.getCreditDebitCardCharge(
                                (activity.splitedRestOfTotal.takeIf { it.isNotEmpty() }
                                    ?: activity.paymentTotal).anyDouble(),
                                total,
                                false,
                                0.0,
                                0.0,
                                false,
                                true
                            )

                            // This local value shadows the rounded due above; from here on in this
                            // branch, value means the charged amount text.
                            var value = obj[0].checkString()
                            // roundValue, the charged amount rounded for this type, is only what
                            // the popup is pre-filled with; the unrounded value is what gets
                            // booked.
                            val roundValue =
                                activity.settingData.getRoudingValue(
                                    obj[0].checkString(),
                                    paydic["type"].checkString()
                                )
                            // ccc holds the charge part, which is later booked as chargeAmount.
                            val ccc = obj[1].checkString("0")
                            // A non-null isSmartPay, even one holding false, sends the card to the
                            // paired terminal instead of the manual popup; the Mobile Payment
                            // branch tests the same key with checkBoolean instead.
                            if (paydic["isSmartPay"] != null) {
                                // The pairing preference is cast to CharSequence; when it is
                                // empty, only a toast is shown and nothing is booked.
                                if (((Preferences.getPreference(
                                        activity.context,
                                        "pair_smart_pay"
                                    )) as CharSequence).isNotEmpty()
                                ) {
                                    // In the terminal path the popup starts from paymentTotal, not
                                    // from the charged amount, and the entered amount becomes
                                    // transactionTotal. apiCallForTransaction then takes over;
                                    // this callback neither adds to tempArry nor calls
                                    // generateInvoice.
                                    activity.amountEnterPopup(
                                        activity.paymentTotal,
                                        paydic["type"].checkString()
                                    ) { amount, _ ->
                                        activity.transactionType = "Card.Purchase"
                                        activity.transactionTotal = amount
                                        activity.tempDic["sub_payment_method"] = "smartpay"
                                        activity.tempDic["payment_status"] = "1"
                                        activity.apiCallForTransaction()
                                    }
                                } else {
                                    activity.showToast(StringFile.please_pair_smartpay_device)
                                }
                            } else {
                                // The amount typed by the cashier is kept only as selectedAmount,
                                // while value stays the computed charged amount. For example,
                                // typing "110" for a charged "102.0" stores value 102.0 and
                                // selectedAmount 110.
                                activity.amountEnterPopup(
                                    roundValue.toString(),
                                    paydic["type"].checkString(),
                                    true
                                ) { amount, _ ->
                                    if (!isSplitPaymentEnable(this@ChangeAmountPaymentListener)) activity.tempArry.clear()
                                    // value (obj[0]) already includes the charge; the charge itself
                                    // is kept as chargeAmount, which the invoice books as the card
                                    // charge. For example, "102.0" with a charge of "2.0".
                                    try {
                                        // The try wraps only this map put; if it throws, the
                                        // exception text is passed to setLog and the callback
                                        // carries on.
                                        activity.tempDic["chargeAmount"] = ccc
                                    } catch (e: java.lang.Exception) {
                                        setLog(e.toString())
                                    }

                                    // transactionType and transactionTotal are set on the activity
                                    // before the entry is added and generateInvoice runs.
                                    activity.transactionType = "Card.Purchase"
                                    activity.transactionTotal = value

                                    activity.tempDic["value"] = value
                                    activity.tempDic["selectedAmount"] = amount
                                    activity.tempArry.add(activity.tempDic)

                                    // generateInvoice is called only from inside the popup
                                    // callback.
                                    activity.generateInvoice()
                                }
                            }

                        } else if (paydic["type"].checkString() == "Credit Card") {
                            // Follows the Debit Card branch step by step, except for the swapped
                            // card-type flags in the charge call and a terminal path that skips
                            // the amount popup.
                            activity.paymentTypeTxt = StringFile.Credit_Card_txt

                            val total = value.anyDouble()
                            val obj = activity.settingData.getCreditDebitCardCharge(
                                (activity.splitedRestOfTotal.takeIf { it.isNotEmpty() }
                                    ?: activity.paymentTotal).anyDouble(),
                                total,
                                false,
                                0.0,
                                0.0,
                                true,
                                false
                            )
                            // As in the debit branch, this local value shadows the rounded due and
                            // holds the charged amount text.
                            var value = obj[0].checkString()
                            val roundValue =
                                activity.settingData.getRoudingValue(
                                    obj[0].checkString(),
                                    paydic["type"].checkString()
                                )
                            val ccc = obj[1].checkString("0")
                            // As with Debit Card, any non-null isSmartPay selects the terminal
                            // path.
                            if (paydic["isSmartPay"] != null) {
                                if (((Preferences.getPreference(
                                        activity.context,
                                        "pair_smart_pay"
                                    )) as CharSequence).isNotEmpty()
                                ) {
                                    // No amount popup is shown here: transactionTotal is the
                                    // rounded due before the charge, and apiCallForTransaction
                                    // starts at once.
                                    activity.transactionType = "Card.Purchase"
                                    activity.transactionTotal = total.toString()
                                    activity.tempDic["sub_payment_method"] = "smartpay"
                                    activity.tempDic["payment_status"] = "1"
                                    activity.apiCallForTransaction()
                                } else {
                                    activity.context.showToast(StringFile.please_pair_smartpay_device)
                                }
                            } else {
                                activity.amountEnterPopup(
                                    roundValue.toString(),
                                    paydic["type"].checkString(),
                                    true
                                ) { amount, _ ->

                                    if (!isSplitPaymentEnable(this@ChangeAmountPaymentListener)) activity.tempArry.clear()
                                    // Both the charged amount and the charge are written to the
                                    // log before they are stored.
                                    setLog("Existing Credit CC Charge========>$value")
                                    setLog("New Credit CC Charge========>$ccc")
                                    // As in the debit case, value already includes the charge,
                                    // which is kept as chargeAmount.
                                    activity.tempDic["chargeAmount"] = ccc

                                    // As in the debit case, the typed amount goes to
                                    // selectedAmount while value is the charged amount.
                                    activity.tempDic["value"] = value
                                    activity.tempDic["selectedAmount"] = amount
                                    activity.tempArry.add(activity.tempDic)

                                    activity.generateInvoice()
                                }
                            }
                        } else if (paydic["type"].checkString() == "Cash") {
                            // Unlike the quick-cash buttons, the cashier types the amount here;
                            // the popup gets paymentTotal and the extra flags false and true.
                            activity.paymentTypeTxt = StringFile.Cash_txt

                            activity.amountEnterPopup(
                                activity.paymentTotal,
                                paydic["type"].checkString(),
                                false,
                                true
                            ) { amount, _ ->
                                if (amount.anyDouble() > value.anyDouble()) {
                                    activity.tempDic["selectedAmount"] = amount
                                    activity.tempDic["value"] = value
                                } else {
                                    activity.tempDic["value"] = amount
                                }

                                // An "Rs." prefix in the typed text is stripped, and the result
                                // overwrites whatever value the comparison stored. For example,
                                // "Rs.50" becomes value "50".
                                if (amount.checkString("0").contains("Rs.")) {
                                    activity.tempDic["value"] = amount.replace("Rs.", "")
                                }

                                activity.tempArry.add(activity.tempDic)

                                // The drawer call and then generateInvoice come in the same order
                                // as for the quick-cash buttons.
                                openCashDrawerOnCashPayment(activity)
                                activity.generateInvoice()
                            }

                        } else if (paydic["type"].checkString() == "Custom E-Wallet") {

                            // paymentTypeTxt keeps the raw type set earlier. In the callback the
                            // due is recomputed with getRoudingValue's extra flags false, false,
                            // both for the comparison and for the stored value, instead of using
                            // value.
                            activity.amountEnterPopup(
                                activity.paymentTotal,
                                paydic["type"].checkString()
                            ) { amount, _ ->
                                if (amount.anyDouble() > activity.settingData.getRoudingValue(
                                        activity.splitedRestOfTotal.takeIf { it.isNotEmpty() }
                                            ?: activity.paymentTotal,
                                        paydic["type"].checkString(),
                                        false,
                                        false
                                    ).toString().anyDouble()
                                ) {
                                    activity.tempDic["selectedAmount"] = amount
                                    activity.tempDic["value"] =
                                        activity.settingData.getRoudingValue(
                                            activity.splitedRestOfTotal.takeIf { it.isNotEmpty() }
                                                ?: activity.paymentTotal,
                                            paydic["type"].checkString(),
                                            false,
                                            false
                                        ).toString()
                                } else {
                                    activity.tempDic["value"] = amount
                                }
                                // sub_payment_method takes the method's title key, and
                                // payment_status is set to an empty string, whereas the gateway
                                // paths set it to "1".
                                activity.tempDic["sub_payment_method"] =
                                    paydic["title"].checkString()
                                activity.tempDic["payment_status"] = ""

                                activity.tempArry.add(activity.tempDic)
                                activity.generateInvoice()
                            }
                        } else if (paydic["type"].checkString() == "Loyalty Voucher") {
                            // This branch adds nothing to tempArry; openVoucherPopup takes over,
                            // while tempDic keeps the id, title and type set above.
                            activity.openVoucherPopup()
                        } else if (paydic["type"].checkString() == "Mobile Payment") {
                            // The flags are tried in the order isIPay88, isSmartPay, isFomoPay,
                            // isRmPayment, isGBPrimePay, and the first true flag wins. If none is
                            // true, the tap ends after setting paymentTypeTxt.
                            activity.paymentTypeTxt = "Mobile Payment"
                            if (paydic["isIPay88"].checkBoolean()) {

                                // The merchant code and key are stored on the activity before the
                                // popup opens; payment_gateway is captured by the callback below.
                                val mobilePayMentID = checkHashMap(paydic["paymentData"])
                                activity.merchantCode = mobilePayMentID["merchant_id"].checkString()
                                activity.merchant_key = mobilePayMentID["merchant_key"].checkString()
                                val payment_gateway = mobilePayMentID["payment_gateway"].checkString()
                                activity.amountEnterPopup(
                                    activity.paymentTotal,
                                    paydic["type"].checkString()
                                ) { amount, _ ->

                                    if (!isSplitPaymentEnable(this@ChangeAmountPaymentListener)) activity.tempArry.clear()
                                    activity.transactionType = "Card.Purchase"
                                    activity.transactionTotal = amount
                                    activity.tempDic["sub_payment_method"] = payment_gateway
                                    activity.tempDic["payment_status"] = "1"
                                    // The amount passed on is divided by paymentData's
                                    // exchangeRate, read with 1.0 passed to anyDouble. For
                                    // example, 100 at a rate of 4.0 gives 25.0, and at 1.0 it
                                    // stays 100. paydic itself is passed as the method data.
                                    callIpay88AmountAPI(
                                        activity,
                                        amount,
                                        payment_gateway,
                                        paydic,
                                        amount.anyDouble() / mobilePayMentID["exchangeRate"].anyDouble(1.0),
                                        this@ChangeAmountPaymentListener,
                                        "Ipay88",
                                        "API"
                                    )
                                }
                            } else if (paydic["isSmartPay"].checkBoolean()) {

                                // Same pairing check as in the card branches; on success the
                                // entered amount becomes transactionTotal and
                                // apiCallForTransaction runs.
                                if (((Preferences.getPreference(
                                        activity.context,
                                        "pair_smart_pay"
                                    )) as CharSequence).isNotEmpty()
                                ) {
                                    activity.amountEnterPopup(
                                        activity.paymentTotal,
                                        paydic["type"].checkString()
                                    ) { amount, _ ->
                                        activity.transactionType = "Card.Purchase"
                                        activity.transactionTotal = amount
                                        activity.tempDic["sub_payment_method"] = "smartpay"
                                        activity.tempDic["payment_status"] = "1"
                                        activity.apiCallForTransaction()
                                    }
                                } else {
                                    activity.showToast(StringFile.please_pair_smartpay_device)
                                }
                            } else if (paydic["isFomoPay"].checkBoolean()) {

                                // The offline merchant ids are copied to the activity before the
                                // popup; this path does not clear tempArry in its callback.
                                val mobilePayMentID = checkHashMap(paydic["paymentData"])
                                activity.offline_merchant_id = mobilePayMentID["offline_merchant_id"].checkString()
                                activity.offline_sub_merchant_id = mobilePayMentID["offline_sub_merchant_id"].checkString()
                                val payment_gateway = mobilePayMentID["payment_gateway"].checkString()
                                activity.amountEnterPopup(
                                    activity.paymentTotal,
                                    paydic["type"].checkString()
                                ) { amount, _ ->
                                    activity.offline_c_negative = "1"
                                    activity.tempDic["offline_c_negative"] = "1"

                                    // A payment_gateway equal to "x-project", ignoring case, goes
                                    // to callxProjectAmountAPI, which also gets paymentData again
                                    // as its last argument; any other gateway goes to
                                    // callFomoPayAmountAPI. Both calls use the same "FomoPay"
                                    // label and exchange-rate division.
                                    if (payment_gateway.equals("x-project", true))
                                        callxProjectAmountAPI(
                                            activity,
                                            amount,
                                            payment_gateway,
                                            mobilePayMentID,
                                            amount.anyDouble() / mobilePayMentID["exchangeRate"].anyDouble(1.0),
                                            this@ChangeAmountPaymentListener,
                                            "FomoPay",
                                            "API", mobilePayMentID
                                        )
                                    else
                                        callFomoPayAmountAPI(
                                            activity,
                                            amount,
                                            payment_gateway,
                                            mobilePayMentID,
                                            amount.anyDouble() / mobilePayMentID["exchangeRate"].anyDouble(1.0),
                                            this@ChangeAmountPaymentListener,
                                            "FomoPay",
                                            "API"
                                        )
                                }
                            } else if (paydic["isRmPayment"].checkBoolean()) {

                                // rmShopId is set before the popup. In the callback, entries are
                                // cleared when split payment is off, and offline_c_negative is set
                                // on the activity and on tempDic before callDalsaTixAmountAPI
                                // runs.
                                val mobilePayMentID = checkHashMap(paydic["paymentData"])
                                val payment_gateway = mobilePayMentID["payment_gateway"].checkString()
                                activity.rmShopId = mobilePayMentID["rm_shop_id"].checkString()
                                activity.amountEnterPopup(
                                    activity.paymentTotal,
                                    paydic["type"].checkString()
                                ) { amount, _ ->
                                    if (!isSplitPaymentEnable(this@ChangeAmountPaymentListener)) activity.tempArry.clear()

                                    activity.offline_c_negative = "1"
                                    activity.tempDic["offline_c_negative"] = "1"

                                    callDalsaTixAmountAPI(
                                        activity,
                                        amount,
                                        payment_gateway,
                                        mobilePayMentID,
                                        amount.anyDouble() / mobilePayMentID["exchangeRate"].anyDouble(1.0),
                                        this@ChangeAmountPaymentListener,
                                        "Revenue_Monster",
                                        "API"
                                    )
                                }
                            } else if (paydic["isGBPrimePay"].checkBoolean()) {

                                // The typed amount is not used: callGBPrimePayAPI gets
                                // activity.paymentTotal together with the fixed arguments "Cash"
                                // and "0".
                                activity.amountEnterPopup(
                                    activity.paymentTotal,
                                    paydic["type"].checkString()
                                ) { _, _ ->
                                    callGBPrimePayAPI(activity, activity.paymentTotal, paydic, "GBPrimePay", "Cash", "0")
                                }
                            }
                        } else if (paydic["type"].checkString() == "Ipay88") {
                            // Unlike the isIPay88 Mobile Payment path, the exchange rate is read
                            // from paydic itself rather than from paymentData, the gateway is
                            // looked up inline, and offline_c_negative is set.
                            activity.paymentTypeTxt = "Ipay88"

                            activity.amountEnterPopup(
                                activity.paymentTotal,
                                paydic["type"].checkString()
                            ) { amount, _ ->
                                if (!isSplitPaymentEnable(this@ChangeAmountPaymentListener)) activity.tempArry.clear()

                                activity.offline_c_negative = "1"
                                activity.tempDic["offline_c_negative"] = "1"

                                callIpay88AmountAPI(
                                    activity,
                                    amount,
                                    checkHashMap(paydic["paymentData"])["payment_gateway"].checkString(),
                                    paydic,
                                    amount.anyDouble() / paydic["exchangeRate"].anyDouble(1.0),
                                    this@ChangeAmountPaymentListener,
                                    "Ipay88",
                                    "API"
                                )
                            }
                        } else if (paydic["type"].checkString() == "Revenue Monster") {
                            // The display text names the terminal. The configuration built from
                            // paymentData is stored on the activity before the popup opens.
                            activity.paymentTypeTxt = "Revenue Monster Terminal"
                            val mobilePayMentID = checkHashMap(paydic["paymentData"])

                            // The terminal configuration is set before the popup. The popup
                            // callback clears the entries when split payment is off, then card or
                            // e-wallet is picked and the terminal asked for the amount.
                            activity.config = setConfiguration(mobilePayMentID)

                            activity.amountEnterPopup(
                                activity.paymentTotal,
                                paydic["type"].checkString()
                            ) { _, payAmt ->
                                if (!isSplitPaymentEnable(this@ChangeAmountPaymentListener)) activity.tempArry.clear()
                                // transactionTotal takes the callback's second argument, payAmt,
                                // rather than the first. RmTerminalPaymentCallback then handles
                                // the option picked from the list built by
                                // getCardORQROptionList(true).
                                activity.transactionTotal = payAmt
                                SubPaymentDialogFragment(subPaymentType = getCardORQROptionList(true), onclick = RmTerminalPaymentCallback(activity))
                                    .show(activity.supportFragmentManager, "")
                            }
                        } else if (paydic["isPromptPay"].checkBoolean()) {
                            // This branch and the flag branches after it are reached only when the
                            // type matched none of the named types above, because the else-if
                            // chain tests those types first.
                            activity.paymentTypeTxt = "Prompt Pay"
                            val mobilePayMentID = checkHashMap(paydic["paymentData"])
                            val national_id = mobilePayMentID["national_id"].checkString()
                            val mobile_number = mobilePayMentID["mobile_number"].checkString()

                            // paydic is handed to the QR callback as a new HashMap copy, and the
                            // entered amount is passed as both of the callback's arguments.
                            activity.amountEnterPopup(
                                activity.paymentTotal,
                                paydic["type"].checkString()
                            ) { amount, _ ->
                                activity.tempDic["national_id"] = national_id
                                // national_id and mobile_number are put in tempDic before the QR
                                // callback is invoked.
                                activity.tempDic["mobile_number"] = mobile_number
                                // The QR of the amount is shown; the payment is recorded once it
                                // is confirmed paid.
                                PromptPayQrCallback(
                                    national_id, activity, mobile_number, HashMap<String, Any?>(paydic)
                                ).invoke(amount, amount)
                            }
                        } else if (paydic["isNapasPay"].checkBoolean()) {
                            // As in the isPromptPay branch, a copy of paydic and the entered
                            // amount twice go to the QR callback; nothing is added to tempArry
                            // here.
                            activity.paymentTypeTxt = "Napas Pay"

                            activity.amountEnterPopup(
                                activity.paymentTotal,
                                paydic["type"].checkString()
                            ) { amount, _ ->
                                NapasPayQrCallback(HashMap<String, Any?>(paydic), activity).invoke(amount, amount)
                            }
                        } else if (paydic["type"].checkString() == "Till") {
                            activity.paymentTypeTxt = "Till Terminal"
                            // The terminal settings are copied into selectedPaymentData on the
                            // activity before the popup opens.
                            activity.selectedPaymentData = HashMap(checkHashMap(paydic["paymentData"]))
                            val total = value.anyDouble()
                            // card charge added by the terminal, if enabled
                            var ccc = 0.0
                            // chargeOn is what the popup is pre-filled with: the rounded due when
                            // the Till charge is off, or the rounded charged amount when
                            // isTillCCChargeEnable is true. It is typed Any because it holds
                            // either the Double total or getRoudingValue's result.
                            var chargeOn: Any = total

                            if (paydic["isTillCCChargeEnable"].checkBoolean()) {

                                // Passes the same card-type flags as the Credit Card branch.
                                val obj = activity.settingData.getCreditDebitCardCharge(
                                    (activity.splitedRestOfTotal.takeIf { it.isNotEmpty() }
                                        ?: activity.paymentTotal).anyDouble(),
                                    total,
                                    false, 0.0, 0.0, true, false)

                                // ccc is kept as a Double here, unlike in the card branches, and
                                // is copied to activity.ccc only inside the popup callback.
                                ccc = obj[1].anyDouble()
                                chargeOn = activity.settingData.getRoudingValue(
                                        obj[0].checkString(),
                                        paydic["type"].checkString()
                                    )
                            }

                            activity.amountEnterPopup(
                                chargeOn.toString(),
                                paydic["type"].checkString(),
                                true
                            ) { amount, _ ->

                                    activity.ccc = ccc

                                    // round_off uses paymentTotal and the fixed "Till" type with
                                    // both flags false, independent of any split remainder.
                                    activity.tempDic["round_off"] = activity.settingData.getRoudingValue(
                                        activity.paymentTotal,
                                        "Till", false, false
                                    ).toString()

                                    activity.tempDic["round_amount"] =
                                        ((activity.paymentTotal.toDouble()) - (amount.toDouble())).toString()

                                    // The Till call goes through callIpay88AmountAPI with gateway
                                    // "till" and label "Till", dividing by paydic's exchangeRate.
                                    callIpay88AmountAPI(
                                        activity,
                                        amount,
                                        "till",
                                        paydic,
                                        amount.anyDouble() / paydic["exchangeRate"].anyDouble(1.0),
                                        this@ChangeAmountPaymentListener,
                                        "Till",
                                        "API"
                                    )
                            }
                        } else if (paydic["type"].checkString() == "OGF") {
                            // An OGF payment starts only while tempArry is empty; otherwise the
                            // tap does nothing further, so it cannot be added after an earlier
                            // split entry.
                            if(activity.tempArry.size==0) {
                                activity.paymentTypeTxt = "OGF"
                                activity.amountEnterPopup(
                                    activity.paymentTotal,
                                    paydic["type"].checkString()
                                ) { originalAmt, payAmt ->
                                    activity.tempDic["round_off"] = activity.settingData.getRoudingValue(
                                        activity.paymentTotal, "OGF", true, false
                                    ).toString()
                                    // round_off here uses the flags true, false, and name takes
                                    // the method's title. Both of the popup's amounts go on to
                                    // OgfMemberScanCallback.
                                    activity.tempDic["name"] = paydic["title"].checkString()
                                    // The member scans on the terminal; its reward is saved and invoiced by the OGF observer.
                                    OgfMemberScanCallback(activity, paydic).invoke(originalAmt, payAmt)
                                }
                            }
                        } else {
                            // Any other type keeps its raw type as display text and is handled
                            // like cash but without the drawer call: the typed amount is compared
                            // with the rounded due, for example "60" against "55.00" stores
                            // selectedAmount 60 and value 55.00.
                            activity.paymentTypeTxt = paydic["type"].checkString()
                            activity.amountEnterPopup(
                                activity.paymentTotal,
                                paydic["type"].checkString()
                            ) { amount, _ ->
                                if (amount.anyDouble() > value.anyDouble()) {
                                    activity.tempDic["selectedAmount"] = amount
                                    activity.tempDic["value"] = value
                                } else {
                                    activity.tempDic["value"] = amount
                                }
                                // round_off is computed from the full paymentTotal using
                                // paymentTypeTxt, which holds the raw type at this point, even
                                // when a split remainder was used for value.
                                activity.tempDic["round_off"] = activity.settingData.getRoudingValue(
                                    activity.paymentTotal, activity.paymentTypeTxt,
                                    true, false
                                ).toString()

                                // The entry is appended and invoiced only inside the popup
                                // callback, as in the cash branch.
                                activity.tempArry.add(activity.tempDic)
                                activity.generateInvoice()
                            }
                        }
                    }
                }
            }
        } else setLog("Ohhhhhhhhh!! Please wait for while hasWindowFocus = " + activity.hasWindowFocus().toString())
    }
}
