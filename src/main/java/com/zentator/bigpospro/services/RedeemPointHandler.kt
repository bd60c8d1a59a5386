/*
 * Handles a request that adds points to the cart through RedeemPoint.addPointstoCart, which
 * reports back asynchronously through a RedeemPointCallback. The request thread waits on the
 * Response monitor until the callback has filled tempData, then wraps that map as the data field
 * of a status true reply. Version-check and isDataSync() replies are returned before any of that.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.redeempoint.RedeemPoint
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class RedeemPointHandler (private val view:View ,private val context: Context) : (Request, Response) -> Response {

        override fun invoke(req: Request, res: Response): Response {

                val content: String = req.content()
                val payLoad = JSONObject(content)

                val dataDic = CommonUtils.convertJsonObjectToHashMap(payLoad)

                val update = HttpServer.checkAppVer(
                        dataDic
                )

                if (update.isNotEmpty()) {
                        return res.setBodyJson(update)
                } else if (isDataSync()) {
                       val data = JSONObject()
                        data.put("status", false)
                        data.put("msg", StringFile.please_try_after_some_time)
                        data.put("code", "405")

                        return res.setBodyJson(data)
                } else {

                      // The nested key here is lowercase dataDic, unlike the DataDic used by the
                      // cart and return-invoice handlers.
                      val  pointsDict =  payLoad.getJSONObject("dataDic")

                        val pointDic = CommonUtils.convertJsonObjectToHashMap(pointsDict)

                       val  tempData = hashMapOf<String,Any?>()
                         RedeemPoint.addPointstoCart(view,context,pointDic,RedeemPointCallback(tempData,res))

                       synchronized(res) {
                               // Block until the callback has filled tempData
                               if (tempData.isEmpty()) {
                                       (res as java.lang.Object).wait()
                               }
                               // The reply always reports status true with an empty message,
                               // whatever the callback put into tempData.
                               return res.setBodyJson(hashMapOf("status" to true,"msg" to "","data" to tempData))
                       }
                }
        }
}
