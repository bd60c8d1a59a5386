/*
 * Runs a raw SQL query either through a joined server or on the local SQLite store, and hands back
 * a map with status, message and data. Remote results arrive only through the callback, while
 * local results are passed to the callback and also returned.
 */
package com.zentator.bigpospro.global

import android.content.Context

import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

import java.util.ArrayList
import java.util.HashMap

object QueryApi {

    fun queryApi(
        context: Context,
        query_type: String,
        query_string: String,
        refreshLocal: RefreshWithDictionary? = null,
        isRunOnBackground: Boolean = false,
    ): HashMap<String, Any?> {

        // When joined to a server, the call is forwarded and an empty map is returned at once; the
        // real result reaches refreshLocal later, with the tag the server call supplies.
        if (isJoinSever()) {

            LocalServerApiCalls.apiCallForQueryApi(context, query_type, query_string, isRunOnBackground, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshLocal?.onValuesReceive(tag, dataDic)
                }
            })

            return HashMap<String, Any?>()
        } else {

            // Type "1" runs a statement, puts its outcome in status and leaves data as an empty
            // list, while type "2" returns the selected rows in data. Any other type returns an
            // empty map and never calls back.
            if (query_type == "1") {

                var isSuccess = SqliteManager.getDataRecordResult(query_string)
                var result = HashMap<String, Any?>().apply {
                    this["status"] = isSuccess
                    this["message"] = ""
                    this["data"] = ArrayList<Any>()
                }

                refreshLocal?.onValuesReceive("", result)

                return result

            } else if (query_type == "2") {
                var dic = SqliteManager.getSelectResult(query_string)

                var result = HashMap<String, Any?>().apply {
                    this["status"] = ""
                    this["message"] = ""
                    this["data"] = dic
                }
                refreshLocal?.onValuesReceive("", result)
                return result
            }
            return HashMap<String, Any?>()
        }

    }
}
