/*
 * Builds the daily sales text file for a mall upload. When invoked with the day's transaction
 * rows, it stores them in the shared reference and sums their net-of-tax amounts. It then
 * reformats `nextDate` into the file's date stamp and picks the next sequence number from
 * preferences. Finally it passes the file name and one-line content to `callback`.
 */
package com.zentator.bigpospro.ftp

import android.content.Context

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.toInteger

import java.util.Date
import java.util.TimeZone

import kotlin.jvm.internal.Ref

class MalaysiaGurneyFileDataCallback(
    private val tranData: Ref.ObjectRef<ArrayList<HashMap<String, Any>>>,
    private val mallDetails: HashMap<String, Any>,
    private val nextDate: String,
    private val context: Context,
    private val callback: (HashMap<String, Any>) -> Unit
) : (ArrayList<HashMap<String, Any>>) -> Unit {
    override fun invoke(transaction: ArrayList<HashMap<String, Any>>) {
        // Writes the rows into the shared reference so the code that created it sees the same
        // rows.
        tranData.element = transaction
        val mallID = mallDetails["machineId"].checkString()

        // Net of tax: rows with empty or -1 status are added, rows with status 1 are deducted
        var total = 0.0
        for (index in 0 until tranData.element.count()) {
            val data = tranData.element[index].checkHashMap()
            // Rows with any other status are skipped and do not affect the total.
            if (data["invoice_status"].checkString() == "" || data["invoice_status"].checkString() == "-1") {
                val tax = data["tax"].anyDouble()
                total += data["grand_total"].anyDouble() - tax
            } else if (data["invoice_status"].checkString() == "1") {
                val tax = data["tax"].anyDouble()
                total -= data["grand_total"].anyDouble() - tax
            }
        }

        val dateInString = dateFormatter("yyyy-MM-dd")
        val timeZone = CommonUtils.timeZone
        if (timeZone.isNotEmpty()) {
            dateInString.timeZone = TimeZone.getTimeZone(timeZone)
        }
        // `nextDate` must be in yyyy-MM-dd form; an unparseable value throws here instead of
        // producing a file.
        val createdDate: Date = dateInString.parse(nextDate)!!
        dateInString.applyPattern("ddMMyyyy")
        val day = dateInString.format(createdDate)
        dateInString.applyPattern("yyyyMMdd")
        val date = dateInString.format(createdDate)

        // The content line is "D", the machine id, the yyyyMMdd date, then the total zero-padded
        // to 11 characters with two decimals, e.g. 1234.5 becomes 00001234.50.
        val vat = "D$mallID$date".plus(MallIntegrationFileData.StringFormater("%011.2f", total))

        // File sequence number wraps back to 0 after 999
        var count = Preferences.getPreference_int(context, Consts.PREF_FILECOUNT, -1)
        // A stored -1 means no earlier file, so the first file is numbered 000.
        if (count == -1) {
            count = 0
        } else {
            count += 1
        }
        // For example, a stored 999 becomes 1000 and is reset to 0.
        if (count > 999) {
            count = 0
        }
        val countFormatted = MallIntegrationFileData.StringFormater("%03d", count.toInteger())
        // For example, count 7 gives D followed by the machine id, then .007.txt.
        val fileName = "D$mallID.$countFormatted.txt"


        callback(hashMapOf("fileName" to fileName, "text" to vat))
    }
}
