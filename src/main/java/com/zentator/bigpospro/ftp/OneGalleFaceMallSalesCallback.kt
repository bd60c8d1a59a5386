/*
 * Decides what follows once one day's sales data has been read. If PosSales has any entries, it
 * builds the daily file. Otherwise it cancels, and on a scheduled run it first moves the next date
 * on and restarts the timer.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.oneDayPlus
import com.zentator.bigpospro.helpers.config.saveMallDetails
import com.zentator.bigpospro.interfaces.OnClickCancelDone

 class OneGalleFaceMallSalesCallback(
    private val context: Context,
    private val dic: HashMap<String, Any>,
    private val mOnClickCancelDone: OnClickCancelDone?
) : Function1<HashMap<String, Any>, Unit> {
     override fun invoke(it: HashMap<String, Any>) {
         if (checkArrayList(it.get("PosSales")).size > 0) {
             // The third argument is true when dic has entries, which marks a manual run; the
             // timers pass an empty dic.
             MallIntegrationFileData.createFileDailyBaseDataForOneGalleFaceMall(
                 context, it, dic.size > 0, mOnClickCancelDone
             )
         } else {
             // A manual run with no sales only cancels and leaves the saved schedule unchanged.
             if (dic.size > 0) {
                 if (mOnClickCancelDone != null)
                     mOnClickCancelDone.onCancel()
             } else {
                 // No sales for the day: move the next date on and restart the timer
                 val map = mallDetails(context)
                 if (map.isNotEmpty()) {
                     // The new date is one day after strCurrentDate from the received data, not
                     // after the saved nextDate.
                     map["nextDate"] =
                         oneDayPlus(it.get("strCurrentDate").checkString())
                     saveMallDetails(
                         context, map
                     )
                     MallIntegrationFileData.startTimer(context)
                 }
                 if (mOnClickCancelDone != null)
                     mOnClickCancelDone.onCancel()
             }
         }
     }
 }
