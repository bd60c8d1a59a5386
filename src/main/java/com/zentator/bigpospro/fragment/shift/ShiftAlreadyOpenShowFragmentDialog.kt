/*
 * A dialog that shows when the current shift was opened and lets the user close it. On creation it
 * looks up the shift ID, reads that shift's times and shows the creation time. The close button
 * may open the cash drawer, then asks for a closing amount and submits the close through
 * ShiftOpenOrClose. After a successful close it clears the stored shift ID, submits the FomoPay
 * batch, optionally syncs, and shows the shift report only if the user holds the view_shift_report
 * permission. Set onResult before the user acts, because outcomes that need the open-shift popup
 * reach the caller only through it.
 */
package com.zentator.bigpospro.fragment.shift

import android.annotation.SuppressLint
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
import com.zentator.bigpospro.activity.ShiftReportActivity
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.PopupOpenshiftBinding
import com.zentator.bigpospro.fragment.payment.OpenCloseAmountFragment
import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.checkDrawerWithShift
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCurrentLocal
import com.zentator.bigpospro.helpers.config.getDateWithFormat
import com.zentator.bigpospro.helpers.config.getUserData
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.isAutoSyncAfterCloseShift
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.http.fomoapi.batchSubmitAPIForFomoPaySG
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.printerconfig.OpenDrawer
import java.text.ParseException

class ShiftAlreadyOpenShowFragmentDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView; binding throws NullPointerException if it is read before the layout has
     * been inflated.
     */
    private var _binding: PopupOpenshiftBinding? = null
    private val binding get() = _binding!!
    /**
     * Filled from the fragment arguments in onCreate.
     */
    private var data: HashMap<String, Any> = hashMapOf()

    companion object {
        const val ARG_PARAM_DATA = "param_data"

        // The map is stored as a Serializable argument, so the framework can rebuild it when it
        // recreates the fragment.
        fun newInstance(data: HashMap<String, Any?>): ShiftAlreadyOpenShowFragmentDialog {
            val fragment = ShiftAlreadyOpenShowFragmentDialog()
            val args = Bundle()
            args.putSerializable(ARG_PARAM_DATA, data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads back the map that newInstance stored, through checkHashMap.
            data = checkHashMap(it.getSerializable(ARG_PARAM_DATA))
        }
    }

    /**
     * Receives an empty shiftID with isOpenShiftPopup true when the shift has ended and the caller
     * should offer to open a new one instead of relying on auto-sync.
     */
    var onResult: ((HashMap<String, Any?>) -> Unit)? = null

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().let { ft ->
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PopupOpenshiftBinding.inflate(inflater, container, false)

        // All three helpers read binding, so they must run after the inflate above.
        setLabelsAndFont()
        initView()
        handleClickEvent()

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun handleClickEvent() = with(binding) {
        tvShift.setSafeOnClickListener {
            val arrUsbReceiptList = PrinterAddEditSearch.receiptPrinters

            // The drawer opens only when the drawer-with-shift setting holds and at least one
            // receipt printer is configured.
            if (checkDrawerWithShift(this@ShiftAlreadyOpenShowFragmentDialog) && (arrUsbReceiptList.isNotEmpty())
            ) {
                OpenDrawer.init(context, arrUsbReceiptList)
            }

            // The amount entered in this popup comes back in the key parameter, which becomes the
            // close request's amount.
            OpenCloseAmountFragment(true, false, "", false, "", object : OnClickRefresh {
                override fun onValuesReceive(position: Int, key: String, value: String) {
                    val postdata = hashMapOf<String, Any>()
                    // The shift ID arrives through this callback and is used both in the close
                    // request and to build the shift report.
                    CommonUtils.getShiftID(context, object : OnReturnValue {
                        override fun onReturnValue(value: String, isSuccess: Boolean) {
                            postdata["amount"] = key
                            postdata["userID"] = getUserData(this@ShiftAlreadyOpenShowFragmentDialog)["id"].checkString()
                            postdata["shift_id"] = value

                           // The report is created before the close is submitted, so both result
                           // handlers below can refer to it.
                           val activity = com.zentator.bigpospro.activity.ShiftReportActivity.Companion.newInstance(
                                value,
                                GetTerminalID(this@ShiftAlreadyOpenShowFragmentDialog),
                                true
                            )

                            // The report's own result reaches the caller only when it reports a
                            // closed shift and auto-sync is off.
                            activity.onResult = { isCloseShift ->
                                if (isCloseShift) {
                                    if (!isAutoSyncAfterCloseShift(this@ShiftAlreadyOpenShowFragmentDialog)) {
                                        onResult?.invoke(
                                            hashMapOf(
                                                "shiftID" to "",
                                                "isOpenShiftPopup" to true
                                            )
                                        )
                                    }
                                }
                            }

                            ShiftOpenOrClose.onResult = { isSucess, shiftData ->
                                if (isSucess) {
                                    // With the saved shift_id gone, no shift counts as open.
                                    Preferences.removePreference(context, "shift_id")
                                    if (!isBLayout(this@ShiftAlreadyOpenShowFragmentDialog))
                                        // On non-B layouts, whether table selection opens next
                                        // follows the auto-sync setting.
                                        StringFile.isOpenTableSelectionActivity = isAutoSyncAfterCloseShift(this@ShiftAlreadyOpenShowFragmentDialog)

                                    context.batchSubmitAPIForFomoPaySG()

                                    if (isAutoSyncAfterCloseShift(this@ShiftAlreadyOpenShowFragmentDialog)) {

                                        // With auto-sync on, the report waits until the sync
                                        // dialog calls back, whatever the sync's outcome.
                                        val sync = Syncfragment(object : OnClickSync {
                                            override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {
                                               showShiftReportAfterCheckPermission(activity)
                                            }
                                        }, true)
                                        sync.show(context.supportFragmentManager, "SyncDialog")
                                    } else {
                                        showShiftReportAfterCheckPermission(activity)
                                    }
                                    // The dialog closes right after starting the sync or the
                                    // permission check. Those steps continue through the host
                                    // activity's fragment manager.
                                    dismiss()

                                }
                            }

                            ShiftOpenOrClose.ShiftOpenOrCloseQuery(postdata)
                        }
                    })
                }
            }).show(childFragmentManager, "dialog")
        }

        ivCloseshiftpopup.setOnClickListener {
            dismiss()
        }
    }

    /**
     * If the user is approved, the report is shown. Otherwise, when auto-sync is off, the caller
     * is told to show the open-shift popup. For example, a user without view_shift_report and with
     * auto-sync off causes onResult to receive shiftID "" and isOpenShiftPopup true.
     */
    internal fun showShiftReportAfterCheckPermission(shiftDataDialog: ShiftReportActivity) {
        CheckPermissions.checkUserPermission(binding.root, CommonUtils.getUserID(), "", "view_shift_report", context, object : RefreshWithDictionary {
            override fun onValuesReceive(requestfrom: String, dataDic: java.util.HashMap<String, Any?>) {
                // Only a Boolean true approves. A missing key, or a value of any other type, is
                // handled as a denial.
                if (dataDic["isApprove"] as? Boolean == true) {
                    shiftDataDialog.show(context.supportFragmentManager, "ShiftDetails")
                } else {
                    if (!isAutoSyncAfterCloseShift(this@ShiftAlreadyOpenShowFragmentDialog)) {
                        onResult?.invoke(
                            hashMapOf(
                                "shiftID" to "",
                                "isOpenShiftPopup" to true
                            )
                        )
                    }
                }
            }
        })
    }

    private fun setLabelsAndFont() = with(binding) {
        tvShiftcloseat.text = StringFile.OPENED_AT_txt
        tvShiftmsg.text = StringFile.Yes_we_re_Open_txt
        tvShiftopenclose.text = StringFile.Open_txt
        tvShift.text = StringFile.Close_Shift_txt

        // Underlines the opened-at label.
        tvShiftcloseat.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() = with(binding) {
        try {
            CommonUtils.getShiftID(context, object : OnReturnValue {
                override fun onReturnValue(value: String, isSuccess: Boolean) {
                    // Only the first row returned for this shift ID is used, and an empty list
                    // leaves the date text untouched.
                    val list = ShiftOpenOrClose.getshifttime(true, value)
                    if (list.size > 0) {
                        val data = checkHashMap(list[0])
                        // A missing created_at becomes the string "null", which fails to parse and
                        // leaves the date text unchanged. An empty string shows "--".
                        data["created_at"].toString().let { created_at ->
                            val sdf = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
                            try {
                                when {
                                    created_at.isEmpty() -> {
                                        tvShiftdate.text = "--"
                                    }
                                    else -> {
                                        // The stored timestamp is parsed with the zone-aware
                                        // "yyyy-MM-dd HH:mm:ss" formatter before it is reformatted
                                        // for display.
                                        val date = sdf.parse(created_at)
                                        // The pattern is 12-hour time with an AM/PM marker, then
                                        // weekday, month, day and year, in the current locale.
                                        tvShiftdate.text = getDateWithFormat("hh:mm a, EEEE MMM dd yyyy", date, getCurrentLocal(this@ShiftAlreadyOpenShowFragmentDialog))
                                    }
                                }
                            } catch (e: ParseException) {
                                // A value that cannot be parsed only logs the error, so the date
                                // view keeps its layout text.
                                e.printStackTrace()
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // These window settings are applied on every resume, so they hold again each time the
        // dialog comes back to the foreground.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Background = transparent
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val lParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // The window's current attributes are copied first, so only width, height and gravity
        // change and the other window settings stay as they were.
        lParams.copyFrom(dialog?.window?.attributes)
        val displaymetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        // Both dimensions match the parent, so the dialog fills the window, and its transparent
        // background lets the popup layout show as the only visible content.
        lParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        lParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        lParams.gravity = Gravity.CENTER
        dialog?.window?.attributes = lParams

    }
}
