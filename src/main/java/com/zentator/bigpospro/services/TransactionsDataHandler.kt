/*
 * Handles a transactions data request. The body goes through HttpServer.checkAppVer and the
 * isDataSync() busy reply first. Otherwise its nested dataDic object is converted to a map and
 * passed to Transactions.getData, whose result is returned as JSON.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.transactions.Transactions
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class TransactionsDataHandler(
        private val view: View,
        private val context: Context
) : (Request, Response) -> Response {

        override fun invoke(req: Request, res: Response): Response {
                val content: String = req.content()

                val dataDict = JSONObject(content)

                // This full-body map is used only for the version check, and the else branch
                // builds its own map from the nested object.
                val dataDic = CommonUtils.convertJsonObjectToHashMap(dataDict)

                val update = HttpServer.checkAppVer(
                    dataDic
                )

                if (update.isNotEmpty()) {
                       return res.setBodyJson(update)
                } else if (isDataSync()) {
                        val finalData = JSONObject()

                        finalData.put("status", false)
                        finalData.put("msg", StringFile.please_try_after_some_time)
                        finalData.put("code", "405")
                        return res.setBodyJson(finalData)
                } else {
                    // The body is parsed again instead of reusing dataDict, and a missing dataDic
                    // object makes getJSONObject throw.
                    val   debugData = JSONObject(content)
                       val getData = debugData.getJSONObject("dataDic")
                           val dataDic = CommonUtils.convertJsonObjectToHashMap(getData)
                    return res.setBodyJson(Transactions.getData(view,context,dataDic,null))
                }
        }
}
