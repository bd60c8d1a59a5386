/*
 * Schedules and runs the daily upload of a mall sales file. startTimer reads the saved mall
 * details and arms one CountDownTimer. When that timer finishes, it calls setupUploadData, which
 * picks a file builder by mall name, or the One Galle Face path on Sri Lanka accounts. The
 * builders' callbacks pass the result to upload, which sends it by FTP or SFTP. The result
 * callbacks log through FTPLogsInsert, move the counter on with updateFileCount and call
 * startTimer again, so timer and countHandler are state shared with those callbacks. An empty dic
 * marks a scheduled run and a non-empty dic marks a manual run.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import android.os.CountDownTimer
import com.zentator.bigpospro.fragment.mallintegration.createSalesFileForOneGalleMall
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.IsSriLankaAC
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isSameDate
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.oneDayBeforeDate
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.http.onegallemall.OneGalleMallApiCalls
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

object MallIntegrationFileData {

    /**
     * The single pending upload timer. startTimer cancels it and replaces it, and the upload
     * callbacks re-arm it by calling startTimer.
     */
    var timer: CountDownTimer? = null
    /**
     * Counts retries of failed scheduled uploads. MallSftpUploadCallback raises it on each retry
     * and sets it back to 0 after a success or once the third retry has been used.
     */
    var countHandler: Int = 0

    /**
     * Works out the delay until the next upload and starts a timer for it; a second call replaces
     * whatever timer was pending.
     */
    fun startTimer(context: Context) {
        val dic = mallDetails(context)

        // Without mall settings no timer is started.
        if (dic.size > 0) {
            // Only one scheduled upload is ever pending.
            timer?.cancel()

            // nextDate is the sales date of the next file to send, saved by the callbacks after
            // each day is handled.
            val nextDate = dic["nextDate"].checkString()
            if (IsSriLankaAC()) {
                // nextDate holds the date and time of the next upload; a past time uploads at once.
                val next = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().parse(nextDate) ?: Date()
                // For example, a nextDate ten minutes ahead gives 600000 ms, and any past time
                // gives a negative value that is clamped to 0 below.
                val millis = next.time - Date().time
                timer = OneGalleFaceMallUploadTimer(if (millis > 0) millis else 0, context)
            } else {
                // The "time" setting is "HH:mm"; the file of nextDate is uploaded at that time of
                // the day after it.
                val timelist = dic["time"].checkString().split(":")
                var hours = timelist[0].toInteger()
                var mins = (if (timelist.size > 1) timelist[1] else "").toInteger()

                // The current time is split the same way as the setting, and both parts are read
                // as whole numbers.
                val currentTime = CommonUtils.current24timeformat.split(":")
                val currenthours = currentTime[0].toInteger()
                val currentmins = currentTime[1].toInteger()

                // When nextDate is today, the upload is due tomorrow at the set time. For example,
                // time 02:30 at 22:45 gives hours 2+24-22=4 and mins 30-45=-15, which the borrow
                // below turns into 3 h 45 min.
                if (nextDate.isSameDate(CommonUtils.currentdatetimeformatMonth)) {
                    hours += 24
                    hours -= currenthours
                    mins -= currentmins
                } else if (nextDate.isSameDate(oneDayBeforeDate())) {
                    hours -= currenthours
                    mins -= currentmins
                } else {
                    // An older nextDate is overdue and uploads at once.
                    hours = -1
                    mins = 0
                }
                // A negative minute count borrows an hour, so -15 min with 4 h becomes 45 min with
                // 3 h.
                if (mins < 0) {
                    hours -= 1
                    mins += 60
                }
                // Any zero or negative remainder fires at once. Otherwise 3 h 45 min gives 13500
                // s.
                val totalSecconds = if (hours < 0 || (hours == 0 && mins <= 0)) 0 else hours * 60 * 60 + mins * 60
                timer = MallUploadTimer((totalSecconds * 1000).toLong(), context)
            }
            // Both branches set timer before this point, so it is never null here.
            timer?.start()
        }
    }

    /**
     * Builds the sales file for one date and passes it on toward upload. The timer calls it with
     * an empty dic, so the date comes from the saved nextDate. A manual caller passes temp_date
     * and gets the result through mOnClickCancelDone. Without saved mall details nothing runs and
     * no callback fires.
     */
    fun setupUploadData(context: Context, dic: Map<String, Any?>, mOnClickCancelDone: OnClickCancelDone?) {
        val mallDetails = mallDetails(context)
        if (mallDetails.size > 0) {
            // The callbacks pass dicMap on to upload, which tests only whether it is empty to tell
            // a manual run from a scheduled one.
            val dicMap = dic.checkHashMap()
            // A manual run (non-empty dic) brings its own date in temp_date.
            val tempDate = if (dic.isNotEmpty()) dic["temp_date"].checkString() else mallDetails["nextDate"].checkString()
            // A Ref shared with the upload callbacks. They store the built file map in it before
            // upload reads fileName, filePath and text from that map.
            val tempArr = Ref.ObjectRef<HashMap<String, Any>>()
            tempArr.element = hashMapOf()

            if (IsSriLankaAC()) {
                // The flag tells the builder whether the run is manual. Its result goes to
                // OneGalleFaceMallSalesCallback, which sends through the mall's API instead of
                // upload.
                createSalesFileForOneGalleMall(context, tempDate, dic.isNotEmpty()) {
                    OneGalleFaceMallSalesCallback(context, dicMap, mOnClickCancelDone).invoke(it.checkHashMap())
                }
                // Returning here keeps the FTP mall branches from running for the same date.
                return
            }

            val salesData = MallSalesFileTransactionData()
            // One request, keyed by the chosen date, serves every mall that reads its sales
            // through MallSalesFileTransactionData.
            val request = hashMapOf<String, Any>("nextDate" to tempDate, "isCancelOrderRemove" to false)
            // mall_name selects the file builder; a name matched by no branch falls through to the
            // hourly file.
            when (mallDetails["mall_name"].checkString()) {
                StringFile.ION_Orchard_Mal_txt -> salesData.getSalesData(context, request) {
                    IonOrchardMallFileDataCallback(Ref.ObjectRef(), tempDate, mallDetails["machineId"].checkString(), context) {
                        IonOrchardMallFileUploadCallback(tempArr, context, dicMap, mOnClickCancelDone).invoke(it.checkHashMap())
                    }.invoke(it.toNullableRows())
                }
                // Jurong Point and Paya Lebar share one file builder and one upload callback.
                StringFile.jurong_point_txt, StringFile.paya_lebar_mall_txt -> salesData.getSalesData(context, request) {
                    JurongPointMallFileDataCallback(Ref.ObjectRef(), HashMap(mallDetails), context, tempDate) {
                        JurongPointMallFileUploadCallback(tempArr, context, dicMap, mOnClickCancelDone).invoke(it.checkHashMap())
                    }.invoke(it.toNullableRows())
                }
                StringFile.Hougang_rivercourt_mall_txt -> HougangRivercourtMallConfig.createSalesFileForHougangRivercourtMall(context, tempDate) {
                    HougangRivercourtMallFileUploadCallback(tempArr, context, dicMap, mOnClickCancelDone).invoke(it.checkHashMap())
                }
                // Chinatown Point gets a fresh copy of dic in MallSetupUploadCallback instead of
                // dicMap and the shared tempArr.
                StringFile.china_town_point_mall_txt -> ChinaTownFileConfig().createSalesFileForChinaTownMall(context, tempDate,
                    MallSetupUploadCallback(hashMapOf(), context, HashMap(dic), mOnClickCancelDone))
                StringFile.gurney_pos_txt -> salesData.getSalesData(context, request,
                    MalaysiaGurneyFileDataCallback(Ref.ObjectRef(), mallDetails, tempDate, context,
                        MalaysiaGurneyFileUploadCallback(tempArr, context, dicMap, mOnClickCancelDone)))
                StringFile.mesra_pos_txt -> salesData.getSalesData(context, request) {
                    HoursBaseMesraMallHandler(arrayListOf(), HashMap(mallDetails), context, tempDate) {
                        MesraMallFileUploadCallback(tempArr, context, dicMap, mOnClickCancelDone).invoke(it.checkHashMap())
                    }.invoke(it.toNullableRows())
                }
                StringFile.kuantan_city_mall_txt -> KuantanCityMallFileConfig().createSalesFileForKuantanCityMall(context, tempDate) {
                    KuantanCityMallFileUploadCallback(tempArr, context, dicMap, mOnClickCancelDone).invoke(it.checkHashMap())
                }
                // The other malls take the hourly sales file
                else -> salesData.getSalesData(context, request,
                    HoursBaseCallback(Ref.ObjectRef(), mallDetails, context, tempDate,
                        HoursBaseFileUploadCallback(tempArr, context, dicMap, mOnClickCancelDone)))
            }
        }
    }

    /**
     * The unchecked cast hands over the same list under the nullable row type the data callbacks
     * take; no row is copied or checked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ArrayList<HashMap<String, Any>>.toNullableRows() = this as ArrayList<HashMap<String, Any?>>

    /**
     * Combines the server login from the saved mall details with the built file from tempArr, and
     * sends it. is_manual is true only when dic is non-empty.
     */
    fun upload(context: Context, dic: Map<String, Any?>, mOnClickCancelDone: OnClickCancelDone?, tempArr: Map<String, Any?>) {
        val mallDetails = mallDetails(context)
        val mallName = mallDetails["mall_name"].checkString()
        val fileName = tempArr["fileName"].checkString()
        val filePath = tempArr["filePath"].checkString()

        val uploadParms = hashMapOf<String, Any?>(
            "server_ip" to mallDetails["server_ip"].checkString(),
            "username" to mallDetails["user_name"].checkString(),
            "password" to mallDetails["password"].checkString(),
            "mall_name" to mallName,
            "machineId" to mallDetails["machineId"].checkString(),
            "fileName" to fileName,
            "text" to tempArr["text"].checkString(),
            "filePath" to filePath,
            "is_manual" to dic.isNotEmpty()
        )
        // The callbacks keep this map because onFail receives no result map, so it is their only
        // source for the manual flag.
        val tempDic = hashMapOf<String, Any>("is_manual" to dic.isNotEmpty())

        // Chinatown Point takes its file over FTP, every other mall over SFTP.
        if (mallName == StringFile.china_town_point_mall_txt) {
            FTPConnect.FTPUploadDatatoSeverForChinaTown(context, uploadParms,
                ChinaTownFtpUploadCallback(mOnClickCancelDone, context, filePath, fileName, tempDic))
        } else {
            FTPConnect.UploadDatatoSever(context, uploadParms,
                MallSftpUploadCallback(mOnClickCancelDone, context, filePath, fileName, tempDic))
        }
    }

    /**
     * Sends the day's file through the mall API. The flag passed is the opposite of isManual, and
     * the refresh callback handles the reply.
     */
    fun createFileDailyBaseDataForOneGalleFaceMall(context: Context, salesFileData: HashMap<String, Any>, isManual: Boolean, mOnClickCancelDone: OnClickCancelDone?) {
        OneGalleMallApiCalls.uploadSaleFile(context, salesFileData, !isManual,
            OneGalleFaceMallRefreshCallback(isManual, context, mOnClickCancelDone, salesFileData))
    }

    fun updateFileCount(context: Context, mallName: String = "") {
        val code = getAppSettingdataInJSON()["code"].checkString()
        // Malaysian and ION Orchard counters start at 0 and wrap after 999
        val wrapsCount = code == "MY" || mallName == StringFile.ION_Orchard_Mal_txt
        // Wrapping counters read a default of -1, so the first call stores 0. The other counters
        // add 1 to getPreference_int's own default.
        var current = if (wrapsCount) (Preferences.getPreference_int(context, Consts.PREF_FILECOUNT, -1) + 1) else (Preferences.getPreference_int(context, Consts.PREF_FILECOUNT) + 1)
        // For example, a stored 999 becomes 1000 and is saved as 0.
        if (wrapsCount && current > 999) {
            current = 0
        }
        Preferences.setPreference_int(context, Consts.PREF_FILECOUNT, current)
    }

    fun FTPLogsInsert(dic: Map<String, Any?>) {
        // Only the exact, case-sensitive ".txt" and ".CSV" are removed, wherever they occur, so
        // "S12.txt" is logged as "S12".
        val fileName = dic["filename"].checkString().replace(".txt", "").replace(".CSV", "")
        FTPLogs.insertFTPLogs(hashMapOf(
            "user_id" to CommonUtils.getUserID(),
            "filename" to fileName,
            "terminal_id" to CommonUtils.GetTerminalID(),
            "ftp_exception_details" to dic["ftp_exception_details"].checkString(),
            "ftp_status" to dic["ftp_status"].checkString(),
            "ftp_date_time" to CommonUtils.currentdatetimeformat,
            "upload_type" to dic["upload_type"].checkString()
        ))
    }

    /**
     * Locale.ENGLISH keeps ASCII digits and a "." decimal point on every device locale, so "%.2f"
     * of 1.5 gives "1.50".
     */
    fun StringFormater(format: String, value: Any): String = String.format(Locale.ENGLISH, format, value)

    // GST of a net amount at the rate of the default tax in the settings
    fun getSettingDefualtTaxAndCal(amount: Double): String {
        val defaultTax = getSettingDataInJSON()["default_tax"].checkString()
        // Only active tax rows are searched, and the first one whose id equals default_tax
        // supplies the rate.
        val tax = SqliteManager.getSelectResult("select * from tax where status = 1")
            .firstOrNull { it["id"].checkString() == defaultTax }
        val rate = tax?.get("rate").anyDouble()
        // For example, an amount of 100 at rate 9 gives Roundvalue2F(9.0).
        return Roundvalue2F(amount * rate / 100)
    }
}
