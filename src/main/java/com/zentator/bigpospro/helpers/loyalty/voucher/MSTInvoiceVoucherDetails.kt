/*
 * Upserts voucher rows received for invoices into the local mst_invoice_voucher_details table.
 * Each map in the list is matched by its app_id and localID, then inserted or updated with every
 * field rewritten. Each value passes through replaceQuate before being joined into the SQL text.
 * The callback reports completion only once, after the last row.
 */
package com.zentator.bigpospro.helpers.loyalty.voucher

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.replaceQuate

class MSTInvoiceVoucherDetails {
    /**
     * The callback defaults to a no-op, so callers may omit it.
     */
    fun UpdateORInsertTB(Arr : ArrayList<HashMap<String,Any>>,callback : (successBool : Boolean) -> Unit = {}) {

        val arrCart = Arr
        // An empty list still completes, and the callback gets true at once without touching the
        // database.
        if (arrCart.size == 0){
            callback(true)
            return
        }
        for (i in 0 until arrCart.size){
            val dic = arrCart[i].checkHashMap()
            // The local key is the incoming app_id in the id column together with localID. The
            // incoming id is kept separately as serverId. For example, {id: "55", app_id: "A1",
            // localID: "L1"} is looked up by id='A1' and localID='L1' and stored with serverId
            // '55'.
            val searchCondition = "id = '"+dic["app_id"].checkString().replaceQuate() + "' and localID='"+dic["localID"].checkString().replaceQuate()+"'"
            val result = SqliteManager.getSelectResult("select * from "+"mst_invoice_voucher_details"+ " where "+searchCondition)

            val serverId = dic["id"].checkString().replaceQuate()
            val localID = dic["localID"].checkString().replaceQuate()
            val invoice_id = dic["invoice_id"].checkString().replaceQuate()
            val terminal_id = dic["terminal_id"].checkString().replaceQuate()
            val branch_id = dic["branch_id"].checkString().replaceQuate()
            val voucher_id = dic["voucher_id"].checkString().replaceQuate()
            val voucher_barcode = dic["voucher_barcode"].checkString().replaceQuate()
            val voucher_name = dic["voucher_name"].checkString().replaceQuate()
            val voucher_type = dic["voucher_type"].checkString().replaceQuate()
            val reward_type = dic["reward_type"].checkString().replaceQuate()
            var voucher_amount = dic["voucher_amount"].checkString().replaceQuate()
            // Blank numeric fields get fixed fallbacks so the quoted SQL values are never empty:
            // 0.0 for the amount, and 0 for points and quantity.
            if (voucher_amount.isEmpty()){
                voucher_amount = "0.0"
            }
            var points_to_redeem = dic["points_to_redeem"].checkString().replaceQuate()
            if (points_to_redeem.isEmpty()){
                points_to_redeem = "0"
            }
            var redeem_quantity = dic["redeem_quantity"].checkString().replaceQuate()
            if (redeem_quantity.isEmpty()){
                redeem_quantity = "0"
            }
            val app_id = dic["app_id"].checkString().replaceQuate()
            val status = dic["status"].checkString().replaceQuate()
            // Only the creator and updater fields pass "0" to checkString; the other fields use
            // the no-argument form.
            val created_by = dic["created_by"].checkString("0").replaceQuate()
            val updated_by = dic["updated_by"].checkString("0").replaceQuate()
            val created_at = dic["created_at"].checkString().replaceQuate()
            val updated_at = dic["updated_at"].checkString().replaceQuate()
            val id = dic["id"].checkString()

            var query = ""
            // No match means insert, and a match means an update of that same row. In both cases
            // sync is set to 1.
            if (result.size == 0){

                query = "insert into "+"mst_invoice_voucher_details"+" (id,localID,invoice_id,terminal_id,branch_id,voucher_id,voucher_barcode,voucher_name,voucher_type,reward_type,voucher_amount,points_to_redeem,redeem_quantity,serverId,sync,status,created_at,updated_at,created_by,updated_by) values ('"+app_id+"','"+localID+"','"+invoice_id+"','"+terminal_id+"','"+branch_id+"','"+voucher_id+"','"+voucher_barcode+"','"+voucher_name+"','"+voucher_type+"','"+reward_type+"','"+voucher_amount+"','"+points_to_redeem+"','"+redeem_quantity+"','"+serverId+"',"+"1,'"+status+"','"+created_at+"','"+updated_at+"','"+created_by+"','"+updated_by+"')"

            }
            else {

                // id is set back to app_id and localID to itself, so the row still satisfies
                // searchCondition after the update.
                query = "update "+"mst_invoice_voucher_details"+" set id='"+app_id+"',localID='"+localID+"',invoice_id='"+invoice_id+"',terminal_id='"+terminal_id+"',branch_id='"+branch_id+"',voucher_id='"+voucher_id+"',voucher_barcode='"+voucher_barcode+"',voucher_name='"+voucher_name+"',voucher_type='"+voucher_type+"',reward_type='"+reward_type+"',voucher_amount='"+voucher_amount+"',points_to_redeem='"+points_to_redeem+"',redeem_quantity='"+redeem_quantity+"',serverId='"+serverId+"',sync=1,status='"+status+"',created_by='"+created_by+"',created_at='"+created_at+"',updated_by='"+updated_by+"',updated_at='"+updated_at+"' where "+searchCondition
            }

            // A failed write is only printed. The loop goes on, and the final callback still
            // reports true.
            if(SqliteManager.getDataRecordResult(query)){
                print("mst_invoice_voucher_details data Update ")
            }
            else
            {
                print("mst_invoice_voucher_details data not Update")
            }
            // The callback fires once, when the index reaches the last element. It does not wait
            // for every write to succeed.
            if (i ==  Arr.size-1){
                callback(true)
            }
        }
    }
}
