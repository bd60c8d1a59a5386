package com.zentator.bigpospro.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.TransactionItemAdapter
import com.zentator.bigpospro.adapter.TransactionRefundItemAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getTransactionDateWithFormat
import com.zentator.bigpospro.helpers.config.getCurrentLocal
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.addProcessBY
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.getPaymentType
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import java.util.Date

class TransactionActivity :  BaseActivity(), PermissionGranted.OnDataRefresh {

    private var transactionItemAdapter: TransactionItemAdapter ?= null
    private var transactionRefundItemAdapter: TransactionRefundItemAdapter ?= null
    private var orderdetaillist = ArrayList<HashMap<String,Any>>()
    private var orderdetailRefundlist = ArrayList<HashMap<String,Any>>()
    private var invoiceDetails = HashMap<String,Any>()
    private var settingData = HashMap<String,Any>()
    private var userId = ""
    private var deliveryType = "0"
    private var isRefundEnable = false


    // Binds an invoice to the transaction screen: amount rows, payment labels,
    // button states and the item adapters.
    fun setUpData(tempDic: HashMap<String, Any>) {

        findViewById<LinearLayout>(R.id.llTax).visibility = View.VISIBLE
        val dateFormat = "yyyy-MM-dd HH:mm:ss"
        val dateFormate = dateFormat.dateFormateWithTimeZone()
        val paymentData = checkArrayList(tempDic["paymentData"])

        // The map is cleared before refilling, so keys from a previously bound invoice cannot leak
        // into this one.
        invoiceDetails.clear()
        invoiceDetails.putAll(checkHashMap(tempDic))
        // If created_at is missing or fails to parse, the exception is logged and the date view
        // keeps its previous text.
        try{
            var formattedDate = ""
            val date : Date = dateFormate.parse(invoiceDetails["created_at"].checkString())
            formattedDate = getTransactionDateWithFormat("EEE, MMM dd hh:mm a", date, getCurrentLocal(this))
            findViewById<TextView>(R.id.tvInvoiceDate).text = formattedDate

        }catch (e:Exception){
            e.printStackTrace()
        }

        val userDicData = checkHashMap(invoiceDetails["userData"])
        val invoiceStatus = invoiceDetails["invoice_status"].checkString()
        var strUserName = "${userDicData["firstname"].checkString()} ${userDicData["lastname"].checkString()}"
        strUserName = addProcessBY(strUserName, invoiceStatus)
        var pid = ""

        // Ids shorter than ten characters are zero-padded to ten digits, so id 123 shows as
        // "0000000123". Longer ids are shown as they are.
        if (invoiceDetails["id"].toString().length < 10) {
            pid = StringFormater(this, "%010d", invoiceDetails["id"].toInteger())
        } else {
            pid = invoiceDetails["id"].checkString()
        }

        var strTitle = "$pid - $strUserName"
        val terminalName = invoiceDetails["terminal_name"].checkString()
        if (terminalName.length > 0) {
            strTitle = strTitle + "\n"+ StringFile.processed_from_txt +" " + terminalName
            // The processed label is swapped for the refund or cancel label only when a terminal
            // name is present.
            if (invoiceStatus == "1") {
                strTitle = strTitle.replace(StringFile.processed_txt, StringFile.refund_txt)
            } else if (invoiceStatus == "2") {
                strTitle = strTitle.replace(StringFile.processed_txt, StringFile.cancel_txt)
            }
        }

        findViewById<TextView>(R.id.tvinvoicerefunded).text = strTitle
        val changeAmountStr = invoiceDetails["change_amount"]
        val changeAmount = changeAmountStr.anyDouble()
        if (changeAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvchangeamount).text = changeAmount.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.GONE
        }

        setCustomerData()

        findViewById<TextView>(R.id.tvSubtotal).text = invoiceDetails["sub_total"].RoundingWithComma()

        var parceldata = 0.0
        // Each optional charge row is shown only for a positive amount and hidden for zero,
        // negative or missing values.
        val parcelData = invoiceDetails["takeaway_charge"].anyDouble()
        if (parcelData > 0.0) {
            parceldata = parcelData
            findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTakeAwayCharge).text = parceldata.RoundingWithComma()

        } else {
            findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.GONE
        }

        var creditCardedCharge = 0.0
        val creditCardData = invoiceDetails["creditcard_service_charge_amt"].anyDouble()
        if (creditCardData > 0.0) {
            creditCardedCharge = creditCardData
            findViewById<LinearLayout>(R.id.llCreditCardCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCreditCardCharge).text = creditCardedCharge.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llCreditCardCharge).visibility = View.GONE
            // The hidden card-charge views are reset to "0.00" so no previous invoice's amount
            // remains in them.
            findViewById<TextView>(R.id.tvCreditCardCharge).text = "0.00"
        }

        var debitCardCCharge = 0.0
        val debitCardData = invoiceDetails["debitcard_service_charge_amt"].anyDouble()
        if (debitCardData > 0.0) {
            debitCardCCharge = debitCardData
            findViewById<LinearLayout>(R.id.llDebitCardCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDebitCardCharge).text = debitCardCCharge.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llDebitCardCharge).visibility = View.GONE
            findViewById<TextView>(R.id.tvDebitCardCharge).text = "0.00"
        }

        var promotionDiscount = 0.0
        val discountData = invoiceDetails["promotion_amount"].anyDouble()
        val promotonRefundAmount = invoiceDetails["promotion_refund_amount"].anyDouble()
        if (discountData > 0.0) {
            // The promotion is shown net of its refunded part only while isRefundEnable is true.
            // For example, 10.00 with 4.00 refunded shows 6.00. A result of zero or less hides the
            // row.
            promotionDiscount = discountData-(if (isRefundEnable) promotonRefundAmount else 0.0)
        }
        if (promotionDiscount > 0.0) {
            findViewById<LinearLayout>(R.id.llPromotonDiscount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPromotonDiscount).text = promotionDiscount.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llPromotonDiscount).visibility = View.GONE
        }

        val productPointData = invoiceDetails["product_points"].anyDouble()
        if (productPointData  > 0.0) {
            findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.VISIBLE
            // Points are shown as the raw double, so 12 shows as "12.0", without comma rounding.
            findViewById<TextView>(R.id.tvProductPoint).text = productPointData.toString()
        } else {
            findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.GONE
        }

        val tax = invoiceDetails["tax"].anyDouble()
        findViewById<TextView>(R.id.tvTax).text = tax.RoundingWithComma()
        // tax_data is used for the label only when the tax is positive. Otherwise an empty map is
        // passed.
        findViewById<TextView>(R.id.tvLabeltax).text = taxTitleReceipt(settingData, if (tax > 0.0) checkHashMap(tempDic["tax_data"]) else HashMap(),  false)


        val serviceCharges = invoiceDetails["service_charge_amount"].anyDouble()
        if (serviceCharges > 0.0) {
            findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvServicecharge).text = invoiceDetails["service_charge_amount"].RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.GONE
        }

        // The net promotion discount from above is passed in, so it must be worked out before this
        // call. A missing discount type falls back to "-2", and a missing sub_total or discount
        // falls back to "0.00".
        val discuntDic = CommonUtils.calDiscount(
            invoiceDetails["sub_total"].checkString("0.00"),
            invoiceDetails["discount_type"].checkString("-2"),
            invoiceDetails["discount"].checkString("0.00"),
            promotionDiscount.toString()
        )
        if (discuntDic["discount"].anyDouble() > 0.0) {
            findViewById<LinearLayout>(R.id.llDiscount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDiscount).text = discuntDic["discount"].RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llDiscount).visibility = View.GONE
        }

        val surCharges = invoiceDetails["surcharge_amount"].anyDouble()
        if (surCharges > 0.0) {

            findViewById<LinearLayout>(R.id.llTransSurcharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTransSurchargeTitle).text = StringFile.surcharge_txt +"(${invoiceDetails["surcharge_name"].checkString()} ${intOrDecimalPoint(invoiceDetails["surcharge_rate"])}%)"
            findViewById<TextView>(R.id.tvTransSurcharge).text = surCharges.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llTransSurcharge).visibility = View.GONE
        }

        val redeemData = invoiceDetails["redeem_point_amount"].anyDouble()
        if (redeemData > 0.0) {
            findViewById<LinearLayout>(R.id.llRedeemedAmount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRedeemedAmount).text = redeemData.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llRedeemedAmount).visibility = View.GONE
        }

        val voucherAmount = invoiceDetails["voucher_amount"].anyDouble()
        if (voucherAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOrderVoucherAmt).text = voucherAmount.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.GONE
        }

        val ogfAmount = invoiceDetails["ogf_amount"].anyDouble()
        if (ogfAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llOGFVoucher).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOGFVoucherAmt).text = ogfAmount.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llOGFVoucher).visibility = View.GONE
        }

        val deliveryFees = invoiceDetails["delivery_fees"].anyDouble()
        if (deliveryFees > 0.0) {
            findViewById<LinearLayout>(R.id.llDeliveryFees).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDeliveryFeesValue).text = formatForRtl(deliveryFees.RoundingWithComma())
        } else {

            findViewById<LinearLayout>(R.id.llDeliveryFees).visibility = View.GONE
        }
        val roundingValue = invoiceDetails["rounding_value"].anyDouble()
        // The rounding value can be negative, so any non-zero value shows the row.
        if (roundingValue != 0.0) {
            findViewById<LinearLayout>(R.id.llRoundingValue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRoundingValue).text = formatForRtl(roundingValue.RoundingWithComma())
        } else {
            findViewById<LinearLayout>(R.id.llRoundingValue).visibility = View.GONE
            findViewById<TextView>(R.id.tvRoundingValue).text = "0.00"
        }


        // Status "1" shows the refund-amount row in place of grand total and takes the user from
        // created_by. Status "2" takes it from updated_by. Every other status uses created_by with
        // the grand-total row.
        when (invoiceStatus) {
            "1" -> {
                findViewById<LinearLayout>(R.id.llRefundAmount).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llGrandtotal).visibility = View.GONE
                findViewById<TextView>(R.id.tvrefundamount).text = invoiceDetails["grand_total"].RoundingWithComma()
                userId = invoiceDetails["created_by"].checkString()
            }

            "2" -> {
                findViewById<LinearLayout>(R.id.llRefundAmount).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llGrandtotal).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvGrandtotal).text = invoiceDetails["grand_total"].RoundingWithComma()
                userId = invoiceDetails["updated_by"].checkString()
            }

            else -> {
                findViewById<LinearLayout>(R.id.llGrandtotal).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llRefundAmount).visibility = View.GONE
                findViewById<TextView>(R.id.tvGrandtotal).text = invoiceDetails["grand_total"].RoundingWithComma()
                userId = invoiceDetails["created_by"].checkString()

            }
        }

        var changeAmountData = 0.0
        if (paymentData.size > 0) {
            var strPtype = ""
            var strPrice = ""
            changeAmountData = 0.0

            for (i in 0 until paymentData.size) {
                val subpaymentdata = paymentData[i]
                var ptype = getPaymentType(subpaymentdata)
                // The translated result of getPaymentType is used, falling back to the raw "type"
                // when it is empty. Types and amounts are joined with newlines, so line n of each
                // column belongs to the same payment.
                strPtype += "${if (strPtype.isEmpty()) "" else "\n"}${(if(ptype.isEmpty() ) subpaymentdata["type"].checkString() else ptype).constToOtherTranslation()}"
                strPrice += "${if (strPrice.isEmpty()) "" else "\n"}${subpaymentdata["amount"].RoundingWithComma()}"
                // Each payment overwrites this value, so the last payment's "delivery" value is
                // the one kept.
                deliveryType = subpaymentdata["delivery"].checkString()
                // This running total becomes the invoice amount for refunds. For example, payments
                // of 10.00 and 5.50 give 15.50.
                changeAmountData += subpaymentdata["amount"].anyDouble()
            }
            // Button states are set here for any invoice with payments, and set again below for
            // invoices that are neither refunded nor cancelled.
            setDisableButtons()

            if (strPtype.isNotEmpty()) {
                findViewById<TextView>(R.id.tvLabelPaymentType).text = strPtype
            } else {
                // This fallback applies only when every label came out empty. It then uses the
                // first payment's raw type.
                findViewById<TextView>(R.id.tvLabelPaymentType).text = paymentData[0]["type"].checkString()
            }
            findViewById<TextView>(R.id.tvcashamount).text = strPrice


        }
        // A refund invoice shows the sum of its payment amounts, while other invoices show
        // grand_total. With no payment rows, the refund amount shows as 0.00.
        if (invoiceStatus == "1") {
            findViewById<TextView>(R.id.tvinvoiceamount).text = changeAmountData.RoundingWithComma()
        } else {
            findViewById<TextView>(R.id.tvinvoiceamount).text = invoiceDetails["grand_total"].RoundingWithComma()
        }
        // A status of "1" or "2" locks both refund and cancel. Any other status re-enables them
        // first, so buttons left disabled by an earlier invoice are restored.
        if (invoiceStatus == "1" || invoiceStatus == "2") {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = false
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
            findViewById<TextView>(R.id.tvRefund).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        } else {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = true
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = true
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(Colors.mainColor)
            findViewById<TextView>(R.id.tvRefund).setTextColor(Colors.mainColor)

            setDisableButtons()
        }

        val array = ArrayList<HashMap<String,Any>>()
        array.addAll(checkArrayListToHashMap(invoiceDetails["orderDetail"]))

        val arrSportbookingFirst = ArrayList<HashMap<String,Any>>()
        for (temp in array) {
            if(temp["sport_data"]!=null){
                arrSportbookingFirst.add(temp)
            }
        }

        val firstitemCount = arrSportbookingFirst.size
        // These checks run after the status block and only ever disable buttons, never enable
        // them. An empty order disables both buttons. An order of only sport bookings also
        // disables both. A mix disables cancel but leaves refund as set above.
        if (array.isEmpty()) {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = false
            findViewById<TextView>(R.id.tvRefund).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        } else if (firstitemCount == array.size) {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = false
            findViewById<TextView>(R.id.tvRefund).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        } else if (firstitemCount > 0) {
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        }

        setupInvioceArr(array)

        checkRefund()

        // This runs after checkRefund, so each row carries the refund flag as it stands after that
        // call.
        orderdetaillist!!.forEach { items ->
            items["is_Refund"] = isRefundEnable
        }

        // Selections are cleared on every bind, so no rows stay ticked from a previous invoice.
        orderdetailRefundlist?.forEach {
            it["isSelected"] = false
        }

         transactionItemAdapter = TransactionItemAdapter(
             this@TransactionActivity,
             invoiceDetails["invoice_status"].checkString(),
             orderdetaillist!!,
             settingData!!,
             object : OnClickRefresh {
                 override fun onValuesReceive(position: Int, tag: String) {
                 }
             }
         )
        transactionRefundItemAdapter = TransactionRefundItemAdapter(this@TransactionActivity, invoiceStatus!!, orderdetailRefundlist,settingData,
            object : OnClickRefreshWithDictionary{
                // A non-empty dic replaces the row at position. An empty one keeps the row and
                // only changes its selection.
                override fun onValuesReceive(position: Int, dic: HashMap<String, Any>, tag: String) {
                    if(dic.isNotEmpty())orderdetailRefundlist[position] = dic

                    val itemDic = orderdetailRefundlist[position]
                    // Only the tag "true" selects the row. Any other tag deselects it.
                    itemDic["isSelected"] = tag == "true"

                    // The selected set is rebuilt from scratch on every callback. Rows are added
                    // as new HashMap copies, so later edits to a list row's own keys do not reach
                    // the selected set.
                    getItemDic().clear()
                    orderdetailRefundlist.forEach{
                        if(it["isSelected"] as? Boolean == true){
                            getItemDic().add(HashMap(it))
                        }
                    }

                    // Footer totals are recomputed from the whole list after the selection
                    // changes, and only then is the adapter refreshed.
                    updateFooterArrSetUp(orderdetailRefundlist)

                    getTransactionRefundItemAdapter()?.notifyDataSetChanged()
                }

            })

        // Only one adapter is attached at a time. The refund adapter is used only when refund is
        // enabled, after its list data is set.
        if(isRefundEnable) {
            setRefundListData()
            findViewById<RecyclerView>(R.id.rvitems).adapter = transactionRefundItemAdapter
        }else{
            findViewById<RecyclerView>(R.id.rvitems).adapter = transactionItemAdapter
        }
    }


}
