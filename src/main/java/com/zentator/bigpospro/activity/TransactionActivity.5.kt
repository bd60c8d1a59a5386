package com.zentator.bigpospro.activity

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getRefundedItemArr
import com.zentator.bigpospro.helpers.transactions.Transactions
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted

class TransactionActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    var isLoading = false
    var orderdetaillist = ArrayList<HashMap<String, Any>>()
    private var orderdetailRefundlist = ArrayList<HashMap<String, Any>>()
    private var invoiceDetails = HashMap<String, Any>()
    private var deliveryType = "0"

    var pageno = 0
    private var search = ""

    fun setCustomerData() {
        val custData = invoiceDetails["CustDic"].checkHashMap()
        // An empty customer dictionary means the sale had no customer, so the walk-in label is
        // shown.
        if (custData.size != 0) {
            val name = "${custData["firstname"].checkString()} ${custData["lastname"].checkString()}"
            findViewById<TextView>(R.id.tvWalkincust).text = name
        } else {
            findViewById<TextView>(R.id.tvWalkincust).text = StringFile.walk_in_Customer_txt
        }
    }

    fun setDisableButtons() {
        // Delivery type "1" disables refund only. Cancel is left as it is.
        if (deliveryType == "1") {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = false
            findViewById<TextView>(R.id.tvRefund).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        }
    }

    fun checkRefund() {
        val orderDetailsCustomArr = ArrayList<HashMap<String, Any?>>()
        for (i in 0 until orderdetaillist.size) {
            val data = orderdetaillist[i].checkHashMap()
            // Only lines that are not returned and not promotion-only count. If none remain, both
            // refund and cancel are disabled.
            if (data["product_return"].checkString() != "1" && !data["isOnlyPromotion"].checkBoolean())
                orderDetailsCustomArr.add(data)
        }
        if (orderDetailsCustomArr.size == 0) {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = false
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
            findViewById<TextView>(R.id.tvRefund).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        }
    }

    fun setupInvioceArr(InvoiceArr: ArrayList<HashMap<String, Any?>>) {
        orderdetaillist.clear()
        // orderdetaillist holds the output of getRefundedItemArr rather than the raw invoice rows.
        orderdetaillist.addAll(getRefundedItemArr(InvoiceArr) as ArrayList<HashMap<String, Any>>)
        for (i in InvoiceArr.indices) {
            // One returned line is enough to block cancelling the whole transaction, so the loop
            // stops at the first.
            if (InvoiceArr[i]["product_return"].checkString() == "1") {
                findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
                findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
                break
            }
        }
    }

    fun setRefundListData() {
        orderdetailRefundlist.clear()
        for ((i, itemData) in orderdetaillist.withIndex()) {
            if (checkString(itemData["product_return"],"") != "1")
                // Each item is copied, so changes to a refund row do not touch orderdetaillist.
                orderdetailRefundlist.add(HashMap(itemData))
        }
        val promotionTotalAmount = invoiceDetails["promotion_total_amount"].anyDouble()
        val promotionRefundAmount = invoiceDetails["promotion_refund_amount"].anyDouble()

        // The promotion row is added only while part of the promotion is unrefunded. For example,
        // 10 total with 4 refunded leaves 6, so the row is added. 10 with 10 refunded leaves 0, so
        // it is skipped.
        if (promotionTotalAmount > 0 && promotionTotalAmount - promotionRefundAmount > 0){

            val promotionId = invoiceDetails["promotion_id"].checkString()
            val promotionName = invoiceDetails["promotion_name"].checkString()
            val promotionDiscountType = invoiceDetails["promotion_discount_type"].checkString()
            val promotionApplyonType = invoiceDetails["promotion_applyon_type"].checkString()
            val promotionApplyTo = invoiceDetails["promotion_apply_to"].checkString()
            val promotionAmount = invoiceDetails["promotion_amount"].checkString()
            val promotionQty = invoiceDetails["promotion_qty"].checkString()
            // These string values shadow the numeric ones above, so the row keeps the raw invoice
            // values as text.
            val promotionTotalAmount = invoiceDetails["promotion_total_amount"].checkString()
            val promotionRefundAmount = invoiceDetails["promotion_refund_amount"].checkString()

            orderdetailRefundlist.add(hashMapOf(
                "promotion_id" to promotionId,
                "promotion_name" to promotionName,
                "promotion_discount_type" to promotionDiscountType,
                "promotion_applyon_type" to promotionApplyonType,
                "promotion_apply_to" to promotionApplyTo,
                "promotion_amount" to promotionAmount,
                "promotion_qty" to promotionQty,
                "promotion_total_amount" to promotionTotalAmount,
                "promotion_refund_amount" to promotionRefundAmount,
                "isOnlyPromotion" to true,
                "isFullOrder" to true
            ))
        }

        if (invoiceDetails["discount_type"].checkString() == "1"){
            // This is the discount still refundable. For example, 5.0 minus 2.0 already refunded
            // gives "3.0" stored as amount.
            val discountAmount =
                invoiceDetails["discount_amount"].anyDouble() -
                        invoiceDetails["refund_discount_amount"].anyDouble()

            if (discountAmount > 0)
                orderdetailRefundlist.add(hashMapOf("name" to StringFile.full_Bill_Discount_txt, "isOrderDiscount" to true,
                    "amount" to "$discountAmount"))
        }
    }

    fun getTransactionData(refreshWithArrayList: RefreshWithArrayList, Dic : HashMap<String,Any?> = HashMap()) {
        // isLoading is cleared only inside the response callback.
        isLoading = true
        val params: HashMap<String, Any?> = hashMapOf("pageNumber" to pageno,"searchTxt" to search,"invoiceDic" to Dic)

        Transactions.getData(findViewById<LinearLayout>(R.id.llTransactionMain),this, params,object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                settingData = dataDic["settingData"].checkHashMap()
                surchargeSettingData = dataDic["surchargeSettingData"].checkHashMap()
                val rList1: ArrayList<HashMap<String, Any>> = checkArrayListToHashMap(dataDic["TranData"])
                // Group transactions by display date; unparsable dates fall under ""
                val multiMap = rList1.groupBy {
                    var key = ""
                    // A failed parse leaves the key empty, so such rows group under an empty date
                    // header.
                    val format = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
                    try {
                        val date = format.parse(it["created_at"].checkString())
                        key = CommonUtils.getTransactionDate(date)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    key
                }

                val al: ArrayList<HashMap<String, Any>> = arrayListOf<HashMap<String, Any>>()

                // Each date adds a header row with Type 1, followed by that date's transactions
                // with Type 2, giving one flat list for the adapter.
                for (entry in multiMap.checkHashMap().keys) {

                    var mapDate = HashMap<String, Any>()
                    mapDate["Date"] = entry
                    mapDate["Type"] = 1
                    al.add(mapDate)

                    (multiMap[entry] ?: throw IllegalStateException("")).forEach { data ->
                        data["Type"] = 2
                    }

                    al.addAll(multiMap[entry] ?: throw IllegalStateException(""))
                }

                // A page with fewer than 10 rows is taken as the last one, so a full page of
                // exactly 10 still triggers another request.
                if (rList1.size < 10)
                    isLastPage = true

                isLoading = false

                // The empty message shows only for the first page. An empty later page leaves the
                // rows already loaded on screen.
                if (al.size == 0 && pageno == 0) {
                    findViewById<TextView>(R.id.tvNodataFound).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvNodataFound).text = StringFile.no_data_available_txt
                } else
                    findViewById<TextView>(R.id.tvNodataFound).visibility = View.GONE

                refreshWithArrayList.onArrayDataReceived(tag, al)
            }
        })
    }
}
