/*
 * Empties every row of eight cart, order and voucher tables in a fixed order, then tells the
 * listener it finished.
 */
package com.zentator.bigpospro.helpers.cart

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

object ClearOrderData {

    fun clearTBRelatedCart(refreshWithDictionary: RefreshWithDictionary) {
        val sqLite = SqliteManager
        for (i in 0..7) {
            val query = when (i) {
                0 -> "delete from mst_cart where 1"
                1 -> "delete from mst_cart_detail where 1"
                2 -> "delete from mst_cart_payment where 1"
                3 -> "delete from mst_cart_sub_detail where 1"
                4 -> "delete from save_order where 1"
                5 -> "delete from table_order where 1"
                6 -> "delete from mst_cart_voucher where 1"
                7 -> "delete from mst_cart_voucher_item_details where 1"
                else -> ""
            }
            // The condition "where 1" is always true, so every row is deleted. The delete results
            // are not checked, and status is reported true in every case.
            sqLite.getDataRecordResult(query)
        }
        refreshWithDictionary.onValuesReceive(dataDic = hashMapOf("status" to true))
    }

}
