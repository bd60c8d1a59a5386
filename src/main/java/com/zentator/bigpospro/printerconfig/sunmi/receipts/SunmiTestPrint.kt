/*
 * Prints a fixed sample sale receipt through the shared SunmiPrintHelper instance.
 * initWithTestPrint must run first. It assigns the lateinit helper, initialises the printer, reads
 * the paper width and picks the base font size, then calls testPrint. The column helpers and the
 * separator routine all use that helper and read paperSize80mm, so calling them before
 * initialisation throws UninitializedPropertyAccessException. testPrint sets bold, alignment and
 * text size before each block because those settings stay in force for later output.
 */
package com.zentator.bigpospro.printerconfig.sunmi.receipts

import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper

object SunmiTestPrint {

    /**
     * Base text size chosen in initWithTestPrint: 25 on 80 mm paper and 20 otherwise. It stays 0
     * until then.
     */
    private var originalFontSize = 0F
    val left = 0
    val center = 1
    val right = 2

    // 3 Cols params
    val colsWidthArr3 = intArrayOf(3, 4, 2)
    val colsAlign3 = intArrayOf(left, left, right)
    /**
     * Text size for three-column rows is 25 when paperSize80mm is true and 18 otherwise. The same
     * pairing holds for the two-column sizes below.
     */
    val colsSize380mm = 25F
    val colsSize358mm = 18F

    // 2 Cols params
    val colsWidthArr2 = intArrayOf(5, 5)
    val colsAlign2 = intArrayOf(left, right)
    val colsSize280mm = 25F
    val colsSize258mm = 18F

    lateinit var mSunminPrintHelper: SunmiPrintHelper
    /**
     * Starts as true and is overwritten from isPrint80mm in initWithTestPrint. It picks both the
     * base font and the table text size.
     */
    var paperSize80mm: Boolean = true

    fun initWithTestPrint() {
        mSunminPrintHelper = SunmiPrintHelper.getInstance()
        mSunminPrintHelper.initPrinter()

        paperSize80mm = mSunminPrintHelper.isPrint80mm
        originalFontSize = if (paperSize80mm) 25F else 20F

        testPrint()
    }

    /**
     * Prints a bold separator block: a feed, a horizontal rule, another feed, then bold is
     * switched off again.
     */
    fun getTextLineImin() {
        mSunminPrintHelper.setBold()
        mSunminPrintHelper.feedPaper()
        mSunminPrintHelper.printHorizontalLine()
        mSunminPrintHelper.feedPaper()
        mSunminPrintHelper.endBold()
    }

    /**
     * Each string fills one column, the first left-aligned and the second right-aligned. For
     * example, with paperSize80mm false the row is printed at size 18.
     */
    fun print2Column(arr: Array<String>) {
        mSunminPrintHelper.printTable(
            arr,
            colsWidthArr2,
            colsAlign2, if (paperSize80mm) colsSize280mm else colsSize258mm
        )
    }

    fun print3Column(arr: Array<String>) {
        mSunminPrintHelper.printTable(
            arr,
            colsWidthArr3,
            colsAlign3, if (paperSize80mm) colsSize380mm else colsSize358mm
        )
    }

    fun testPrint() {
        mSunminPrintHelper.setBold()
        mSunminPrintHelper.setAlign(center)
        mSunminPrintHelper.setTextSize(originalFontSize)
        mSunminPrintHelper.printText("BIG POS\n123 ABDC Road\nCity, State 12345\n\n")
        mSunminPrintHelper.setTextSize(originalFontSize)
        mSunminPrintHelper.endBold()
        val date = ("Date:" + "MM/DD/YYYY")
        val time = ("Time:" + "HH:MM PM")
        print2Column(arrayOf(date, time))
        getTextLineImin()
        // Left alignment set here holds for all the plain text and tables that follow, up to the
        // cut.
        mSunminPrintHelper.setAlign(left)
        mSunminPrintHelper.setTextSize(originalFontSize)
        mSunminPrintHelper.printText("SALE \n")
        print3Column(arrayOf("SKU", "Description", "Total"))
        print3Column(arrayOf("300678566", "PLAIN T-SHIRT", "10.99"))
        print3Column(arrayOf("300692003", "BLACK DENIM", "29.99"))
        print3Column(arrayOf("300651148", "BLUE DENIM", "29.99"))
        print3Column(arrayOf("300642980", "STRIPED DENIM", "49.99"))
        print3Column(arrayOf("300642980", "BLACK BOOTS", "35.99"))
        mSunminPrintHelper.printText("\n")
        print2Column(arrayOf("Subtotal", "156.95"))
        print2Column(arrayOf("Tax", "0.00"))
        getTextLineImin()

        print2Column(arrayOf("Total", "$156.95"))
        getTextLineImin()

        mSunminPrintHelper.setTextSize(originalFontSize)
        mSunminPrintHelper.printText("Charge\n156.95\nVisa XXXX-XXXX-XXXX-0123\n\n")
        mSunminPrintHelper.printText("Refunds and Exchanges\n")
        mSunminPrintHelper.printText("Within 30 days with receipt\n")
        mSunminPrintHelper.printText("And tags attached\n")
        mSunminPrintHelper.feedPaper(30)
        mSunminPrintHelper.cutpaper()
    }
}
