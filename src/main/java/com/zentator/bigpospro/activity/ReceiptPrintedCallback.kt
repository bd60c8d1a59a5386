/*
 * Reports the outcome of a receipt print: success opens an OK dialog saying the receipt was
 * printed, failure shows a printer-not-available toast.
 */
package com.zentator.bigpospro.activity

import android.content.DialogInterface
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.isValidGlideContext

/**
 * 영수증 인쇄 결과 콜백
 */
class ReceiptPrintedCallback(private val activity: ChangeAmountActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {

        // Returns early, showing nothing, when isValidGlideContext reports the activity unusable.
        if (!activity.isValidGlideContext()){
            return
        }

        if (success){
            CommonUtils.showMessageOKCancel(activity,
                StringFile.receipt_printed_txt,
                StringFile.OK_txt,
                StringFile.OK_txt,
                false,
                isFor = "Receipt",
                okListener = DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Only the positive button dismisses the dialog; both button labels are
                        // OK.
                        dialog.dismiss()
                    }
                })
        }else{
            activity.showToast( StringFile.Receipt_printer_not_available_txt)
        }
    }
}
