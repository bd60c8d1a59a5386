/*
 * Copies a list of delivery-order records into the local mst_invoice_delivery_details SQLite
 * table. For each record it looks for an existing row by app_id and localID through
 * SqliteManager.getSelectResult, reads every field as a string (null becomes empty), and builds an
 * INSERT only when no row matches, then hands it to SqliteManager.getDataRecordResult. The
 * record's app_id becomes the row id, and its own id goes into server_id. The callback gets true
 * once: at once for an empty list, or after the last record's statement has run.
 */
package com.zentator.bigpospro.helpers.delivery

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.model.OrderDeliveryDetail

class MstInvoiceDeliveryOrderSyncTB {

    /**
     * Processes the records strictly in list order, one select and one write call per record, and
     * reports true without inspecting any database result.
     */
    fun UpdateORInsertTB(
        Arr: ArrayList<OrderDeliveryDetail>,
        callback: (Boolean) -> Unit = {}
    ) {

        // Needed because the callback is otherwise fired only on the last loop index, which an
        // empty list never reaches.
        if (Arr.count() == 0) { callback(true); return }

        for (i in 0 until Arr.count()) {

            // Reset for every record so a statement built for an earlier record is never run again
            // for a later one.
            var dataInsert = ""

            val singleObject = Arr[i]
            val id = replaceQuate(singleObject.app_id ?: "")
            val localID = replaceQuate(singleObject.localID ?: "")
            // A row counts as the same record only when both keys match. For example, app_id 5 and
            // localID A1 give id = '5' and localID='A1'. A null key is compared as an empty
            // string.
            val whereClause = "id = '$id' and localID='$localID'"

            val query = "select id from mst_invoice_delivery_details where $whereClause"
            val sqlLiteManagers = SqliteManager
            val selectedData = sqlLiteManagers.getSelectResult(query)

            // 1.id
            val idValue = replaceQuate(singleObject.app_id ?: "")

            // 2.branch_id
            val branchIdValue = replaceQuate(singleObject.branch_id ?: "")

            // 3.invoice_id
            val invoiceIdValue = replaceQuate(singleObject.invoice_id ?: "")

            // 4.guest_customer_details
            val guestId = replaceQuate(singleObject.guest_customer_details ?: "")

            // 5.terminal_id
            var terminalIdValue = replaceQuate(singleObject.terminal_id ?: "")

            // 6.localID
            var localIDValue = replaceQuate(singleObject.localID ?: "")

            // 7.invoice_terminal_id
            var invoiceTerminalIdValue = replaceQuate(singleObject.invoice_terminal_id ?: "")

            // 8.online_order_id
            var onlineOrderIdValue = replaceQuate(singleObject.online_order_id ?: "")

            // 9.order_response
            var orderResponseValue = singleObject.order_response ?: ""
            orderResponseValue = replaceQuate(orderResponseValue)

            // 10.channel_type
            var channelTypeIdValue = replaceQuate(singleObject.channel_type ?: "")

            // 11.order_type
            var orderTypeValue = replaceQuate(singleObject.order_type ?: "")

            // 12.order_platform
            var orderPlatformValue = replaceQuate(singleObject.order_platform ?: "")

            // 13.delivery_fees
            var deliveryFeesValue = replaceQuate(singleObject.delivery_fees ?: "")

            // 14.status
            var statusValue = replaceQuate(singleObject.status ?: "")

            // 15.created_by
            var createdValue = replaceQuate(singleObject.created_by ?: "")
            // Null or empty created_by is stored as 0, and updated_by below gets the same default.
            if (createdValue.isEmpty()) createdValue = "0"

            // 16.updated_by
            var updatedValue = replaceQuate(singleObject.updated_by ?: "")
            if (updatedValue.isEmpty()) updatedValue = "0"

            // 17.created_at
            var createdAtValue = replaceQuate(singleObject.created_at ?: "")

            // 18.updated_at
            var updatedAtValue = replaceQuate(singleObject.updated_at ?: "")

            // 19.server_created_at
            var serverCreatedAtValue = singleObject.server_created_at ?: ""

            // 20.server_updated_at
            var serverUpdatedAtValue = singleObject.server_updated_at ?: ""

            // 21.delivery_rider_id
            var delivery_rider_id = replaceQuate(singleObject.delivery_rider_id ?: "")

            // 22.server id
            var serverID = replaceQuate(singleObject.id ?: "")

            // True as soon as the select returns any row, whatever that row holds.
            val isAlreadyRun = selectedData.count() > 0

            // Matched records get no statement of any kind, insert or update, so their stored
            // values are left as they are.
            if (!isAlreadyRun) {
                // Values must be appended in exactly this column order, which differs from the
                // order they were read above. sync is written as '1' here, while
                // SetupInvoiceFoodDelivery writes 0.
                dataInsert = "insert into mst_invoice_delivery_details(id,localID,branch_id,server_id,invoice_id,guest_customer_details,terminal_id" +
                        ",delivery_fees,delivery_rider_id,invoice_terminal_id,online_order_id,order_response,sync,status,channel_type" +
                        ",order_type,order_platform,created_by,updated_by,created_at,updated_at) values ("
                // 1.id
                dataInsert += "'$idValue',"
                // 2.localID
                dataInsert += "'$localIDValue',"
                // 3.branch_id
                dataInsert += "'$branchIdValue',"
                // server_id
                dataInsert += "'$serverID',"
                // 3.invoice_id
                dataInsert += "'$invoiceIdValue',"
                // 4.guest_customer_details
                dataInsert += "'$guestId',"
                // 5.terminal_id
                dataInsert += "'$terminalIdValue',"
                // 13.delivery_fees
                dataInsert += "'$deliveryFeesValue',"
                // 21.delivery_rider_id
                dataInsert += "'$delivery_rider_id',"
                // 7.invoice_terminal_id
                dataInsert += "'$invoiceTerminalIdValue',"
                // 8.online_order_id
                dataInsert += "'$onlineOrderIdValue',"
                // 9.order_response
                dataInsert += "'$orderResponseValue',"
                // sync
                dataInsert += "'1',"
                // 14.status
                dataInsert += "'$statusValue',"
                // 10.channel_type
                dataInsert += "'$channelTypeIdValue',"
                // 11.order_type
                dataInsert += "'$orderTypeValue',"
                // 12.order_platform
                dataInsert += "'$orderPlatformValue',"
                // 15.created_by
                dataInsert += "'$createdValue',"
                // 16.updated_by
                dataInsert += "'$updatedValue',"
                // 17.created_at
                dataInsert += "'$createdAtValue',"
                // 18.updated_at
                dataInsert += "'$updatedAtValue')"
            }

            val managers = SqliteManager
            // Runs inside the loop, so each record's statement executes before the next record is
            // looked up.
            managers.getDataRecordResult(dataInsert)

            // Compares against the list size on every pass. With three records, the callback fires
            // only at i == 2, after the third statement.
            if (i == Arr.count() - 1) {
                callback(true)
            }

        }

    }

}
