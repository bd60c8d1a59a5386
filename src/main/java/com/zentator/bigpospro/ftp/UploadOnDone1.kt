/*
 * Runs after a successful scheduled upload. It moves the saved nextDate forward by one day,
 * updates the file count for the saved mall name, saves the details and restarts the timer.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.oneDayPlus
import com.zentator.bigpospro.helpers.config.saveMallDetails

 class UploadOnDone1(
    private val context: Context
) : Function1<Context, Unit> {
     override fun invoke(it: Context) {
         val map = mallDetails(context)
         // When no mall details are saved, nothing changes and the timer is not restarted.
         if (map.isNotEmpty()) {
             map["nextDate"] =
                 oneDayPlus(map["nextDate"].checkString())
             MallIntegrationFileData.updateFileCount(context, map["mall_name"].checkString())
             saveMallDetails(
                 context, map
             )
             MallIntegrationFileData.startTimer(context)
         }
     }
 }
