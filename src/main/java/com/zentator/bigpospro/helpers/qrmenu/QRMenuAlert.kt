/*
 * Records QR-menu orders in temp_qr_order_list, one row per firestore_id, and registers a
 * notification listener through CommonUtils.
 */
package com.zentator.bigpospro.helpers.qrmenu

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnShowNotification

import java.util.HashMap

object QRMenuAlert {
    /**
     * Returns true only when no row has this firestore_id yet and the insert reports success. A
     * repeated firestore_id returns false without writing anything.
     */
    fun instertNewOrder(dict: HashMap<String, Any>): Boolean {
        val od_id = dict["order_id"].checkString()
        val firestore_id = dict["firestore_id"].checkString()
        val found = SqliteManager.getSelectResult("SELECT * FROM temp_qr_order_list where firestore_id = ${sqlText(firestore_id)}")
        if (found.size == 0) {
            return SqliteManager.getDataRecordResult("insert into temp_qr_order_list (order_id,firestore_id) values(${sqlNumber(od_id)},${sqlText(firestore_id)})")
        } else {
            return false
        }

    }

    private fun sqlText(value: String): String = "'" + value.replace("'", "''") + "'"

    private fun sqlNumber(value: String): String = value.toBigDecimalOrNull()?.toPlainString() ?: sqlText(value)

    fun showAlert() {
        // Any exception thrown while the listener is being registered is caught and ignored.
        try {
            CommonUtils.setOnShowNotification(object : OnShowNotification {
                override fun onShowNotification(dic: HashMap<String, Any?>, message: String) {
                }

            })
        } catch (e: Exception) {
        }
    }
}
