/*
 * Prints a table QR slip on a Sunmi printer. The slip has the shop name, the table or queue header
 * and a QR image, and ends with a paper feed and a cut. Each of the three blocks is skipped when
 * its text is empty, and the QR block is also skipped when no image is generated. The feed and cut
 * always run, even if all three blocks are skipped.
 */
package com.zentator.bigpospro.printerconfig.sunmi.receipts

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.getTableOrQueue
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper

object SunmiQRPrint {
    lateinit var mSunminPrintHelper: SunmiPrintHelper
    fun initWithPrintQR(printData: HashMap<String, Any?>) {
        mSunminPrintHelper = SunmiPrintHelper.getInstance()

        val txt = checkString(printData["QRCodeStr"])
        val header = printData.getTableOrQueue()
        // The shop name falls back to the branch's "name" entry when "business_name" is empty.
        var businessName = checkString(getSelectedBranchPref()["business_name"])
        if (businessName.isEmpty()) {
            businessName = checkString(getSelectedBranchPref()["name"])
        }
        if (businessName.isNotEmpty()) { //---- Shop Name --------------
            mSunminPrintHelper.setBold()
            // Align value 1 is the same value that SunmiChangeTablePrint calls center.
            mSunminPrintHelper.setAlign(1)
            mSunminPrintHelper.setTextSize(30F)
            mSunminPrintHelper.printText("$businessName\n")
            mSunminPrintHelper.printText("\n\n")
        }

        if (header.isNotEmpty()) {
            mSunminPrintHelper.setBold()
            mSunminPrintHelper.setAlign(1)
            mSunminPrintHelper.setTextSize(40F)
            mSunminPrintHelper.printText("$header\n")
            mSunminPrintHelper.printText("\n") // enter one line
        }

        if (txt.isNotEmpty()) {
            txt.generateQrImage()?.let {
                mSunminPrintHelper.printText("\n") // enter one line
                mSunminPrintHelper.setAlign(1)
                mSunminPrintHelper.printBitmap(it)
                mSunminPrintHelper.printText("\n") // enter one line
            }
        }
        mSunminPrintHelper.feedPaper(30)
        mSunminPrintHelper.cutpaper()
    }
}
