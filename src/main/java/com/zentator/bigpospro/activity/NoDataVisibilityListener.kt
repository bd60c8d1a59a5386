/*
 * Switches the transaction screen between a list state and an empty state, depending on whether a
 * received batch of rows has any entries. The tag is ignored; only the batch size matters. Each
 * callback looks the views up by id on the activity, so it must run after the activity's layout is
 * set and on the UI thread, as Android view changes require.
 */
package com.zentator.bigpospro.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.util.stickyHeaderRecycleview.KmRecyclerView

class NoDataVisibilityListener(private val activity: TransactionActivity) : RefreshWithArrayList {

    override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
        // A non-empty batch hides both no-data messages and shows both lists, the invoice date,
        // and the status, footer, payment type, change amount and refund/cancel rows.
        if (dataArray.size > 0) {
            activity.findViewById<TextView>(R.id.tvNoDataAvailable).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tvNoItemAvailable).visibility = View.GONE

            activity.findViewById<RecyclerView>(R.id.rvitems).visibility = View.VISIBLE
            activity.findViewById<KmRecyclerView>(R.id.rvinvoice).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.tvsearchclose).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tvInvoiceDate).visibility = View.VISIBLE

            activity.findViewById<LinearLayout>(R.id.llInvoiceStatus).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.llFooter).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.llPaymenttype).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.llRefundCancel).visibility = View.VISIBLE
        } else {
            // An empty batch shows the no-data messages and hides the lists and the date with
            // GONE, so they take no space. The search close icon stays visible in both branches.
            activity.findViewById<TextView>(R.id.tvNoDataAvailable).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tvNoItemAvailable).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.tvsearchclose).visibility = View.VISIBLE
            activity.findViewById<KmRecyclerView>(R.id.rvinvoice).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.rvitems).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tvInvoiceDate).visibility = View.GONE

            // These rows use INVISIBLE rather than GONE, so they keep their layout space while
            // hidden and the layout around them does not shift.
            activity.findViewById<LinearLayout>(R.id.llInvoiceStatus).visibility = View.INVISIBLE
            activity.findViewById<LinearLayout>(R.id.llFooter).visibility = View.INVISIBLE
            activity.findViewById<LinearLayout>(R.id.llPaymenttype).visibility = View.INVISIBLE
            activity.findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.INVISIBLE
            activity.findViewById<LinearLayout>(R.id.llRefundCancel).visibility = View.INVISIBLE
        }
    }
}
