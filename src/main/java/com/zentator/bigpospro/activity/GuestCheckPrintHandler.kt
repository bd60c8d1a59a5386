/*
 * Reports the result of a guest-check print to the user. A true value shows the printed message
 * and writes a print entry to the employee log. A false value shows the printer-unavailable
 * message and logs nothing. The popup is dismissed in both cases.
 */
package com.zentator.bigpospro.activity

import android.content.DialogInterface
import android.widget.PopupWindow
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.interfaces.OnReturnValue

/**
 * Guest-check print result: shows a success or printer-unavailable message, logs the
 * guest-check print when it succeeded, and dismisses the popup.
 */
internal class GuestCheckPrintHandler(
    private val activity: DashBoardActivity,
    private val popupWindow: PopupWindow?
) : OnReturnValue {
    override fun onReturnValue(tag: String, value: Boolean) {
        CommonUtils.showMessageOKCancel(
            activity,
            if (value) StringFile.guest_check_is_printed_msg else StringFile.Receipt_printer_not_available_txt,
            StringFile.OK_txt, StringFile.OK_txt, false, "guestcheck"
        ) { arg0, arg1 ->
            run {
                // Both buttons only close the dialog, and both labels passed above are the same OK
                // text.
                when (arg1) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        arg0.dismiss()
                    }

                    else -> {
                        arg0.dismiss()
                    }

                }
            }
        }
        if (value) this.insertEmployeeLogs("Print", EmployeeActivityLog.print_guest_check_Dis)
        // This runs right after the dialog is requested, not from its button callback, so the
        // popup does not wait for OK.
        popupWindow?.dismiss()
    }
}
