/*
 * Keeps the local product_sold_out table in step with a list of sold-out records given as maps.
 * UpdateORInsertTB first purges rows with status 2 and sync 1, unless called from login. It then
 * looks up each map's row by the app_id/localID pair and inserts or updates it, always writing
 * sync = 1. updateOutVariantAndProducts sets every row to status 2 and sync 0 and clears its sold
 * flags. Those rows survive the purge until an upsert sets sync back to 1.
 */
package com.zentator.bigpospro.helpers.qrmenu

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

import java.util.ArrayList
import java.util.HashMap

object ProductSoldOutTB {

    /**
     * When isFromLogin is false, the purge runs even for an empty list, because it comes before
     * the size check.
     */
    fun UpdateORInsertTB(list: ArrayList<HashMap<String, Any>>, isFromLogin: Boolean = false) {
        if (!isFromLogin) {
            removeSoldOutVariantAndProducts()
        }
        var query = ""
        if (list.size == 0) return
        for (i in 0 until list.size) {
            val map = list[i].checkHashMap()
            // The match key is the pair app_id and localID. The same clause is reused as the
            // update's WHERE, so the update rewrites only the row that was found.
            val q = "id = ${sqlText(map["app_id"].checkString())} and localID = ${sqlText(map["localID"].checkString())}"
            val found = SqliteManager.getSelectResult("select * from product_sold_out where $q")

            // The row's id column comes from app_id, while the map's own id goes to serverId.
            val id = map["app_id"].checkString()
            val localId = map["localID"].checkString()
            val product_id = map["product_id"].checkString()
            val branch_id = map["branch_id"].checkString()
            val is_sold = map["is_sold"].checkString()
            // A blank is_sold_for (and likewise is_variant) is stored as "0" rather than as empty
            // text.
            val is_sold_for = map["is_sold_for"].checkString().let {
                if (it.isEmpty()) "0" else it
            }
            val is_variant = map["is_variant"].checkString().let {
                if (it.isEmpty()) "0" else it
            }
            val variant_id = map["variant_id"].checkString()
            val terminal_id = map["terminal_id"].checkString()
            val serverId = map["id"].checkString("-1")
            val status = map["status"].checkString()
            val created_by = map["created_by"].checkString("0")
            val updated_by = map["updated_by"].checkString("-1")
            val created_at = map["created_at"].checkString()
            val updated_at = map["updated_at"].checkString()

            query = if (found.size == 0) {// inserting the data
                "insert into product_sold_out (id ,localID ,product_id ,branch_id ,is_sold,is_sold_for,terminal_id ,serverId ,sync ,status ,created_by,updated_by ,created_at ,updated_at,variant_id,is_variant ) values (${sqlNumber(id)},${sqlText(localId)},${sqlNumber(product_id)},${sqlNumber(branch_id)},${sqlNumber(is_sold)},${sqlText(is_sold_for)},${sqlNumber(terminal_id)},${sqlNumber(serverId)},1,${sqlText(status)},${sqlNumber(created_by)},${sqlNumber(updated_by)},${sqlText(created_at)},${sqlText(updated_at)},${sqlText(variant_id)},${sqlText(is_variant)})"
            } else { // updating the data
                "update product_sold_out set id = ${sqlNumber(id)} ,localID = ${sqlText(localId)} ,product_id = ${sqlNumber(product_id)}" +
                        " ,branch_id = ${sqlNumber(branch_id)} ,is_sold = ${sqlNumber(is_sold)} ,is_sold_for = ${sqlText(is_sold_for)} ,terminal_id = ${sqlNumber(terminal_id)} ,serverId = ${sqlNumber(serverId)},sync = 1" +
                        " ,status = ${sqlNumber(status)} ,variant_id = ${sqlText(variant_id)} ,is_variant = ${sqlText(is_variant)}, created_by = ${sqlNumber(created_by)} ,updated_by = ${sqlNumber(updated_by)} ,created_at = ${sqlText(created_at)} ,updated_at = ${sqlText(updated_at)} where $q"
            }
            SqliteManager.getDataRecordResult(query)
        }
    }

    /**
     * Wraps the value in single quotes and doubles any quote inside, e.g. it's becomes 'it''s'.
     */
    private fun sqlText(value: String): String = "'" + value.replace("'", "''") + "'"

    /**
     * A value that parses as a decimal goes in unquoted, in plain notation ("1e3" becomes 1000,
     * "12.50" stays 12.50). Anything else, such as "abc", falls back to sqlText.
     */
    private fun sqlNumber(value: String): String = value.toBigDecimalOrNull()?.toPlainString() ?: sqlText(value)

    fun updateOutVariantAndProducts() {
        // There is no WHERE clause, so every row is changed.
        SqliteManager.getDataRecordResult("update product_sold_out set status = 2,sync=0,is_sold=0,is_sold_for=0")
    }

    fun removeSoldOutVariantAndProducts() {
        // Deletes only rows that have status 2 and also sync 1.
        SqliteManager.getDataRecordResult("delete from product_sold_out where status = 2 and sync = 1")
    }

}
