/*
 * Upserts per-item voucher rows for invoices into the local mst_invoice_voucher_item_details
 * table. Each incoming map is found by app_id and localID and then inserted or fully rewritten
 * with sync set to 1. The callback runs once, when the list is empty or after the last row. Unlike
 * the voucher-details variant, the callback here has no default and must be supplied.
 */
package com.zentator.bigpospro.helpers.loyalty.voucher

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.replaceQuate

class MSTInvoiceVoucherItemDetails {
    fun UpdateORInsertTB(Arr : ArrayList<HashMap<String,Any>>,callback : (successBool : Boolean) -> Unit) {

        val arrCart  = Arr
        // With nothing to store, the database is untouched and the callback gets true right away.
        if (arrCart.size == 0){
            callback(true)
            return
        }
        for (i in 0 until arrCart.size){
            val dic = arrCart[i].checkHashMap()
            // The row key is app_id in the id column plus localID. The incoming id ends up in
            // serverId instead.
            val searchCondition = "id = '"+dic["app_id"].checkString().replaceQuate() + "' and localID='"+dic["localID"].checkString().replaceQuate()+"'"
            val result = SqliteManager.getSelectResult("select * from "+"mst_invoice_voucher_item_details"+ " where "+searchCondition)

            val serverId = dic["id"].checkString().replaceQuate()
            val localID = dic["localID"].checkString().replaceQuate()
            val invoice_id = dic["invoice_id"].checkString().replaceQuate()
            val terminal_id = dic["terminal_id"].checkString().replaceQuate()
            val branch_id = dic["branch_id"].checkString().replaceQuate()
            // The payload names are mapped to different columns: order_items_app_id fills
            // mst_invoice_detail_id, and order_voucher_app_id fills
            // mst_invoice_voucher_details_id.
            val order_items_app_id = dic["order_items_app_id"].checkString().replaceQuate()
            val order_voucher_app_id = dic["order_voucher_app_id"].checkString().replaceQuate()
            var voucher_amount = dic["voucher_amount"].checkString().replaceQuate()
            // Blank amount and quantity fall back to 0.0 and 0, so the quoted SQL values are never
            // empty strings.
            if (voucher_amount.isEmpty()){
                voucher_amount = "0.0"
            }
            var redeem_quantity = dic["redeem_quantity"].checkString().replaceQuate()
            if (redeem_quantity.isEmpty()){
                redeem_quantity = "0"
            }
            val app_id = dic["app_id"].checkString().replaceQuate()
            val status = dic["status"].checkString().replaceQuate()
            val created_by = dic["created_by"].checkString("0").replaceQuate()
            val updated_by = dic["updated_by"].checkString("0").replaceQuate()
            val created_at = dic["created_at"].checkString().replaceQuate()
            val updated_at = dic["updated_at"].checkString().replaceQuate()
            val id = dic["id"].checkString()

            var query = ""
            // An empty lookup result leads to an insert; otherwise the matched row is overwritten
            // with the same key values.
            if (result.size == 0){
                query = "insert into "+"mst_invoice_voucher_item_details"+" (id,localID,invoice_id,terminal_id,branch_id,mst_invoice_detail_id,redeem_quantity,mst_invoice_voucher_details_id,voucher_amount,serverId,sync,status,created_at,updated_at,created_by,updated_by) values ('"+app_id+"','"+localID+"','"+invoice_id+"','"+terminal_id+"','"+branch_id+"','"+order_items_app_id+"','"+redeem_quantity+"','"+order_voucher_app_id+"','"+voucher_amount+"','"+serverId+"',"+"1,'"+status+"','"+created_at+"','"+updated_at+"','"+created_by+"','"+updated_by+"')"

            }
            else {
                query = "update "+"mst_invoice_voucher_item_details"+" set id='"+app_id+"',localID='"+localID+"',invoice_id='"+invoice_id+"',terminal_id='"+terminal_id+"',branch_id='"+branch_id+"',mst_invoice_detail_id='"+order_items_app_id+"',redeem_quantity='"+redeem_quantity+"',mst_invoice_voucher_details_id='"+order_voucher_app_id+"',voucher_amount='"+voucher_amount+"',serverId='"+serverId+"',sync=1,status='"+status+"',created_by='"+created_by+"',created_at='"+created_at+"',updated_by='"+updated_by+"',updated_at='"+updated_at+"' where "+searchCondition
            }

            // The result of each write only decides which message is printed. It does not stop the
            // loop or change the callback value.
            if(SqliteManager.getDataRecordResult(query)){
                print("mst_invoice_voucher_item_details data Update")
            }
            else
            {
                print("mst_invoice_voucher_item_details data not Update")
            }
            // Completion is signalled once, on the final index, and the value is always true.
            if (i ==  Arr.size-1){
                callback(true)
            }
        }
    }
}
