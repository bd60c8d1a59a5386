package com.zentator.bigpospro.printerconfig.sunmi

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.printer.BitmapUtils
import com.zentator.bigpospro.printerconfig.ConfigCharSet
import com.zentator.bigpospro.printerconfig.PrintFormatter
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothPrintConfig
import com.zentator.bigpospro.util.CustomLog
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors

/**
 * The printer built into Sunmi devices. It is reached as the paired Bluetooth printer at the inner
 * printer address (Consts.IMinMacAddress) and takes ESC/POS, so each call adds commands to the
 * ticket being built and cutpaper sends the ticket. Tickets go out one after another.
 */
class SunmiPrintHelper private constructor() {

    private var context: Context? = null
    private val ticket = ByteArrayOutputStream()
    private val sender = Executors.newSingleThreadExecutor()

    /**
     * Read from the inner printer's paper setting by initPrinter; 80 mm unless it is set to 58 mm.
     */
    var isPrint80mm: Boolean = true
        private set
    private var isDoubleWidth = false

    fun initSunmiPrinterService(context: Context) {
        this.context = context.applicationContext
    }

    fun initPrinter() {
        synchronized(ticket) {
            ticket.reset()
        }
        var settings = ""
        try {
            DBHelper.getInstance(App.context).readableDatabase.rawQuery(
                "select settings from printers where ip = ? LIMIT 1", arrayOf(Consts.IMinMacAddress)
            ).use { cursor ->
                if (cursor.moveToFirst()) settings = cursor.getString(0) ?: ""
            }
        } catch (e: Exception) {
            CustomLog.w("printer", "Sunmi paper size : ${e.message}")
        }
        isPrint80mm = !settings.contains(Consts.paper58mm)
        isDoubleWidth = false
        append(byteArrayOf(0x1B, 0x40))
    }

    /**
     * Font sizes of 30 and more print double height, 36 and more double width as well.
     */
    fun setTextSize(size: Float) {
        isDoubleWidth = size >= 36F
        val mode = when {
            size >= 36F -> 0x11
            size >= 30F -> 0x01
            else -> 0x00
        }
        append(byteArrayOf(0x1D, 0x21, mode.toByte()))
    }

    /**
     * 0 left, 1 centre, 2 right.
     */
    fun setAlign(align: Int) {
        append(byteArrayOf(0x1B, 0x61, align.toByte()))
    }

    fun setBold() {
        append(byteArrayOf(0x1B, 0x45, 0x01))
    }

    fun endBold() {
        append(byteArrayOf(0x1B, 0x45, 0x00))
    }

    fun printText(text: String) {
        append(ConfigCharSet.charset(text))
    }

    fun feedPaper() {
        append(byteArrayOf(0x0A))
    }

    /**
     * Feeds the given number of dots.
     */
    fun feedPaper(dots: Int) {
        append(byteArrayOf(0x1B, 0x4A, dots.coerceIn(0, 255).toByte()))
    }

    fun printHorizontalLine() {
        printText("-".repeat(lineWidth()) + "\n")
    }

    /**
     * One row of columns: widths are weights sharing the line, aligns are 0 left, 1 centre,
     * 2 right. A text longer than its column goes on in the same column on the next line.
     */
    fun printTable(texts: Array<out String?>, widths: IntArray, aligns: IntArray, size: Float) {
        setTextSize(size)
        val total = lineWidth()
        val weightSum = widths.sum().coerceAtLeast(1)
        val columnWidths = widths.map { (total * it / weightSum).coerceAtLeast(1) }
        val cells = texts.mapIndexed { index, text ->
            (text ?: "").chunked(columnWidths.getOrElse(index) { 1 }).ifEmpty { listOf("") }
        }
        val rows = cells.maxOfOrNull { it.size } ?: 0
        val lines = StringBuilder()
        for (row in 0 until rows) {
            for (column in cells.indices) {
                val width = columnWidths.getOrElse(column) { 1 }
                val cell = cells[column].getOrElse(row) { "" }
                lines.append(
                    when (aligns.getOrElse(column) { 0 }) {
                        1 -> cell.padStart((width + cell.length) / 2).padEnd(width)
                        2 -> cell.padStart(width)
                        else -> cell.padEnd(width)
                    }
                )
            }
            lines.append("\n")
        }
        printText(lines.toString())
    }

    /**
     * A bitmap wider than the paper is scaled down to the paper width.
     */
    fun printBitmap(bitmap: Bitmap) {
        val paperDots = if (isPrint80mm) 576 else 384
        val image = if (bitmap.width > paperDots) {
            BitmapUtils.getResizedBitmap(bitmap, paperDots, bitmap.height * paperDots / bitmap.width) ?: bitmap
        } else {
            bitmap
        }
        append(BitmapUtils.decodeBitmap(image))
    }

    fun sendRawData(data: ByteArray) {
        append(data)
    }

    /**
     * Cuts and sends the ticket.
     */
    fun cutpaper() {
        append(byteArrayOf(0x1D, 0x56, 0x42, 0x00))
        val data = synchronized(ticket) {
            val bytes = ticket.toByteArray()
            ticket.reset()
            bytes
        }
        send(data)
    }

    fun openCashBox() {
        send(PrintFormatter.openDrawer())
    }

    private fun lineWidth(): Int {
        val width = if (isPrint80mm) 48 else 32
        return if (isDoubleWidth) width / 2 else width
    }

    private fun append(data: ByteArray) {
        synchronized(ticket) {
            ticket.write(data)
        }
    }

    @SuppressLint("MissingPermission")
    private fun send(data: ByteArray) {
        sender.execute {
            try {
                val device = BluetoothAdapter.getDefaultAdapter()?.bondedDevices
                    ?.firstOrNull { it.address == Consts.IMinMacAddress }
                if (device == null) {
                    CustomLog.w("printer", "Sunmi inner printer not paired")
                } else {
                    BluetoothPrintConfig.connect(device)
                    BluetoothPrintConfig.printTest(data)
                }
            } catch (e: SecurityException) {
                CustomLog.w("printer", "Sunmi inner printer : ${e.message}")
            }
        }
    }

    companion object {
        private val instance = SunmiPrintHelper()

        fun getInstance(): SunmiPrintHelper {
            return instance
        }
    }
}
