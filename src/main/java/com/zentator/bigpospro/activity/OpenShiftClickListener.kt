package com.zentator.bigpospro.activity

import android.view.View
import com.zentator.bigpospro.fragment.payment.OpenCloseAmountFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkDrawerWithShift
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.printerconfig.OpenDrawer

/**
 * Handles the open-shift click.
 *
 *  1. If the cash drawer should open with the shift and receipt printers are configured,
 *     opens the drawer.
 *  2. Shows the opening amount prompt; on confirm, resolves the shift id.
 */
internal class OpenShiftClickListener(private val activity: DashBoardActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val receiptPrinter = PrinterAddEditSearch.getReceiptPrinters()
        // The drawer is opened before the amount prompt appears, and only when at least one
        // receipt printer is configured.
        if (checkDrawerWithShift(activity) && receiptPrinter.isNotEmpty()) {
            OpenDrawer.init(activity, receiptPrinter)
        }

        val amountFragment = OpenCloseAmountFragment(
            isCloseShift = false,
            isOpen = true,
            PayIn = "",
            isFromTransaction = false,
            Amount = "",
            onClick = object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    // Only tag from the dialog callback is passed to ShiftIdReturnValue; position
                    // and tag2 are ignored.
                    CommonUtils.getShiftID(activity, ShiftIdReturnValue(activity, tag))
                }
            },
        )
        amountFragment.show(activity.supportFragmentManager, "dialog")
    }
}
