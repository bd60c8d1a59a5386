/*
 * Handles merge-order requests with the same flow as the cart merge. It checks app version and
 * data sync first. Then dataDic, tagged isSubIpad, goes to MargeTable.mergeCartData, and the
 * thread waits on the response monitor for MergeOrderCallback to deliver the result.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.tables.MargeTable
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response

import org.json.JSONObject

class MergeOrderHandler(val view:View,val context: Context):Function2<Request,Response,Response> {
    override fun invoke(request:Request , response:Response):Response{
    val json = request.content()
    val jsonObject = JSONObject(json)
    var checkAppVerMap = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(jsonObject))
    if (!checkAppVerMap.isEmpty()) {
        return response.setBodyJson(checkAppVerMap)
    }
    if (isDataSync()) {
        var returnObject = JSONObject()
        returnObject.put("status", false)
        returnObject.put("msg", StringFile.please_try_after_some_time)
        returnObject.put("code", "405")
        return response!!.setBodyJson(returnObject)
    } else {
        val cartArray = CommonUtils.convertJsonObjectToHashMap(jsonObject.getJSONObject("dataDic"))
        cartArray["isSubIpad"] = true
        val tempData = HashMap<String, Any?>()
        // The merge routine is mergeCartData, the same one the cart handler calls.
        // MergeOrderCallback locks and notifies this same response object.
        MargeTable.mergeCartData(view,context,cartArray,MergeOrderCallback(tempData,response))
        // Block until the callback has filled tempData
        synchronized(response) {
            if (tempData.isEmpty()) {
                (response as java.lang.Object).wait()
            }
            // The reply is the callback's map itself, not wrapped under a data key.
            return response.setBodyJson(tempData)
        }

    }
    }
}
