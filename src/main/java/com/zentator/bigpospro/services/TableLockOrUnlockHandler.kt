/*
 * Locks or unlocks a table order on behalf of a terminal. After the app-version check and the
 * data-sync refusal with code "405", it reads the terminal, order, lock-owner and two flag fields
 * from the JSON body. It hands them to TableLockorUnlock.changeTableOrder and replies with
 * whatever that returns.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getAnyBoolean
import com.zentator.bigpospro.helpers.config.getAnyString
import com.zentator.bigpospro.helpers.tables.TableLockorUnlock
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response

import org.json.JSONObject

class TableLockOrUnlockHandler(val view:View,val context: Context):Function2<Request,Response,Response> {
    override fun invoke(request:Request , response:Response):Response{
    val json = request.content()
    val jsonObject = JSONObject(json)
    // The version check sees the body converted to a map, but the fields below are read from the
    // JSONObject itself.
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
        // A missing or non-string field becomes "", and a missing flag becomes false. A body
        // holding only table_order_id is therefore passed on with an empty terminal, an empty lock
        // owner, isCheck false and isLock false.
        var treminal_id  = getAnyString(jsonObject,"treminal_id") as? String ?: ""
        var table_order_id  = getAnyString(jsonObject,"table_order_id") as? String ?: ""
        var isCheck  = jsonObject.getAnyBoolean("isCheck") ?: false
        var table_locked_by  = getAnyString(jsonObject,"table_locked_by") as? String ?: ""
        var isLock  = jsonObject.getAnyBoolean("isLock") ?: false
        return response!!.setBodyJson(TableLockorUnlock.changeTableOrder(view,context,treminal_id,table_order_id,isCheck,table_locked_by,isLock,null))
    }
    }
}
