/*
 * Upserts QR-menu settings rows into the qrmenu table, keyed by id, from a list of maps. Each row
 * has two side effects that run before its statement. The delivery open/close status is set from
 * enable_delivery. The QRMenuDirectSendEnable preference is written from
 * auto_send_order_to_kitchen. Numeric columns go through sqlNumber, and text columns, including
 * the key and credential fields, go through sqlText, which quotes and escapes them.
 */
package com.zentator.bigpospro.helpers.qrmenu

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOrSetDeliveryBusinessOpenCloseStatus

import java.util.ArrayList
import java.util.HashMap

object QRMenuTB {

    /**
     * An empty list returns at once, so neither the preference nor the delivery status is touched.
     * Rows are handled in list order, and each one runs its own lookup, side effects and
     * statement.
     */
    fun UpdateORInsertTB(list: ArrayList<HashMap<String, Any?>>) {
        if (list.size == 0) return
        for (i in list.indices) {
            val map = list[i].checkHashMap()
            // The lookup and the update both match on id as quoted text, and the same clause
            // serves as the update's WHERE.
            val q = "id = ${sqlText(map["id"].checkString())}"

            val found = SqliteManager.getSelectResult("select id from qrmenu where $q")

            val id = map["id"].checkString()
            val branch_id = map["branch_id"].checkString()
            val qr_menu_payment_setting = map["qr_menu_payment_setting"].checkString()
            val applicable_on = map["applicable_on"].checkString()
            val takeaway_charge = map["takeaway_charge"].checkString("0")
            val takeaway_charge_amount = map["takeaway_charge_amount"].checkString("0")
            val takeaway_charge_applicable = map["takeaway_charge_applicable"].checkString("0")
            val status = map["status"].checkString()
            val created_by = map["created_by"].checkString("0")
            val updated_by = map["updated_by"].checkString("-1")
            val created_at = map["created_at"].checkString()
            val updated_at = map["updated_at"].checkString()
            // A blank value becomes "0", so both the stored column and the preference hold "0"
            // rather than empty text.
            val auto_send_order_to_kitchen = map["auto_send_order_to_kitchen"].checkString().let {
                if (it.isEmpty()) "0" else it
            }
            // These account and key fields are read as text and stored quoted in both the insert
            // and the update.
            val api_username = map["api_username"].checkString()
            val api_password = map["api_password"].checkString()
            val api_key = map["api_key"].checkString()
            val secret_key = map["secret_key"].checkString()
            val public_key = map["public_key"].checkString()
            val rm_client_id = map["rm_client_id"].checkString()
            val rm_client_secret = map["rm_client_secret"].checkString()
            val rm_client_public_key = map["rm_client_public_key"].checkString()
            val rm_client_private_key = map["rm_client_private_key"].checkString()
            val rm_shop_id = map["rm_shop_id"].checkString()
            val refund_pin = map["refund_pin"].checkString()
            val email = map["email"].checkString()
            val online_public_key = map["online_public_key"].checkString()
            val online_merchant_id = map["online_merchant_id"].checkString()
            val credit_cart_surcharge_rate = map["credit_cart_surcharge_rate"].checkString()
            // apply runs the call and still yields the original string. Only exactly "1" passes
            // true; "0", "true" or a blank all pass false. The column stores the text as received.
            val enable_delivery = map["enable_delivery"].checkString().apply {
                getOrSetDeliveryBusinessOpenCloseStatus(this@QRMenuTB, this == "1")
            }
            // The preference is written once per row, so after several rows it holds the last
            // row's value.
            Preferences.setPreference(App.context, Consts.QRMenuDirectSendEnable, auto_send_order_to_kitchen)

            // found holds only the id column, and its size alone decides between insert and
            // update.
            val query = if (found.size == 0) {// inserting the data
                "insert into qrmenu (id,branch_id,qr_menu_payment_setting,applicable_on,takeaway_charge,takeaway_charge_amount,takeaway_charge_applicable,status,created_by,updated_by,created_at,updated_at,auto_send_order_to_kitchen,secret_key,public_key,enable_delivery,credit_cart_surcharge_rate,api_username,api_password,api_key,rm_client_id,rm_client_secret,rm_client_public_key,rm_client_private_key,rm_shop_id,refund_pin,email,online_merchant_id,online_public_key) values (${sqlNumber(id)},${sqlNumber(branch_id)},${sqlNumber(qr_menu_payment_setting)},${sqlNumber(applicable_on)},${sqlNumber(takeaway_charge)},${sqlNumber(takeaway_charge_amount)},${sqlNumber(takeaway_charge_applicable)},${sqlNumber(status)},${sqlNumber(created_by)},${sqlNumber(updated_by)},${sqlText(created_at)},${sqlText(updated_at)},${sqlText(auto_send_order_to_kitchen)},${sqlText(secret_key)},${sqlText(public_key)},${sqlText(enable_delivery)},${sqlText(credit_cart_surcharge_rate)},${sqlText(api_username)},${sqlText(api_password)},${sqlText(api_key)},${sqlText(rm_client_id)},${sqlText(rm_client_secret)},${sqlText(rm_client_public_key)},${sqlText(rm_client_private_key)},${sqlText(rm_shop_id)},${sqlText(refund_pin)},${sqlText(email)},${sqlText(online_merchant_id)},${sqlText(online_public_key)})"
            } else { // updating the data
                "update qrmenu set id = ${sqlNumber(id)} ,branch_id = ${sqlText(branch_id)} ,qr_menu_payment_setting = ${sqlNumber(qr_menu_payment_setting)}" +
                        " ,applicable_on = ${sqlNumber(applicable_on)} ,takeaway_charge = ${sqlNumber(takeaway_charge)} ,takeaway_charge_amount = ${sqlNumber(takeaway_charge_amount)}" +
                        " ,takeaway_charge_applicable = ${sqlNumber(takeaway_charge_applicable)},status = ${sqlNumber(status)} ,created_by = ${sqlNumber(created_by)} " +
                        ",updated_by = ${sqlNumber(updated_by)} ,created_at = ${sqlText(created_at)} ,updated_at = ${sqlText(updated_at)}, auto_send_order_to_kitchen = ${sqlText(auto_send_order_to_kitchen)}, secret_key = ${sqlText(secret_key)}," +
                        "public_key = ${sqlText(public_key)} ,enable_delivery = ${sqlText(enable_delivery)}, credit_cart_surcharge_rate = ${sqlText(credit_cart_surcharge_rate)}, api_username = ${sqlText(api_username)}, api_password = ${sqlText(api_password)}" +
                        ", api_key = ${sqlText(api_key)}, rm_client_id = ${sqlText(rm_client_id)},rm_client_secret = ${sqlText(rm_client_secret)}, rm_client_public_key = ${sqlText(rm_client_public_key)},rm_client_private_key = ${sqlText(rm_client_private_key)}," +
                        " rm_shop_id = ${sqlText(rm_shop_id)},refund_pin = ${sqlText(refund_pin)},email = ${sqlText(email)}, online_merchant_id = ${sqlText(online_merchant_id)},online_public_key = ${sqlText(online_public_key)} where $q"
            }
            // The returned result is ignored, and the side effects above have already run for this
            // row.
            SqliteManager.getDataRecordResult(query)
        }
    }

    /**
     * Doubles each single quote and wraps the value in quotes, e.g. it's becomes 'it''s'.
     */
    private fun sqlText(value: String): String = "'" + value.replace("'", "''") + "'"

    /**
     * A value that parses as a decimal is written in plain notation ("2.5" stays 2.5, "1e2"
     * becomes 100). Anything else is quoted through sqlText.
     */
    private fun sqlNumber(value: String): String = value.toBigDecimalOrNull()?.toPlainString() ?: sqlText(value)

}
