/*
 * Prints change-table text directly on a Sunmi printer in one fixed sequence. It initialises the
 * printer and reads the paper width, then feeds paper and optionally adds two blank lines. It
 * prints the text bold and centred, feeds again, and cuts.
 */
package com.zentator.bigpospro.printerconfig.sunmi.receipts

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper

object SunmiChangeTablePrint {
    private var paperSize80mm: Boolean = true
    lateinit var mSunminPrintHelper: SunmiPrintHelper
    private const val center = 1
    fun initWithPrint(txt: String) {
        mSunminPrintHelper = SunmiPrintHelper.getInstance()
        mSunminPrintHelper.initPrinter()
        // The paper width must be read after initPrinter, because it picks the text size below.
        paperSize80mm = mSunminPrintHelper.isPrint80mm
        mSunminPrintHelper.feedPaper(10)

        if (Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN)) {
            mSunminPrintHelper.printText("\n")
            mSunminPrintHelper.printText("\n")
        }
        mSunminPrintHelper.setBold()
        mSunminPrintHelper.setAlign(center)
        // Text size is 40 on 80 mm paper and 30 otherwise.
        mSunminPrintHelper.setTextSize(if (paperSize80mm) 40F else 30F)
        mSunminPrintHelper.printText("$txt\n")
        mSunminPrintHelper.feedPaper(40)
        mSunminPrintHelper.cutpaper()
    }
}
