/*
 * Handles an HTTP request that creates a return invoice. Once the version check passes, the
 * DataDic object and the paymentArr array are read from the body and passed to
 * RefundTransactions.createReturnInvoice, whose result becomes the JSON body. This handler has no
 * isDataSync() busy check.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.refund.RefundTransactions
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class CreateReturnInvoiceHandler(
        private  val view: View,
        private  val context: Context
) : (Request, Response) -> Response{

        override fun invoke(req: Request, res: Response): Response {

                val content:String  = req.content()

                val returnInvoice = JSONObject(content)

                val dataDic = CommonUtils.convertJsonObjectToHashMap(returnInvoice)
                // Passing false as the second argument is the only difference from the version
                // checks in the other handlers of this package.
                val update = HttpServer.checkAppVer(
                    dataDic, false
                )

                if (update.isNotEmpty()) {
                       return res.setBodyJson(update)

                } else {

                        val refund = JSONObject(content)
                        val orderDic = refund.getJSONObject("DataDic")
                        val returnInvoiceDic = CommonUtils.convertJsonObjectToHashMap(orderDic)
                        val paymentArr = refund.getJSONArray("paymentArr")
                        // paymentArr is turned into a list of maps and passed through
                        // checkArrayList before it is used.
                        val arrayList = checkArrayList(CommonUtils.jsonToArrayMap(paymentArr))

                        return res.setBodyJson(RefundTransactions.createReturnInvoice(view,context,arrayList,returnInvoiceDic,null))
                }
        }
}
