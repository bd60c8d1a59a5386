/*
 * Connects to a network printer picked from the scan results and, on success, starts its
 * allocation. A progress dialog stays up while the row's ip is tried. The callback hides the
 * dialog first. It then either logs the selection and opens the allocation dialog with the label
 * printer name and the constructor's isFor, or shows a failure toast.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.printerconfig.label.connectToDeviceWithCoroutine
import com.stealthcopter.networktools.subnet.Device

internal class ScanPrinterListClickListener(private val activity: PrinterListActivity, private val isFor: String) :
    OnClickRefresh {
    override fun onValuesReceive(position: Int, d: String, stringType: String) {
        activity.showDialog()
        // scanPrinterList is indexed again inside the callback, so the list must still hold this
        // row at the same position when the attempt returns.
        activity.scanPrinterList[position].ip.connectToDeviceWithCoroutine(callback = {
            activity.dissmissDialog()
            if (it) {
                this@ScanPrinterListClickListener.insertEmployeeLogs(
                    "Printer",
                    EmployeeActivityLog.printer_select_Dis,
                    activity.scanPrinterList[position].ip + ", ${Consts.SEWOOLABELPRINTER}, $isFor"
                )
                activity.openAllocatePrinterListDialog(
                    hashMapOf(
                        "ip" to activity.scanPrinterList[position].ip,
                        "name" to Consts.SEWOOLABELPRINTER,
                        "isFor" to isFor
                    )
                )
            } else {
                activity.showToast("Failed to connect WiFi device.")
            }
        })
    }
}
