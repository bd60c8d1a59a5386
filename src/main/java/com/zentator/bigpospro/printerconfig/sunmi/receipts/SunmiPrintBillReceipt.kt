package com.zentator.bigpospro.printerconfig.sunmi.receipts

import android.content.Context
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintBillReceipts
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper

object SunmiPrintBillReceipt {
    lateinit var mSunminPrintHelper: SunmiPrintHelper
    private const val center = 1

    /**
     * The receipt is drawn as the graphic receipt and printed as one image, scaled to the paper.
     */
    fun initWithPrintReceipt(context: Context, receiptData: HashMap<String, Any>) {
        mSunminPrintHelper = SunmiPrintHelper.getInstance()
        mSunminPrintHelper.initPrinter()
        val receiptImage = StarPrintBillReceipts.receiptView(context, receiptData)
        mSunminPrintHelper.setAlign(center)
        mSunminPrintHelper.printBitmap(receiptImage)
        mSunminPrintHelper.feedPaper(30)
        mSunminPrintHelper.cutpaper()
    }
}
