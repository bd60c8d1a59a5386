/*
 * Handles the reply to a mall file upload. It shows a toast only for manual uploads. Every reply
 * is reported through `oneGalleMallError`, using the error text or a success message. For
 * automatic uploads it then moves the stored next date past the uploaded file's date and restarts
 * the timer on the UI thread. The optional listener's `onCancel` runs at the end of every reply.
 */
package com.zentator.bigpospro.ftp

import android.content.Context

import com.zentator.bigpospro.fragment.mallintegration.oneGalleMallError
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.oneDayPlus
import com.zentator.bigpospro.helpers.config.saveMallDetails
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import org.jetbrains.anko.runOnUiThread

class OneGalleFaceMallRefreshCallback(
    private val isManual: Boolean,
    private val context: Context,
    private val onClickCancelDone: OnClickCancelDone?,
    private val salesFileData: HashMap<String, Any>
): RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        val message = dataDic["errorDetails"].checkString()
        // An empty or missing `errorDetails` is treated as a successful upload.
        val msg = message.ifEmpty { StringFile.file_uploaded_successfully_txt }
        if (isManual) {
            context.showToast(msg)
        }
        dataDic.oneGalleMallError(isManual, msg)
        if (!isManual) {
            // Automatic uploads move the stored next date one day ahead and restart the timer
            context.runOnUiThread {
                val mallDetails = context.mallDetails()
                // With no stored mall details, nothing is saved and the timer is not restarted.
                if (mallDetails.count() > 0) {
                    // The next date comes from the uploaded file's own date, not today, so a
                    // backlog advances one day per upload.
                    val createdDate = salesFileData["strCurrentDate"].checkString()
                    val nextDate = createdDate.oneDayPlus()
                    mallDetails["nextDate"] = nextDate
                    context.saveMallDetails(mallDetails)
                    MallIntegrationFileData.startTimer(context)
                }
            }
        }
        // `onCancel` is called on success and on error alike.
        if (onClickCancelDone != null) {
            onClickCancelDone.onCancel()
        }
    }
}
