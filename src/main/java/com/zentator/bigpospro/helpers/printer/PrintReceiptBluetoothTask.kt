package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.printer.PrinterManager.context
import com.zentator.bigpospro.helpers.printer.PrinterManager.deviceForPrint
import com.zentator.bigpospro.helpers.printer.PrinterManager.succesPrinter
import com.zentator.bigpospro.printerconfig.PrintFormatter
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothPrintConfig
import com.zentator.bigpospro.printerconfig.isGraphicPrintEnabled
import com.zentator.bigpospro.printerconfig.othergraphic.createRasterImage
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintBillReceipts

import org.jetbrains.anko.AnkoAsyncContext

/**
 * Prints a receipt over Bluetooth, as a raster image when graphic printing is enabled, otherwise
 * as text with an optional drawer command.
 */
internal class PrintReceiptBluetoothTask(
    private val receiptData: HashMap<String, Any>,
    private val isNewRecipt: Boolean
) : Function1<AnkoAsyncContext<PrinterManager>, Unit> {

    override fun invoke(task: AnkoAsyncContext<PrinterManager>) {
        // Find the first "Cash" payment; none when there is no cash entry
        val paymentDetail = checkArrayListToHashMap(receiptData["PaymentDetailData"])
        // With no cash entry this gives null, so neither the drawer command nor the
        // pause applies.
        val PaymentTypeDetail = paymentDetail.firstOrNull {
            checkString(it["type"]).equals("Cash", ignoreCase = true)
        }

        // Drawer command only for a new receipt paid in cash
        val cashDrawerCommand = if (PaymentTypeDetail != null && isNewRecipt) {
            PrintFormatter.openDrawer()
        } else {
            null
        }

        // Print the receipt
        when {
            isGraphicPrintEnabled(task) -> {
                val bitmap = StarPrintBillReceipts.receiptView(context, receiptData)
                // A null bitmap skips connecting and printing but still reports success at once.
                if (bitmap != null) {
                    with(BluetoothPrintConfig) {
                        connect(deviceForPrint!!)
                        graphicPrint(
                            createRasterImage(bitmap), true,
                            StarGraphicPrintCallback()
                        )
                    }
                } else {
                    // Handle the case where the bitmap is null
                    succesPrinter(true)
                }
            }
            else -> {
                // Text is always laid out for 80 mm paper; this task takes no paper size.
                val textData = BLEPrinterReceiptData.receiptPrint80MM(receiptData, 0)

                // Wait before printing when a cash payment is present
                if ((PaymentTypeDetail ?: emptyMap<String, Any>()).isNotEmpty()) {
                    // Blocks this worker thread for 2000 ms before connecting.
                    Thread.sleep(2000)
                }

                with(BluetoothPrintConfig) {
                    // The !! throws if no device is selected; the connection is opened before each
                    // print.
                    connect(deviceForPrint!!)

                    printTest(
                        textData,
                        StarTextPrintCallback(),
                        cashDrawerCommand,
                        true
                    )
                }
            }
        }
    }
}
