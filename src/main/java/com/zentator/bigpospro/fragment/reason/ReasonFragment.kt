/*
 * Shows a non-cancelable reason picker dialog and reports the choice through the caller's
 * OnClickRefresh. Rows come from the SQLite reason table, filtered by a type chosen from the
 * constructor flags, or from four fixed strings when rejecting an order. Taps in ReasonAdapter
 * only store the choice; nothing is reported until Confirm. Confirm either hands off to
 * CustomReasonFragment for an "Other" choice or sends the stored pair, falling back to the first
 * row.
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.ReasonAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnClickRefresh

/**
 * canceltransaction is compared with "true", payin with "PayIn" and isFor with
 * "RejectOrderReason"; with all defaults the type 3 query runs.
 */
class ReasonFragment (
    val canceltransaction: String = "",
    val payin: String = "",
    val isFor: String = "",
    val onClickRefresh: OnClickRefresh? = null
): BaseDialogFragment() {
    internal var mView: View? = null
    /**
     * Display text from the adapter's tag2; it is the value tested for "Other" and sent as the
     * third callback argument.
     */
    var reason = ""
    /**
     * Raw row name from the adapter's tag, sent as the second callback argument.
     */
    var selectedReason = ""
    /**
     * Each row is read by its "name" key, both here and for the first-row fallback on Confirm.
     */
    var Reasondata = ArrayList<HashMap<String, Any?>>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.popup_reason, container, false)
        // Both setup calls depend on mView being assigned first, and each !! lookup throws if the
        // layout lacks that id.
        initView()
        handleClickListener()

        return mView
    }

    private fun handleClickListener() {
        mView?.findViewById<TextView>(R.id.tvCancelDialog)!!.setOnClickListener {
            dismiss()
        }
        mView?.findViewById<TextView>(R.id.tvreasonconfirm)!!.setOnClickListener {
            // Both the literal and the translated text are checked, so either form of the Other
            // entry opens the custom reason dialog.
            if (reason == "Other" || reason == StringFile.other_txt) {
                CustomReasonFragment(payin,object: OnClickRefresh {
                    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                       // The custom dialog's values pass through unchanged, and this dialog closes
                       // only once they arrive.
                       onClickRefresh?.onValuesReceive(position,tag,tag2)
                        dismiss()
                    }
                }
                ).show(
                    context.supportFragmentManager,
                    "dialog"
                )
            } else {
                // With no tap and a first row named X, selectedReason becomes X and reason becomes
                // X.constToOtherTranslation(); with no rows both stay empty and are still sent.
                if (reason.isEmpty()) {
                    if (Reasondata.size > 0) {
                        selectedReason=Reasondata[0]["name"].checkString()
                        reason = Reasondata[0]["name"].checkString().constToOtherTranslation()
                    }
                }
                // Position is always 0 here, whichever row was tapped.
                onClickRefresh?.onValuesReceive(0, selectedReason, reason)
                dismiss()
            }
        }

    }

    private fun initView() {
        mView?.findViewById<TextView>(R.id.tvreasonconfirm)!!.setFonts("R")
        mView?.findViewById<TextView>(R.id.tvLabelReason)!!.setFonts("B")
        mView?.findViewById<TextView>(R.id.tvCancelDialog)!!.setFonts("R")
        mView?.findViewById<TextView>(R.id.tvCancelDialog)!!.text = StringFile.cancel_txt
        mView?.findViewById<TextView>(R.id.tvLabelReason)!!.text = StringFile.Choose_Reason_txt
        mView?.findViewById<TextView>(R.id.tvreasonconfirm)!!.text = StringFile.Confirm_txt
        mView?.findViewById<RelativeLayout>(R.id.llreasonHeader)!!.setHeaderBackground()
        if (!isBLayout()) {
            mView?.findViewById<TextView>(R.id.tvreasonconfirm)!!.setTextColor(Colors.textcolor)
            mView?.findViewById<TextView>(R.id.tvreasonconfirm)!!.setTextColor(Colors.textcolor)
            mView?.findViewById<TextView>(R.id.tvCancelDialog)!!.setTextColor(Colors.textcolor)
        }
        getReasonData()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // Back presses and outside taps do not close it, so only Cancel or Confirm dismiss it.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val metrics = DisplayMetrics()
        context.windowManager?.defaultDisplay?.getMetrics(metrics)

        // Both sizes derive from screen width: on a 1920 px wide screen the dialog is 614 by 576
        // px.
        params.width = (metrics.widthPixels * 0.32f).toInt()
        params.height = (metrics.widthPixels * 0.3f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    private fun getReasonData() {

        // Pay-in reasons are stored as type 2, pay-out reasons as type 3
        var reasonType = "2"
        // Any value other than "PayIn", including the default empty string, selects type 3.
        if (payin != "PayIn") {
            reasonType = "3"
        }

        try {
            // Checks run in order: a cancelled transaction wins over isFor, and payin matters only
            // when neither applies.
            Reasondata = if (canceltransaction=="true"){
                val query = "SELECT * FROM reason where reason.status = 1 and reason.reason_type = '1'"
                SqliteManager.getSelectResult(query)
            }else if(isFor=="RejectOrderReason"){
                arrayListOf(
                    hashMapOf("name" to StringFile.out_of_delivery_area_txt),
                    hashMapOf("name" to StringFile.no_rider_txt),
                    hashMapOf("name" to StringFile.out_of_stock_txt),
                    hashMapOf("name" to StringFile.other_txt),

                )

            }else {
                val query =
                    "SELECT * FROM reason where reason.status = 1 and reason.reason_type ='" + reasonType + "'"
                SqliteManager.getSelectResult(query)
            }


            // The list is attached only after data loads; if the query throws, no adapter is set
            // and Reasondata keeps its previous value.
            mView?.findViewById<RecyclerView>(R.id.rvreasonlist)!!.layoutManager =
                LinearLayoutManager(context)
            mView?.findViewById<RecyclerView>(R.id.rvreasonlist)!!.adapter = ReasonAdapter(
                context, Reasondata,
                object : OnClickRefresh {
                    override fun onValuesReceive(
                        position: Int,
                        tag: String,
                        tag2: String
                    ) {
                        // A tap only records the choice; the parent callback fires on Confirm.
                        selectedReason = tag
                        reason = tag2
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
