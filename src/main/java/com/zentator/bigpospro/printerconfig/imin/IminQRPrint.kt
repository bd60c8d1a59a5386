/*
 * Prints a short QR ticket on an iMin printer over Bluetooth. The ticket holds a business name, a
 * table or queue label and a QR image, and the printer then feeds, cuts and is released.
 * Everything happens inside one init call, which reassigns the shared mIminPrintUtils field each
 * time.
 */
package com.zentator.bigpospro.printerconfig.imin

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.getTableOrQueue
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref
import com.imin.printerlib.IminPrintUtils

object IminQRPrint {
    lateinit var mIminPrintUtils: IminPrintUtils

    /**
     * paperFormat goes straight to setPageFormat and defaults to 1. printData must hold the QR
     * text under "QRCodeStr" and whatever getTableOrQueue reads.
     */
    fun init(context: Context, device: BluetoothDevice, paperFormat: Int = 1, printData : HashMap<String, Any?>) {
        mIminPrintUtils = IminPrintUtils.getInstance(context)
        mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)
        mIminPrintUtils.setPageFormat(paperFormat)

        val qrCodeStr = printData["QRCodeStr"].checkString()
        val billNo = printData.getTableOrQueue()

        // Falls back to the branch "name" when "business_name" is empty. If both are empty, the
        // header block below is skipped.
        var businessName = getSelectedBranchPref()["business_name"].checkString()
        if (businessName.isEmpty())
            businessName = getSelectedBranchPref()["name"].checkString()

        if (businessName.isNotEmpty()) {
            mIminPrintUtils.setTextStyle(1)
            mIminPrintUtils.setAlignment(1)
            mIminPrintUtils.setTextSize(30)
            mIminPrintUtils.printText(businessName, 1)
            mIminPrintUtils.printText("\n")
        }

        if (billNo.isNotEmpty()) {
            mIminPrintUtils.setTextStyle(1)
            mIminPrintUtils.setAlignment(1)
            mIminPrintUtils.setTextSize(40)
            // The bill label gets no trailing newline here. A line break follows only when a QR
            // bitmap is actually printed.
            mIminPrintUtils.printText(billNo, 1)
        }

        if (qrCodeStr.isNotEmpty()) {
            val qrBitmap = qrCodeStr.generateQrImage()
            // If generateQrImage returns null, the QR is left out without any error and the ticket
            // still feeds and cuts.
            if (qrBitmap != null) {
                mIminPrintUtils.printText("\n")
                mIminPrintUtils.printSingleBitmap(qrBitmap, 1)
                mIminPrintUtils.printText("\n")
            }
        }

        mIminPrintUtils.printAndFeedPaper(100)
        mIminPrintUtils.partialCut()
        // The printer is released after every ticket, so each print needs a fresh init call.
        mIminPrintUtils.release()
    }



}
