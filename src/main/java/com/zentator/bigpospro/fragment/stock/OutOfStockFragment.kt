/*
 * Shows a dialog that lists out-of-stock rows in a RecyclerView under fixed column labels, with a
 * Cancel label as the way to close it. onAttach keeps the host as a BaseActivity. onCreateView
 * inflates the layout and calls initView, which sets the labels, fonts and colours and binds the
 * constructor list to the adapter. onResume then sizes the window and makes it non-cancelable, so
 * closing depends on the Cancel listener wired in initView.
 */
package com.zentator.bigpospro.fragment.stock

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.OutOfStockListAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.setHeaderBackground

/**
 * Shows the given rows as they are; the adapter receives this same list. Rows come as Any or Any?
 * maps (cart and split-order lists), and the adapter only reads them.
 */
class OutOfStockFragment(val outOfStockList: ArrayList<out HashMap<String, out Any?>>) : DialogFragment() {
    /**
     * The inflated root is set in onCreateView and read with !! in initView, so initView must run
     * only after inflation.
     */
    internal var mView: View? = null
    lateinit var context: BaseActivity

    /**
     * The cast host is kept in context, which later serves the layout manager and the display
     * metrics in onResume. A host that is not a BaseActivity makes attach throw.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.outof_stock_fragment, container, false)

        initView()

        return mView
    }

    private fun initView(){
        mView!!.findViewById<RelativeLayout>(R.id.rlOutOfStockHeader).setHeaderBackground()
        (mView!!.findViewById(R.id.tvCancelDailog) as TextView).text = StringFile.cancel_txt
        (mView!!.findViewById(R.id.tvOutofStockHeader) as TextView).text = StringFile.Out_of_Stock_txt
        (mView!!.findViewById(R.id.tvProductName) as TextView).text = StringFile.Product_Name_txt
        (mView!!.findViewById(R.id.tvAvailableStock) as TextView).text = StringFile.Available_Stock_txt
        (mView!!.findViewById(R.id.tvCartQTY) as TextView).text = StringFile.Cart_Qty_txt

        (mView!!.findViewById(R.id.tvCancelDailog) as TextView).setFonts("B")
        (mView!!.findViewById(R.id.tvOutofStockHeader) as TextView).setFonts("B")
        (mView!!.findViewById(R.id.tvProductName) as TextView).setFonts("B")
        (mView!!.findViewById(R.id.tvAvailableStock) as TextView).setFonts("B")
        (mView!!.findViewById(R.id.tvCartQTY) as TextView).setFonts("B")

        // The Cancel and header text colours change only when layoutType is "S"; other layouts
        // keep the colours from the layout file.
        if(StringFile.layoutType == "S") {
            (mView!!.findViewById(R.id.tvCancelDailog) as TextView).setTextColor(Colors.textcolor)
            (mView!!.findViewById(R.id.tvOutofStockHeader) as TextView).setTextColor(Colors.textcolor)
        }

        mView!!.findViewById<RecyclerView>(R.id.rcvOutOfStockItems).layoutManager =  LinearLayoutManager(context)
        // Generics are erased at runtime, so this cast checks nothing here. Element types are
        // first met when the adapter reads the rows.
        @Suppress("UNCHECKED_CAST")
        val adapter = OutOfStockListAdapter(outOfStockList as ArrayList<HashMap<String, Any>>)
        mView!!.findViewById<RecyclerView>(R.id.rcvOutOfStockItems).adapter = adapter

        (mView!!.findViewById(R.id.tvCancelDailog) as TextView).setOnClickListener{
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // A transparent window background lets the layout's own background and shape show. With
        // cancelable false, back press does not close the dialog, leaving the Cancel label's
        // dismiss as the exit.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)

        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog!!.window!!.attributes)

        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)

        // The window takes 55% of the display width and 85% of its height. On a 1920x1200 display
        // that gives 1056 x 1020 pixels, centred.
        val width = (displayMetrics.widthPixels * 0.55f).toInt()
        val height = (displayMetrics.heightPixels * 0.85f).toInt()

        val dialogWindowWidth = width
        val dialogWindowHeight = height
        params.width = dialogWindowWidth
        params.height = dialogWindowHeight
        params.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = params
    }
}
