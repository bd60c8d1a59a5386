/*
 * Adds an item to the cart for a remote request and holds the server thread until the cart code
 * answers through AddToCartResultCallback. The checks run in order: app version, then data sync
 * with code 405, then the insert.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View

import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getAnyBoolean
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response

import org.json.JSONObject

internal class AddToCartHandler(private val view: View, private val context: Context) : (Request, Response) -> Response
{

    override fun invoke(req: Request, res: Response): Response
    {
        val requestBody = req.content()
        val jObject = JSONObject(requestBody)
         var tempData =CommonUtils.convertJsonObjectToHashMap(jObject)

        val appVer = HttpServer.checkAppVer(tempData)
        if(appVer.isNotEmpty())  return res.setBodyJson(appVer)

        if(isDataSync()) {
            val responseFail = JSONObject()
            responseFail.put("status", false)
            responseFail.put("msg",StringFile.please_try_after_some_time)
            responseFail.put("code","405")
            return res.setBodyJson(responseFail)
        }
        // A missing isInsertCart counts as false.
        val isInsertCart =  jObject.getAnyBoolean("isInsertCart")?:false
        // The body must hold a DataDic object, or getJSONObject throws JSONException.
        val cartDict =CommonUtils.convertJsonObjectToHashMap(jObject.getJSONObject("DataDic"))
        // Only a top-level type of "2" marks the cart entry isFllowMotherIpad.
        if(tempData["type"].checkString()=="2") cartDict["isFllowMotherIpad"]=true
        var tempData1:HashMap<String,Any?> = HashMap()
        // The callback fills tempData1 and notifies on res, the same lock the wait below uses. The
        // isEmpty check lets the thread skip waiting when the callback has already run before the
        // lock is taken.
        AddCartData.InsertIntomst_cart(view, context,cartDict,isInsertCart,AddToCartResultCallback(tempData1, res))

        // block until the callback has delivered its result
        synchronized(res){ if(tempData1.isEmpty())(res as Object).wait() }
        // The callback's dict is returned under data, with status true.
        tempData= hashMapOf("status" to true, "msg" to "","data" to tempData1)
        return res.setBodyJson(tempData)
    }
}
