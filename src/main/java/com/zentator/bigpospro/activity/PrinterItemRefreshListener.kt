/*
 * Reacts to the delete and edit actions on a saved printer row, reading the row from the
 * activity's addedPrinterList by position. Delete asks for confirmation and removes the printer by
 * its id. Edit opens the allocation dialog marked "updateType". Any other tag1 value does nothing.
 */
package com.zentator.bigpospro.activity

import android.content.DialogInterface
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

internal class PrinterItemRefreshListener(private val activity: PrinterListActivity) : OnClickRefresh {
    override fun onValuesReceive(position: Int, tag1: String, tag2: String) {
        // Only tag1 selects the action, and tag2 is not read.
        if (tag1 == "delete") {
            activity.mCommonUtils.showMessageOKCancel(
                activity,
                StringFile.Printer_Delete_msg_txt,
                StringFile.delete_txt,
                StringFile.cancel_txt,
                true,
                "printer"
            ) { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Deletion happens only on the positive button; the row id goes through
                    // checkString with "0" as its default argument.
                    activity.deletePrinter(
                        checkString(
                            this@PrinterItemRefreshListener,
                            activity.addedPrinterList[position]["id"],
                            "0"
                        )
                    )
                } else {
                    // Any other button only closes the dialog and leaves the printer in place.
                    dialog.dismiss()
                }
            }
        } else if (tag1 == "edit") {
            // Edit is skipped silently when the row has no id or no tag. The id is sent under the
            // "ip" key and the tag under "name".
            if (activity.addedPrinterList[position]["id"] != null && activity.addedPrinterList[position]["tag"] != null) {
                val testPrint = hashMapOf(
                    "ip" to checkString(
                        this@PrinterItemRefreshListener,
                        activity.addedPrinterList[position]["id"],
                        "0"
                    ),
                    "name" to checkString(
                        this@PrinterItemRefreshListener,
                        activity.addedPrinterList[position]["tag"],
                        ""
                    ), "isFor" to "updateType"
                )
                activity.openAllocatePrinterListDialog(testPrint)
            }
        }
    }
}
