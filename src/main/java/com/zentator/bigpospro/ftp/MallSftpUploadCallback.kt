/*
 * Receives the result of one SFTP mall file upload and keeps the daily mall schedule moving. A
 * scheduled success advances the stored nextDate, resets MallIntegrationFileData.countHandler,
 * saves the details and restarts the timer. A manual success notifies the optional done listener
 * and shows a toast. Both kinds of success then delete the local file and log the upload. A
 * failure deletes the file and, when the upload is scheduled, posts a delayed retry or moves
 * nextDate forward, using the same shared counter as the FTP callback.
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
 * is_manual is taken from the tempDic field only in onFail; onDone takes it from the dic it is
 * given. Both methods shadow the field with a local mallDetails() map.
 */
class MallSftpUploadCallback(
    private val done: OnClickCancelDone?, private val context: Context,
    private val filePath: String, private val fileName: String,
    private val tempDic: HashMap<String, Any>
) : OnClickCancelDone {
    override fun onDone(dic: HashMap<String, Any?>, file: File) {

        if (!dic.get("is_manual").checkBoolean()) {

            context.runOnUiThread {

                // An empty details map skips the date change, the counter reset and the timer
                // restart altogether.
                val tempDic = context.mallDetails()
                if (tempDic.size > 0) {

                    val nextDate = tempDic["nextDate"].checkString().oneDayPlus()
                    tempDic.put("nextDate", nextDate)
                    MallIntegrationFileData.countHandler = 0

                    MallIntegrationFileData.updateFileCount(context, tempDic["mall_name"].checkString())

                    context.saveMallDetails(tempDic)

                    MallIntegrationFileData.startTimer(context)

                }

            }

        } else {

            val tempDic = context.mallDetails()

            // done is nullable; when it is null, a manual success only updates the count and shows
            // the toast.
            done?.onDone()

            MallIntegrationFileData.updateFileCount(context, tempDic["mall_name"].checkString())

            context.runOnUiThread {

                context.showToast(StringFile.file_uploaded_successfully_txt)

            }

        }

        // Cleanup and logging happen for both branches. A failed delete is ignored so the log
        // entry with ftp_status 1 is still inserted.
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
                    "upload_type" to if (dic.get("is_manual").checkBoolean()) "2" else "1"
                )
            )

        }

    }


    /**
     * A cancel only forwards to the listener: no file is deleted, nothing is logged and no retry
     * is scheduled.
     */
    override fun onCancel() {
        done?.onCancel()
    }

    override fun onFail(file: File) {
        // Called before the UI-thread block, so the listener hears of the failure before the file
        // is removed.
        done?.onFail()

        context.runOnUiThread {

            if (filePath.isNotEmpty())
                try {
                    File(filePath).deleteRecursively()
                } catch (e: Exception) {
                }

            if (!tempDic["is_manual"].checkBoolean()) {

                // Scheduled uploads retry at most three times, 15 s apart. The counter rises only
                // when a retry fires, and it is reset once the day moves on.
                if (MallIntegrationFileData.countHandler < 3) {

                    // Posted from inside runOnUiThread, so myLooper() is the main looper and the
                    // delayed restart also runs there.
                    Handler(Looper.myLooper()!!)
                        .postDelayed({

                            // Because the counter is raised only when the delayed block runs, a
                            // failure reported before the 15000 ms elapse still sees the old
                            // value.
                            MallIntegrationFileData.countHandler++
                            MallIntegrationFileData.startTimer(context)

                        }, 15000)

                } else {

                    // With the counter at 3 the day's scheduled upload is dropped: the counter is
                    // reset and nextDate moves on via oneDayPlus.
                    MallIntegrationFileData.countHandler = 0
                    val tempDic = context.mallDetails()

                    if (tempDic.size > 0) {

                        val nextDate = tempDic["nextDate"].checkString().oneDayPlus()
                        tempDic.put("nextDate", nextDate)


                        MallIntegrationFileData.updateFileCount(context, tempDic["mall_name"].checkString())

                        context.saveMallDetails(tempDic)

                        MallIntegrationFileData.startTimer(context)

                    }

                }
            }

        }

    }
}
