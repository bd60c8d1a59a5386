/*
 * Shows a dialog that lists the cart items so the user can tick some of them and resend them to
 * the kitchen printer. On creation, every cart entry's "isSelected" flag is reset to false. The
 * Send handler later gathers the entries whose flag is true and bundles them with the cart, table
 * and header data through setOtherParamsSetup. It then hands that bundle to
 * sendToPrinter.sendToKechanDteail. That call's callback forwards any returned cart data to
 * onclick, shows a confirmation and closes the dialog, and confirming writes an employee log
 * naming each resent item.
 */
package com.zentator.bigpospro.fragment.printer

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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.RePrintProductListAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.invoice.sendToPrinter
import com.zentator.bigpospro.interfaces.OnAddToCart
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.printerconfig.setOtherParamsSetup

/**
 * cartArr entries are modified in place through their "isSelected" key, cartDetails supplies the
 * creator, tag and pax values, fullCartDetail goes to setOtherParamsSetup as its second argument,
 * and onclick receives the printer's returned cart data.
 */
class RePrinterDialogFragment(
    val cartArr: ArrayList<HashMap<String, Any>>,
    val cartDetails: HashMap<String, Any?>,
    val fullCartDetail: HashMap<String, Any?>,
    var onclick: OnAddToCart
) : BaseDialogFragment() {
    /**
     * Set only in onCreateView; initView, handleClicks and the click listeners dereference it with
     * !!, so they must run after inflation.
     */
    internal var mView: View? = null
    var testPrinterAdapter: RePrintProductListAdapter? = null

    /**
     * Inflates the layout, then wires texts, the list and the click handlers before the view is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.popup_reprint_dialog, container, false)
        initView()
        return mView
    }

    private fun initView() {
        // Clears any earlier selection so each opening starts with nothing ticked.
        cartArr.forEach {
            it["isSelected"] = false
        }
        mView!!.findViewById<RelativeLayout>(R.id.llHeaderRePrint).setHeaderBackground()
        // Themed text colours are applied only outside the B layout; fonts and texts below apply
        // in both layouts.
        if (!isBLayout()) {
            mView!!.findViewById<TextView>(R.id.tvCancel).setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvReprintTitle).setTextColor(Colors.secondarycolor)
            mView!!.findViewById<TextView>(R.id.tvSend).setTextColor(Colors.textcolor)
        }
        mView!!.findViewById<TextView>(R.id.tvCancel).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvReprintTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvSend).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvCancel).text = StringFile.cancel_txt
        mView!!.findViewById<TextView>(R.id.tvReprintTitle).text = StringFile.Reprint_txt
        mView!!.findViewById<TextView>(R.id.tvSend).text = StringFile.Send_txt
        mView!!.findViewById<RecyclerView>(R.id.rcvCartItems).layoutManager =
            LinearLayoutManager(context!!)
        // The adapter is built from checkArrayList(cartArr), and the Send handler later reads
        // selections back from cartArr itself.
        testPrinterAdapter =
            RePrintProductListAdapter(context!!, checkArrayList(cartArr), object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                }
            })
        mView!!.findViewById<RecyclerView>(R.id.rcvCartItems).adapter = testPrinterAdapter
        handleClicks()
    }

    private fun handleClicks() {
        mView!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        mView!!.findViewById<TextView>(R.id.tvSend).setOnClickListener {

            // Only entries whose "isSelected" value equals Boolean true are collected, so a
            // missing key or a non-Boolean value leaves an item unselected.
            val selectedArr = ArrayList<HashMap<String, Any>>()
            cartArr.forEach {
                if (it["isSelected"] == true) {
                    selectedArr.add(it)
                }
            }

            // With nothing ticked, only a toast is shown and the dialog stays open.
            if (selectedArr.size > 0) {
                // strLogName holds created_by and is sent under "login_id"; strLogInID holds
                // tag_number and is sent under "tag_number".
                var strLogName = cartDetails["created_by"].checkString()
                var strLogInID = cartDetails["tag_number"].checkString()
                var strPax = cartDetails["number_of_pax"].checkString()
                // Both the selected items ("reprintArr") and the whole cart ("CartArr") are sent;
                // table_id and table_order_id come from two separate getSelectedTableData calls.
                val dictPrinterData = setOtherParamsSetup(
                    hashMapOf(
                        "reprintArr" to selectedArr,
                        "CartArr" to cartArr,
                        "table_id" to getSelectedTableData()["table_id"].checkString(),
                        "cartID" to getCartID(context!!),
                        "table_order_id" to getSelectedTableData()["id"].checkString(),
                        "layout_type" to getLayoutType(),
                        "login_id" to strLogName,
                        "tag_number" to strLogInID,
                        "number_of_pax" to strPax
                    ), fullCartDetail
                )


                sendToPrinter.sendToKechanDteail(
                    mView!!,
                    context!!,
                    dictPrinterData,
                    object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            // Returned cart data reaches onclick only when status is true, passed
                            // with position 0, an empty list and empty tags.
                            val status = dataDic["status"].checkBoolean()
                            if (status) {
                                val cartData: HashMap<String, Any?> =
                                    dataDic["CartData"].checkHashMap()
                                onclick.onValuesReceive(
                                    0,
                                    ArrayList<HashMap<String, Any?>>(),
                                    cartData,
                                    "",
                                    ""
                                )
                            }

                            // Shown after every callback, whichever branch ran; the log entry is
                            // written only when the positive button is pressed.
                            CommonUtils.showMessageOKCancel(
                                context!!,
                                StringFile.Items_sent_to_kitchen_successfully_txt,
                                StringFile.OK_txt,
                                StringFile.OK_txt,
                                false,
                                "rePrint",
                                DialogInterface.OnClickListener { dialog, which ->
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        // Each item fills the localized template's @1, @2 and @3
                                        // with name, quantity and currency sign plus rounded
                                        // price, joined by ", ". With a template "@1 x@2 @3" and
                                        // items Tea (Qty 2) and Cake (Qty 1), the result reads
                                        // "Tea x2 <sign><price>, Cake x1 <sign><price>".
                                        var dailogItemName = ""
                                        for (it in selectedArr) {
                                            val localized =
                                                StringFile.print_product_detail_txt
                                            if (dailogItemName.isNotEmpty()) {
                                                dailogItemName = "$dailogItemName, "
                                            }
                                            dailogItemName += localized.replace(
                                                "@1",
                                                it["product_name"].checkString()
                                            )
                                                .replace("@2", it["Qty"].checkString())
                                                .replace(
                                                    "@3",
                                                    (CommonUtils.currencySign + it["product_price"].RoundingAny())
                                                )
                                        }
                                        insertEmployeeLogs(
                                            "Print",
                                            EmployeeActivityLog.reprint_detail_Dis,
                                            dailogItemName
                                        )
                                        dialog.dismiss()
                                    }
                                })

                            // Closes this fragment right after the message is shown, so the
                            // message's own dialog stays up after the fragment is gone.
                            dismiss()
                        }
                    })
            } else {
                context!!.showToast(StringFile.please_select_atleast_one_item_txt)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A transparent window background lets the layout's own shape show, and touches outside
        // the dialog close it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val params = WindowManager.LayoutParams()
        // Starts from the window's current attributes so that only width, height and gravity
        // change.
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // The window is sized from the display on every resume. For example, a 1920×1080 display
        // gives a 768×540 window.
        params.width = (displayMetrics.widthPixels * 0.4f).toInt()
        params.height = (displayMetrics.heightPixels * 0.5f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params

    }
}
