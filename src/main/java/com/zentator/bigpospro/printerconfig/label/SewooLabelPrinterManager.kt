/*
 * Sends kitchen labels as ZPL text to a Sewoo label printer over Wi-Fi.
 * connectLabelPrinterAndPrintLabelRecipts connects to the printer's ip and builds either one test
 * label or the product labels. It writes each label as UTF-8 bytes through the shared WiFiPort
 * instance, then disconnects and reports the outcome to onFinished. productLabels turns each
 * product's added quantity into numbered labels under a table, queue or invoice header. label lays
 * out the text lines of a single label.
 */
package com.zentator.bigpospro.printerconfig.label

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getvariationString
import com.zentator.bigpospro.helpers.config.toInteger
import com.sewoo.port.android.WiFiPort
import com.zentator.bigpospro.util.CustomLog
import java.io.IOException

/**
 * Prints kitchen labels as ZPL on a Sewoo label printer over Wi-Fi: one label for each unit of a
 * product added since the last print. onFinished hears whether the labels went out.
 */
class SewooLabelPrinterManager(
    private val context: Context,
    private val onFinished: (Boolean) -> Unit = {}
) {

    /**
     * prodDic holds the printer (its "ip") and, for a kitchen entry, the products and the table or
     * queue. isTestPrint prints one test label instead.
     */
    fun connectLabelPrinterAndPrintLabelRecipts(prodDic: HashMap<String, Any?>, isTestPrint: Boolean = false) {
        val ip = prodDic["printer"].checkHashMap()["ip"].checkString()
        // Work happens only inside the connection callback. When the connection fails,
        // onFinished(false) is called and nothing is built or written.
        ip.connectToDeviceWithCoroutine { isConnected ->
            if (!isConnected) {
                CustomLog.w("printer", "label printer $ip not reachable")
                onFinished(false)
                return@connectToDeviceWithCoroutine
            }
            val labels = if (isTestPrint) listOf(testLabel(ip)) else productLabels(prodDic)
            // Labels are written one after another on the same connection. An IOException stops
            // the remaining labels and reports false, but labels already sent have still reached
            // the printer.
            val isSent = try {
                for (label in labels) {
                    WiFiPort.getInstance().writeBytes(label.toByteArray(Charsets.UTF_8))
                }
                true
            } catch (e: IOException) {
                CustomLog.w("printer", "label printer $ip : ${e.message}")
                false
            }
            // The port is disconnected whether the writes succeeded or failed, and this happens
            // before onFinished runs.
            disConnectToDevice()
            onFinished(isSent)
        }
    }

    private fun productLabels(prodDic: HashMap<String, Any?>): List<String> {
        val otherData = prodDic["otherData"].checkHashMap()
        // The header prefers the table name, then the queue number, then the bare invoice number
        // when neither is set.
        val header = when {
            otherData["table_name"].checkString().isNotEmpty() -> StringFile.table_txt + " " + otherData["table_name"].checkString()
            prodDic["queueNumber"].checkString().isNotEmpty() -> StringFile.Queue_No_col_txt + " " + prodDic["queueNumber"].checkString()
            else -> prodDic["invoice_number"].checkString()
        }
        val labels = arrayListOf<String>()
        val products = prodDic["products"].checkArrayListToHashMap()
        for (product in products) {
            // Only units added since the last print get labels. For example, product_qty 5 with
            // old_product_qty 3 gives count 2, which yields "(1/2)" and "(2/2)". When count is 0
            // or negative, 1..count is empty and the product gets no label.
            val count = product["product_qty"].toInteger() - product["old_product_qty"].toInteger()
            // Falls back to the "name" key when product_name is empty.
            val name = product["product_name"].checkString().ifEmpty { product["name"].checkString() }
            val variation = product.getvariationString(isForLabelPrinter = true).trim()
            val remark = product["remark"].checkString()
            for (i in 1..count) {
                labels.add(label(listOf(header, "$name ($i/$count)", variation, remark, CommonUtils.currentdatetimeformatWitA_P)))
            }
        }
        return labels
    }

    private fun testLabel(ip: String): String {
        return label(listOf("Test Print", ip))
    }

    /**
     * One ZPL label, a line of text per entry; empty entries are left out.
     */
    private fun label(lines: List<String>): String {
        // ^XA opens the label and ^CI28 selects UTF-8, which matches the UTF-8 bytes written to
        // the port.
        val zpl = StringBuilder("^XA^CI28")
        var y = 20
        for (line in lines.filter { it.isNotEmpty() }) {
            for (part in line.split("\n")) {
                // Each text line, and each part of a line split on a newline, gets its own field
                // at x 20. y steps by 36 dots for a 28-dot font, so three parts land at 20, 56 and
                // 92. ^ and ~ become spaces because ZPL treats them as command prefixes.
                zpl.append("^FO20,$y^A0N,28,28^FD").append(part.replace("^", " ").replace("~", " ")).append("^FS")
                y += 36
            }
        }
        // ^PQ1 asks for one copy and ^XZ closes the label.
        zpl.append("^PQ1^XZ")
        return zpl.toString()
    }
}
