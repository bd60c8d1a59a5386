package com.zentator.bigpospro.activity

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.PaymentTypeAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.InvoiceMaster
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.RoundingReturn2Digit
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.isSplitPaymentEnable
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.isIminHaveQRShowOption
import com.zentator.bigpospro.helpers.config.secondScreenQRCode
import com.zentator.bigpospro.http.tillpaymentapi.checkTillPaymentdataAndUpdate
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam

class ChangeAmountActivity : BaseActivity(), PermissionGranted.OnDataRefresh {
    var invoiceMaster: InvoiceMaster? = null
    var isSplit = false
    private var paymentAdapter: PaymentTypeAdapter? = null
    var settingData= HashMap<String, Any?>()

    var splitData= HashMap<String, Any?>()

    var paymentTotal = "0"
    private var splitedRestOfTotal = ""

    var tag_number = ""

    var number_of_pax = ""
    var context: ChangeAmountActivity = this

    private var receiptPrintDic = HashMap<String, Any?>()
    var isAllowBackPress = true

    val tempArry= ArrayList<HashMap<String, Any?>>()
    var isAllowPaymentClick = true

    fun generateInvoice() {
        if (isSplitPaymentEnable(this)) {
            val repeatingPaymentTotal =
                if (splitedRestOfTotal.isEmpty()) paymentTotal else splitedRestOfTotal

            var total = 0.0
            var paymentTypes = ""
            var buffer = 0.0

            for (i in tempArry.indices) {
                val tempDict = checkHashMap(tempArry[i])
                val paymentTypeTxt = tempDict["type"].checkString()
                if (arrayOf("Debit Card", "Credit Card", "Till").contains(paymentTypeTxt)) {
                    // This cancels the surcharge that the entry's value adds at the end of the
                    // loop, so only the base amount counts toward the total.
                    total -= tempDict["chargeAmount"].anyDouble()
                }

                var description = tempDict["value"].checkString()
                if (paymentTypes.isNotEmpty()) paymentTypes += ", "
                // This builds the split log text, e.g. "(Cash, $30), (Card, $41)".
                paymentTypes += "(${tempDict["type"].checkString()}, ${CommonUtils.getCurrencySign()}${RoundingAny(tempDict["value"])})"

                // The last payment absorbs the rounding difference of the remaining total
                if (i == tempArry.size - 1) {
                    // Here buffer is the remaining total minus its rounded value. If rounding
                    // turns 10.03 into 10.05, buffer is -0.02, so adding it to total at the check
                    // below cancels the rounding.
                    buffer = repeatingPaymentTotal.anyDouble() - settingData.getRoudingValue(
                        repeatingPaymentTotal,
                        tempDict["type"].checkString()
                    ).anyDouble()

                    if (arrayOf("Debit Card", "Credit Card", "Till").contains(
                            tempDict["type"].checkString()
                        )
                    ) {
                        // For card or Till, rounding is applied to the remaining total plus the
                        // surcharge, because that is the amount actually charged.
                        buffer = (repeatingPaymentTotal.anyDouble() + tempDict["chargeAmount"].anyDouble()) - settingData.getRoudingValue(
                            (repeatingPaymentTotal.anyDouble() + tempDict["chargeAmount"].anyDouble()).toString(),
                            tempDict["type"].checkString()
                        ).anyDouble()
                    }
                    description = settingData.getRoudingValue(
                        description,
                        tempDict["type"].checkString()
                    )
                }

                total += description.anyDouble()
            }

            // The first split entry locks the screen: back press and the close arrow stay disabled
            // until an order completes. isPaymentStart is shared by every instance.
            if (tempArry.size == 1) {
                setDisableView()
                isAllowBackPress = false
                findViewById<ImageView>(R.id.ivClosearrowright).isEnabled = false
                isPaymentStart = true
            }

            // Invoicing only goes ahead once the split entries cover paymentTotal. Otherwise the
            // new balance is shown and the method returns without calling invoiceMaster.
            if (paymentTotal.anyDouble() > RoundingReturn2Digit(total.roundingAnyDouble() + buffer)) {
                // Entry values for card and Till include chargeAmount, so the surcharge is added
                // back. With a total of 100, Cash 30 and Card 41 (charge 1), 100 - 30 - 41 + 1 =
                // 30 remains.
                var restOfPayment = paymentTotal.anyDouble()
                for (i in tempArry.indices) {
                    val tempDictionary = checkHashMap(tempArry[i])
                    restOfPayment -= tempDictionary["value"].anyDouble()
                    if (arrayOf("Debit Card", "Credit Card", "Till").contains(
                            tempDictionary["type"].checkString()
                        )
                    ) {
                        restOfPayment += tempDictionary["chargeAmount"].anyDouble()
                    }
                }
                // The next call's last-entry rounding starts from this remainder instead of
                // paymentTotal.
                splitedRestOfTotal = RoundingAny(restOfPayment)
                paymentAdapter?.refreshTotal(splitedRestOfTotal)


                // The on-screen balance always uses Cash rounding, whatever type comes next.
                findViewById<TextView>(R.id.tvTotalPrice).text =
                    settingData.getRoudingValue(
                        splitedRestOfTotal,
                        "Cash"
                    ).RoundingWithComma()
                if (isIminHaveQRShowOption(this)) {
                    secondScreenQRCode(
                        settingData["currency"].checkString() + " " + splitedRestOfTotal.RoundingWithComma()
                    )
                }

                return

            } else {
                insertEmployeeLogs(
                    "Payment",
                    EmployeeActivityLog.payment_method_split_Dis,
                    CommonUtils.getCurrencySign() + paymentTotal,
                    paymentTypes,
                )
            }
        }

        // The handler is set before generateInvoice runs below, so a result delivered during that
        // call is still received. Retries from the alert report back here too.
        invoiceMaster?.setOnResult {

            if (it["isOrderComplete"].checkBoolean()) {
                changeAmount(it)
                findViewById<LinearLayout>(R.id.llPaymentDetails).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.llChangeAmout).visibility = View.VISIBLE
                isAllowBackPress = true
                findViewById<ImageView>(R.id.ivClosearrowright).isEnabled = true
                if (isSplit) {
                    var splitedTitle = ""
                    // Empty cart entries are skipped. Each product becomes "(name, Qty: n,
                    // subtotal, variants)", and products are joined with ", ".
                    for (index in 0 until cartList.size) {
                        val splitedCart = cartList[index] as HashMap<String, Any?>
                        if(splitedCart.isNotEmpty()){
                            var productName = ""
                            if (splitedCart["product_name"].checkString().isNotEmpty()) {
                                productName = splitedCart["product_name"].checkString()
                            }

                            var pcount = ""
                            if (splitedCart["Qty"].checkString().isNotEmpty()) {
                                pcount = "${StringFile.QTY_txt}: ${splitedCart["Qty"]}"
                                productName += ", $pcount"
                            }

                            var ptotal = ""
                            if (splitedCart["product_price"].checkString().isNotEmpty()) {
                                ptotal =
                                    "${StringFile.sUBTOTAL_txt}: ${getCurrency(this)}${splitedCart["product_price"]}"
                                productName += ", $ptotal"
                            }

                            var productWithChoidis = ""

                            if (checkArrayList(splitedCart["sub_variation"]).isNotEmpty()) {
                                productWithChoidis =
                                    AddCartData.getCartProductVariants(
                                        checkArrayList(
                                            splitedCart["sub_variation"]
                                        )
                                    )
                                productName += ", $productWithChoidis"
                            }
                            productName = "($productName)"
                            if (splitedTitle.isNotEmpty()) {
                                splitedTitle += ", "
                            }
                            splitedTitle += productName
                        }
                    }
                    insertEmployeeLogs(
                        "Split order",
                        EmployeeActivityLog.split_order_Dis,
                        splitedTitle
                    )
                }

                // Only one flag is sent: isSplitOrderComplete for a split cart, isOrderComplete
                // otherwise.
                RefreshCartWithParam.getInstance().notifyCartData(
                    hashMapOf(if (isSplit) "isSplitOrderComplete" to true else "isOrderComplete" to true)
                )

                // Payment log
                if (paymentTypeTxt.isNotEmpty() && !isSplitPaymentEnable(this)) {
                    val extraDetails =
                        "(${StringFile.pay_txt}: ${CommonUtils.getCurrencySign()} ${RoundingAny(tempDic["value"])}, ${StringFile.cHANGE_AMOUNT_txt}: ${CommonUtils.getCurrencySign()} ${RoundingAny(it["change_amount"].checkString("0"))})"
                    insertEmployeeLogs(
                        "Payment",
                        EmployeeActivityLog.payment_method_Dis,
                        paymentTypeTxt,
                        CommonUtils.getCurrencySign() + paymentTotal,
                        extraDetails,
                    )
                }

            } else {
                // The retry alert is skipped once the change screen is visible, so a late failure
                // cannot follow a completed order.
                if (it["isShowRetryAlert"].checkBoolean() && findViewById<LinearLayout>(R.id.llChangeAmout).visibility == View.GONE) {

                    var errorMessage = it["massage"].checkString()
                    if (errorMessage.isEmpty()) {
                        errorMessage = StringFile.something_went_wrong_txt
                    }
                    var errorCode = ""
                    if (it["msgCode"].checkString().isNotEmpty()) {
                        errorCode = "${it["msgCode"].checkString()} : "
                    }
                    CommonUtils.showMessageOKCancelWithoutOutsideCancel(
                        context,
                        "$errorCode $errorMessage",
                        StringFile.try_Again_txt,
                        StringFile.cancel_txt,
                        false,
                        "payment",
                    ) { _, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                // A retry resends the same entries, split data, tag and pax as the
                                // first attempt.
                                invoiceMaster?.generateInvoice(
                                    checkTillPaymentdataAndUpdate(
                                        tempArry, settingData
                                    ), splitData,
                                    tag_number, number_of_pax, settingData,
                                )
                            }
                        }
                    }
                }
            }
            isAllowPaymentClick = true
        }
        // Payment clicks stay blocked until the result handler runs or the 8000 ms fallback below
        // fires.
        isAllowPaymentClick = false
        invoiceMaster?.generateInvoice(
            checkTillPaymentdataAndUpdate(
                tempArry, settingData
            ), splitData,
            tag_number, number_of_pax, settingData,
        )

        try {
            // The fallback is posted only if the result has not already re-enabled clicks. It
            // re-checks the context when it fires, since the screen may be gone by then.
            if (isValidGlideContext() && !isAllowPaymentClick)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isValidGlideContext()) {
                        isAllowPaymentClick = true
                        setLog("Looper executedddddddddddddddddd")
                    } else {
                        setLog("Looper Not valid executedddddddddddddddddd")

                    }

                }, 8000)
        } catch (e: Exception) {
        }
    }

    private fun changeAmount(details: HashMap<String, Any?>) {
        // A result without change_amount is treated as zero change.
        val changeAmount = details["change_amount"].checkString("0")
        // details is stored by reference, so the isPaymentReceipt flag set next is also in
        // receiptPrintDic.
        receiptPrintDic = details
        details["isPaymentReceipt"] = true

        // With no change due, the change row is hidden and the total-paid texts are reduced to
        // _12sdp.
        if (changeAmount.anyDouble() > 0) {
            findViewById<TextView>(R.id.tvChangeAmt).text = changeAmount.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llChangeAmt).visibility = View.GONE
            findViewById<TextView>(R.id.tvTotalPaidTitle).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen._12sdp)
            )
            findViewById<TextView>(R.id.tvTotalPaidAmt).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen._12sdp)
            )
        }

        val paidAmount = details["paid_amount"].RoundingWithComma()

        if (isIminHaveQRShowOption(this)) {
            secondScreenQRCode(
                "totalPaid", invoiceData = hashMapOf(
                    "isShowPaid" to true,
                    "title" to arrayOf(
                        StringFile.total_paid_txt,
                        settingData["currency"].checkString() + " " + paidAmount
                    ),
                    "alignment" to intArrayOf(0, 0)
                )
            )
        }


        findViewById<TextView>(R.id.tvTotalPaidAmt).text = paidAmount
        // The payment views are disabled again after success so the completed order cannot be paid
        // twice.
        setDisableView()

    }

    companion object {
        var isPaymentStart = false
        var serverID = ""
    }
}
