/*
 * Shows sub-payment types from a list of maps as a grid inside a centered dialog and forwards the
 * chosen entry to the caller. SubPaymentTypeAdapter builds the cells and reports a tap through an
 * inner OnClickRefresh, which passes position and tags unchanged to onclick and then closes the
 * dialog. The column count comes from the list size, capped at three, and the window width depends
 * on it: 20% of the screen for one column, otherwise 40%. onCreateView inflates and wires the
 * view, and onResume sizes the window each time the dialog resumes.
 */
package com.zentator.bigpospro.fragment.payment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.SubPaymentTypeAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.interfaces.OnClickRefresh
import java.util.ArrayList
import java.util.HashMap

class SubPaymentDialogFragment(
    val gridSize: Int = 3,
    val subPaymentType: ArrayList<HashMap<String, Any>>,
    var onclick: OnClickRefresh
) : BaseDialogFragment() {

    internal var mView: View? = null
    /**
     * Worked values: two entries give 2 columns, and five entries give 3. onResume reads this same
     * value to choose the window width.
     */
    val paymentGridSize = if (subPaymentType.size < 3) subPaymentType.size else 3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.popup_sub_payment, container, false)
        initView()
        return mView
    }

    private fun initView() {
        // The layout manager is set before the adapter is attached; both go to the same
        // rcvSubPaymentList view.
        mView?.findViewById<RecyclerView>(R.id.rcvSubPaymentList)?.let { recyclerRsp ->
            recyclerRsp.layoutManager = GridLayoutManager(context!!, paymentGridSize)
        }

        // The adapter decides the position and tag values; this wrapper relays them to onclick as
        // received and then dismisses, so the caller gets at most one choice per open dialog.
        val adapter = SubPaymentTypeAdapter(context!!, subPaymentType, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                onclick.onValuesReceive(position, tag, tag2)
                dismiss()
            }

        })
        mView!!.findViewById<RecyclerView>(R.id.rcvSubPaymentList).adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        // The window background is cleared so only the inflated layout is drawn; a tap outside or
        // Back closes the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)

        val metrics = DisplayMetrics()
        context?.windowManager?.defaultDisplay?.getMetrics(metrics)

        // For example, on a 1080 px wide screen one column gives 216 px, and two or three columns
        // give 432 px.
        params.width = (metrics.widthPixels * if (paymentGridSize == 1) 0.2f else 0.4f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        dialog?.window?.attributes = params
    }
}
