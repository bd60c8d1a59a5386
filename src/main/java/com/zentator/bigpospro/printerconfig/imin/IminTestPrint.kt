/*
 * Prints a fixed sample receipt to test an iMin printer over Bluetooth. init must run first: it
 * sets up the shared mIminPrintUtils, records whether the paper is 80 mm (format 0) and loads the
 * raw separator bytes. testPrint then builds the receipt with print2Column, print3Column and
 * getTextLineImin, all of which choose sizes and spacing from paperSize80mm. It ends by feeding,
 * cutting and releasing the printer, so init is needed again before the next test.
 */
package com.zentator.bigpospro.printerconfig.imin

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build

import com.zentator.bigpospro.printerconfig.getPrintLineRawData
import com.imin.printerlib.IminPrintUtils

object IminTestPrint {
    lateinit var mIminPrintUtils: IminPrintUtils
    /**
     * Becomes true only when init receives paperFormat 0. Every other format uses the smaller text
     * and column sizes.
     */
    var paperSize80mm = true

    val BOLD = 1
    val NORMAL = 0
    val left = 0
    val center = 1
    val right = 2

    /**
     * Set only by init, so calling getTextLineImin before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var linePrint: ByteArray
    /**
     * Relative widths 3:4:2 for the SKU, description and total columns, with the total
     * right-aligned.
     */
    val colsWidthArr3 = intArrayOf(3, 4, 2)
    val colsAlign3 = intArrayOf(left, left, right)
    /**
     * One text size per column, 25 on 80 mm and 18 otherwise. Each array's length must match its
     * column count: three here, two for colsSize280mm and colsSize258mm.
     */
    val colsSize380mm = intArrayOf(25, 25, 25)
    val colsSize358mm = intArrayOf(18, 18, 18)

    val colsWidthArr2 = intArrayOf(5, 5)
    val colsAlign2 = intArrayOf(left, right)
    val colsSize280mm = intArrayOf(25, 25)
    val colsSize258mm = intArrayOf(18, 18)


    fun init(context: Context, device: BluetoothDevice, paperFormat: Int = 1) {
        mIminPrintUtils = IminPrintUtils.getInstance(context)
        mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)
        mIminPrintUtils.setPageFormat(paperFormat)
        paperSize80mm = paperFormat == 0
        linePrint = context.getPrintLineRawData()
    }


    fun getTextLineImin() {
        mIminPrintUtils.setTextStyle(BOLD)
        // On non-80 mm paper, a 15-unit feed goes before and after the separator. On 80 mm the
        // feed is 0.
        mIminPrintUtils.printAndFeedPaper(if (paperSize80mm) 0 else 15)
        mIminPrintUtils.sendRAWData(linePrint)
        mIminPrintUtils.printAndFeedPaper(if (paperSize80mm) 0 else 15)
        mIminPrintUtils.setTextStyle(NORMAL)
    }

    fun print2Column(arr: Array<String>) {
        // Below API 23 the row is skipped entirely, so the receipt prints without any column rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mIminPrintUtils.printColumnsText(arr, colsWidthArr2, colsAlign2, if (paperSize80mm) colsSize280mm else colsSize258mm)
        }
    }

    fun print3Column(arr: Array<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mIminPrintUtils.printColumnsText(arr, colsWidthArr3, colsAlign3, if (paperSize80mm) colsSize380mm else colsSize358mm)
        }
    }

    fun testPrint() {
        mIminPrintUtils.setTextStyle(BOLD)
        mIminPrintUtils.setAlignment(center)
        // Header text is 26 on 80 mm and 20 otherwise. Body text then drops to 25 or 20.
        mIminPrintUtils.setTextSize(if (paperSize80mm) 26 else 20)
        mIminPrintUtils.printText("SAMPLE STORE\n123 ABDC Road\nCity, State 12345\n\n")
        mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
        mIminPrintUtils.setTextStyle(NORMAL)
        print2Column(arrayOf("Date:MM/DD/YYYY", "Time:HH:MM PM"))
        getTextLineImin()

        mIminPrintUtils.setAlignment(left)
        mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
        mIminPrintUtils.printText("SALE \n")
        // The first three-column row is the header for the item rows that follow.
        print3Column(arrayOf("SKU", "Description", "Total"))
        print3Column(arrayOf("300678566", "PLAIN T-SHIRT", "10.99"))
        print3Column(arrayOf("300692003", "BLACK DENIM", "29.99"))
        print3Column(arrayOf("300651148", "BLUE DENIM", "29.99"))
        print3Column(arrayOf("300642980", "STRIPED DENIM", "49.99"))
        print3Column(arrayOf("300642980", "BLACK BOOTS", "35.99"))
        mIminPrintUtils.printText("\n")

        print2Column(arrayOf("Subtotal", "156.95"))
        print2Column(arrayOf("Tax", "0.00"))
        getTextLineImin()

        print2Column(arrayOf("Total", "$156.95"))
        getTextLineImin()
        mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
        mIminPrintUtils.printText("Charge\n156.95\nVisa XXXX-XXXX-XXXX-0123\n\n")
        mIminPrintUtils.printText("Refunds and Exchanges\n")
        mIminPrintUtils.printText("Within 30 days with receipt\n")
        mIminPrintUtils.printText("And tags attached\n")

        // Feeds 100, partially cuts, then releases the printer handle.
        mIminPrintUtils.printAndFeedPaper(100)
        mIminPrintUtils.partialCut()
        mIminPrintUtils.release()
    }
}
