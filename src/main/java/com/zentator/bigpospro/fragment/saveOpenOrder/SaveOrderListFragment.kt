/*
 * Shows the saved orders in a dialog and lets the user reopen one of them. initView builds the
 * adapter over orderList and fills the header labels. It then asks SaveOrder for the list, and
 * that callback refills orderList and switches between the list and the empty message. Tapping a
 * row makes its cart_id the current cart and runs checkCartData in doAsyncProcess, passing the
 * row's name, tag number and pax. The result is posted back to the view, handed to onClick, and
 * the dialog closes. onResume sizes the window on each resume.
 */
package com.zentator.bigpospro.fragment.saveOpenOrder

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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.doAsyncProcess
import com.zentator.bigpospro.adapter.SaveOrderAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.SaveOrder
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.cart.checkOrderData
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * settingData chooses tag-number mode or order-name mode for both the adapter and the column
 * header. onClick receives the reopened cart's data with an empty tag.
 */
class SaveOrderListFragment(var settingData: HashMap<String, Any?> = HashMap(), val onClick: RefreshWithDictionary? = null): BaseDialogFragment() {

    /**
     * The adapter holds this same list object, so its contents are changed in place and the
     * adapter is then notified. Assigning a new list here would leave the adapter showing the old
     * rows.
     */
    var orderList: ArrayList<HashMap<String, Any?>> = ArrayList()
    internal var mView: View? = null
    var mSaveOrderAdapter: SaveOrderAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonUtils.createDialogForDialogFragment(context as Activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mView must be set before initView runs, because every lookup in initView goes through
        // it.
        mView = layoutInflater.inflate(R.layout.fragment_save_order_list, container, false)
        initView()
        return mView
    }

    fun initView() {
        mView?.findViewById<RecyclerView>(R.id.rvSaveOrder)?.layoutManager = LinearLayoutManager(context)
        mSaveOrderAdapter = SaveOrderAdapter(context as Activity, orderList, isTagNumberEnable(settingData), object : OnClickRefresh{
            override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                context.showDialog()
                // The cart id is stored before the async call, so getCartID in the request map
                // below reads the tapped row's id.
                setCartId(context, checkString(orderList[position]["cart_id"]))
                doAsyncProcess {
                    checkOrderData.checkCartData(mView!!, context, hashMapOf("cart_id" to getCartID(context), "order_id" to "", "layout_type" to getLayoutType(this)), hashMapOf("order_Name" to checkString(orderList[position]["order_Name"]), "tag_number" to checkString(orderList[position]["tag_number"]), "number_of_pax" to checkString(orderList[position]["number_of_pax"])),
                        object : RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                // post queues this block on the view's UI thread, so the callback,
                                // the progress dismissal and dismiss() all run there, whatever
                                // thread the result arrives on.
                                mView?.post {
                                    onClick?.onValuesReceive("",dataDic)
                                    context.dissmissDialog()
                                    dismiss()
                                }
                            }
                        })
                }
            }
        })

        mView!!.findViewById<RecyclerView>(R.id.rvSaveOrder)?.adapter = mSaveOrderAdapter
        setHeaderBackground(mView!!.findViewById<RelativeLayout>(R.id.relSaveOrder))
        mView!!.findViewById<TextView>(R.id.tvHeader).text = StringFile.Save_Order_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvHeader), "B")
        // The column title follows the same isTagNumberEnable flag that was given to the adapter,
        // so the header matches what the rows display.
        mView!!.findViewById<TextView>(R.id.tvOrderOrTagNumber).text = if (isTagNumberEnable(settingData)) StringFile.tag_number_txt else StringFile.Order_Name_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvOrderOrTagNumber), "B")
        mView!!.findViewById<TextView>(R.id.lblNumberPax).text = StringFile.Number_of_Pax_txt
        setFonts(mView!!.findViewById<TextView>(R.id.lblNumberPax), "B")
        mView!!.findViewById<TextView>(R.id.lblDate).text = StringFile.Date_txt
        setFonts(mView!!.findViewById<TextView>(R.id.lblDate), "B")

        mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).text = StringFile.no_data_available_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvNoDataAvailable), "B")

        mView!!.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // The list is requested only after the adapter is attached, so the callback just has to
        // swap the data and notify.
        SaveOrder.getSaveOrderList(context, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // Clearing first stops a repeated callback from appending duplicate rows. It also
                // means an empty result leaves no stale rows behind the "no data" text.
                orderList.clear()
                val list = checkArrayList(dataDic["save_order"])
                if (list.size > 0) {
                    mView?.findViewById<RecyclerView>(R.id.rvSaveOrder)?.visibility = View.VISIBLE
                    mView?.findViewById<TextView>(R.id.tvNoDataAvailable)?.visibility = View.GONE
                    orderList.addAll(list)
                } else {
                    mView?.findViewById<RecyclerView>(R.id.rvSaveOrder)?.visibility = View.GONE
                    mView?.findViewById<TextView>(R.id.tvNoDataAvailable)?.visibility = View.VISIBLE
                }
                mSaveOrderAdapter?.notifyDataSetChanged()
            }

        })
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close the dialog. Only the close icon or reopening
        // an order dismisses it.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        // Copying the current attributes keeps the other window settings, so only width, height
        // and gravity change.
        params.copyFrom(dialog?.window?.attributes)

        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)
        // For example, a 1080×1920 display gives a window of 864 by 1632 pixels, since 1920 × 0.85
        // = 1632.
        params.width = (metrics.widthPixels * 0.8f).toInt()  // 80% width
        params.height = (metrics.heightPixels * 0.85f).toInt()  // 85% height
        params.gravity = Gravity.CENTER

        // Apply the changes to the dialog's window
        dialog?.window?.attributes = params
    }

}
