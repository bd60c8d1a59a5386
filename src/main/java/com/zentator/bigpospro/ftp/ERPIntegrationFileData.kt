/*
 * Schedules a daily automatic FTP upload of a mall sales file, and also handles manual uploads.
 * startTimer reads the saved ERP settings and counts down to the configured time, then calls
 * setupUploadData. setupUploadData builds the sales file for a date and passes the result to
 * upload. On an automatic success, or after repeated automatic failures, upload moves the stored
 * nextDate forward one day, bumps the file counter and restarts the timer. The timer and the retry
 * counter live in this object, so every call shares them.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isSameDate
import com.zentator.bigpospro.helpers.config.oneDayBeforeDate
import com.zentator.bigpospro.helpers.config.oneDayPlus
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import org.jetbrains.anko.runOnUiThread
import java.io.File
import java.util.HashMap

object ERPIntegrationFileData {

    /**
     * The single pending countdown; startTimer cancels it before replacing it, so only one
     * schedule runs at a time.
     */
    var timer: CountDownTimer? = null
    /**
     * Counts the 15-second retries made after failed automatic uploads; it is reset to 0 on
     * success or when the day is skipped.
     */
    var countHandler:Int = 0

    /**
     * Does nothing when no ERP details are saved. It expects "time" in "HH:mm" form and computes
     * the delay in whole minutes from the current 24-hour clock.
     */
    fun startTimer(context: Context){
        val dic = SallyPOSFileConfig.ERPDetails(context)

        if(dic.size > 0){
            if(timer != null && timer != null){
                timer?.cancel()
            }

            val timelist = checkString(dic["time"]).split(":")
            val nextDate = checkString(dic["nextDate"])

            var hours = toInteger(timelist[0])
            var mins = toInteger(timelist[1])

            val currentTime = CommonUtils.current24timeformat.split(":") // 24hours format time
            val currenthours = toInteger(currentTime[0])
            val currentmins = toInteger(currentTime[1])

            // Example: "time" 02:30, nextDate matching the current date, now 22:45 gives hours
            // 2+24-22=4 and mins 30-45=-15; the borrow below makes that 3h45m, or 13500 seconds.
            if(nextDate.isSameDate(CommonUtils.currentdatetimeformatMonth)){
                hours += 24
                hours -= currenthours
                mins -= currentmins
            }else if(nextDate.isSameDate(oneDayBeforeDate())){
                hours -= currenthours
                mins -= currentmins
            }else{
                hours = -1
                mins = 0
            }
            // Borrows an hour when the minute difference is negative; for example, 1h-10m becomes
            // 0h50m.
            if(mins < 0) {
                hours -= 1
                mins += 60
            }

            // A time that has already passed, or is exactly now, yields 0 seconds. The largest
            // possible delay is 47 hours, so the millisecond product stays within Int range.
            val totalSecconds = if(hours < 0 || (hours == 0 && mins <= 0)) 0 else hours * 60 * 60 + mins * 60
            timer = object : CountDownTimer((totalSecconds * 1000).toLong(),1000){
                override fun onFinish() {
                    // An empty map and a null listener mark this run as automatic. upload then
                    // sets is_manual to false, and a success advances nextDate.
                    setupUploadData(context, hashMapOf(), null)
                }

                override fun onTick(millisUntilFinished: Long) {

                }
            }
            timer?.start()

        }
    }

    /**
     * A non-empty dic means a manual request, and its "temp_date" replaces the stored nextDate as
     * the date of the file. Nothing happens when no ERP details are saved.
     */
    fun setupUploadData(context: Context,dic:Map<String,Any?>, mOnClickCancelDone: OnClickCancelDone?){
        val erpDetails = SallyPOSFileConfig.ERPDetails(context)
        if(erpDetails.size > 0){
            val nextDate = checkString(erpDetails["nextDate"], "")
            var tempDate = nextDate
            if(dic.size > 0){
                tempDate = checkString(dic["temp_date"], "")
            }

            var tempArr = hashMapOf<String,Any>()

            SallyPOSFileConfig.createSalesFileForSallyPOSMall(context, tempDate) { it ->
                tempArr = it
                // upload runs only from this callback, after the sales file has been built.
                upload(context, dic, mOnClickCancelDone, tempArr)
            }
        }
    }

    fun upload(context: Context, dic:Map<String,Any?>, mOnClickCancelDone: OnClickCancelDone?, tempArr:HashMap<String,Any>){
        val erpDetails = SallyPOSFileConfig.ERPDetails(context)

        val server_ip = checkString(erpDetails["server_ip"])
        val user_name = checkString(erpDetails["user_name"])
        val password = checkString(erpDetails["password"])
        val mall_name = checkString(erpDetails["mall_name"])
        val machineId = checkString(erpDetails["machineId"])

        val fileName = checkString(tempArr["fileName"])
        val text = checkString(tempArr["text"])
        val filePath = checkString(tempArr["filePath"])

        // The is_manual flag is true only when the caller passed entries in dic. onDone later
        // reads "is_manual" back from the map it receives.
        val uploadParms = hashMapOf<String,Any?>(
                "server_ip" to server_ip,
                "username" to user_name,
                "password" to password,
                "mall_name" to mall_name,
                "fileName" to fileName,
                "text" to text,
                "filePath" to filePath,
                "machineId" to machineId,
                "sallyPosFiles" to checkArrayList(tempArr["sallyMallData"]),
                "is_manual" to (dic.size > 0)
        )

        FTPConnect.FTPUploadDatatoSever(context, uploadParms,object : OnClickCancelDone {
            override fun onCancel() {
                mOnClickCancelDone?.onCancel()
            }

            override fun onDone(dic:HashMap<String,Any?>, file: File) {
                // This dic is the map given to onDone, not upload's argument. An automatic success
                // advances the schedule by one day from the stored nextDate, not from today.
                if(!checkBoolean(dic["is_manual"])){
                    context.runOnUiThread {
                        val dicDetails = SallyPOSFileConfig.ERPDetails(context)
                        if(dicDetails.size > 0){
                            val nextDate = oneDayPlus(checkString(dicDetails["nextDate"]))
                            dicDetails["nextDate"] = nextDate
                            countHandler = 0
                            updateFileCount(context, checkString(dicDetails["mall_name"]))
                            SallyPOSFileConfig.saveERPDetails(context, dicDetails)
                            startTimer(context)
                        }
                    }
                }else{
                    // A manual upload leaves nextDate and the timer untouched, but it still uses
                    // up a file number.
                    val dicDetails = SallyPOSFileConfig.ERPDetails(context)
                    mOnClickCancelDone?.onDone()
                    updateFileCount(context, checkString(dicDetails["mall_name"]))
                    context.runOnUiThread {
                        showToast(context, StringFile.file_uploaded_successfully_txt)
                    }
                }

                context.runOnUiThread {
                    if(filePath.length > 0){
                        try {
                            // Errors during cleanup are swallowed, so the status count and the log
                            // row below still run.
                            File(filePath).deleteRecursively()
                        }catch (e:Exception){}
                    }

                    val arr = checkArrayList(tempArr["sallyMallData"])
                    var upload = 0
                    var notupload = 0
                    // Each sallyMallData entry counts as uploaded or missing by its "status" flag.
                    for (i in 0 until arr.size){
                        val dic = arr[i] as HashMap<String,Any>
                        if(checkBoolean(dic["status"])) {
                            upload += 1
                        }else {
                            notupload += 1
                        }
                    }
                    var details = ""
                    // Example: statuses true, true, false give "2 <uploaded text>\n1 <missing
                    // text>". An empty list matches the first branch, but it is never logged
                    // because of the size check below.
                    details = if(upload == arr.size){
                        upload.toString() + " " +StringFile.file_uploaded_successfully_txt
                    }else if(notupload == arr.size){
                        notupload.toString() + " " +StringFile.file_missing_txt
                    }else{
                        upload.toString() + " " +StringFile.file_uploaded_successfully_txt + "\n" + notupload.toString() + " " +StringFile.file_missing_txt
                    }

                    if(arr.size > 0){
                        // Only the first entry's fileName names the log row. The is_manual check
                        // here reads onDone's map, because the loop's dic is out of scope.
                        FTPLogsInsert(context, hashMapOf(
                                "filename" to checkString((arr[0] as HashMap<String,Any>)["fileName"]),
                                "ftp_exception_details" to details,
                                "ftp_status" to "1",
                                "upload_type" to if(checkBoolean(dic["is_manual"])) "2" else "1"// 1. auto, 2. manual
                        ))
                    }
                }
            }

            override fun onFail(file: File) {
                mOnClickCancelDone?.onFail()
                context.runOnUiThread{
                    if(filePath.length > 0){
                        try {
                            File(filePath).deleteRecursively()
                        }catch (e:Exception){}
                    }
                    // Only automatic uploads retry; a manual failure is reported solely through
                    // the listener.
                    if(!checkBoolean(uploadParms["is_manual"])) {
                        // Trace: failures at counts 0, 1 and 2 each schedule a retry, so an
                        // automatic day gets up to four attempts. The fourth failure skips that
                        // day by advancing nextDate.
                        if (countHandler >= 3) {
                            countHandler = 0
                            val dicDetails = SallyPOSFileConfig.ERPDetails(context)
                            if (dicDetails.size > 0) {
                                val nextDate = oneDayPlus(checkString(dicDetails["nextDate"]))
                                dicDetails["nextDate"] = nextDate
                                // The mall name and the country code decide whether the counter
                                // wraps.
                                updateFileCount(context, checkString(dicDetails["mall_name"]))
                                SallyPOSFileConfig.saveERPDetails(context, dicDetails)
                                startTimer(context)
                            }
                        } else {
                            // This block runs inside runOnUiThread, so myLooper is the main
                            // looper. The retry goes through startTimer, which recomputes the
                            // delay from the unchanged nextDate.
                            Handler(Looper.myLooper()!!).postDelayed({
                                countHandler += 1
                                startTimer(context)
                            }, 15000)
                        }
                    }
                }
            }

        })
    }

    /**
     * When the counter wraps, it reads a default of -1, so the first value stored is 0. Otherwise
     * getPreference_int's own default plus one is stored.
     */
    fun updateFileCount(context: Context, mallName:String = ""){
        val app_settings = getAppSettingdataInJSON()
        val code = checkString(app_settings["code"])
        // Malaysian and ION Orchard counters start at 0 and wrap after 999
        val wrapsCount = code == "MY" || mallName == StringFile.ION_Orchard_Mal_txt
        var current = if(wrapsCount) (Preferences.getPreference_int(context, Consts.PREF_FILECOUNT, -1) + 1) else (Preferences.getPreference_int(context, Consts.PREF_FILECOUNT) + 1)
        // Example: a stored 999 becomes 1000 here and is reset to 0.
        if(wrapsCount && current > 999){
            current = 0
        }
        Preferences.setPreference_int(context, Consts.PREF_FILECOUNT, current)

    }

    /**
     * Removes ".txt" and ".CSV" wherever they appear, case-sensitively. It then records the row
     * with the current user, terminal and time, passing "1" to insertFTPLogs unchanged.
     */
    fun FTPLogsInsert(context: Context,dic:HashMap<String,Any>){
        val file_name = checkString(dic["filename"]).replace(".txt","").replace(".CSV","")
       val ftp_exception_details = checkString(dic["ftp_exception_details"])
        val ftp_status = checkString(dic["ftp_status"])
        val upload_type = checkString(dic["upload_type"])

        FTPLogs.insertFTPLogs(hashMapOf(
                "user_id" to CommonUtils.getUserID(),
                "filename" to file_name,
                "terminal_id" to CommonUtils.GetTerminalID(),
                "ftp_exception_details" to ftp_exception_details,
                "ftp_status" to ftp_status,
                "ftp_date_time" to CommonUtils.currentdatetimeformat,
                "upload_type" to upload_type
        ), "1")
    }
}
