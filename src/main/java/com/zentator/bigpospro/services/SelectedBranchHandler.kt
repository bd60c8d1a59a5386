/*
 * Returns branch data to a connected device and refuses only while a data sync runs. The request
 * body is never read and no app-version check is made.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.google.gson.Gson
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class SelectedBranchHandler(
    private val view: View,
    private val context: Context
) : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        return if (isDataSync()) {
            val jsonObj = JSONObject()
            jsonObj.put("status", false)
            jsonObj.put("msg", StringFile.please_try_after_some_time)
            jsonObj.put("code", "405")
            response.setBodyJson(jsonObj)
        } else {
            // Gson turns the branch data into a JSON string, so "data" holds text that clients
            // must parse again, not a nested object.
            val branchDataJson = Gson().toJson(CommonUtils.getBranchDataWithApiCall(view, context, null))
            val format = JSONObject()
            format.put("data", branchDataJson)
            response.setBodyJson(format)
        }
    }
}
