package com.zentator.bigpospro.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.TransactionAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.util.CustomEditText
import com.zentator.bigpospro.util.stickyHeaderRecycleview.KmRecyclerView

/**
 * Shows the transaction list and the totals of one selected invoice at a time.
 */
class TransactionActivity : BaseActivity(), PermissionGranted.OnDataRefresh {
    var transactionAdapter: TransactionAdapter? = null
    var temptransactionlist = ArrayList<HashMap<String, Any>>()
    /**
     * Starts at 1 to match the row that setAdapter shows first.
     */
    private var currentViewOrderIndex = 1

    /**
     * Must run after the layout is set; every id here has to exist in it, or the lookup yields
     * null and the call fails.
     */
    private fun setFont() {
        findViewById<TextView>(R.id.tvTransaction).setFonts("B")
        findViewById<TextView>(R.id.tvInvoiceDate).setFonts("B")
        findViewById<TextView>(R.id.tvinvoiceamount).setFonts("B")
        findViewById<TextView>(R.id.tvinvoicerefunded).setFonts("B")
        findViewById<TextView>(R.id.tvWalkincust).setFonts("R")
        (findViewById<CustomEditText>(R.id.edSearchinvoice) as EditText).setFonts("R")

        findViewById<TextView>(R.id.tvLabelSubtotal).setFonts("B")
        findViewById<TextView>(R.id.tvLabeldiscount).setFonts("B")
        findViewById<TextView>(R.id.tvLabeltax).setFonts("B")
        findViewById<TextView>(R.id.tvLabelServicecharge).setFonts("B")
        findViewById<TextView>(R.id.tvAmountRedeemedTitle).setFonts("B")
        findViewById<TextView>(R.id.tvLabelgrandtotal).setFonts("B")
        findViewById<TextView>(R.id.tvLabelrefundamount).setFonts("B")
        findViewById<TextView>(R.id.tvLabelchangeamount).setFonts("B")
        findViewById<TextView>(R.id.tvLabelPaymentType).setFonts("B")
        findViewById<TextView>(R.id.tvSubtotal).setFonts("B")
        findViewById<TextView>(R.id.tvDiscount).setFonts("B")
        findViewById<TextView>(R.id.tvTax).setFonts("B")
        findViewById<TextView>(R.id.tvServicecharge).setFonts("B")
        findViewById<TextView>(R.id.tvRedeemedAmount).setFonts("B")
        findViewById<TextView>(R.id.tvGrandtotal).setFonts("B")
        findViewById<TextView>(R.id.tvrefundamount).setFonts("B")
        findViewById<TextView>(R.id.tvcashamount).setFonts("B")
        findViewById<TextView>(R.id.tvchangeamount).setFonts("B")
        findViewById<TextView>(R.id.tvRefund).setFonts("R")
        findViewById<TextView>(R.id.tvCanceltrans).setFonts("R")
        findViewById<TextView>(R.id.tvRefundCancel).setFonts("R")
        findViewById<TextView>(R.id.tvNext).setFonts("R")
        findViewById<TextView>(R.id.tvLabelPromotonDiscount).setFonts("B")
        findViewById<TextView>(R.id.tvProductPointTitle).setFonts("B")
        findViewById<TextView>(R.id.tvPromotonDiscount).setFonts("B")
        findViewById<TextView>(R.id.tvProductPoint).setFonts("B")
        findViewById<TextView>(R.id.tvTakeAwayCharge).setFonts("B")
        findViewById<TextView>(R.id.tvTakeAwayChargeTitle).setFonts("B")
        findViewById<TextView>(R.id.tvCreditCardCharge).setFonts("B")
        findViewById<TextView>(R.id.tvCreditCardChargeTitle).setFonts("B")
        findViewById<TextView>(R.id.tvDebitCardCharge).setFonts("B")
        findViewById<TextView>(R.id.tvDebitCardChargeTitle).setFonts("B")
        findViewById<TextView>(R.id.tvOrderVoucherTitle).setFonts("B")
        findViewById<TextView>(R.id.tvOGFVoucherTitle).setFonts("B")
        findViewById<TextView>(R.id.tvOrderVoucherAmt).setFonts("B")
        findViewById<TextView>(R.id.tvOGFVoucherAmt).setFonts("B")
        findViewById<TextView>(R.id.tvRoundingValueTitle).setFonts("B")
        findViewById<TextView>(R.id.tvRoundingValue).setFonts("B")
        findViewById<TextView>(R.id.tvTransSurchargeTitle).setFonts("B")
        findViewById<TextView>(R.id.tvTransSurcharge).setFonts("B")
        findViewById<TextView>(R.id.tvDeliveryFeesTitle).setFonts("B")
        findViewById<TextView>(R.id.tvDeliveryFeesValue).setFonts("B")
    }

    // load the transactions into the list, show the invoice at position 1 and scroll to the top
    fun setAdapter(){
        getTransactionData(object: RefreshWithArrayList{
            override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any>>) {
                // Contents are replaced rather than the list reassigned, so anything holding this
                // list object sees the new rows.
                temptransactionlist.clear()
                temptransactionlist.addAll(dataArray)
                // Set even when no rows came back; setData runs only for a non-empty list.
                transactionAdapter?.setNotifyPosition(1)
                if(temptransactionlist.size > 0){
                    setData(1)
                    findViewById<KmRecyclerView>(R.id.rvinvoice).scrollToPosition(0)
                }
            }
        })
    }

    // shows the given cancelled invoice, or the invoice at position when none is given
    fun setData(position: Int, cancelledInvoiceDic: HashMap<String,Any> = HashMap()){
        // Recorded before the empty check, so it changes even when nothing is shown.
        currentViewOrderIndex = position
        findViewById<ImageView>(R.id.ivQrcode).isEnabled = true
        findViewById<CustomEditText>(R.id.edSearchinvoice).isEnabled = true

        // Cleared on every call, including when the list is empty.
        itemDic.clear()
        // Only an empty list is guarded; callers must pass a position below
        // temptransactionlist.size.
        if(temptransactionlist.size > 0){
            // A list row is copied into a new HashMap before use, so changes to it leave
            // temptransactionlist alone; a non-empty cancelledInvoiceDic is passed through as is.
            val data = if(cancelledInvoiceDic.isEmpty()) HashMap(temptransactionlist[position].checkHashMap()) else cancelledInvoiceDic
            setUpData(data)

        }
    }

    private val itemDic = ArrayList<HashMap<String, Any>>()

}
