/*
 * Handles a request for a product's detail with its options. After the version check and the
 * isDataSync() busy reply, it reads a cart flag and the productDetail object from the body. It
 * then returns the result of ProductVariants.GetProduct_detail_with_option as JSON.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.getAnyBoolean
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class ProductDetailWithOptionHandler(private val view: View,
                                     private val context: Context
                                     ) : (Request, Response) -> Response {

    override fun invoke(req: Request, res: Response): Response {
        val content: String = req.content()

        val productFilter = JSONObject(content)

        val dataDic = CommonUtils.convertJsonObjectToHashMap(productFilter)
        val update = HttpServer.checkAppVer(
            dataDic
        )
        // Any non-empty version-check result is returned as is, before the busy check runs.
        if (update.isNotEmpty()) {
            return res.setBodyJson(update)
        } else if (isDataSync()) {
            val finalDict = JSONObject()
            finalDict.put("status", false)
            finalDict.put("msg", StringFile.please_try_after_some_time)
            finalDict.put("code", "405")

            return res.setBodyJson(finalDict)
        } else {
            // The body is parsed a second time here, and productDetail must be present or
            // getJSONObject throws.
            val product = JSONObject(content)
           // A null from getAnyBoolean makes the flag false.
           val  isCart = product.getAnyBoolean("cart") ?: false
            val productDetail = product.getJSONObject("productDetail")
            val dict = CommonUtils.convertJsonObjectToHashMap(productDetail)
           return res.setBodyJson(ProductVariants.GetProduct_detail_with_option(view,context,dict,isCart,null))
        }

    }
}
