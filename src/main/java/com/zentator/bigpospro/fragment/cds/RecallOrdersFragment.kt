/*
 * Shows the recall orders held by CDSOrderManager in a centred dialog list and lets the user
 * either send one back through onResult or clear them all. onCreateView inflates the layout, then
 * initView styles the header, wires the adapter to the shared recallOrderList and loads it, and
 * setClickListener attaches the close and clear actions. recallOrderList is the single list the
 * adapter reads, so each load or clear changes it in place and then notifies the adapter. onResume
 * sizes the window each time the dialog returns to the foreground.
 */
package com.zentator.bigpospro.fragment.cds

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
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

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.RecallOrderAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class RecallOrdersFragment : BaseDialogFragment() {

    internal var mView : View? = null

    /**
     * Receives the map of the order the user confirmed from the list; if it is left unset, a
     * confirmed choice only closes the dialog.
     */
    var onResult: ((HashMap<String,Any?>) -> Unit)? = null

    /**
     * Handed to the adapter at creation, so it is refilled in place rather than replaced.
     */
    var recallOrderList : ArrayList<HashMap<String,Any?>> = arrayListOf()
    var recallOrderAdapter : RecallOrderAdapter?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.fragment_recall_order_list, container, false)
        initView()
        setClickListener()
        return mView
    }

    fun initView(){

        mView?.let { view ->
            view.findViewById<RelativeLayout>(R.id.rlRecallHeader)?.setHeaderBackground()
        }

        // The title and clear texts get Colors.textcolor only when isBLayout() is false; otherwise
        // they keep the layout's colours.
        if (!isBLayout()) {

            mView?.findViewById<TextView>(R.id.tvRecallOrderTitle)?.setTextColor(Colors.textcolor)
            mView?.findViewById<TextView>(R.id.tvClearRecallOrder)?.setTextColor(Colors.textcolor)
        }

        mView?.findViewById<TextView>(R.id.tvRecallOrderTitle)?.text = StringFile.Recall_txt
        mView?.findViewById<TextView>(R.id.tvClearRecallOrder)?.text = StringFile.clear_txt

        mView?.findViewById<RecyclerView>(R.id.rvRecall)?.layoutManager = LinearLayoutManager(context)

        // The adapter calls back with a tag and the chosen order's map. The tag is not used here,
        // and every callback opens a yes/cancel confirmation.
        recallOrderAdapter = RecallOrderAdapter(context as Activity, recallOrderList,object : RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                builder.setMessage(StringFile.backto_prep_recall_order_alert)
                builder.setPositiveButton(StringFile.yes_txt) { di: DialogInterface, arg1: Int ->
                    if (CDSOrderManager.getAllRecallOrders().size > 0) {
                        onResult?.invoke(dataDic)
                    } else {
                        context.showToast(StringFile.no_data_available_txt)
                    }

                    // Runs after either branch, so confirming always closes the recall dialog.
                    this@RecallOrdersFragment.dismiss()

                }
                builder.setNegativeButton(StringFile.cancel_txt) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }

                val alertDialog: Dialog = builder.create()
                alertDialog.show()
            }

        })
        mView!!.findViewById<RecyclerView>(R.id.rvRecall).adapter = recallOrderAdapter

        // Loads the list as soon as the adapter is attached, so it is filled when the view is
        // created.
        apiCallForDisappearOrder()
    }

    private fun setClickListener() {

        mView?.findViewById<ImageView>(R.id.tvCloseRecallOrder)?.setOnClickListener {
            this.dismiss()
        }

        mView?.findViewById<TextView>(R.id.tvClearRecallOrder)?.setOnClickListener {
            // With nothing listed, tapping clear does nothing and no confirmation is shown.
            if(recallOrderList.size > 0) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                builder.setMessage(StringFile.clear_recall_order_alert)

                // The button closes the confirmation dialog itself. The list is emptied only if
                // apiCallForClearRecallOrder sees the manager report success.
                builder.setPositiveButton(StringFile.clear_txt) { dialog: DialogInterface, _: Int ->
                    apiCallForClearRecallOrder()
                }
                builder.setNegativeButton(StringFile.cancel_txt) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }

                val alertDialog: Dialog = builder.create()
                alertDialog.show()
            }
        }
    }

    fun apiCallForDisappearOrder(){

        var allRecallOrders = CDSOrderManager.getAllRecallOrders()

        // An empty result from the manager leaves whatever is already listed unchanged.
        if (allRecallOrders.size > 0){
            recallOrderList.clear()
            recallOrderList.addAll(allRecallOrders)
            recallOrderAdapter?.notifyDataSetChanged()

        }
    }

    fun apiCallForClearRecallOrder(){
        val result = CDSOrderManager.clearAllRecallOrders()

        // On false, the local list and the adapter are left as they were.
        if (result){

            recallOrderList.clear()
            recallOrderAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancelable set to false, the back key and outside taps don't close the dialog; only
        // the close icon or a confirmed choice does.
        dialog?.setCancelable(false)

        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)

        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)

        // Half the screen width, 90% of its height, centred
        params.width = (metrics.widthPixels * 0.5f).toInt()
        // For a 1920 by 1080 pixel display this gives a window 960 wide and 972 high; toInt
        // truncates the float product.
        params.height = (metrics.heightPixels * 0.9f).toInt()


        params.gravity = Gravity.CENTER
        dialog?.window?.setAttributes(params)
    }

}
