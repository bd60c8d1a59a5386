/*
 * Receives a shift id, stores it in the activity and `shiftdata`, then shows that shift's
 * `updated_at` time in `tvshiftdate`. Nothing is shown if the shift lookup returns no rows.
 */
package com.zentator.bigpospro.activity

import android.widget.TextView

import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCurrentLocal
import com.zentator.bigpospro.helpers.config.getDateWithFormat
import com.zentator.bigpospro.interfaces.OnReturnValue

import java.text.ParseException

class ShiftDateListener(private val activity: DashBoardActivity,private val tvshiftdate: TextView): OnReturnValue {
    override fun onReturnValue(tag: String, tag2: Boolean) {
        activity.shift_id = tag
        activity.shiftdata["shift_id"] = activity.shift_id
        val arr = ShiftOpenOrClose.getshifttime(false, activity.shift_id)
        if (arr.count() > 0) {
            val dict = arr[0].checkHashMap()
            // `toString()` on a missing value gives "null", not "", so only a truly empty string
            // shows "--". "null" fails to parse and is caught below.
            val createdAt: String = dict["updated_at"].toString()

            // The input must match "yyyy-MM-dd HH:mm:ss"; it is reformatted into a 12-hour time
            // plus weekday and date in the current locale.
            val currentDateFormatter = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()

            try {
                if (createdAt.isEmpty()) {
                    tvshiftdate.text = "--"
                } else {
                    val date1 = currentDateFormatter.parse(createdAt)
                    tvshiftdate.text = getDateWithFormat("hh:mm a, EEEE MMM dd yyyy", date1, getCurrentLocal())
                }
            } catch (e: ParseException) {
                // On a parse failure the `TextView` keeps its previous text.
                e.printStackTrace()
            }

        }
    }
}
