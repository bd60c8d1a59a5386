/*
 * Handles saved orders over HTTP in two modes chosen by the request body: inserting one order or
 * listing those already saved. After the version and isDataSync() checks, the work goes to
 * SaveOrder, using the View and Context this handler was built with.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.SaveOrder
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.checkBoolean
import org.json.JSONObject

class SaveOrderHandler(
    private val view: View,
    private val context: Context
) : (com.safframework.server.core.http.Request, com.safframework.server.core.http.Response) -> com.safframework.server.core.http.Response {
    override fun invoke(request: com.safframework.server.core.http.Request, response: com.safframework.server.core.http.Response): com.safframework.server.core.http.Response {
        val param = CommonUtils.convertJsonObjectToHashMap(JSONObject(request.content()))
        val error = HttpServer.checkAppVer(param)
        if (error.isNotEmpty()) {
            return response.setBodyJson(error)
        }
        if (isDataSync()) {
            val jsonObject = JSONObject()
            jsonObject.put("status", false)
            jsonObject.put("msg", StringFile.please_try_after_some_time)
            jsonObject.put("code", "405")
            return response.setBodyJson(jsonObject)
        } else {

            // checkBoolean(param["isInsertData"]) picks the mode. A body such as {"isInsertData":
            // true, ...} calls saveOrderInsert with the full map. Any value checkBoolean does not
            // read as true returns getSaveOrderList instead, and the rest of the body is ignored.
            return if(checkBoolean(param["isInsertData"])){
                response.setBodyJson(SaveOrder.saveOrderInsert(mView = view, context = context, dataDic = param))
            }else{
                response.setBodyJson(SaveOrder.getSaveOrderList(context))
            }
        }
    }
}
