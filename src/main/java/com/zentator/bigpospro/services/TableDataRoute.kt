/*
 * Returns all table data. After the version check and a sync guard that sends a one-element 405
 * error array, it calls TableData.getTableData with a null third argument and wraps the result
 * under data.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.global.isDataSync
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONArray
import org.json.JSONObject

class TableDataRoute(private val view: View, private val context: Context) : (Request, Response) -> Response {
    override fun invoke(request: Request, response: Response): Response {
        val jsonObject = JSONObject(request.content())
        var dataDic = CommonUtils.convertJsonObjectToHashMap(jsonObject)
        // The request body serves only this version check; its fields are not passed to
        // getTableData.
        dataDic = HttpServer.checkAppVer(dataDic)
        return if (dataDic.isNotEmpty()) {
            response.setBodyJson(dataDic)
        } else {
            if (isDataSync()) {
                val dError = JSONObject()
                dError.put("status", false)
                dError.put("msg", StringFile.please_try_after_some_time)
                dError.put("code", "405")
                val a = JSONArray()
                a.put(dError)
                response.setBodyJson(a)
            } else {
                val aData = TableData.getTableData(view, context, null)
                // This reply carries only data, with no status or msg keys.
                val rootMap = hashMapOf<String, Any>()
                rootMap["data"] = aData
                response.setBodyJson(rootMap)
            }
        }
    }
}
