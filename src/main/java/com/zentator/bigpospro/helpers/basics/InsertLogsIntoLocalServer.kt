/*
 * Records an employee activity log entry. When this device has joined a local server, the raw
 * fields go to the server. Otherwise the message is built here and inserted into the local SQLite
 * log table. The local message takes originalString and fills its @1 to @5 placeholders from
 * value1 to value5. The result is returned and also passed to the optional listener with an empty
 * tag.
 */
package com.zentator.bigpospro.helpers.basics

import android.content.Context
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object InsertLogsIntoLocalServer {
    fun saveLogs(context: Context, dataDic: HashMap<String, Any>, refreshWithDic : RefreshWithDictionary? = null): HashMap<String, Any?> {
        // In joined mode the method returns an empty map at once, and the real outcome reaches
        // refreshWithDic only when the server call answers.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForInsertLogsIntoLocalServer(context, dataDic, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshWithDic?.onValuesReceive(tag, dataDic)
                }
            })
            return hashMapOf()
        } else {
            val employeeName = replaceQuate(checkString(dataDic["title"]))
            var activity = checkString(dataDic["originalString"])
            val value1 = replaceQuate(checkString(dataDic["value1"]))
            val value2 = checkString(dataDic["value2"])
            val value3 = replaceQuate(checkString(dataDic["value3"]))
            val value4 = checkString(dataDic["value4"])
            val value5 = replaceQuate(checkString(dataDic["value5"]))

            // The highest non-empty value decides how many placeholders are filled, and lower
            // placeholders are filled even when their values are empty. For example, with
            // originalString "Voided @1 x@2", value1 "Tea", value2 "3" and the rest empty, the
            // value2 branch gives "Voided Tea x3".
            if (value5.isNotEmpty()) {
                activity = activity.replace("@1", value1).replace("@2", value2).replace("@3", value3).replace("@4", value4).replace("@5", value5)
            } else if (value4.isNotEmpty()) {
                activity = activity.replace("@1", value1).replace("@2", value2).replace("@3", value3).replace("@4", value4)
            } else if (value3.isNotEmpty()) {
                activity = activity.replace("@1", value1).replace("@2", value2).replace("@3", value3)
            } else if (value2.isNotEmpty()) {
                activity = activity.replace("@1", value1).replace("@2", value2)
            } else if (value1.isNotEmpty()) {
                activity = activity.replace("@1", value1)
            }

            // An empty activity, such as one from a missing originalString, inserts nothing and
            // reports status false.
            if (activity.isNotEmpty()) {
                SqliteManager.insertemployee_activity_logTB(employeeName, activity)
                val sendDic = hashMapOf<String, Any?>("status" to true)
                refreshWithDic?.onValuesReceive("",sendDic)
                return sendDic
            }else {
                val sendDic = hashMapOf<String, Any?>("status" to false)
                refreshWithDic?.onValuesReceive("",sendDic)
                return sendDic
            }
        }
    }
}
