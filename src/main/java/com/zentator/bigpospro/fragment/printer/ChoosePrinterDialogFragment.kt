/*
 * Shows the saved printers in a list, lets the user pick one and, when Print is tapped, acts on
 * the invoice map according to its flags. onCreateView inflates the layout and calls initView,
 * which styles the header, attaches the adapter to the list, loads the printers and wires the two
 * buttons. printerList is shared with the adapter and refilled in place. priterDic holds the
 * current pick: the loader sets it to the first printer, and a tap in the adapter replaces it.
 * onResume sizes the window to a fraction of the screen each time the dialog resumes.
 */
package com.zentator.bigpospro.fragment.printer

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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.PriterTestAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.kitchenprint.PrinterData
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.printerconfig.OpenDrawer

class ChoosePrinterDialogFragment(
    val Invoice_Dict: HashMap<String, Any>,
    var onclick: OnClickRefresh?
) : BaseDialogFragment() {
    /**
     * Root of the inflated layout; every lookup goes through it, so initView must run only after
     * inflation has set it.
     */
    internal var view: View? = null
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced, and the adapter sees the change once notified.
     */
    var printerList = ArrayList<HashMap<String, Any>>()
    var testPrinterAdapter: PriterTestAdapter? = null
    var priterID = ""
    /**
     * Empty until printers load or the user taps one, so tapping Print before then reads an empty
     * id and takes the not-available path.
     */
    var priterDic = HashMap<String, Any?>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's layoutInflater, not the inflater parameter, and attaches
        // nothing to the container.
        view = layoutInflater.inflate(R.layout.popup_add_printer_fortype, container, false)
        initView()
        return view
    }

    private fun initView() {
        view?.findViewById<RelativeLayout>(R.id.llPrintHearder)?.let {
            setHeaderBackground(
                it
            )
        }
        // The text colour overrides apply only when isBLayout is false; otherwise the layout's own
        // colours stay.
        if (!isBLayout(this)) {
            view?.findViewById<TextView>(R.id.tvAllocatCancelDialog)?.setTextColor(Colors.textcolor)
            view?.findViewById<TextView>(R.id.tvDialogTitle)?.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.white
                )
            )
            view?.findViewById<TextView>(R.id.tvDoneAllocate)?.setTextColor(Colors.textcolor)
        }
        view?.findViewById<TextView>(R.id.tvAllocatCancelDialog)?.text = StringFile.cancel_txt
        view?.findViewById<TextView>(R.id.tvDialogTitle)?.text = StringFile.Choose_Printer_txt
        view?.findViewById<TextView>(R.id.tvDoneAllocate)?.text = StringFile.Print_txt
        view?.findViewById<TextView>(R.id.tvDialogTitle)?.let { setFonts(it, "B") }
        view?.findViewById<RecyclerView>(R.id.rcvTypesList)?.layoutManager =
            LinearLayoutManager(context)
        testPrinterAdapter = PriterTestAdapter(requireActivity(), printerList,
            object : OnClickRefresh {
                // The position indexes printerList, so it relies on the adapter showing that list
                // in the same order.
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    priterDic =
                        checkHashMap(printerList.get(position))
                }
            }
        )
        view?.findViewById<RecyclerView>(R.id.rcvTypesList)?.adapter = testPrinterAdapter
        // Runs after the adapter is created, so the loader's notifyDataSetChanged call has an
        // adapter to refresh.
        getAllAddedPrinters()
        handleClicks()
    }

    private fun getAllAddedPrinters() {
        PrinterAddEditSearch.getAllPrinter(context, object : RefreshWithArrayList {
            override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                // Clearing first keeps repeated callbacks from adding the same printers twice.
                printerList.clear()
                if (dataArray.size > 0) {
                    printerList.addAll(checkArrayList(dataArray))
                    // Preselects the first printer, so Print works without a tap in the list.
                    priterDic = checkHashMap(printerList.get(0))
                }
                if (testPrinterAdapter != null) {
                    testPrinterAdapter?.notifyDataSetChanged()
                }
            }
        })
    }
    private fun handleClicks() {
        view?.findViewById<TextView>(R.id.tvAllocatCancelDialog)?.setOnClickListener {
            dismiss()
       }
        view?.findViewById<TextView>(R.id.tvDoneAllocate)?.setOnClickListener {
            // The id is read at click time, so it reflects the latest selection.
            priterID = checkString(priterDic["id"])
            if (priterID.length > 0) {
                // onlyOpenDrawer is checked before isShiftReport. If both are true, only the
                // drawer path runs and onclick is never called.
                if (checkBoolean(Invoice_Dict["onlyOpenDrawer"])) {
                    context?.let { it1 -> OpenDrawer.init(it1, priterDic) }
                    dismiss()
                } else if (checkBoolean(Invoice_Dict["isShiftReport"])) {
                    // For a shift report, nothing is inserted here, and the chosen id is passed as
                    // both tag arguments.
                    onclick?.onValuesReceive(0, priterID, priterID)
                    dismiss()
                } else {
                    // The dialog closes and notifies onclick only when the callback reports true.
                    // Otherwise it stays open.
                    context?.let { it1 ->
                        PrinterData.insertToPrinterManger(it1, priterID,
                            checkHashMap(Invoice_Dict), object : OnReturnValue {
                                override fun onReturnValue(tag: String, tag2: Boolean) {
                                    if (tag2) {
                                        onclick?.onValuesReceive(0, priterID, priterID)
                                        dismiss()
                                    }
                                }
                            })
                    }
                }
            } else {
                context?.let { showToast(it, StringFile.Receipt_printer_not_available_txt) }
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        // ये get dynamic width and height of the dialog fragment
        val params = WindowManager.LayoutParams()
        val window = dialog?.window

        // Copies the current attributes so that only width, height and gravity change below.
        params.copyFrom(window?.attributes)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // For example, on a 1920×1080 display the dialog becomes 768 pixels wide and 540 pixels
        // tall.
        params.width = (displayMetrics.widthPixels * .40f).toInt() // you can change the size of dialog on your need size
        params.height = (displayMetrics.heightPixels * .50f).toInt()

        params.gravity = Gravity.CENTER
        // Reapplied on every resume, so the size follows the display's current metrics.
        dialog?.window?.attributes = params

    }
}
