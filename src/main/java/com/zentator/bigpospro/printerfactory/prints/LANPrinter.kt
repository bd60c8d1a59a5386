/*
 * Builds ESC/POS bytes for the current print job and sends them to a network printer over TCP.
 * construct matches the job's printTypes against the app-wide printType code and calls one
 * builder, which reads its App model and hands it to BLEPrinterReceiptData. For an invoice receipt
 * the drawer-kick bytes come from App.receiptModel.drawerData, so that field must be set before
 * the printer is created. LanPrint then writes the bytes on a background thread while holding the
 * LanConnectivity lock.
 */
package com.zentator.bigpospro.printerfactory.prints

import android.content.Context
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.helpers.printer.BLEPrinterReceiptData
import com.zentator.bigpospro.printerfactory.Print
import com.zentator.bigpospro.printerfactory.enums.PrintTypes
import com.zentator.bigpospro.printerfactory.enums.PrinterType
import com.zentator.bigpospro.util.CustomLog
import org.jetbrains.anko.doAsync
import java.io.IOException

/**
 * A network printer that takes ESC/POS text on raw TCP port 9100. Creating an instance prints at
 * once, because the init block calls construct with the app context; the job is read from the
 * print models and the printer address from App.commonModel.printerIP.
 */
open class LANPrinter(private var printTypes: String? = null, printerType: String = PrinterType().LAN) :
    Print(printerType, printTypes) {

    /**
     * Declared above the init block on purpose: Kotlin runs property initializers and init blocks
     * in source order, so moving it below would hand construct an uninitialized context.
     */
    var context: Context = App.context

    init {
        construct(context)
    }

    override fun construct(context: Context) {
        CustomLog.v("printer", "PrinterType - $printerType ****** PrintType - $printTypes")
        val paperSize = App.commonModel.paperSize
        val printType = App.commonModel.printType
        var drawerData: ByteArray? = null
        // Each branch needs a different printTypes, so at most one matches, and it also needs the
        // matching printType code. For example, printTypes "OrderSheet" with printType "2" calls
        // kitchenPrint, while "OrderSheet" with printType "1" falls to else and nothing is sent.
        // The guest check and change table branches also need their model flag set.
        val data: ByteArray? = when {
            printTypes == PrintTypes().PRINTQRCODE && printType == "5" -> printQRBLE(paperSize)
            printTypes == PrintTypes().INVOICERECEIPT && printType == "1" -> {
                // Only a receipt carries drawer bytes, and a null drawerData means no kick.
                drawerData = App.receiptModel.drawerData
                receiptPrint(paperSize)
            }
            printTypes == PrintTypes().SHIFTREPORT && printType == "3" -> ShiftReport(paperSize)
            printTypes == PrintTypes().GUESTCHECK && printType == "2" && App.guestCheckModel.isGuestCheck -> GuestCheck(paperSize)
            printTypes == PrintTypes().CHANGETABLE && printType == "2" && App.changeTBModel.isChangeTB -> ChangeTBPrint(paperSize)
            printTypes == PrintTypes().ORDERSHEET && printType == "2" -> kitchenPrint(paperSize)
            else -> null
        }
        // A null or empty result opens no connection at all.
        if (data != null && data.isNotEmpty()) {
            LanPrint(App.commonModel.printerIP, data, drawerData)
        }
    }

    /**
     * Sends the drawer kick, when given, and then the data on one connection, from a background
     * thread. An unreachable printer is only logged.
     */
    fun LanPrint(ip: String, data: ByteArray, drawerData: ByteArray? = null) {
        doAsync {
            // LanConnectivity keeps a single shared socket, so holding its lock keeps two jobs
            // from opening, writing or closing over each other.
            synchronized(LanConnectivity) {
                try {
                    Configuration.Initialize()
                    // Port 9100 is used unless the stored address is written as host:port.
                    LanConnectivity.funSerialPermission(ip, 9100)
                    if (drawerData != null) {
                        // The kick goes out before the ticket, on the same connection, so the
                        // drawer opens as printing starts.
                        LanConnectivity.funWriteDatatoNativePort(drawerData, drawerData.size)
                    }
                    LanConnectivity.funWriteDatatoNativePort(data, data.size)
                } catch (e: IOException) {
                    CustomLog.w("printer", "printer $ip not reachable : ${e.message}")
                } finally {
                    // Runs after success and after a caught IOException alike, so no socket stays
                    // open between jobs.
                    LanConnectivity.funClosePort()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun receiptPrint(paperSize: Int?): ByteArray {
        val receiptData = (App.receiptModel.result ?: hashMapOf<String, Any?>()) as HashMap<String, Any>
        // paperSize 1 selects the 58mm layout, and any other value, null included, selects 80mm.
        return if (paperSize == 1) {
            BLEPrinterReceiptData.receiptPrint58MM(receiptData, 1)
        } else {
            BLEPrinterReceiptData.receiptPrint80MM(receiptData, 0)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun kitchenPrint(paperSize: Int?): ByteArray {
        val kitchenData = App.orderSheetModel.printerData1 ?: hashMapOf()
        // Here a null paperSize becomes 1, unlike receiptPrint and GuestCheck, where null picks
        // the 80mm layout.
        return BLEPrinterReceiptData.printForBLEPrinter(kitchenData, paperSize ?: 1)
    }

    override fun printQRBLE(paperSize: Int?): ByteArray {
        return BLEPrinterReceiptData.printQRBLE(
            hashMapOf("QRCodeStr" to App.qrModel.qrString, "tableName" to App.qrModel.strPrint)
        )
    }

    override fun ChangeTBPrint(paperSize: Int?): ByteArray {
        return BLEPrinterReceiptData.ChangeTBPrint(App.changeTBModel.print_txt, paperSize ?: 1)
    }

    override fun ShiftReport(paperSize: Int?): ByteArray {
        val shiftData = App.shiftRepornModel.swiftData ?: hashMapOf()
        return BLEPrinterReceiptData.shiftRepotBLE(shiftData, paperSize ?: 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun GuestCheck(paperSize: Int?): ByteArray {
        val guestCheckData = (App.guestCheckModel.result ?: hashMapOf<String, Any?>()) as HashMap<String, Any>
        return if (paperSize == 1) {
            BLEPrinterReceiptData.GeusCheck58MM(guestCheckData, 1)
        } else {
            BLEPrinterReceiptData.GeusCheck80MM(guestCheckData, 0)
        }
    }
}
