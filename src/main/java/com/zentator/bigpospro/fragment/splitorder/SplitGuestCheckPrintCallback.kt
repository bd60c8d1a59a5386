/*
 * Reports the result of printing a guest check in an OK dialog tagged "guestcheck".
 */
package com.zentator.bigpospro.fragment.splitorder

import android.content.DialogInterface
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.interfaces.OnReturnValue

class SplitGuestCheckPrintCallback(private val fragment: SplitOrderDialogFragment) :
    OnReturnValue {
    override fun onReturnValue(tag: String, tag2: Boolean) {
        // tag2 chooses the message: true shows the printed message and false shows the
        // receipt-printer-unavailable message. tag is not used, and either button only dismisses
        // the dialog.
        CommonUtils.showMessageOKCancel(
            fragment.baseActivity,
            if (tag2)
                StringFile.guest_check_is_printed_msg
            else
                StringFile.Receipt_printer_not_available_txt,
            StringFile.OK_txt,
            StringFile.OK_txt,
            false,
            "guestcheck"
        ) { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss()
            } else {
                dialog.dismiss()
            }
        }
    }
}
