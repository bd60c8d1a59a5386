/*
 * Looks up how much of one product a customer has bought and the limit set on that product. When
 * the device is joined to a server, the request is forwarded and the answer reaches the caller
 * only through the callback, while the method returns an empty map. Otherwise it reads the local
 * SQLite tables, passes the resulting map to the callback with an empty tag, and also returns it.
 */
package com.zentator.bigpospro.helpers.customer

import android.content.Context
import android.database.DatabaseUtils

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object CustomerProductDetail {

    fun getCustomerProductData(context: Context, Dic: HashMap<String, Any?>, refreshLocal: RefreshWithDictionary?): HashMap<String, Any?> {
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForCutProductData(context, Dic, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshLocal?.onValuesReceive(tag,dataDic)
                }
            })
        } else {
            // Each id is wrapped by sqlEscapeString as a quoted SQL literal before being spliced
            // into the queries below, including the product_limit lookup.
            val customerID = DatabaseUtils.sqlEscapeString(checkString(Dic["custID"], ""))
            val terminalId = DatabaseUtils.sqlEscapeString(checkString(Dic["terminalid"], ""))
            val productId = DatabaseUtils.sqlEscapeString(checkString(Dic["productID"], ""))
            // For each invoice line, the counted quantity is product_qty minus return_qty when
            // product_return is 1, or product_qty otherwise. That count is multiplied by the
            // sub-detail enable_qty when enable_qty is above 1. For example, 5 sold, 2 returned
            // and enable_qty 3 gives (5-2)*3 = 9. Only products with pricing_type '2' count, on
            // invoices whose status is neither 1 nor 2 and that are not flagged 'YES' in
            // is_facked.
            val productQuantity = ("SELECT sum( CASE WHEN mst_invoice_sub_detail.enable_qty > 1 THEN (mst_invoice_sub_detail.enable_qty * ( CASE WHEN mst_invoice_detail.product_return == 1 THEN (mst_invoice_detail.product_qty - mst_invoice_detail.return_qty) ELSE mst_invoice_detail.product_qty  END) ) ELSE ( CASE WHEN mst_invoice_detail.product_return == 1 THEN (mst_invoice_detail.product_qty - mst_invoice_detail.return_qty) ELSE mst_invoice_detail.product_qty  END) END) as product_qty from mst_invoice "
                    + "left JOIN mst_invoice_detail on mst_invoice_detail.invoice_id = mst_invoice.id and mst_invoice_detail.localID = mst_invoice.localID "
                    + "left JOIN mst_invoice_sub_detail on mst_invoice_sub_detail.invoice_details_id = mst_invoice_detail.id and mst_invoice_sub_detail.localID = mst_invoice_detail.localID  "
                    + "left join products on products.id == mst_invoice_detail.product_id "
                    + "where mst_invoice.user_id = " + customerID + " and mst_invoice.customer_terminal = " + terminalId + " and mst_invoice_detail.product_id = " + productId + " and products.pricing_type  = '2' and mst_invoice.invoice_status is not 1 and mst_invoice.invoice_status is not 2 and mst_invoice.is_facked is not 'YES'")
            val productLimit = "select product_limit from products where id = $productId"
            val productQuantityArr = SqliteManager.getSelectResult(productQuantity)
            val productLimitArr = SqliteManager.getSelectResult(productLimit)
            val response: HashMap<String, Any?> = HashMap()
            // A key is added only when its query returned a row. SUM without GROUP BY always
            // returns one row, and its product_qty is null when nothing matched.
            if (productLimitArr.size > 0) {
                val  obj = productLimitArr[0].checkHashMap()
                response["product_limit"] = obj["product_limit"].checkString()
            }
            if (productQuantityArr.size > 0) {
                val obj = productQuantityArr[0].checkHashMap()
                response["product_qty"] = obj["product_qty"].checkString()
            }
            refreshLocal?.onValuesReceive("",response)
            return response
        }
        // Reached only on the server path, where the data arrives later through refreshLocal.
        return HashMap()
    }
}
