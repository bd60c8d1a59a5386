package com.zentator.bigpospro.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.TransactionAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.hideKeyboard
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.onTextChanged
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.util.BaseStatusBar
import com.zentator.bigpospro.util.CustomEditText
import com.zentator.bigpospro.util.stickyHeaderRecycleview.KmHeaderItemDecoration
import com.zentator.bigpospro.util.stickyHeaderRecycleview.KmRecyclerView
import com.zentator.bigpospro.util.stickyHeaderRecycleview.KmStickyListener

/**
 * Screen that lists transactions page by page, filters them by invoice number or SN, and shows the
 * selected transaction's totals, payment and refund actions.
 */
class TransactionActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    /**
     * Holds every page loaded so far. The first response is appended here and the list is then
     * given to the adapter.
     */
    var temptransactionlist: ArrayList<HashMap<String, Any>> = ArrayList()
    var transactionAdapter : TransactionAdapter? = null
    private var Dic: HashMap<String, Any> = HashMap()
    /**
     * Zero-based page counter. A new search and the close button reset it to 0, and reaching the
     * bottom of the list raises it by one before the next fetch.
     */
    var pageno = 0
    /**
     * Empty string when there is no search text. The close button and an emptied search box both
     * set it back to "".
     */
    var search = ""

    /**
     * Function to set up the Views.
     * Set name to Views
     * Set click Listener.
     */
    private fun init() {
      
        findViewById<BaseStatusBar>(R.id.base_status_bar).setBackgroundColor(
            ContextCompat.getColor(
            this, R.color.white
        ))
        // Labels are read from StringFile rather than from the layout, so each text is set here.
        findViewById<TextView>(R.id.tvTransaction).text = StringFile.transaction_txt
        findViewById<CustomEditText>(R.id.edSearchinvoice).hint = StringFile.invoice_Number_or_SN_txt
        findViewById<TextView>(R.id.tvWalkincust).text = StringFile.walk_in_Customer_txt
        findViewById<TextView>(R.id.tvLabelSubtotal).text = StringFile.SUBTOTAL_txt
        findViewById<TextView>(R.id.tvLabelPromotonDiscount).text = StringFile.promotion_discount_txt
        findViewById<TextView>(R.id.tvProductPointTitle).text = StringFile.product_points
        findViewById<TextView>(R.id.tvLabeldiscount).text =StringFile. DISCOUNT_txt
        findViewById<TextView>(R.id.tvLabelServicecharge).text = StringFile.SERVICE_CHARGE_txt
        findViewById<TextView>(R.id.tvAmountRedeemedTitle).text = StringFile.amount_redeemed_upper_txt
        findViewById<TextView>(R.id.tvLabelgrandtotal).text = StringFile.GRANDTOTAL_txt
        findViewById<TextView>(R.id.tvLabelrefundamount).text =StringFile. REFUND_AMOUNT_txt
        findViewById<TextView>(R.id.tvLabelchangeamount).text = StringFile.CHANGE_AMOUNT_txt
        findViewById<TextView>(R.id.tvRefund).text = StringFile.refund_txt
        findViewById<TextView>(R.id.tvCanceltrans).text =StringFile. cancel_Transaction_txt
        findViewById<TextView>(R.id.tvRefundCancel).text =StringFile. cancel_txt
        findViewById<TextView>(R.id.tvNext).text = StringFile.next_txt
        findViewById<TextView>(R.id.tvNoDataAvailable).text = StringFile.no_data_available_txt
        findViewById<TextView>(R.id.tvNoItemAvailable).text = StringFile.no_data_available_txt
        findViewById<TextView>(R.id.tvTakeAwayChargeTitle).text = StringFile.take_away_txt

        findViewById<TextView>(R.id.tvCreditCardChargeTitle).text = StringFile.creditcard_CHARGE_txt
        findViewById<TextView>(R.id.tvDebitCardChargeTitle).text = StringFile.debitcard_CHARGE_txt

        findViewById<TextView>(R.id.tvOrderVoucherTitle).text = StringFile.voucher_amount_txt
        findViewById<TextView>(R.id.tvOGFVoucherTitle).text = StringFile.ogf_reward_amt_txt
        findViewById<TextView>(R.id.tvRoundingValueTitle).text = StringFile.rounding_upper_cas_txt
        findViewById<TextView>(R.id.tvDeliveryFeesTitle).text = StringFile.delivery_charge_uppr_txt

        // The two layout variants style the Next button differently. The non-B layout also tints
        // the refund and cancel actions with the main color.
        if (isBLayout(this)) {
            findViewById<LinearLayout>(R.id.llNext).background =
                CommonUtils.GradientdrawableRadius(5.0F)
            findViewById<TextView>(R.id.tvNext).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorwhite
                )
            )
        } else {
            findViewById<TextView>(R.id.tvRefund).setTextColor(Colors.mainColor)
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(Colors.mainColor)

            val drawable = AppCompatResources.getDrawable(this, R.drawable.bg_vacant)
            // DrawableCompat.wrap requires a non-null drawable, so the !! fails fast if bg_vacant
            // cannot be loaded.
            val wrappedDrawable = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)
            findViewById<LinearLayout>(R.id.llNext).background = drawable
            findViewById<TextView>(R.id.tvRefundCancel).setTextColor(Colors.mainColor)
            findViewById<TextView>(R.id.tvNext).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorwhite
                )
            )
        }
        // A RecyclerView shows nothing without a layout manager, so both lists get one before any
        // adapter is attached.
        findViewById<KmRecyclerView>(R.id.rvinvoice).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvitems).layoutManager = LinearLayoutManager(this)

        getTransactionData(object : RefreshWithArrayList {
            override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any>>) {
                // The adapter is created only when the first response arrives, so the invoice list
                // stays empty until then.
                temptransactionlist.addAll(dataArray)
                setData(1)
                transactionAdapter =
                    TransactionAdapter(this@TransactionActivity, temptransactionlist, TransactionClickRefresh(this@TransactionActivity))
                findViewById<KmRecyclerView>(R.id.rvinvoice).adapter = transactionAdapter
                KmHeaderItemDecoration(transactionAdapter as KmStickyListener)
            }
        })

        findViewById<CustomEditText>(R.id.edSearchinvoice).onTextChanged {
            // Any edit to the search text starts paging again from the first page.
            pageno = 0
            if (it.isNotEmpty()) {
                search = findViewById<CustomEditText>(R.id.edSearchinvoice).text.toString()
                getTransactionData(SearchRefresh(this@TransactionActivity))
            } else {
                search = ""
                findViewById<TextView>(R.id.tvNoDataAvailable).visibility = View.GONE
                findViewById<TextView>(R.id.tvNoItemAvailable).visibility = View.GONE
                findViewById<ImageView>(R.id.tvsearchclose).visibility = View.GONE
                findViewById<KmRecyclerView>(R.id.rvinvoice).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvitems).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvInvoiceDate).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llInvoiceStatus).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llFooter).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llPaymenttype).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llRefundCancel).visibility = View.VISIBLE
            }
            setAdapter()
        }

        findViewById<ImageView>(R.id.tvsearchclose).setOnClickListener {
            search = ""
            // Dic is cleared here but not when the search box is emptied by typing.
            Dic.clear()
            findViewById<CustomEditText>(R.id.edSearchinvoice).text!!.clear()
            hideKeyboard()
            pageno = 0
            setAdapter()
        }

        findViewById<KmRecyclerView>(R.id.rvinvoice).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reached the bottom of the list: load the next page
                if (!recyclerView.canScrollVertically(1)) {
                    // The counter is raised before the request so the fetch asks for the following
                    // page.
                    pageno = pageno + 1
                    getTransactionData(TransactionScrollRefresh(this@TransactionActivity))
                }
            }
        })
    }

}
