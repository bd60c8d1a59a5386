/*
 * Prints a guest check over Bluetooth in one of two forms. With graphic printing enabled, the
 * check is rendered to a bitmap, rasterised and sent with GuestCheckGraphicCallback. Otherwise
 * text bytes are built and sent with GuestCheckTextCallback. Both paths connect to
 * PrinterManager.deviceForPrint just before sending.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.printer.PrinterManager.context
import com.zentator.bigpospro.helpers.printer.PrinterManager.deviceForPrint
import com.zentator.bigpospro.helpers.printer.PrinterManager.succesPrinter
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothPrintConfig
import com.zentator.bigpospro.printerconfig.isGraphicPrintEnabled
import com.zentator.bigpospro.printerconfig.othergraphic.createRasterImage
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintGuestCheck

import org.jetbrains.anko.AnkoAsyncContext

internal class GuestCheckBluetoothTask(
    private val printDataDic: HashMap<String, Any>
) : Function1<AnkoAsyncContext<PrinterManager>, Unit> {

    override fun invoke(task: AnkoAsyncContext<PrinterManager>) {
        when {
            isGraphicPrintEnabled(task) -> {
                val bitmap =
                    StarPrintGuestCheck.guestCheckReceiptView(context, checkHashMap(printDataDic))

                // If rendering gives no bitmap, nothing is sent and succesPrinter(true) is called
                // at once, the same call the callbacks make after their delay.
                if (null != bitmap) {
                    with(BluetoothPrintConfig) {
                        connect(deviceForPrint!!)
                        graphicPrint(createRasterImage(bitmap), onReturnValue = GuestCheckGraphicCallback())
                    }
                } else {
                    succesPrinter(true)
                }
            }
            else -> {
                val mBLEPrinterData =
                    BLEPrinterReceiptData.GeusCheck80MM(printDataDic,0)
                with(BluetoothPrintConfig) {
                    // connect runs before each send here as well, and a null deviceForPrint throws
                    // at the !!.
                    connect(deviceForPrint!!)
                    printTest(mBLEPrinterData, GuestCheckTextCallback())
                }
            }
        }
    }
}
