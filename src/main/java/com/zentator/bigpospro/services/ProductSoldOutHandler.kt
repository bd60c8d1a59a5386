/*
 * Updates a product's sold-out status from an HTTP request. After the version check and the
 * refusal during data sync, the body's DataDic object goes to ProductSoldOut.StatusUpdate, and its
 * result is returned as JSON.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.qrmenu.ProductSoldOut
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal class ProductSoldOutHandler(private val context: Context) : (Request, Response) -> Response {

    override fun invoke(req: Request, res: Response): Response {
        val jsonStr = req.content()
        val json = JSONObject(jsonStr)
        // The whole body is converted only for the version check. The sold-out data is later read
        // from the already parsed json.
        val hashMap = CommonUtils.convertJsonObjectToHashMap(json)
        val appVerMsg = HttpServer.checkAppVer(hashMap)

        return when {
            appVerMsg.isNotEmpty() -> res.setBodyJson(appVerMsg)
            isDataSync() -> {
                res.setBodyJson(JSONObject().apply {
                    put("status", false)
                    put("msg", StringFile.please_try_after_some_time)
                    put("code", "405")
                })
            }
            else -> {
                // The key is DataDic with a capital D, unlike dataDic in SendToPrinterHandler.
                // getJSONObject throws if it is missing.
                val dataDic = CommonUtils.convertJsonObjectToHashMap(json.getJSONObject("DataDic"))
                val responseData = ProductSoldOut.StatusUpdate(context, dataDic as HashMap<String, Any>)
                res.setBodyJson(responseData)
            }
        }
    }
}
