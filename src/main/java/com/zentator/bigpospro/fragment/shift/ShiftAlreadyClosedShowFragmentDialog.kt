/*
 * Shows a dialog telling the user the shift is closed, with the time of the last close, and lets
 * them open a new shift from it. The caller passes a map through newInstance, and onCreate reads
 * it back from the arguments. onCreateView inflates the layout, sets the labels, fills in the
 * close time from the latest shift record, and wires the buttons. Opening a shift runs a chain of
 * callbacks: optional cash drawer, amount dialog, shift ID lookup, then the ShiftOpenOrClose
 * query. The query's result handler may start a sync, reports the new shift ID through onResult,
 * and dismisses the dialog.
 */
package com.zentator.bigpospro.fragment.shift

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.PopupOpenshiftBinding
import com.zentator.bigpospro.fragment.payment.OpenCloseAmountFragment
import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkDrawerWithShift
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCurrentLocal
import com.zentator.bigpospro.helpers.config.getDateWithFormat
import com.zentator.bigpospro.helpers.config.getUserData
import com.zentator.bigpospro.helpers.config.isAutoSyncAfterOpenShift
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.printerconfig.OpenDrawer
import java.text.ParseException
import java.util.Date

/**
 * Shows a dialog when shift is already closed, displaying the close time,
 * and allows user to open shift via [OpenCloseAmountFragment].
 */
class ShiftAlreadyClosedShowFragmentDialog : BaseDialogFragment() {

    private var data: HashMap<String, Any> = HashMap()
    private var _binding: PopupOpenshiftBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so only view-phase code may use it.
     */
    private val binding get() = _binding!!
    /**
     * Called only after a shift opens successfully, with a map holding the single key "shiftID";
     * when left null, nobody is told.
     */
    var onResult: ((HashMap<String, Any?>) -> Unit)? = null

    companion object {
        const val ARG_PARAM_DATA = "param_data"
        fun newInstance(data: HashMap<String, Any>): ShiftAlreadyClosedShowFragmentDialog {
            val fragment = ShiftAlreadyClosedShowFragmentDialog()
            val args = Bundle()
            // The map is stored as a Serializable argument so it survives fragment recreation;
            // onCreate reads it back under the same key.
            args.putSerializable(ARG_PARAM_DATA, data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // checkHashMap turns the stored Serializable back into the HashMap type that data
            // holds.
            data = checkHashMap(it.getSerializable(ARG_PARAM_DATA))
        }
    }
    /**
     * commitAllowingStateLoss lets the dialog be shown even after the host has saved its state,
     * and any exception while adding is swallowed, so the caller gets no error.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (_: Exception) {
            // Failures while adding the dialog are ignored
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Labels are set before initView writes the date, and click handlers are attached last,
        // all before the root view is returned.
        _binding = PopupOpenshiftBinding.inflate(inflater, container, false)
        setLabelsAndFont()
        initView()
        handleClickEvent()
        return binding.root
    }

    private fun handleClickEvent() {
        // Open shift button click
        binding.tvShift.setSafeOnClickListener {
            // The drawer opens only when checkDrawerWithShift is true and at least one receipt
            // printer exists; with an empty printer list, the step is skipped.
            val printers = PrinterAddEditSearch.receiptPrinters
            // Open drawer if needed
            if (checkDrawerWithShift() && !printers.isEmpty()) {
                OpenDrawer.init(context, printers)
            }
            // Show amount input dialog
            OpenCloseAmountFragment(false, true, "", false, "", object :OnClickRefresh{
                override fun onValuesReceive(position: Int, value: String, code: String) {
                    val collection:HashMap<String,Any> = HashMap()
                    // The collection is filled inside this callback, so the request is sent only
                    // once the shift ID lookup has answered.
                    CommonUtils.getShiftID(context, object : OnReturnValue {
                        override fun onReturnValue(string: String, aBoolean: Boolean) {
                            collection["amount"] = value
                            collection["userID"] = getUserData()["id"].checkString()
                            collection["shift_id"] = string
                            // Handle open shift result
                            ShiftOpenOrClose.onResult = { isSuccess: Boolean, shiftID: String ->
                                if (isSuccess) {
                                    if (isAutoSyncAfterOpenShift()) {
                                        // The sync dialog appears only when auto sync after
                                        // opening is enabled; onResult and dismiss run either way.
                                        val syncDialog = Syncfragment(null, true)
                                        syncDialog.show(
                                            context.supportFragmentManager,
                                            "SyncDialog"
                                        )
                                    }
                                    // Send shiftID back to the caller
                                    onResult?.invoke(
                                        hashMapOf(
                                            "shiftID" to shiftID,
                                        )
                                    )

                                    // Close dialog
                                    dismiss()
                                }
                            }
                            // The result handler is assigned to the shared ShiftOpenOrClose object
                            // before the query runs, replacing any earlier handler. If isSuccess
                            // is false, nothing happens and this dialog stays open.
                            ShiftOpenOrClose.ShiftOpenOrCloseQuery(collection)
                        }
                    })




                }

            }).show(childFragmentManager,"dialog")


        }
        // Close dialog button
        binding.ivCloseshiftpopup.setOnClickListener { dismiss() }
    }

    private fun setLabelsAndFont() {
        // Set label texts and apply underline style
        binding.tvShiftcloseat.setText(StringFile.CLOSED_AT_txt)
        binding.tvShiftmsg.setText(StringFile.Sorry_we_CLOSED_txt)
        binding.tvShiftopenclose.setText(StringFile.close_txt)
        binding.tvShift.setText(StringFile.Open_Shift_txt)
        // Assigning paintFlags replaces all existing paint flags with the underline flag alone.
        binding.tvShiftcloseat.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    private fun initView() {
        try {
            CommonUtils.getShiftID(context, object :OnReturnValue{
                override fun onReturnValue(string: String, aBoolean: Boolean) {
                    // Get last shift time
                    val `object` = ShiftOpenOrClose.getshifttime(false, string)
                    // Parse and format last update time
                    if (`object`.size > 0) {
                        // Only the first record returned by getshifttime is used; when the list is
                        // empty, the date text is not set.
                        val map = checkHashMap(`object`[0])
                        // An empty value shows "--". Otherwise the text is parsed with the pattern
                        // yyyy-MM-dd HH:mm:ss in the time zone of dateFormateWithTimeZone, so a
                        // time of 18:30:00 is shown as 06:30 PM, followed by the weekday, month,
                        // day and year.
                        val upCloseAt = map["updated_at"].toString()
                        val effectiveTime =
                            "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
                        try {
                            if (upCloseAt.isEmpty()) binding.tvShiftdate.text =
                                "--"
                            else {
                                val result: Date = effectiveTime.parse(upCloseAt)
                                binding.tvShiftdate.text =
                                    getDateWithFormat("hh:mm a, EEEE MMM dd yyyy", result, getCurrentLocal())
                            }
                        } catch (e: ParseException) {
                            // On a parse failure, the date view keeps whatever text the layout
                            // gave it.
                            e.printStackTrace()
                        }
                    }
                }

            })

        } catch (ex: Exception) {
            // Any other failure during the lookup is printed and ignored, so the dialog still
            // opens without a date.
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Adjust window layout params to center dialog and make full screen
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog can be dismissed with the back button or by touching outside it.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val wlp = WindowManager.LayoutParams().apply {
            // Copying the current attributes first means only width, height and gravity change
            // below.
            copyFrom(dialog?.window?.attributes)
        }
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.gravity = Gravity.CENTER
        dialog?.window?.attributes = wlp
    }


}
