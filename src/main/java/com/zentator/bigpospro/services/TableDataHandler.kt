/*
 * Serves a selected-table request. The body passes the version and data-sync gates, then its
 * nested data object is converted to a map and handed to GetSelectedTableData.getTableData with a
 * null third argument. That call's result is returned as JSON.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.tables.GetSelectedTableData
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal class TableDataHandler(private val context: Context) :
    Function2<Request, Response, Response> {

    override operator fun invoke(request: Request, response: Response): Response {
        val json = request.content()
        val requestData = JSONObject(json)
        // Check app version and compatibility
        HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(requestData)).let {
            if (it.isNotEmpty()) {
                return response.setBodyJson(it)
            }
        }
        // Check data synchronization status
        if (isDataSync()) {
            val result = JSONObject()
            result.put("status", false)
            result.put("msg", StringFile.please_try_after_some_time)
            result.put("code", "405")
            return response.setBodyJson(result)
        }
        // getJSONObject throws if data is missing, so clients must nest the table query under that
        // key; top-level fields reach only the version check.
        val data = CommonUtils.convertJsonObjectToHashMap(requestData.getJSONObject("data"))
        return response.setBodyJson(GetSelectedTableData.getTableData(context, data as HashMap<String, Any>, null))
    }
}
