/*
 * Turns one day's invoices into a file-name line and an upload name for a mall upload. When
 * invoked with the fetched invoices, it publishes them through the shared Ref and nets their
 * pre-tax amounts into a day total. It then builds both strings from the machine id, the date and
 * a stored counter, and hands them to the callback in one map.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import java.util.TimeZone
import kotlin.jvm.internal.Ref

internal class IonOrchardMallFileDataCallback(
    private val tranData: Ref.ObjectRef<ArrayList<java.util.HashMap<String, Any?>>>,
    private val nextDate: String,
    private val machineId: String,
    private val context: Context,
    private val callback: (java.util.HashMap<String, Any?>) -> Unit
) : Function1<ArrayList<java.util.HashMap<String, Any?>>, Unit> {
    override fun invoke(it: ArrayList<java.util.HashMap<String, Any?>>) {
	        var tranData = tranData
	
	        // Writes into the shared Ref, so anyone holding the same Ref sees the fetched list
	        // after this call.
	        tranData.element = it
	
	        var totalSale = 0.0
	
	        for (i in (0 until tranData.element.size)) {
	            var item = checkHashMap(tranData.element[i])
	            // A blank or -1 status counts as a sale and adds grand_total minus tax, status 1
	            // subtracts it as a refund, and any other status is skipped. For example,
	            // grand_total 107 with tax 7 adds or removes 100.
	            if (item["invoice_status"].checkString() != "" && item["invoice_status"].checkString() != "-1") {
	                var sc = 0.0
	                var totalTax = 0.0
	                if (item["invoice_status"].checkString() == "1") {
	                    sc = item["tax"].anyDouble()
	                    var gt = item["grand_total"].anyDouble()
	
	                    totalTax += sc
	                    totalSale -= gt - totalTax
	                }
	            } else {
	                var sc = 0.0
	                var totalTax = 0.0
	                sc = item["tax"].anyDouble()
	                var gt = item["grand_total"].anyDouble()
	
	                totalTax += sc
	                totalSale += gt - totalTax
	            }
	        }
	
	        var month_date = "yyyy-MM-dd"
	        var dateFormatter = dateFormatter(month_date)
	        var timeZone = CommonUtils.getTimeZone()
	        // The zone is set before parsing, so both the parse and the yyyyMMdd format use it and
	        // the day does not shift.
	        if (timeZone.length > 0) {
	            dateFormatter.timeZone = TimeZone.getTimeZone(timeZone)
	        }
	        var tranDate = dateFormatter.parse(nextDate)
	        dateFormatter.applyPattern("yyyyMMdd")
	        var dt = dateFormatter.format(tranDate)
	        var mFileName = "D" + machineId + dt + MallIntegrationFileData.StringFormater("%011.2f", totalSale)
	
	        // An unset counter reads as -1 and gives 0; otherwise it is the stored value plus one,
	        // wrapped to 0 above 999 so %03d stays three digits (41 gives 042).
	        var objectPosition = Preferences.getPreference_int(context, Consts.PREF_FILECOUNT, -1)
	        var fileCount = objectPosition + 1
	        if (objectPosition == -1) {
	            fileCount = 0
	        }
	        if (fileCount > 999) {
	            fileCount = 0
	        }
	        var count = MallIntegrationFileData.StringFormater("%03d", fileCount)
	
	        dateFormatter.applyPattern("ddMMyyyy")
	        var uploadFileName = "D" + machineId + "." + count
	
	        return callback(
	            hashMapOf(
	            "text" to mFileName,
	            "fileName" to uploadFileName
	        ))
	}
}
