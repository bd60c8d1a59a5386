/*
 * Writes a batch of order surcharge records into the local mst_invoice_surcharge table, inserting
 * records not yet stored and updating those that are. UpdateORInsertTB looks each record up by id
 * and localID, builds one insert or update statement from its fields, runs it through
 * SqliteManager and reports one combined success flag through the callback, while sqlNumber
 * formats each value for the SQL text.
 */
package com.zentator.bigpospro.helpers.surcharge

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.model.OrderSurcharge

class MstInvoiceSurchargeSyncTB {
    // this for insert or update order transaction Surcharge data.
    fun UpdateORInsertTB(Arr: ArrayList<OrderSurcharge>, callback: (Boolean) -> Unit = {_ -> }) {
        // An empty batch reports success at once, since the loop would never reach the callback.
        if (Arr.isEmpty()) {
            callback(true)
            return
        }
        var sync = true
        for (index in Arr.indices) {
            val item = Arr[index]
            var id = ""
            // The row key comes from appId; the record's own id is stored as serverId.
            id = replaceQuate(item.appId ?: "")
            var appId = ""
            appId = item.appId ?: ""
            var localID = ""
            localID = replaceQuate(item.localID ?: "")
            val condition = "id = '$id' and localID='$localID'"
            val checkQuery =
                "select id from mst_invoice_surcharge where $condition"
            val checkArr = SqliteManager.getSelectResult(checkQuery)

            val serverId = sqlNumber(item.id ?: "")
            var invoiceId = ""
            invoiceId = replaceQuate(item.invoiceId ?: "")
            var terminalId = ""
            terminalId = replaceQuate(item.terminalId ?: "")
            var branchId = ""
            branchId = replaceQuate(item.branchId ?: "")
            var surchargeId = ""
            surchargeId = replaceQuate(item.surchargeId ?: "")
            var surchargeName = ""
            surchargeName = item.surchargeName ?: ""
            surchargeName = replaceQuate(surchargeName)
            var surchargeRate = ""
            surchargeRate = sqlNumber(item.surchargeRate ?: "")
            var surchargeAmount = ""
            surchargeAmount = sqlNumber(item.surchargeAmount ?: "")
            var surchargeType = ""
            surchargeType = replaceQuate(item.surchargeType ?: "")
            var status = ""
            status = sqlNumber(item.status ?: "")
            var createdBy = ""
            createdBy = replaceQuate(item.createdBy ?: "")
            // A missing creator or updater is stored as 0.
            if (createdBy.isEmpty()) createdBy = "0"
            var updatedBy = ""
            updatedBy = replaceQuate(item.updatedBy ?: "")
            if (updatedBy.isEmpty()) updatedBy = "0"
            var createdAt = ""
            createdAt = replaceQuate(item.createdAt ?: "")
            var updatedAt = ""
            updatedAt = replaceQuate(item.updatedAt ?: "")

            var sqlQry = "";
            // No row with this id and localID means a new row; either way the row ends up with
            // sync=1.
            if (checkArr.isEmpty()) {
                sqlQry =
                    "insert into mst_invoice_surcharge(id,localID,surcharge_id,surcharge_name,surcharge_rate,surcharge_amount,invoice_id,terminal_id,surcharge_type,branch_id,serverId,sync,status,created_by,updated_by,created_at,updated_at) values ('$id','$localID','$surchargeId','$surchargeName',$surchargeRate,$surchargeAmount,'$invoiceId','$terminalId','$surchargeType','$branchId',$serverId,1,$status,'$createdBy','$updatedBy','$createdAt','$updatedAt')"
            } else {
                sqlQry =
                    "update mst_invoice_surcharge set id='$id',localID='$localID',surcharge_id=${sqlNumber(surchargeId)},surcharge_name='$surchargeName',surcharge_rate=$surchargeRate,surcharge_amount=$surchargeAmount,invoice_id=${sqlNumber(invoiceId)},terminal_id=${sqlNumber(terminalId)},surcharge_type=${sqlNumber(surchargeType)},branch_id='$branchId',serverId=$serverId,sync=1,status=$status,created_by=${sqlNumber(createdBy)},updated_by=${sqlNumber(updatedBy)},created_at='$createdAt',updated_at='$updatedAt' where $condition"
            }

            // A failed statement clears the flag but the loop keeps going, so later records are
            // still written.
            if (!SqliteManager.getDataRecordResult(sqlQry)) sync = false
            // The callback fires once, after the last record, with false if any statement failed.
            if (index == Arr.size - 1) {
                callback(sync)
            }
        }
    }

    /**
     * Returns text ready to splice into SQL: '' for empty input, numbers as they are (12.5 stays
     * 12.5), and other text escaped with replaceQuate and quoted (abc becomes 'abc').
     */
    private fun sqlNumber(value: String): String {
        if (value.isEmpty()) return "''"
        if (value.toDoubleOrNull() != null) return value
        return "'${replaceQuate(value)}'"
    }
}
