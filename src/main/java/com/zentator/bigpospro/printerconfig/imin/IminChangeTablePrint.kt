/*
 * Prints one bold, centred line of text as a single Bluetooth ticket on an iMin printer, then
 * feeds, cuts and releases the printer. Each call sets up its own connection and finishes it, so
 * nothing carries over between calls except the printer handle and the paper-size flag.
 */
package com.zentator.bigpospro.printerconfig.imin

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.imin.printerlib.IminPrintUtils

object IminChangeTablePrint {
    /**
     * Reassigned on every call; reading it before the first initWithPrint throws.
     */
    lateinit var mIminPrintUtils: IminPrintUtils
    val NORMAL = 0
    val BOLD = 1
    val left = 0
    val center = 1
    val right = 2
    var paperSize80mm = true

    fun initWithPrint(context: Context, device: BluetoothDevice, paperFormat: Int = 1, txt: String) {
        mIminPrintUtils = IminPrintUtils.getInstance(context)
        mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)
        mIminPrintUtils.setPageFormat(paperFormat) //Paper format  0 is 80mm, 1 is 58mm

        paperSize80mm = paperFormat == 0

        mIminPrintUtils.printAndLineFeed()
        mIminPrintUtils.printAndLineFeed()

        if (Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN)) {
            mIminPrintUtils.printText("\n")
            mIminPrintUtils.printText("\n")
        }

        //Line 1
        mIminPrintUtils.setTextStyle(BOLD)
        mIminPrintUtils.setAlignment(center)
        // With the default paperFormat 1, paperSize80mm is false, so the text prints at size 30.
        mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
        mIminPrintUtils.printText(txt + "\n")
        mIminPrintUtils.printAndFeedPaper(100)
        mIminPrintUtils.partialCut()
        // Ends the session, so a further print needs another initWithPrint call.
        mIminPrintUtils.release()
    }
}
