/*
 * Runs a typed query for a connected device through QueryApi.queryApi. The body is parsed into dic
 * and used first for the app-version gate. If no data sync is running, dic then supplies the
 * query_type and query_str fields. Whichever branch runs produces the response that invoke
 * returns.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.QueryApi
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getAnyString
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class QueryHandler(
    private val context: Context
) : Function2<com.safframework.server.core.http.Request, com.safframework.server.core.http.Response, com.safframework.server.core.http.Response> {
    override fun invoke(request: Request, response: Response): Response {
        val reqBody = request.content()
        val dic = JSONObject(reqBody)
        val responseMap = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(dic))
        // The value of this if-expression is the Response that setBodyJson returns in the chosen
        // branch.
        var orderItem = if (responseMap.isNotEmpty()) {
            response.setBodyJson(responseMap)
        } else{
            if(isDataSync()){
                val responseMap = JSONObject()
                responseMap.put("status", false)
                responseMap.put("msg", StringFile.please_try_after_some_time)
                responseMap.put("code", "405")
                response.setBodyJson(responseMap)
            } else{
                // Each field falls back to an empty string when it is missing or not a string, so
                // the call is still made with blank values.
                val queryType = dic.getAnyString("query_type") as? String ?: ""
                val queryStr = dic.getAnyString("query_str") as? String ?: ""
                val queryApi = QueryApi.queryApi(context, queryType , queryStr, null)
                response.setBodyJson(queryApi)
            }
        }

        return orderItem
    }

}
