/*
 * Renders the current print job as bitmaps and queues one StarAsyncPrint task per bitmap, each
 * with the printer settings and a drawer flag. construct picks the builder by requiring the job's
 * printTypes to agree with App.commonModel.printType. Builders read their App model and return an
 * empty list when it is null, which sends nothing. The drawer flag depends only on whether
 * App.receiptModel.drawerData is non-null, not on its bytes.
 */
package com.zentator.bigpospro.printerfactory.prints

import android.content.Context
import android.graphics.Bitmap
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.removePromotionForKOT
import com.zentator.bigpospro.printerconfig.star.StarAsyncPrint
import com.zentator.bigpospro.printerconfig.star.receipts.StarKitchenPrint
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintBillReceipts
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintChangeTableReceipts
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintGuestCheck
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintShiftReport
import com.zentator.bigpospro.printerfactory.Print
import com.zentator.bigpospro.printerfactory.enums.PrintTypes
import com.zentator.bigpospro.printerfactory.enums.PrinterType
import com.zentator.bigpospro.util.CustomLog

/**
 * A Star printer: each ticket is drawn as a bitmap and sent through the StarIO port named in the
 * printer's settings (App.commonModel.printerSettings). Creating an instance prints at once.
 */
class STARTPrinter(private var printTypes: String? = null) : Print(PrinterType().STAR, printTypes) {

    /**
     * Must stay above the init block, since initializers and init blocks run in source order and
     * construct uses this field.
     */
    var context: Context = App.context

    init {
        construct(context)
    }

    override fun construct(context: Context) {
        CustomLog.v("printer", "PrinterType - ${PrinterType().STAR} ****** PrintType - $printTypes")
        val paperSize = App.commonModel.paperSize
        val printType = App.commonModel.printType
        var isOpenDrawer = false
        // When nothing matches, the result is an empty list, so the loop below queues no task.
        val images: List<Bitmap> = when {
            printTypes == PrintTypes().PRINTQRCODE && printType == "5" -> printQRBLE(paperSize)
            printTypes == PrintTypes().INVOICERECEIPT && printType == "1" -> {
                // Only the presence of drawer bytes matters here. If the receipt builder returns
                // no bitmap, the drawer is not kicked either.
                isOpenDrawer = App.receiptModel.drawerData != null
                receiptPrint(paperSize)
            }
            printTypes == PrintTypes().SHIFTREPORT && printType == "3" -> ShiftReport(paperSize)
            printTypes == PrintTypes().GUESTCHECK && printType == "2" && App.guestCheckModel.isGuestCheck -> GuestCheck(paperSize)
            printTypes == PrintTypes().CHANGETABLE && printType == "2" && App.changeTBModel.isChangeTB -> ChangeTBPrint(paperSize)
            printTypes == PrintTypes().ORDERSHEET && printType == "2" -> kitchenPrint(paperSize)
            else -> listOf()
        }
        for (image in images) {
            // Each bitmap becomes its own task with its own map, so a kitchen job of three
            // products queues three tasks.
            StarAsyncPrint().execute(
                hashMapOf(
                    "settings" to App.commonModel.printerSettings,
                    "image" to image,
                    "isOpenDrawer" to isOpenDrawer
                )
            )
            // Only the first ticket of a job kicks the drawer.
            isOpenDrawer = false
        }
    }

    /**
     * None of the Star builders use paperSize.
     */
    @Suppress("UNCHECKED_CAST")
    override fun receiptPrint(paperSize: Int?): List<Bitmap> {
        val receiptData = App.receiptModel.result ?: return listOf()
        return listOf(StarPrintBillReceipts.receiptView(context, receiptData as HashMap<String, Any>))
    }

    /**
     * An order summary is one ticket; otherwise each product gets its own ticket.
     */
    @Suppress("UNCHECKED_CAST")
    override fun kitchenPrint(paperSize: Int?): List<Bitmap> {
        val kitchenData = App.orderSheetModel.printerData1 ?: return listOf()
        // Promotion lines are dropped before indexing, so every index and the list passed as Arr
        // refer to the filtered products.
        val products = kitchenData["products"].checkArrayList().removePromotionForKOT()
        val images = arrayListOf<Bitmap>()
        // For example, three products without a summary give indexes 0, 1 and 2 and up to three
        // tickets. A summary gives the single index -1, and no products with no summary give no
        // ticket.
        val indexes = if (kitchenData["isOrderSummary"].checkBoolean()) listOf(-1) else products.indices.toList()
        for (i in indexes) {
            // A fresh copy for each ticket keeps the i, Arr and login_id entries out of the shared
            // model map and out of the other tickets.
            val dic = HashMap<String, Any>(kitchenData)
            dic["i"] = i
            dic["Arr"] = products
            dic["login_id"] = kitchenData["login_id"].checkString()
            // A ticket that the renderer returns as null is skipped.
            StarKitchenPrint.printKitchenReceipt(context, dic)?.let { images.add(it) }
        }
        return images
    }

    override fun printQRBLE(paperSize: Int?): List<Bitmap> {
        val printData = hashMapOf<String, Any>("QRCodeStr" to App.qrModel.qrString, "tableName" to App.qrModel.strPrint)
        return listOf(StarPrintBillReceipts.printQR(printData, context))
    }

    override fun ChangeTBPrint(paperSize: Int?): List<Bitmap> {
        return listOf(StarPrintChangeTableReceipts.printChangeTable(App.changeTBModel.print_txt, context))
    }

    override fun ShiftReport(paperSize: Int?): List<Bitmap> {
        val shiftData = App.shiftRepornModel.swiftData ?: return listOf()
        return listOf(StarPrintShiftReport.starPrintShiftReport(context, shiftData))
    }

    override fun GuestCheck(paperSize: Int?): List<Bitmap> {
        val guestCheckData = App.guestCheckModel.result ?: return listOf()
        return listOf(StarPrintGuestCheck.guestCheckReceiptView(context, guestCheckData))
    }
}
