/*
 * Looks up the server_cart_id stored for a cart. It reads cartId from the JSON body, queries
 * mst_cart_detail through SqliteManager, and replies with a map that holds serverCartId. While a
 * data sync runs, it replies with status false, the retry message and code "405" instead, and the
 * database is not read. Unlike the table handlers, it makes no app-version check.
 */
package com.zentator.bigpospro.services

import android.database.DatabaseUtils
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

object ServerCartIdHandler : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        val requestBody = request.content()
        val jsonObject = JSONObject(requestBody)
        // A body without cartId gives null, and toString turns that into the text "null", which
        // becomes the SQL literal 'null'.
        val queryValue = CommonUtils.convertJsonObjectToHashMap(jsonObject)
        return if (isDataSync()) {
            val jsonObj = JSONObject()
            jsonObj.put("status", false)
            jsonObj.put("msg", StringFile.please_try_after_some_time)
            jsonObj.put("code", "405")
            response.setBodyJson(jsonObj)
        } else {
            // cartId comes from the request body, so it is escaped as an SQL literal
            val query = "select server_cart_id from mst_cart_detail where cart_id = ${DatabaseUtils.sqlEscapeString(queryValue["cartId"].toString())}"
            val selectTable = SqliteManager.getSelectResult(query)
            // This stays "" when no row matches. When several rows match, only the first row's
            // value is used.
            var serverCartID = ""
            if (selectTable.size > 0) {
                val cartMap = checkHashMap(selectTable[0])
                serverCartID = checkString(cartMap["server_cart_id"])
            }
            val result: HashMap<String, Any> = hashMapOf("serverCartId" to serverCartID)
            response.setBodyJson(result)
        }
    }
}
