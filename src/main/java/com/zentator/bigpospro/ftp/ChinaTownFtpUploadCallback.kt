/*
 * Handles the outcome of one FTP mall file upload. On success it deletes the local file, writes a
 * success log and, for scheduled runs, moves the stored nextDate on through oneDayPlus, saves it
 * and restarts the timer. On failure it deletes the file and, for scheduled runs, either retries
 * after 15000 ms or advances nextDate. Manual runs report to the optional done listener instead,
 * and a successful one also shows a toast. Retry state lives in the shared
 * MallIntegrationFileData.countHandler.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.oneDayPlus
import com.zentator.bigpospro.helpers.config.saveMallDetails
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import org.jetbrains.anko.runOnUiThread
import java.io.File
import java.util.HashMap

/**
 * The tempDic field only decides is_manual inside onFail; onDone reads is_manual from its own dic
 * argument, and both methods shadow this field with fresh mallDetails() maps.
 */
class ChinaTownFtpUploadCallback(
    private val done: OnClickCancelDone?, private val context: Context,
    private val filePath: String, private val fileName: String, private val tempDic: HashMap<String, Any>
) :
    OnClickCancelDone {
    override fun onDone(dic: HashMap<String, Any?>, file: File) {

        if (!dic.get("is_manual").checkBoolean()) {

            // The scheduled work runs through runOnUiThread, so the mall details are read, changed
            // and saved on the main thread before startTimer runs again.
            context.runOnUiThread {

                val tempDic = context.mallDetails()
                if (tempDic.size > 0) {

                    val nextDate = tempDic.get("nextDate").checkString().oneDayPlus()
                    tempDic.put("nextDate", nextDate)
                    // A success clears the retry counter, so a later failure gets the full set of
                    // retries.
                    MallIntegrationFileData.countHandler = 0

                    MallIntegrationFileData.updateFileCount(context, tempDic["mall_name"].checkString())

                    context.saveMallDetails(tempDic)

                    MallIntegrationFileData.startTimer(context)

                }

            }

        } else {

            val tempDic = context.mallDetails()

            // The listener is told on the calling thread, before the count update and the toast.
            done?.onDone()

            MallIntegrationFileData.updateFileCount(context, tempDic["mall_name"].checkString())

            context.runOnUiThread {

                context.showToast(StringFile.file_uploaded_successfully_txt)

            }

        }

        // Runs after either branch. Any delete exception is swallowed so the success log is still
        // written; upload_type is 2 for manual and 1 for scheduled.
        context.runOnUiThread {

            if (filePath.isNotEmpty())
                try {
                    File(filePath).deleteRecursively()
                } catch (e: Exception) {
                }

            MallIntegrationFileData.FTPLogsInsert(
                hashMapOf(
                    "filename" to fileName,
                    "ftp_exception_details" to StringFile.file_uploaded_successfully_txt,
                    "ftp_status" to "1",
                    "upload_type" to (if (dic.get("is_manual").checkBoolean()) "2" else "1")
                )
            )

        }

    }


    override fun onCancel() {
        done?.onCancel()
    }

    /**
     * The listener hears onFail before any cleanup. No log is written here.
     */
    override fun onFail(file: File) {
        done?.onFail()

        context.runOnUiThread {

            if (filePath.isNotEmpty())
                try {
                    File(filePath).deleteRecursively()
                } catch (e: Exception) {
                }

            if (!tempDic["is_manual"].checkBoolean()) {

                // Trace from 0: failures seen at 0, 1 and 2 each post a retry whose block raises
                // the counter, so the fourth failure sees 3 and advances the date instead.
                if (MallIntegrationFileData.countHandler < 3) {

                    // This runs inside runOnUiThread, so the current looper is the main one and
                    // myLooper() is not null.
                    Handler(Looper.myLooper()!!)
                        .postDelayed({

                            MallIntegrationFileData.countHandler++
                            MallIntegrationFileData.startTimer(context)


                        }, 15000)

                } else {

                    MallIntegrationFileData.countHandler = 0
                    val tempDic = context.mallDetails()

                    if (tempDic.size > 0) {

                        val nextDate = tempDic.get("nextDate").checkString().oneDayPlus()
                        tempDic.put("nextDate", nextDate)


                        // Unlike the success path, the count is updated here without a mall name.
                        MallIntegrationFileData.updateFileCount(context)

                        context.saveMallDetails(tempDic)

                        MallIntegrationFileData.startTimer(context)

                    }

                }
            }

        }

    }

}
