/*
 * Shows one past invoice as a customer receipt inside a dialog, built from an orderHistory map.
 * onCreateView inflates the layout, sets fonts and fixed titles, wires the two icons, and asks
 * Transactions.getData for the invoice's details. When the callback returns a non-empty TranData
 * list, its first entry becomes orderDetailsData, and setData fills the header, footer totals,
 * payment lines and item list from it. orderDetailsData is the shared state: the fill methods and
 * the receipt icon both read it, and it stays an empty map until that callback delivers data.
 * onResume sizes the window to a share of the screen and makes it non-cancelable.
 */
package com.zentator.bigpospro.fragment.customer

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.TransactionItemAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.invoice.InvoiceReceiptFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getRefundedItemArr
import com.zentator.bigpospro.helpers.config.setCustomerData
import com.zentator.bigpospro.helpers.config.getPaymentType
import com.zentator.bigpospro.helpers.config.addProcessBY
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.config.roundingWithSettings
import com.zentator.bigpospro.helpers.transactions.Transactions
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * orderHistory is read once at construction for settingsData, and initView later writes an
 * invoice_id key into this same map before sending it as the request's invoiceDic.
 */
class CustomerInvoiceReceiptFragment(var orderHistory: HashMap<String, Any> = HashMap()) : DialogFragment() {
    /**
     * Assigned in onAttach; onCreateDialog, onResume and onCreateView all use it, so it must be
     * set before any of them runs.
     */
    lateinit var context: BaseActivity
    /**
     * Root of the inflated layout, set in onCreateView; every fill method dereferences it, most
     * with !!, so none of them may run before inflation.
     */
    internal var mView: View? = null
    /**
     * Starts empty and is replaced by the first TranData entry; setData and the receipt icon read
     * whatever map is current at that moment.
     */
    var orderDetailsData = HashMap<String, Any>()
    var orderInvoiceAdapter: TransactionItemAdapter? = null
    /**
     * Evaluated once when the fragment is constructed, so later changes to
     * orderHistory["settingsData"] are not picked up.
     */
    val settingsData = orderHistory["settingsData"].checkHashMap()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that is not a BaseActivity fails here, and the ClassCastException is rethrown
        // with the activity in its message.
        try {
            context = activity as BaseActivity
        } catch (_: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonUtils.createDialogForDialogFragment(context)
    }

    /**
     * Runs on every resume, so the size is recomputed each time, e.g. on a 1080x1920 display the
     * dialog becomes 864 by 1632 pixels, centred on a transparent background.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first keeps every window setting except the width, height
        // and gravity overwritten below.
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        params.width = (displayMetrics.widthPixels * 0.8f).toInt()
        params.height = (displayMetrics.heightPixels * 0.85f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates through the fragment's own layoutInflater; the three setup calls that follow
        // all need mView to be assigned.
        mView = layoutInflater.inflate(R.layout.fragment_customer_order_receipt, container, false)
        // initView comes first so the data request starts before fonts and click handlers are set
        // up; the fields themselves are filled only once its callback calls setData.
        initView()
        setFontAndText()
        setClicks()
        return mView
    }

    /**
     * Styles labels and values through setFonts with the given code and sets the fixed row titles
     * from StringFile; the amounts are written later by setData.
     */
    fun setFontAndText() {
        mView!!.findViewById<TextView>(R.id.tvCustomerName).setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvSubTotalTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvTopHeaderDate).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvAmount).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvBy).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvDiscountTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvTaxTitle).setFonts("B")

        mView!!.findViewById<TextView>(R.id.tvRefundAmtTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvRefundAmt).setFonts("B")

        mView!!.findViewById<TextView>(R.id.tvSubTotal).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvDiscount).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvTax).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvServiceChargeTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvServiceCharge).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvGrandTotalTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvGrandTotal).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvRedeemedAmountTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvRedeemedAmount).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvCashTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvCash).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvChangeAmtTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvChangeAmount).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvCustRounding).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvCustRoundingTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvCustSurcharge).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvCustSurchargeTitle).setFonts("B")

        mView!!.findViewById<TextView>(R.id.tvDiscountTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvDiscount).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvDeliveryCharge).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvDeliveryChargeTitle).setFonts("B")

        mView!!.findViewById<TextView>(R.id.tvSubTotalTitle).text = StringFile.SUBTOTAL_txt
        mView!!.findViewById<TextView>(R.id.tvDiscountTitle).text = StringFile.DISCOUNT_txt

        mView!!.findViewById<TextView>(R.id.tvRefundAmtTitle).text = StringFile.REFUND_AMOUNT_txt
        mView!!.findViewById<TextView>(R.id.tvServiceChargeTitle).text =
            StringFile.SERVICE_CHARGE_txt
        mView!!.findViewById<TextView>(R.id.tvGrandTotalTitle).text = StringFile.GRANDTOTAL_txt
        mView!!.findViewById<TextView>(R.id.tvRedeemedAmountTitle).text =
            StringFile.amount_redeemed_upper_txt
        mView!!.findViewById<TextView>(R.id.tvTakeAwayChargeTitle).text =
            StringFile.take_away_txt
        mView!!.findViewById<TextView>(R.id.tvCreditCardChargeTitle).text =
            StringFile.Creditcard_CHARGE_txt
        // Only this lookup uses a safe call, so a layout without this view is tolerated here,
        // while the other !! lookups need their views to exist.
        mView!!.findViewById<TextView>(R.id.tvDebitCardChargeTitle)?.text =
            StringFile.Debitcard_CHARGE_txt
        mView!!.findViewById<TextView>(R.id.tvChangeAmtTitle).text = StringFile.CHANGE_AMOUNT_txt
        mView!!.findViewById<TextView>(R.id.tvCustRoundingTitle).text = StringFile.Rounding_txt
    }

    fun initView() {
        // Copies id under invoice_id on orderHistory, because that map is sent as invoiceDic in
        // the request below.
        orderHistory["invoice_id"] = orderHistory["id"].checkString()

        // The request asks for the first page (pageNumber 0) with an empty search text, scoped to
        // this single invoice.
        val map = hashMapOf<String, Any?>(
            "pageNumber" to 0,
            "searchTxt" to "",
            "invoiceDic" to orderHistory
        )
        Transactions.getData(mView!!, context, map, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // An empty response or an empty TranData list leaves the dialog unfilled; when
                // there are several entries, only the first is shown.
                if (dataDic.isNotEmpty()) {
                    val array = dataDic["TranData"].checkArrayList()
                    if (array.size > 0) {
                        orderDetailsData = array[0].checkHashMap()
                        setData()
                    }
                }
            }
        })
    }

    /**
     * Fills the whole receipt from orderDetailsData: header and footer first, then payment lines,
     * change amount and the item list.
     */
    fun setData() {
        setHeaderAndCustomer()
        setFooterData()

        val paymentArray = orderDetailsData["paymentData"].checkArrayList()
        var paymentAmount = ""
        var paymentType = ""

        // Despite the names, paymentType collects formatted amounts for tvCash and paymentAmount
        // collects method names for tvCashTitle; both are newline-joined, so line i of the title
        // matches line i of the value, e.g. two payments yield two name lines beside two amount
        // lines.
        for (values in paymentArray) {
            val dicTemp = values.checkHashMap()
            paymentType += (if (paymentType.isEmpty()) "" else "\n") + dicTemp["amount"].RoundingWithComma()

            // getPaymentType is tried first, with the entry's name field as the fallback when it
            // returns empty; the result is then passed through constToOtherTranslation.
            var name = dicTemp.getPaymentType()
            if (name.isEmpty()) {
                name = dicTemp["name"].checkString()
            }
            name = name.constToOtherTranslation()
            paymentAmount += (if (paymentAmount.isEmpty()) "" else "\n") + name
        }
        mView!!.findViewById<TextView>(R.id.tvCashTitle).text = paymentAmount
        mView!!.findViewById<TextView>(R.id.tvCash).text = paymentType


        val changeAmount = orderDetailsData["change_amount"].anyDouble()
        // The change row appears only for a positive change amount; zero or negative hides it.
        if (changeAmount > 0) {
            mView!!.findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tvChangeAmount)
                .text = changeAmount.RoundingWithComma()
        } else
            mView!!.findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.GONE

        // Items pass through getRefundedItemArr before display, and a new adapter is built on
        // every setData call.
        val orderArray = orderDetailsData["orderDetail"].checkArrayList().getRefundedItemArr()
        mView!!.findViewById<RecyclerView>(R.id.rcvInvoiceList).layoutManager = LinearLayoutManager(context)
        // The adapter gets an empty tag and a click callback that does nothing.
        orderInvoiceAdapter = TransactionItemAdapter(context, "",
            orderArray,settingsData, object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    // item clicks need no handling on this receipt
                }
            })
        mView!!.findViewById<RecyclerView>(R.id.rcvInvoiceList).adapter = orderInvoiceAdapter
    }

    /**
     * Fills the date, customer name, total and the processed-by line from orderDetailsData.
     */
    fun setHeaderAndCustomer() {
        val userDic = orderDetailsData["userData"].checkHashMap()
        // Day and time both come from the same created_at value and are joined by a single space.
        val date =
            "${CommonUtils.convertDateToDay(orderDetailsData["created_at"].checkString())} ${
                CommonUtils.convertDateToTimeCustomerreceipt(orderDetailsData["created_at"].checkString())
            }"
        mView!!.findViewById<TextView>(R.id.tvTopHeaderDate).text = date

        mView!!.findViewById<TextView>(R.id.tvCustomerName).setCustomerData(context,orderDetailsData)

        val amount = orderDetailsData["grand_total"].RoundingWithComma()
        mView!!.findViewById<TextView>(R.id.tvAmount).text = amount

        val status = orderDetailsData["invoice_status"].checkString()
        val name = addProcessBY(
            "${userDic["firstname"].checkString()} ${userDic["lastname"].checkString()}",status
        )
        val invoiceId = orderDetailsData["id"].toString()
        // Ids whose text is shorter than ten characters are formatted with the %010d pattern, so
        // an id of 123 would read 0000000123; longer ids are shown unchanged.
        var invNo = if(invoiceId.length < 10) StringFormater("%010d", orderDetailsData["id"].toInteger()) else orderDetailsData["id"].checkString()
        invNo = "${invNo} - $name"
        // The terminal line below is appended only when terminal_name is non-empty.
        val termName = orderDetailsData["terminal_name"].checkString()


        var processedFrom = StringFile.Processed_from_txt

        if(termName.length > 0){
            processedFrom = StringFile.Processed_from_txt
            // Status "1" switches the prefix to the refunded text and "2" to the cancel text; any
            // other status keeps the processed text.
            if (status == "1") {
                processedFrom = StringFile.refunded_from_txt

            }else if (status == "2") {
                processedFrom = StringFile.cancel_from_txt

            }
            //add terminal
            invNo = "$invNo\n$processedFrom $termName"
        }

        // The result reads like "0000000123 - <name>" followed, when there is a terminal, by a
        // second line "<prefix> <terminal>".
        mView!!.findViewById<TextView>(R.id.tvBy).text = invNo
    }

    /**
     * Writes every footer amount; most optional rows follow the same pattern of being shown with a
     * formatted value when positive and set to GONE otherwise.
     */
    fun setFooterData() {
        mView!!.findViewById<TextView>(R.id.tvSubTotal)
            .text = orderDetailsData["sub_total"].RoundingWithComma()

        val takeAwayCharge = orderDetailsData["takeaway_charge"].anyDouble()
        if (takeAwayCharge > 0) {
            // These rows use safe calls, so a missing view is skipped, unlike the !! lookups
            // further down.
            mView?.findViewById<LinearLayout>(R.id.llTakeAwayCharge)?.visibility = View.VISIBLE
            mView?.findViewById<TextView>(R.id.tvTakeAwayCharge)
                ?.text = takeAwayCharge.RoundingWithComma()
        } else
            mView?.findViewById<LinearLayout>(R.id.llTakeAwayCharge)?.visibility = View.GONE

        val creditcard = orderDetailsData["creditcard_service_charge_amt"].anyDouble()
        if (creditcard > 0) {
            mView?.findViewById<LinearLayout>(R.id.llCreditCardCharge)?.visibility = View.VISIBLE
            mView?.findViewById<TextView>(R.id.tvCreditCardCharge)
                ?.text = creditcard.RoundingWithComma()
        } else
            mView?.findViewById<LinearLayout>(R.id.llCreditCardCharge)?.visibility = View.GONE


        val debitcard = orderDetailsData["debitcard_service_charge_amt"].anyDouble()
        if (debitcard > 0) {
            mView?.findViewById<LinearLayout>(R.id.llDebitCardCharge)?.visibility = View.VISIBLE
            mView?.findViewById<TextView>(R.id.tvDebitCardCharge)
                ?.text = debitcard.RoundingWithComma()
        } else
            mView?.findViewById<LinearLayout>(R.id.llDebitCardCharge)?.visibility = View.GONE

        //set promotion Discount Amount
        val promotionDiscountAmount = orderDetailsData["promotion_amount"].anyDouble()
        if (promotionDiscountAmount > 0) {
            mView?.findViewById<LinearLayout>(R.id.llCustPromotionDiscount)?.visibility =
                View.VISIBLE
            mView?.findViewById<TextView>(R.id.tvPromotionDiscountTitle)?.text =
                StringFile.promotion_discount_txt
            mView?.findViewById<TextView>(R.id.tvCustPromotionDiscount)?.text =
                promotionDiscountAmount?.RoundingWithComma()
        } else {
            mView?.findViewById<LinearLayout>(R.id.llCustPromotionDiscount)?.visibility = View.GONE
        }
        // Missing fields default to "0.00" for subtotal and discount and "-2" for the type before
        // CommonUtils.calDiscount computes the discount map.
        val subtotal = orderDetailsData["sub_total"].checkString("0.00")
        val discountType = orderDetailsData["discount_type"].checkString("-2")
        val discountAmt = orderDetailsData["discount"].checkString("0.00")

        val totalDiscount =
            CommonUtils.calDiscount(subtotal, discountType, discountAmt)
        val surchargeAmount = orderDetailsData["surcharge_amount"].anyDouble()
        if(surchargeAmount > 0) {
            //visible
            mView?.findViewById<LinearLayout>(R.id.llCustSurcharge)?.visibility =
                View.VISIBLE

            // The title is surcharge_txt followed by the surcharge name and its rate as
            // intOrDecimalPoint renders it, with a percent sign, all in parentheses.
            mView?.findViewById<TextView>(R.id.tvCustSurchargeTitle)?.text =
                "${StringFile.surcharge_txt}(${orderDetailsData["surcharge_name"].checkString()} ${orderDetailsData["surcharge_rate"].intOrDecimalPoint()}%)"


            mView?.findViewById<TextView>(R.id.tvCustSurcharge)?.text =
                surchargeAmount.RoundingWithComma()

        } else {
            //gone
            mView?.findViewById<LinearLayout>(R.id.llCustSurcharge)?.visibility =
                View.GONE

        }

        // The tax title is built by taxTitleReceipt from the settings and this invoice's tax_data,
        // with false as its last argument.
        mView!!.findViewById<TextView>(R.id.tvTaxTitle).text = taxTitleReceipt(settingsData, orderDetailsData["tax_data"].checkHashMap(), false)
        // The discount row is shown whenever calDiscount returns any entries, and its amount is
        // read from that map's discount key.
        if (totalDiscount.size > 0) {
            mView!!.findViewById<LinearLayout>(R.id.llDiscount).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tvDiscount)
                .text = totalDiscount["discount"].RoundingWithComma()
        } else {
            mView!!.findViewById<LinearLayout>(R.id.llDiscount).visibility = View.GONE
        }

        mView!!.findViewById<TextView>(R.id.tvTax)
            .text = orderDetailsData["tax"].RoundingWithComma()

        // The service charge row needs both conditions: the setting enable_service_charge must be
        // "1" and the invoice's is_service_charge must be "2".
        if (settingsData["enable_service_charge"].checkString() == "1" && orderDetailsData["is_service_charge"].checkString() == "2"
        ) {
            mView!!.findViewById<LinearLayout>(R.id.llServiceChangeCustReceipt).visibility =
                View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tvServiceCharge)
                .text = orderDetailsData["service_charge_amount"].RoundingWithComma()
        } else {
            mView!!.findViewById<LinearLayout>(R.id.llServiceChangeCustReceipt).visibility =
                View.GONE
        }

        val redeem = orderDetailsData["redeem_point_amount"].anyDouble()
        // This row has no else branch, so when nothing was redeemed it keeps whatever visibility
        // the layout gives it.
        if (redeem > 0) {
            mView!!.findViewById<LinearLayout>(R.id.llRedeemedAmount).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tvRedeemedAmount)
                .text = orderDetailsData["redeem_point_amount"].RoundingWithComma()
        }

        // The test is non-zero rather than positive, so a negative rounding adjustment is shown as
        // well.
        if (orderDetailsData["rounding_value"].anyDouble() != 0.0) {
            mView!!.findViewById<LinearLayout>(R.id.llCustRounding).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tvCustRounding)
                .text = orderDetailsData["rounding_value"].RoundingWithComma()
        } else
            mView?.findViewById<LinearLayout>(R.id.llCustRounding)?.visibility = View.GONE

        //set delivery fees
        val deliveryFees = orderDetailsData["delivery_fees"].checkString()
        // delivery_fees is read as text and converted only for the comparison; the row is
        // displayed from that same text.
        if (deliveryFees.anyDouble() > 0.0) {
            mView?.findViewById<LinearLayout>(R.id.llDeliveryCharge)?.visibility = View.VISIBLE
            mView?.findViewById<TextView>(R.id.tvDeliveryChargeTitle)?.text =
                StringFile.delivery_charge_uppr_txt
            mView?.findViewById<TextView>(R.id.tvDeliveryCharge)?.text =
                deliveryFees.RoundingWithComma()
        } else {
            mView?.findViewById<LinearLayout>(R.id.llDeliveryCharge)?.visibility = View.GONE
        }

        // The grand total is first rounded by roundingWithSettings using the settings, then
        // formatted for display.
        val gTotal = orderDetailsData["grand_total"].roundingWithSettings(settingsData)
        // A refunded invoice (status "1") shows this total in the refund row and hides the
        // grand-total row; any other status does the reverse, so exactly one of the two rows is
        // visible.
        if (orderDetailsData["invoice_status"].checkString() == "1") {
            mView!!.findViewById<LinearLayout>(R.id.llRefundAmount).visibility = View.VISIBLE
            mView!!.findViewById<LinearLayout>(R.id.llGrandtotal).visibility = View.GONE

            mView!!.findViewById<TextView>(R.id.tvRefundAmt)
                .text = gTotal.RoundingWithComma()

        } else {
            mView!!.findViewById<LinearLayout>(R.id.llGrandtotal).visibility = View.VISIBLE
            mView!!.findViewById<LinearLayout>(R.id.llRefundAmount).visibility = View.GONE

            mView!!.findViewById<TextView>(R.id.tvGrandTotal)
                .text = gTotal.RoundingWithComma()
        }
    }

    private fun setClicks() {
        mView!!.findViewById<ImageView>(R.id.imgReceipt).setOnClickListener {
            // The receipt dialog gets orderDetailsData as it is at click time, so a tap before the
            // data arrives passes an empty map.
            val receiptDialog = InvoiceReceiptFragment(false,orderDetailsData)
            receiptDialog.show(context.supportFragmentManager, "")
        }

        mView!!.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Turns raw payment entries into maps with renamed keys, e.g. name becomes type and
     * payment_amount becomes amount.
     */
    fun getPaymentData(PaymentDetailData: ArrayList<HashMap<String, Any>>): ArrayList<HashMap<String, Any>> {
        val newPaymentArray = ArrayList<HashMap<String, Any>>()
        val array = ArrayList<HashMap<String, Any>>()
        for (i in PaymentDetailData.indices) {
            val dicTemp = PaymentDetailData[i].checkHashMap()
            val paymentType = dicTemp["name"].checkString()
            val paymentAmount = dicTemp["payment_amount"].checkString()
            val subPaymentMethod = dicTemp["sub_payment_method"].checkString()
            val paymentTransactionId = dicTemp["payment_transaction_id"].checkString()
            val paidPaymentId = dicTemp["payment_id"].checkString()
            val deliver = dicTemp["delivery"].checkString()
            val paymentCode = dicTemp["paymentcode"].checkString()
            val paymentTypeItem = dicTemp["payment_type"].checkString()
            val payment_type_id = dicTemp["payment_type_id"].checkString()

            // For a cancelled invoice (status "2"), entries whose order_type is "Cancel" are also
            // collected into array, and these keep payment_id under paid_payment_id.
            if (orderDetailsData["invoice_status"].checkString() == "2") {
                if (dicTemp["order_type"].checkString() == "Cancel") {
                    //set cancel payment data
                    val dicPaymentTemp = hashMapOf<String, Any>(
                        "type" to paymentType, "amount" to paymentAmount,
                        "sub_payment_method" to subPaymentMethod,
                        "payment_transaction_id" to paymentTransactionId,
                        "paid_payment_id" to paidPaymentId,
                        "delivery" to deliver,
                        "paymentcode" to paymentCode,
                        "payment_type" to paymentTypeItem, "payment_type_id" to payment_type_id
                    )
                    array.add(dicPaymentTemp)
                }

            }
            //set current data

            val dicPaymentTemp = hashMapOf<String, Any>(
                "type" to paymentType, "amount" to paymentAmount,
                "sub_payment_method" to subPaymentMethod,
                "payment_transaction_id" to paymentTransactionId,
                "delivery" to deliver, "paymentcode" to paymentCode, "payment_type" to paymentTypeItem,
                "payment_type_id" to payment_type_id
            )
            newPaymentArray.add(dicPaymentTemp)
        }


        // If any cancel entries were found, only they are returned, e.g. status "2" with one sale
        // and one Cancel entry returns just the Cancel one; otherwise every entry is returned.
        return if (array.isNotEmpty()) array else newPaymentArray
    }

}
