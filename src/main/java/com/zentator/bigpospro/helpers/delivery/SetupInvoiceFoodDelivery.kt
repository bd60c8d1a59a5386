/*
 * Writes one delivery-order row, built from a key/value map, into mst_invoice_delivery_details.
 * Every field is read with checkString and passed through replaceQuate. The row id is one more
 * than the highest id already stored for the same terminal, falling back to 1. The row is written
 * with sync 0 and status 1, with created_at taken from CommonUtils.currentdatetimeformat.
 */
package com.zentator.bigpospro.helpers.delivery

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.toInteger

class SetupInvoiceFoodDelivery {

    /**
     * Expects keys such as invoice_id, terminal_id, localID and order_response. The result of the
     * write call is not returned or checked.
     */
    fun insertOrderFoodDeliveryTBData(dataDic: HashMap<String, Any?>) {

        val invoiceId = replaceQuate(checkString(dataDic["invoice_id"]))
        val createdBy = replaceQuate(checkString(dataDic["created_by"]))
        val localID = replaceQuate(checkString(dataDic["localID"]))
        val terminalId = replaceQuate(checkString(dataDic["terminal_id"]))
        val branchId = replaceQuate(checkString(dataDic["branch_id"]))
        val deliveryFees = replaceQuate(checkString(dataDic["delivery_fees"]))
        val deliveryRiderId = replaceQuate(checkString(dataDic["delivery_rider_id"]))
        val onlineOrderId = replaceQuate(checkString(dataDic["online_order_id"]))
        var orderResponseNew = replaceQuate(checkString(dataDic["order_response"]))
        val channelType = replaceQuate(checkString(dataDic["channel_type"]))
        val orderType = replaceQuate(checkString(dataDic["order_type"]))
        val orderPlatform = replaceQuate(checkString(dataDic["order_platform"]))
        val guestCustomerDetails = replaceQuate(checkString(dataDic["guest_customer_details"]))
        // This is the only value not passed through replaceQuate before being put into the
        // statement.
        val created_at = CommonUtils.currentdatetimeformat

        var insert_id_billing_address = ""

        // next id for this terminal
        val queryBilling = "SELECT max(id) as id from mst_invoice_delivery_details where terminal_id='" + terminalId + "'"
        // Ids are counted per terminal, so two terminals can hold rows with the same id. Only id
        // together with terminal_id tells them apart.
        val empty_responseBilling = SqliteManager.getSelectResult(queryBilling)
        if (empty_responseBilling.count() > 0) {
            // For example, a stored maximum of 41 gives the string 42 as the new id.
            val insertId: String = checkHashMap(empty_responseBilling[0])["id"].toInteger().plus(1).toString()
            insert_id_billing_address = insertId
        }

        // Covers the case where the select returned no row, so the first row for a terminal gets
        // id 1.
        if (insert_id_billing_address.isEmpty()) {
            insert_id_billing_address = "1"
        }

        var dataInsert = ""

        // id, sync and status are written unquoted as numbers, and every other value is quoted.
        // invoice_terminal_id receives the same terminalId as terminal_id.
        dataInsert = "INSERT INTO mst_invoice_delivery_details(id,localID,invoice_id,terminal_id,branch_id,delivery_fees,delivery_rider_id,online_order_id,invoice_terminal_id,order_response,channel_type,order_type,order_platform,guest_customer_details,sync,status,created_by,created_at) values ("
        // 1.id
        dataInsert += "$insert_id_billing_address,"
        // 2.localID
        dataInsert += "'$localID',"
        // 3.invoice_id
        dataInsert += "'$invoiceId',"
        // 4.terminal_id
        dataInsert += "'$terminalId',"
        // 5.branch_id
        dataInsert += "'$branchId',"
        // 6.delivery_fees
        dataInsert += "'$deliveryFees',"
        // delivery_rider_id
        dataInsert += "'$deliveryRiderId',"
        // online_order_id
        dataInsert += "'$onlineOrderId',"
        // 6.invoice_terminal_id
        dataInsert += "'$terminalId',"
        // 7.order_response
        dataInsert += "'$orderResponseNew',"
        // 8.channel_type
        dataInsert += "'$channelType',"
        // 9.order_type
        dataInsert += "'$orderType',"
        // 10.order_platform
        dataInsert += "'$orderPlatform',"
        // 11.guest_customer_details
        dataInsert += "'$guestCustomerDetails',"
        //sync
        dataInsert += "0,"
        //status
        dataInsert += "1,"
        //created_by
        dataInsert += "'$createdBy',"
        //created_at
        dataInsert += "'$created_at')"

        val sqlLiteManager = SqliteManager
        // The insert is sent right after the max(id) lookup, with no check of the outcome.
        sqlLiteManager.getDataRecordResult(dataInsert)

    }

}
