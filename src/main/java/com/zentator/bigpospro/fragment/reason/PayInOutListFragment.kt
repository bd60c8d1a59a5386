/*
 * A fixed-size dialog lists the cash drawer entries recorded for the current shift on this
 * terminal. newInstance stores a map in the arguments, onCreate reads the shift id and start time
 * from it, and initView reads the terminal id from preferences before getPayInData queries the
 * drawer table joined with users. The rows go to a PayInListAdapter in a vertical list, and a
 * no-data label takes the list's place when the query returns nothing. Only the close icon
 * dismisses it, since onResume turns off cancelling.
 */
package com.zentator.bigpospro.fragment.reason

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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.PayInListAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.SqliteManager

class PayInOutListFragment : BaseDialogFragment() {
    internal var mView: View? = null
    /**
     * Stays empty until initView loads it from the "terminal_id_for_update_terminal" preference,
     * which happens before the query that uses it.
     */
    var terminal_id: String = ""
    /**
     * Filled from the argument map in onCreate, which runs before onCreateView; both shift fields
     * keep their empty defaults when the fragment has no arguments.
     */
    var shift_id: String = ""
    var shift_created_at: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.popup_payinlist, container, false)

        initView()
        handleClickListener()

        return mView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val data = it.getSerializable(ARG_datas).checkHashMap()
            // These keys must be present in the map a caller passes to newInstance.
            shift_id = data["shift_id"].checkString()
            shift_created_at = data["shift_created_at"].checkString()
        }
    }

    private fun handleClickListener() {
        mView!!.findViewById<ImageView>(R.id.ivClosepayin).setOnClickListener {
            dismiss()
        }
    }

    private fun initView() {
        terminal_id =
            Preferences.getPreference(context, "terminal_id_for_update_terminal")

        mView!!.findViewById<TextView>(R.id.tvLabelPayin).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvLabelPayin).text = StringFile.Pay_In_Out_txt
        mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).text = StringFile.no_data_available_txt
        mView!!.findViewById<RelativeLayout>(R.id.llpayinHeader).setHeaderBackground()
        // The header text color is overridden only when isBLayout() is false; otherwise the
        // layout's own color stays.
        if (!isBLayout()) {
            mView!!.findViewById<TextView>(R.id.tvLabelPayin).setTextColor(Colors.textcolor)
        }
        getPayInData()
    }

    private fun getPayInData() {
        // Drawer entries of this shift and terminal made since the shift started, with the creator's name
        val queryString =
            "select drawer.*,user.firstname || ' ' || user.lastname as name from drawer left join user on user.id = drawer.created_by where shift_id = $shift_id and terminalid= $terminal_id and drawer.created_at > datetime('$shift_created_at')"

        // Rows are kept only when created strictly after the shift start as read by SQLite's
        // datetime(), so an entry stamped at exactly that moment is not listed.
        val PayinList = SqliteManager.getSelectResult(queryString)

        mView!!.findViewById<RecyclerView>(R.id.rvpayinlist).layoutManager =
            LinearLayoutManager(context)
        // The adapter is set even for an empty result, so only visibility changes below.
        val adapter = PayInListAdapter(context, PayinList)
        mView!!.findViewById<RecyclerView>(R.id.rvpayinlist).adapter = adapter

        // Exactly one of the list and the no-data label is visible after this check.
        if (PayinList.size > 0) {
            mView?.findViewById<RecyclerView>(R.id.rvpayinlist)?.visibility = View.VISIBLE
            mView?.findViewById<TextView>(R.id.tvNoDataAvailable)?.visibility = View.GONE
        } else {
            mView?.findViewById<RecyclerView>(R.id.rvpayinlist)?.visibility = View.GONE
            mView?.findViewById<TextView>(R.id.tvNoDataAvailable)?.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val ARG_datas = "datas"

        /**
         * Callers must include "shift_id" and "shift_created_at" in the map; it is stored
         * serialized under the "datas" key and read back in onCreate.
         */
        fun newInstance(datas: HashMap<String, Any?>) =
            PayInOutListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_datas, datas)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancelling off, back presses and outside taps do nothing, leaving the close icon as
        // the only way out.
        dialog?.setCancelable(false)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog?.window?.attributes)
        val displaymetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        layoutParams.width = (displaymetrics.widthPixels * 0.42f).toInt()
        // The height is also derived from the display width, not its height: on a 1920-pixel-wide
        // display the window is 806 by 614 pixels (1920 × 0.42 and 1920 × 0.32, truncated).
        layoutParams.height = (displaymetrics.widthPixels * 0.32f).toInt()
        layoutParams.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }
}
