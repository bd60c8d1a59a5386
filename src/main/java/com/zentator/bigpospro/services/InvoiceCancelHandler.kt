/*
 * Handles an HTTP request that cancels an invoice. The body is parsed and run through
 * HttpServer.checkAppVer, and the request is refused with a busy reply while isDataSync() is true.
 * Otherwise the handler passes the dict and invoiceDetail objects, plus terminal and login IDs, to
 * InvoiceCancel.mst_Invoice_Cancel and returns its result as JSON.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.getAnyString
import com.zentator.bigpospro.helpers.refund.InvoiceCancel
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class InvoiceCancelHandler(
        private val view: View,
        private val context: Context
) : (Request, Response) -> Response {


        override fun invoke(req: Request, res: Response): Response {
                val content: String = req.content()

                val refundDetail = JSONObject(content)

                val dataDic = CommonUtils.convertJsonObjectToHashMap(refundDetail)

                val update = HttpServer.checkAppVer(
                        dataDic
                )

                if (update.isNotEmpty()) {
                            return   res.setBodyJson(update)
                } else if (isDataSync()) {
                       // The busy reply carries status false, the shared retry message, and the
                       // code as the string 405 inside the body.
                       val finaldic = JSONObject()
                        finaldic.put("status", false)
                        finaldic.put("msg", StringFile.please_try_after_some_time)
                        finaldic.put("code","405")
                        return res.setBodyJson(finaldic)
                } else {
                    val   refundDetail = JSONObject(content)
                      // Missing IDs fall back to an empty string instead of failing, but a missing
                      // dict or invoiceDetail object makes getJSONObject throw.
                      val terminalID = getAnyString(refundDetail,"terminalID") ?: ""
                      val LoginID = getAnyString(refundDetail,"LoginID") ?: ""
                           val dict = refundDetail.getJSONObject("dict")
                           val mst_Invoice_dict = CommonUtils.convertJsonObjectToHashMap(dict)
                          val invoiceDetail = refundDetail.getJSONObject("invoiceDetail")
                           val tmp_Invoice_dict = CommonUtils.convertJsonObjectToHashMap(invoiceDetail)
                        return res.setBodyJson(InvoiceCancel.mst_Invoice_Cancel(view,context,mst_Invoice_dict,tmp_Invoice_dict,terminalID,LoginID,null))
                }

        }
}
