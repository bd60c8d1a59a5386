/*
 * Upserts surcharge item records into mst_invoice_surcharge_items. UpdateORInsertTB walks the list
 * and escapes every field. It then looks for an existing row matching the model's appId as id and
 * its localID, and inserts or updates that row. Each written row gets sync 1 and has the model's
 * id stored in serverId. The callback is invoked with true once, after the last item's statement
 * has run, or immediately for an empty list.
 */
package com.zentator.bigpospro.helpers.surcharge

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.model.OrderItemSurcharge

class MstInvoiceItemSurchargeSyncTB {


    fun UpdateORInsertTB(Arr: ArrayList<OrderItemSurcharge>, callback: (Boolean) -> Unit = {}) {
        // An empty list still invokes the callback once, with no database work.
        if (Arr.count() == 0) {

            callback(true)

            return
        }

        var i = 0
        for (model in Arr) {
            // Null fields become empty strings before escaping.
            val id = sqlText(model.id ?: "")
            val appId = sqlText(model.appId ?: "")
            val invoiceId = sqlText(model.invoiceId ?: "")
            val localId = sqlText(model.localID ?: "")
            val terminalId = sqlText(model.terminalId ?: "")
            val branchId = sqlText(model.branchId ?: "")
            val mstInvoiceDetailId = sqlText(model.mstInvoiceDetailID ?: "")
            val mstInvoiceSurchargeId = sqlText(model.mstInvoiceSurchargeID ?: "")
            val productId = sqlText(model.productId ?: "")
            val surchargeAmount = sqlText(model.surchargeAmount ?: "")
            val status = sqlText(model.status ?: "")
            // A null or empty createdBy or updatedBy is stored as "0".
            val createdBy = sqlText((model.createdBy ?: "").ifEmpty { "0" })
            val updatedBy = sqlText((model.updatedBy ?: "").ifEmpty { "0" })
            val createdAt = sqlText(model.createdAt ?: "")
            val updatedAt = sqlText(model.updatedAt ?: "")


            // The local key is appId plus localID. The model's own id is treated as the server id.
            val qryCtProduct = "id = '$appId' and localID='$localId'"

            val query = "select id from mst_invoice_surcharge_items where $qryCtProduct"

            // Insert when no matching row exists, otherwise update it
            val sqlInsProduct: String
            val arr = SqliteManager.getSelectResult(query)
            if (arr.count() == 0) {

                sqlInsProduct =
                    "insert into mst_invoice_surcharge_items (id,localID,invoice_id,terminal_id,mst_invoice_detail_id," +
                            "mst_invoice_surcharge_id,product_id,surcharge_amount,branch_id,serverId,sync,status,created_by,updated_by,created_at,updated_at) values" +
                            " ('$appId','$localId','$invoiceId','$terminalId','$mstInvoiceDetailId','$mstInvoiceSurchargeId','$productId','$surchargeAmount','$branchId','$id','1','$status','$createdBy','$updatedBy','$createdAt','$updatedAt')"
            } else {
                // The update rewrites every column, including id and localID, with the same values
                // it matched on.
                sqlInsProduct =
                    "update mst_invoice_surcharge_items set id='$appId',localID='$localId',invoice_id='$invoiceId',terminal_id='$terminalId',mst_invoice_detail_id='$mstInvoiceDetailId'," +
                            "mst_invoice_surcharge_id='$mstInvoiceSurchargeId',product_id='$productId',surcharge_amount='$surchargeAmount',branch_id='$branchId',serverId='$id',sync='1'," +
                            "status='$status',created_by='$createdBy',updated_by='$updatedBy',created_at='$createdAt',updated_at='$updatedAt' where $qryCtProduct"
            }
            SqliteManager.getDataRecordResult(sqlInsProduct)

            // i counts processed items, so with 3 items the callback fires after the third
            // statement.
            i++
            if (i == Arr.count()) {
                callback(true)
            }
        }

    }

    /**
     * Doubles single quotes; for example, a'b becomes a''b.
     */
    private fun sqlText(value: Any): String = value.toString().replace("'", "''")
}
