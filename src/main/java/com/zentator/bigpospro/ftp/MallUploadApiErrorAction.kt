/*
 * Handles a failed upload API response. It logs an "API Error" entry, deletes any local file named
 * in the response and reports the failure to the listener. On scheduled runs it also moves the
 * saved schedule on by one day.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.oneDayPlus
import com.zentator.bigpospro.helpers.config.saveMallDetails
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import java.io.File

 class MallUploadApiErrorAction(
    private val dataDic: HashMap<String, Any?>,
    private val dic: HashMap<String, Any>,
    private val mOnClickCancelDone: OnClickCancelDone?,
    private val context: Context
) : Function1<Context, Unit> {
    override fun invoke(it: Context) {
        with(it) {
            val hashMap: HashMap<String, Any> = hashMapOf()
            hashMap["filename"] = "API Error"
            hashMap["ftp_exception_details"] = dataDic["error"].checkString()
            hashMap["ftp_status"] =
                "2"
            hashMap["upload_type"] =
                (if (dic["is_manual"].checkBoolean()
                ) "2" else "1")
            MallIntegrationFileData.FTPLogsInsert(hashMap)
            if (dataDic["filePath"].checkString().isNotEmpty()) {
                // A failed delete is ignored, so the log entry and the listener call still go
                // through.
                try {
                    File(dataDic["filePath"].checkString()).deleteRecursively()
                } catch (e: Exception) {

                }
            }
            if (mOnClickCancelDone != null)
                mOnClickCancelDone.onFail()
            // In Case Of Failed File Update Date In mall details
            if (dic.isEmpty()) {
                val map = mallDetails(context)
                // If no mall details are saved, nothing is rescheduled and the timer is not
                // restarted.
                if (map.isNotEmpty()) {
                    map["nextDate"] =
                        oneDayPlus(map["nextDate"].checkString())
                    // This call passes no mall name, unlike the one in UploadOnDone1.
                    MallIntegrationFileData.updateFileCount(context)
                    saveMallDetails(
                        context, map
                    )
                    MallIntegrationFileData.startTimer(context)
                }
            }
        }
    }
}
