/*
 * Handles an HTTP request that adds a product detail to the cart. The JSON body is parsed and
 * passed to HttpServer.checkAppVer. The handler then returns one of three JSON bodies: that
 * check's result, a busy reply while isDataSync() is true, or the result of
 * ProductVariants.AddCartProductDetail.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class AddCartProductDetailHandler(private val view: View,
                                  private val context: Context) : (Request, Response) -> Response{

        override fun invoke(req: Request, res: Response): Response {
                val content:String  = req.content()

                val productDetail = JSONObject(content)

                val dataDic = CommonUtils.convertJsonObjectToHashMap(productDetail)
                val update = HttpServer.checkAppVer(dataDic)

                // A non-empty map from the version check takes priority and is returned unchanged,
                // so no cart work happens.
                if (update.isNotEmpty()) {
                        return  res.setBodyJson(update)
                } else if (isDataSync()) {
                       val data = hashMapOf("status" to false,"msg" to StringFile.please_try_after_some_time,"code" to "405")
                        return res.setBodyJson(data)
                } else {
                        // Only the nested DataDic object goes to the cart helper, and a body
                        // without it makes getJSONObject throw a JSONException.
                        val product = JSONObject(content)
                        val dataDic =  product.getJSONObject("DataDic")
                        val dict = CommonUtils.convertJsonObjectToHashMap(dataDic)
                        val data =ProductVariants.AddCartProductDetail(view,context,dict,null)
                        return res.setBodyJson(hashMapOf("data" to data))
                }
        }
}
